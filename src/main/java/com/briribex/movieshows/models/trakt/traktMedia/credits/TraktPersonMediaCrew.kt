/*
 * Holds one crew credit from a person's filmography, read by Gson, pairing the job titles with the
 * movie or show they were done on.
 */
package com.briribex.movieshows.models.trakt.traktMedia.credits

import com.briribex.movieshows.models.trakt.traktMedia.TraktExtendedMovie
import com.briribex.movieshows.models.trakt.traktMedia.TraktExtendedTVShow

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Both movie and show are nullable and default to null, so callers must null-check each one before
 * using it.
 */
data class TraktPersonMediaCrew constructor(
        @SerializedName("jobs")
        @Expose
        var jobs: List<String>? = null,

        @SerializedName("movie")
        @Expose
        var movie: TraktExtendedMovie? = null,

        @SerializedName("show")
        @Expose
        var show: TraktExtendedTVShow? = null)
