/*
 * One show's history record: total plays, last-watched and last-updated strings, the nested
 * TraktTVShow, and HSeason entries whose HEpisode items carry their own plays and timestamps.
 */
package com.briribex.movieshows.models.trakt.list

import com.briribex.movieshows.models.trakt.traktMedia.TraktTVShow

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class HShow(
    @SerializedName("plays") @Expose
    var plays: Int = 0,
    @SerializedName("last_watched_at") @Expose
    var last_watched_at: String = "",
    @SerializedName("last_updated_at") @Expose
    var last_updated_at: String = "",
    @SerializedName("show")
    @Expose
    var show: TraktTVShow? = null,
    @SerializedName("seasons")
    @Expose
    val seasons: ArrayList<HSeason> = ArrayList()
)
