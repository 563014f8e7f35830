/*
 * Listener with one method that receives an integer progress value.
 */
package com.briribex.movieshows.base;

public interface ProgressCallback {
    void onProgressChanged(int progress);
}
