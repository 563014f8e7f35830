/*
 * Stand-in for SimpleSearchView (com.ferfalk.simplesearchview), which no package registry serves:
 * this class converts density-independent pixels to pixels.
 */
package com.ferfalk.simplesearchview.utils;

import android.content.Context;

public final class DimensUtils {
    private DimensUtils() {
    }

    public static int convertDpToPx(int dp, Context context) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
