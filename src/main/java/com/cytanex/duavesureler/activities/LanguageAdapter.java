/*
 * Shows a list of Language entries as rows, each with a name and a flag icon. The overridden hooks
 * supply the same item_language layout for every view type. They wrap each row view in a
 * ViewHolder whose fields ButterKnife fills, and they copy the Language at a given position into
 * that holder.
 */
package com.cytanex.duavesureler.activities;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alnolin.hfradapter.HFRAdapter;
import com.cytanex.duavesureler.R;

public class LanguageAdapter extends HFRAdapter<Language, LanguageAdapter.ViewHolder> {

        @Override
        protected void onBindItemViewHolder(ViewHolder holder, int position, int type) {
                // getItem(position) is handed straight to bind, so each row shows whichever entry
                // currently sits at that index.
                holder.bind(getItem(position));
        }


        @Override
        protected ViewHolder viewHolder(View view, int type) {
                return new ViewHolder(view);
        }

        @Override
        protected int layoutId(int type) {
                return R.layout.item_language;
        }

        static class ViewHolder extends RecyclerView.ViewHolder {
                @BindView(R.id.tv_langTitle)
                TextView tv_langTitle;
                @BindView(R.id.iv_langIcon)
                ImageView iv_langIcon;

                ViewHolder(View itemView) {
                        super(itemView);
                        ButterKnife.bind(this, itemView);
                }

                /**
                 * The icon value goes to setImageResource, so getIcon must return a drawable
                 * resource id such as R.drawable.ic_turkish_flag.
                 */
                void bind(final Language language) {
                        tv_langTitle.setText(language.getName());
                        iv_langIcon.setImageResource(language.getIcon());
                }
        }

}
