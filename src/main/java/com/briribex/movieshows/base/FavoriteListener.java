/*
 * Callback reporting that the item at a given position was favorited.
 */
package com.briribex.movieshows.base;

public interface FavoriteListener {
    void onFavorited(int position);
}
