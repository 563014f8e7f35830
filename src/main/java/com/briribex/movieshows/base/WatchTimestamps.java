/*
 * Abstract Serializable base class holding eleven timestamp strings that Gson maps from JSON keys
 * ending in _at. The values are kept as raw text and never parsed. Three fields also accept a key
 * with a last_ prefix when reading, so the same class reads both naming forms. Six getter and
 * setter pairs can be overridden, while the other five pairs are final.
 */
package com.briribex.movieshows.base;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public abstract class WatchTimestamps implements Serializable {
    /**
     * Gson reads either watched_at or last_watched_at into this field, but writes it back only
     * under watched_at.
     */
    @SerializedName(alternate = {"last_watched_at"}, value = "watched_at")
    @Expose
    private String watchedAt;

    /**
     * Either collected_at or last_collected_at fills this field; serialization uses collected_at.
     */
    @SerializedName(alternate = {"last_collected_at"}, value = "collected_at")
    @Expose
    private String collectedAt;

    @SerializedName("rated_at")
    @Expose
    private String ratedAt;

    @SerializedName("commented_at")
    @Expose
    private String commentedAt;

    /**
     * Like every field here, it stays null when its key is missing from the JSON.
     */
    @SerializedName("listed_at")
    @Expose
    private String listedAt;

    /**
     * The Java name is watchListedAt, but the JSON key is watchlisted_at, written all in
     * lowercase.
     */
    @SerializedName("watchlisted_at")
    @Expose
    private String watchListedAt;

    @SerializedName("created_at")
    @Expose
    private String createdAt;

    /**
     * Accepts last_updated_at as an alternative on input; output uses updated_at.
     */
    @SerializedName(alternate = {"last_updated_at"}, value = "updated_at")
    @Expose
    private String updatedAt;

    @SerializedName("liked_at")
    @Expose
    private String likedAt;

    @SerializedName("paused_at")
    @Expose
    private String pausedAt;

    @SerializedName("hidden_at")
    @Expose
    private String hiddenAt;

    /**
     * This getter is not final, so a subclass may override it. Gson reads and writes the field
     * directly rather than through the getter, so an override changes only what callers of the
     * getter see.
     */
    public String getCollectedAt() {
        return this.collectedAt;
    }

    public String getCommentedAt() {
        return this.commentedAt;
    }

    public String getCreatedAt() {
        return this.createdAt;
    }

    /**
     * Final accessors like this one always return the stored field unchanged.
     */
    public final String getHiddenAt() {
        return this.hiddenAt;
    }

    public final String getLikedAt() {
        return this.likedAt;
    }

    public final String getListedAt() {
        return this.listedAt;
    }

    public final String getPausedAt() {
        return this.pausedAt;
    }

    public String getRatedAt() {
        return this.ratedAt;
    }

    public String getUpdatedAt() {
        return this.updatedAt;
    }

    public final String getWatchListedAt() {
        return this.watchListedAt;
    }

    public String getWatchedAt() {
        return this.watchedAt;
    }

    /**
     * The setter is not final, so a subclass override can change what it stores. Gson's own
     * assignment bypasses the setter.
     */
    public void setCollectedAt(String value) {
        this.collectedAt = value;
    }

    public void setCommentedAt(String value) {
        this.commentedAt = value;
    }

    public void setCreatedAt(String value) {
        this.createdAt = value;
    }

    public final void setHiddenAt(String value) {
        this.hiddenAt = value;
    }

    public final void setLikedAt(String value) {
        this.likedAt = value;
    }

    public final void setListedAt(String value) {
        this.listedAt = value;
    }

    public final void setPausedAt(String value) {
        this.pausedAt = value;
    }

    public void setRatedAt(String value) {
        this.ratedAt = value;
    }

    public void setUpdatedAt(String value) {
        this.updatedAt = value;
    }

    public final void setWatchListedAt(String value) {
        this.watchListedAt = value;
    }

    /**
     * A value set here is serialized by Gson under watched_at, even when it was read from
     * last_watched_at.
     */
    public void setWatchedAt(String value) {
        this.watchedAt = value;
    }
}
