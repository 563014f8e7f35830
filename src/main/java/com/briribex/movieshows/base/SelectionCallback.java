/*
 * Listener told about integer ids being selected or removed, with one method each.
 */
package com.briribex.movieshows.base;

public interface SelectionCallback {
    void onSelected(int id);

    void onRemoved(int id);
}
