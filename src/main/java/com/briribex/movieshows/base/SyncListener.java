/*
 * Callback reporting that the item at a given position was synced.
 */
package com.briribex.movieshows.base;

public interface SyncListener {
    void onSynced(int position);
}
