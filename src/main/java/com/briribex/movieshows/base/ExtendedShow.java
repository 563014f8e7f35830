/*
 * Gson-mapped holder for the extended detail fields of a Trakt item, layered on top of TraktItem's
 * base fields. Every field is marked @Expose, so a Gson built to require that annotation still
 * reads and writes all of them. Each has a plain getter and setter with no checks, so any value
 * stays null when its JSON key is absent.
 */
package com.briribex.movieshows.base;

import java.util.ArrayList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Trakt item with extended details
 */
public abstract class ExtendedShow extends TraktItem implements SerializableItem {
    /**
     * Boxed Integer, so a missing "comment_count" key leaves null rather than 0.
     */
    @Expose
    @SerializedName("comment_count")
    private Integer commentCount;

    @Expose
    @SerializedName("genres")
    private ArrayList<String> genres;

    @Expose
    @SerializedName("homepage")
    private String homepage;

    @Expose
    @SerializedName("language")
    private String language;

    /**
     * Filled from either "overview" or "biography"; if both keys appear, Gson keeps whichever it
     * reads last.
     */
    @Expose
    @SerializedName(alternate = "biography", value = "overview")
    private String overview;

    /**
     * Accepts "released" or "first_aired" and keeps the raw string without parsing it as a date.
     */
    @Expose
    @SerializedName(alternate = "first_aired", value = "released")
    private String released;

    @Expose
    @SerializedName("runtime")
    private String runtime;

    public Integer getCommentCount() {
        return this.commentCount;
    }

    public ArrayList<String> getGenres() {
        return this.genres;
    }

    public String getHomepage() {
        return this.homepage;
    }

    public String getLanguage() {
        return this.language;
    }

    public String getOverview() {
        return this.overview;
    }

    public String getReleased() {
        return this.released;
    }

    public String getRuntime() {
        return this.runtime;
    }

    public void setCommentCount(Integer commentCount) {
        this.commentCount = commentCount;
    }

    /**
     * Stores the caller's list reference, so later changes to that list show through getGenres.
     */
    public void setGenres(ArrayList<String> genres) {
        this.genres = genres;
    }

    public void setHomepage(String homepage) {
        this.homepage = homepage;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setOverview(String overview) {
        this.overview = overview;
    }

    public void setReleased(String released) {
        this.released = released;
    }

    public void setRuntime(String runtime) {
        this.runtime = runtime;
    }
}
