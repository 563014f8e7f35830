/*
 * Listener with one method that receives an integer rating.
 */
package com.briribex.movieshows.base;

public interface RatingCallback {
    void onRatingChanged(int rating);
}
