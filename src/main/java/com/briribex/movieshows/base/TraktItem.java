/*
 * Base model for a Trakt API object built on WatchTimestamps. Gson fills the @Expose fields from
 * JSON, while callers set the unannotated image paths and translation flag, which a Gson that
 * requires @Expose skips in both directions. The image path field also backs the ImageItem
 * contract through getImagePath.
 */
package com.briribex.movieshows.base;

import com.briribex.movieshows.models.trakt.extras.Ids;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Abstract class representing an object returned by the Trakt API.
 *
 * @property title Base title of the object
 * @property year The year the object was released
 * @property votes The number of votes
 * @property rating The rating of the object
 * @property ids The unique identifiers of the object
 */
public abstract class TraktItem extends WatchTimestamps implements SerializableItem, ImageItem {
    /**
     * Not mapped from JSON; it holds whatever setBackdropPath last stored and is null until then.
     */
    private String backdropPath;

    @Expose
    @SerializedName("ids")
    private Ids ids;

    /**
     * Returned by getImagePath for ImageItem; it is unmapped, so it stays null until setImagePath
     * runs.
     */
    private String imagePath;

    /**
     * Starts false, and only setTranslationFetched changes it.
     */
    private boolean isTranslationFetched;

    private String posterPath;

    /**
     * Boxed Float, so a missing "rating" key leaves null rather than 0.0.
     */
    @Expose
    @SerializedName("rating")
    private Float rating;

    /**
     * Accepts "title" or "name"; when both appear, Gson keeps the one it reads last.
     */
    @Expose
    @SerializedName(alternate = "name", value = "title")
    private String title;

    /**
     * Boxed Long, so a missing "votes" key leaves null.
     */
    @Expose
    @SerializedName("votes")
    private Long votes;

    /**
     * Boxed Integer, so a missing "year" key leaves null rather than 0.
     */
    @Expose
    @SerializedName("year")
    private Integer year;

    /**
     * The poster and backdrop accessors and the translation flag accessors are final, so
     * subclasses cannot override them, unlike the JSON-mapped accessors.
     */
    public final String getBackdropPath() {
        return this.backdropPath;
    }

    public Ids getIds() {
        return this.ids;
    }

    @Override
    public String getImagePath() {
        return this.imagePath;
    }

    public final String getPosterPath() {
        return this.posterPath;
    }

    public Float getRating() {
        return this.rating;
    }

    public String getTitle() {
        return this.title;
    }

    public Long getVotes() {
        return this.votes;
    }

    public Integer getYear() {
        return this.year;
    }

    public final boolean isTranslationFetched() {
        return this.isTranslationFetched;
    }

    public final void setBackdropPath(String backdropPath) {
        this.backdropPath = backdropPath;
    }

    public void setIds(Ids ids) {
        this.ids = ids;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public final void setPosterPath(String posterPath) {
        this.posterPath = posterPath;
    }

    public void setRating(Float rating) {
        this.rating = rating;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public final void setTranslationFetched(boolean isTranslationFetched) {
        this.isTranslationFetched = isTranslationFetched;
    }

    public void setVotes(Long votes) {
        this.votes = votes;
    }

    public void setYear(Integer year) {
        this.year = year;
    }
}
