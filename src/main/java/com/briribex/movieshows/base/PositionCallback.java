/*
 * Listener with one method that receives a new integer position.
 */
package com.briribex.movieshows.base;

public interface PositionCallback {
    void onPositionChanged(int position);
}
