/*
 * Holds one movie entry of a category listing as Gson reads it: counters under snake_case JSON
 * keys and the nested extended movie.
 */
package com.briribex.movieshows.models.trakt

import com.briribex.movieshows.base.SerializableItem
import com.briribex.movieshows.models.trakt.traktMedia.TraktExtendedMovie

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin generates a no-arg constructor, and JSON that lacks a
 * key leaves that field at 0 or null.
 */
data class TraktCategoryMovieExtended(
        @SerializedName("revenue") @Expose
        var revenue: Int = 0,
        @SerializedName("watchers") @Expose
        var watchers: Int = 0,
        @SerializedName("list_count") @Expose
        var list_count: Int = 0,
        @SerializedName("watcher_count") @Expose
        var watcher_count: Int = 0,
        @SerializedName("play_count") @Expose
        var play_count: Int = 0,
        @SerializedName("collected_count") @Expose
        var collected_count: Int = 0,
        @SerializedName("movie") @Expose
        var movie: TraktExtendedMovie? = null) : SerializableItem
