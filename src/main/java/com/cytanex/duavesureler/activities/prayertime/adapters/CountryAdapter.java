/*
 * Feeds a ListView with country names from a full list and a filtered copy; filter rebuilds the
 * copy and asks the list to redraw. getCount, getItem and getView all read the filtered copy, so
 * every position refers to it and not to the full list.
 */
package com.cytanex.duavesureler.activities.prayertime.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cytanex.duavesureler.activities.prayertime.model.Country;

import java.util.ArrayList;
import java.util.List;

/**
 * Country names for SelectCountryActivity's list; filter keeps the names containing the
 * (lower-case) search text.
 */
public class CountryAdapter extends BaseAdapter {
    private final Context context;
    private final List<Country> allCountries;
    private final List<Country> shown;

    public CountryAdapter(Context context, List<Country> countries) {
        this.context = context;
        // Both lists are copies of the caller's list, so every country shows until the first
        // filter, and the caller's later changes do not reach the adapter.
        this.allCountries = new ArrayList<>(countries);
        this.shown = new ArrayList<>(countries);
    }

    public void filter(String text) {
        shown.clear();
        for (Country country : allCountries) {
            // The text is not lower-cased here, so "tur" keeps "Turkey" but "Tur" keeps nothing;
            // an empty text keeps every country.
            if (country.getName().toLowerCase().contains(text)) shown.add(country);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return shown.size();
    }

    @Override
    public Country getItem(int position) {
        return shown.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position in the filtered list, so one country can get a different id after
        // a filter.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A row is inflated only when the list passes no row to reuse.
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(getItem(position).getName());
        return convertView;
    }
}
