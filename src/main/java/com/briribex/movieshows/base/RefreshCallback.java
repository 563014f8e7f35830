/*
 * Listener with a single method that takes no arguments and signals a refresh.
 */
package com.briribex.movieshows.base;

public interface RefreshCallback {
    void onRefresh();
}
