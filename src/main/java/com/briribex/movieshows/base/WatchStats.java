/*
 * Abstract Serializable base class holding six integer counters that Gson maps from the JSON keys
 * watched, collected, ratings, plays, comments and minutes. Its getters and setters are final, so
 * subclasses inherit the mapping and the accessors unchanged.
 */
package com.briribex.movieshows.base;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public abstract class WatchStats implements Serializable {
    @SerializedName("watched")
    @Expose
    private int watched;

    @SerializedName("collected")
    @Expose
    private int collected;

    @SerializedName("ratings")
    @Expose
    private int ratings;

    @SerializedName("plays")
    @Expose
    private int plays;

    @SerializedName("comments")
    @Expose
    private int comments;

    /**
     * A key missing from the JSON leaves the int at 0, so an absent count cannot be told apart
     * from a count of zero.
     */
    @SerializedName("minutes")
    @Expose
    private int minutes;

    public final int getCollected() {
        return this.collected;
    }

    public final int getComments() {
        return this.comments;
    }

    public final int getMinutes() {
        return this.minutes;
    }

    public final int getPlays() {
        return this.plays;
    }

    public final int getRatings() {
        return this.ratings;
    }

    public final int getWatched() {
        return this.watched;
    }

    public final void setCollected(final int value) {
        this.collected = value;
    }

    public final void setComments(final int value) {
        this.comments = value;
    }

    public final void setMinutes(final int value) {
        this.minutes = value;
    }

    public final void setPlays(final int value) {
        this.plays = value;
    }

    public final void setRatings(final int value) {
        this.ratings = value;
    }

    public final void setWatched(final int value) {
        this.watched = value;
    }
}
