/*
 * Callback for an item click, with an adapter position, a second position and two views.
 */
package com.briribex.movieshows.base;

import android.view.View;

public interface ItemClickListener {
    void onItemClicked(int adapterPosition, int position, View anchor, View other);
}
