/*
 * Callback reporting that the item at a given position was deleted.
 */
package com.briribex.movieshows.base;

public interface DeleteListener {
    void onDeleted(int position);
}
