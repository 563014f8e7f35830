package com.briribex.movieshows.models.trakt.list

import com.briribex.movieshows.models.trakt.traktMedia.TraktSeason
import com.briribex.movieshows.models.trakt.traktMedia.TraktTVShow
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The Class WSeason.
 */
data class WSeason(

    /** The rank.   */
    @field:Expose
    @field:SerializedName("rank")
    var rank: Int = 0,

    /** The listed at.   */
    @field:Expose
    @field:SerializedName("listed_at")
    var listedAt: String = "",

    /** The type.   */
    @field:Expose
    @field:SerializedName("type")
    var type: String = "season",

    /** The season.   */
    @field:Expose
    @field:SerializedName("season")
    var season:TraktSeason? = null,

    /** The show.   */
    @field:SerializedName("show")
    var show: TraktTVShow? = null
)
