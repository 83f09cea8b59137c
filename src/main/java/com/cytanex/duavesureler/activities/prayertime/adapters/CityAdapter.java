/*
 * Feeds a ListView with city names from a full list and a filtered copy; filter rebuilds the copy
 * and asks the list to redraw. getCount, getItem and getView all read the filtered copy, so every
 * position refers to it and not to the full list.
 */
package com.cytanex.duavesureler.activities.prayertime.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cytanex.duavesureler.activities.prayertime.model.City;

import java.util.ArrayList;
import java.util.List;

/**
 * City names for SelectCityActivity's list; filter keeps the names containing the
 * (lower-case) search text.
 */
public class CityAdapter extends BaseAdapter {
    private final Context context;
    private final List<City> allCities;
    private final List<City> shown;

    public CityAdapter(Context context, List<City> cities) {
        this.context = context;
        // Both lists are copies, so later changes to the caller's list do not reach the adapter,
        // and every city shows until the first filter.
        this.allCities = new ArrayList<>(cities);
        this.shown = new ArrayList<>(cities);
    }

    public void filter(String text) {
        shown.clear();
        for (City city : allCities) {
            // The text is matched as given, so the match ignores case only for lower-case text; ""
            // keeps every city, and "ank" keeps "Ankara".
            if (city.getName().toLowerCase().contains(text)) shown.add(city);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return shown.size();
    }

    @Override
    public City getItem(int position) {
        return shown.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the row's place in the filtered list, so it changes after each filter.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A row is inflated only when no recycled row is passed in.
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(getItem(position).getName());
        return convertView;
    }
}
