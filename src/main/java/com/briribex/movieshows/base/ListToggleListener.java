/*
 * Callback reporting a new checked state for the list at a position.
 */
package com.briribex.movieshows.base;

public interface ListToggleListener {
    void onListToggled(int position, boolean isChecked);
}
