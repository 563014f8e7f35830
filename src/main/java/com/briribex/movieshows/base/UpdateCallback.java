/*
 * Listener with one method that receives the integer position of an update.
 */
package com.briribex.movieshows.base;

public interface UpdateCallback {
    void onUpdated(int position);
}
