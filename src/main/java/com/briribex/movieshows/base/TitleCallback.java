/*
 * Listener with one method that receives a new title string.
 */
package com.briribex.movieshows.base;

public interface TitleCallback {
    void onTitleChanged(String title);
}
