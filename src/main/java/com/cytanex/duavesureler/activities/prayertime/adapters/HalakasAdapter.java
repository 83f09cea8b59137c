/*
 * Binds Halaka items to rows of a ParallaxHFRAdapter list, using the same layout for every item
 * type. Each row shows the title, read count and online user count. The target and its label are
 * shown only when the target is non-zero.
 */
package com.cytanex.duavesureler.activities.prayertime.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alnolin.hfradapter.ParallaxHFRAdapter;
import com.cytanex.duavesureler.R;
import com.cytanex.duavesureler.db.firebasemodels.Halaka;

public class HalakasAdapter extends ParallaxHFRAdapter<Halaka, HalakasAdapter.HalakasViewHolder> {

    @Override
    protected void onBindItemViewHolder(HalakasViewHolder halakasViewHolder, int position, int type) {

        // ParallaxHFRAdapter resolves the item for this position, and the holder's bind does all
        // the view updates.
        halakasViewHolder.bind(getItem(position));

    }

    @Override
    protected HalakasViewHolder viewHolder(View view, int type) {
        return new HalakasViewHolder(view);
    }

    @Override
    protected int layoutId(int type) {
        // Every type inflates item_halaka, which is why viewHolder always builds a
        // HalakasViewHolder.
        return R.layout.item_halaka;
    }

    /**
     * This is an inner, non-static class, so each holder keeps a reference to its adapter.
     */
    class HalakasViewHolder extends RecyclerView.ViewHolder {

        private final TextView tv_halakaName;
        private final TextView tv_halakaCurrentCount;
        private final TextView tv_halakaTarget;
        private final TextView tv_halakaTargetTitle;

        private final TextView tv_halakaOnlineUserCount;
        HalakasViewHolder(View itemView) {
            super(itemView);

            tv_halakaName = itemView.findViewById(R.id.tv_halakaName);
            tv_halakaCurrentCount = itemView.findViewById(R.id.tv_halakaCurrentCount);
            tv_halakaOnlineUserCount = itemView.findViewById(R.id.tv_halakaOnlineUserCount);
            tv_halakaTarget = itemView.findViewById(R.id.tv_halakaTarget);
            tv_halakaTargetTitle = itemView.findViewById(R.id.tv_halakaTargetTitle);

        }

        void bind(final Halaka halaka) {

            tv_halakaName.setText(halaka.getTitle());
            // The counts are turned into text with toString, because passing an int to setText
            // would be read as a string resource id.
            tv_halakaCurrentCount.setText(halaka.getReadCount().toString());
            tv_halakaOnlineUserCount.setText(halaka.getOnlineUserCount().toString());
            // Both target views are set in each branch because recycled rows keep the visibility
            // they had before. For example, a row reused from an item with target 0 would
            // otherwise stay hidden for an item with target 5.
            if (halaka.getTarget() == 0) {
                tv_halakaTarget.setVisibility(View.GONE);
                tv_halakaTargetTitle.setVisibility(View.GONE);
            } else {
                tv_halakaTarget.setVisibility(View.VISIBLE);
                tv_halakaTarget.setText(halaka.getTarget().toString());
                tv_halakaTargetTitle.setVisibility(View.VISIBLE);
            }
        }

    }
}
