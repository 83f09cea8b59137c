/*
 * Shows each ProductDetails of the remove-ads screen as a row with its name, and on a tap passes
 * the row's position to the RecycleViewInterface given at construction. The caller uses that
 * position to pick the product from its own list.
 */
package com.cytanex.duavesureler.checkinapp;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.ProductDetails;
import com.cytanex.duavesureler.R;

import java.util.List;

/**
 * The products of the remove-ads screen; a tap on a row hands its position to the listener, which
 * starts the purchase.
 */
public class RemoveAdsAdapter extends RecyclerView.Adapter<RemoveAdsAdapter.ViewHolder> {

    private final Context context;
    private final List<ProductDetails> products;
    private final RecycleViewInterface listener;

    public RemoveAdsAdapter(Context context, List<ProductDetails> products, RecycleViewInterface listener) {
        this.context = context;
        // The list is kept, not copied, so the caller must notify the adapter after changing it.
        this.products = products;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_remove_ads, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.tv_productName.setText(products.get(position).getName());
        // The position is read when the tap happens, so it stays right after rows move; it is -1
        // (NO_POSITION) if the row is being removed.
        holder.itemView.setOnClickListener(v -> listener.onItemClick(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tv_productName;

        ViewHolder(View itemView) {
            super(itemView);
            // The TextView is looked up once for each holder and reused on every bind.
            tv_productName = itemView.findViewById(R.id.tv_productName);
        }
    }
}
