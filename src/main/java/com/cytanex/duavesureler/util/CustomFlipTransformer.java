/*
 * Swings each page around its vertical axis by 50 degrees per page of offset, hinged on the edge
 * nearest the centred page; position -1 pivots on its right edge at -50 degrees.
 */
package com.cytanex.duavesureler.util;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

public class CustomFlipTransformer implements ViewPager2.PageTransformer {

    @Override
    public void transformPage(@NonNull View page, float position) {
        page.setPivotX(position < 0f ? page.getWidth() : 0f);
        page.setPivotY(page.getHeight() * 0.5f);
        page.setRotationY(50f * position);
    }
}
