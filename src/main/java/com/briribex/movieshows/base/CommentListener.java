/*
 * Callback reporting that the item at a given position was commented on.
 */
package com.briribex.movieshows.base;

public interface CommentListener {
    void onCommented(int position);
}
