package com.alnolin.hfradapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter for a list of items under optional header views, with a loading row at
 * the end while setLoading(true) holds. Subclasses give the item layout, holder and binding.
 * Every item position they see or get (binding, clicks, getItem, notifyChild*) is the index in
 * getItems(), headers not counted; getItemCount() counts the headers and the loading row.
 */
public abstract class HFRAdapter<T, VH extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** Called with the tapped row and its item position. */
    public interface OnItemClickedListener {
        void onItemClicked(View v, int position);
    }

    private static final int TYPE_ITEM = 0;
    private static final int TYPE_LOADING = Integer.MAX_VALUE;
    /** Header i has view type TYPE_HEADER + i, the only negative types. */
    private static final int TYPE_HEADER = Integer.MIN_VALUE;

    private final List<T> items = new ArrayList<>();
    final List<View> headers = new ArrayList<>();
    private boolean loading;
    private OnItemClickedListener onItemClickedListener;

    public HFRAdapter() {
    }

    public HFRAdapter(List<T> items) {
        if (items != null) this.items.addAll(items);
    }

    protected abstract int layoutId(int type);

    protected abstract VH viewHolder(View view, int type);

    protected abstract void onBindItemViewHolder(VH holder, int position, int type);

    /** Whether item rows are stretched to the list's width whatever their layout says. */
    protected boolean onCreateItemFillWidth() {
        return true;
    }

    public List<T> getItems() {
        return items;
    }

    public void setItems(List<T> items) {
        setAll(items);
    }

    /** Replaces the items; null leaves the list empty. */
    public void setAll(List<T> items) {
        if (items != this.items) {
            this.items.clear();
            if (items != null) this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    public T getItem(int position) {
        return items.get(position);
    }

    public void addHeader(View header) {
        headers.add(header);
        notifyDataSetChanged();
    }

    public void setLoading(boolean loading) {
        if (this.loading == loading) return;
        this.loading = loading;
        if (loading) notifyItemInserted(headers.size() + items.size());
        else notifyItemRemoved(headers.size() + items.size());
    }

    public void setOnItemClickedListener(OnItemClickedListener listener) {
        this.onItemClickedListener = listener;
    }

    public void notifyChildChanged(int position) {
        notifyItemChanged(headers.size() + position);
    }

    public void notifyChildDataSetChanged() {
        notifyItemRangeChanged(headers.size(), items.size());
    }

    @Override
    public int getItemCount() {
        return headers.size() + items.size() + (loading ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headers.size()) return TYPE_HEADER + position;
        return position - headers.size() < items.size() ? TYPE_ITEM : TYPE_LOADING;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_LOADING) {
            return new RecyclerView.ViewHolder(new ProgressBar(parent.getContext())) { };
        }
        if (viewType < 0) {
            View header = headers.get(viewType - TYPE_HEADER);
            // A header taken from another layout leaves it for the list.
            ViewParent old = header.getParent();
            if (old instanceof ViewGroup && old != parent) ((ViewGroup) old).removeView(header);
            if (header.getLayoutParams() == null) {
                header.setLayoutParams(new RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            return new RecyclerView.ViewHolder(header) { };
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutId(viewType), parent, false);
        if (onCreateItemFillWidth()) view.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        final VH holder = viewHolder(view, viewType);
        view.setOnClickListener(v -> {
            int position = holder.getBindingAdapterPosition() - headers.size();
            if (onItemClickedListener != null && position >= 0 && position < items.size()) {
                onItemClickedListener.onItemClicked(v, position);
            }
        });
        return holder;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        if (type == TYPE_ITEM) onBindItemViewHolder((VH) holder, position - headers.size(), type);
    }
}
