/*
 * ViewPager2 page transformer that leaves the centred page and the page to its left unchanged, and
 * fades, shrinks and pins in place a page coming from the right.
 */
package com.briribex.movieshows.utils.pager;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

public final class ZoomOutPageTransformer implements ViewPager2.PageTransformer {
    @Override
    public void transformPage(@NonNull View view, float position) {
        int width = view.getWidth();
        if (position < -1.0F) {
            view.setAlpha(0.0F);
        } else if (position <= 0.0F) {
            view.setAlpha(1.0F);
            view.setTranslationX(0.0F);
            view.setTranslationZ(0.0F);
            view.setScaleX(1.0F);
            view.setScaleY(1.0F);
        } else if (position <= 1.0F) {
            view.setAlpha(1.0F - position);
            view.setTranslationX((float)width * -position);
            view.setTranslationZ(-1.0F);
            float scaleFactor = 0.75F + (1.0F - Math.abs(position)) * 0.25F;
            view.setScaleX(scaleFactor);
            view.setScaleY(scaleFactor);
        } else {
            view.setAlpha(0.0F);
        }

    }
}
