/*
 * RecyclerView adapter for the language list built on HFRAdapter. Each row inflates item_language,
 * and its holder shows the item's name and flag icon.
 */
package com.cytanex.duavesureler.activities.language;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alnolin.hfradapter.HFRAdapter;
import com.cytanex.duavesureler.R;

public class LanguageAdapter extends HFRAdapter<Language, LanguageAdapter.ViewHolder> {

    @Override
    protected void onBindItemViewHolder(ViewHolder v, final int position, final int viewType) {
        // getItem comes from HFRAdapter and supplies the Language for this position, which the
        // holder then draws.
        v.bind(getItem(position));
    }

    @Override
    protected ViewHolder viewHolder(final View v, final int viewType) {
        return new ViewHolder(v);
    }

    @Override
    protected int layoutId(int viewType) {
        // The same row layout is used for every viewType.
        return R.layout.item_language;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_langTitle) TextView tv_langTitle;
        @BindView(R.id.iv_langIcon) ImageView iv_langIcon;

        ViewHolder(final View itemView) {
            super(itemView);
            // Fills the two @BindView fields through the generated binding class, so bind must not
            // run before this.
            ButterKnife.bind(this, itemView);
        }

        void bind(final Language item) {
            tv_langTitle.setText(item.getName());
            iv_langIcon.setImageResource(item.getIcon());
        }
    }

}
