/*
 * Callback receiving the chosen rating as a plain int value.
 */
package com.briribex.movieshows.base;

public interface RatingListener {
    void onRatingSelected(int rating);
}
