/*
 * Callback for watched, collected or rated actions on the item at a position.
 */
package com.briribex.movieshows.base;

public interface ProgressListener {
    void onWatched(int position);

    void onCollected(int position);

    void onRated(int position);
}
