/*
 * Callback for changes at a list position: episode, play and rating counts, and removal of the
 * item.
 */
package com.briribex.movieshows.base;

public interface CountsListener {
    void onEpisodeCountChanged(int position, int count);

    void onItemRemoved(int position);

    void onPlayCountChanged(int position, int count);

    void onRatingCountChanged(int position, int count);
}
