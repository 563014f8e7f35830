/*
 * Callback for selecting or removing the show at a list position.
 */
package com.briribex.movieshows.base;

public interface ShowListener {
    void onShowSelected(int position);

    void onShowRemoved(int position);
}
