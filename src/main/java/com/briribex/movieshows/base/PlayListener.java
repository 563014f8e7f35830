/*
 * Callback reporting that the item at a given position was played.
 */
package com.briribex.movieshows.base;

public interface PlayListener {
    void onPlayed(int position);
}
