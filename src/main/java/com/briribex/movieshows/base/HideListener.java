/*
 * Callback reporting that the item at a given position was hidden.
 */
package com.briribex.movieshows.base;

public interface HideListener {
    void onHidden(int position);
}
