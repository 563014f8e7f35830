/*
 * Listener with one method that is handed a new integer count.
 */
package com.briribex.movieshows.base;

public interface CountCallback {
    void onCountChanged(int count);
}
