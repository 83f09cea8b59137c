package com.alnolin.hfradapter;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The RecyclerView the lists of HFRAdapter rows are laid out in (XML tag
 * com.alnolin.hfradapter.MBRecyclerView).
 */
public class MBRecyclerView extends RecyclerView {

    public MBRecyclerView(Context context) {
        super(context);
    }

    public MBRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MBRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
