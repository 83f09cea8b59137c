/*
 * Gives the header rows of an HFRAdapter list a parallax shift. One scroll listener is added to
 * the list on attach and removed on detach. It moves each header that is a child of the list by
 * half its scrolled distance, and setParallaxHeader(false) clears the shift.
 */
package com.alnolin.hfradapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * HFRAdapter whose headers scroll away at half the speed of the list (parallax), unless
 * setParallaxHeader(false).
 */
public abstract class ParallaxHFRAdapter<T, VH extends RecyclerView.ViewHolder> extends HFRAdapter<T, VH> {

    private boolean parallaxHeader = true;

    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            float rest = 0f;
            for (View header : headers) {
                // A header scrolled up by d pixels is pushed back down by d / 2.
                if (header.getParent() == recyclerView) {
                    // rest is where this header's top sits unscrolled; e.g. after a 200 px header,
                    // a top of 100 gives (200 - 100) / 2 = 50 px down.
                    header.setTranslationY(parallaxHeader ? (rest - header.getTop()) / 2f : 0f);
                }
                rest += header.getHeight();
            }
        }
    };

    public void setParallaxHeader(boolean parallaxHeader) {
        this.parallaxHeader = parallaxHeader;
        if (!parallaxHeader) {
            // Cleared here because onScrolled won't run again until the next scroll.
            for (View header : headers) header.setTranslationY(0f);
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(scrollListener);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        recyclerView.removeOnScrollListener(scrollListener);
        super.onDetachedFromRecyclerView(recyclerView);
    }
}
