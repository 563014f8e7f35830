/*
 * Listener that receives a start and an end integer in one call.
 */
package com.briribex.movieshows.base;

public interface RangeCallback {
    void onRangeChanged(int start, int end);
}
