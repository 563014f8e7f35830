/*
 * Callback passing a position and four flags: collected, watched, rated and hidden.
 */
package com.briribex.movieshows.base;

public interface VisibilityListener {
    void onVisibilityChanged(int position, boolean showCollected, boolean showWatched, boolean showRated, boolean showHidden);
}
