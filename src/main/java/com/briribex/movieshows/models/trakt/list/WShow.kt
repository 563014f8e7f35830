package com.briribex.movieshows.models.trakt.list

import com.briribex.movieshows.models.trakt.traktMedia.TraktTVShow
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The Class WShow.
 */
data class WShow(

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
    var type: String = "show",

    /** The show.   */
    @field:Expose
    @field:SerializedName("show")
    var show: TraktTVShow? = null
)
