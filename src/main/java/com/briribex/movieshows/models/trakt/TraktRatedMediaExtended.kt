/*
 * Models a rated Trakt item. Only rating carries @Expose, so a Gson set to require that annotation
 * leaves date, contentType and both flags at their defaults.
 */
package com.briribex.movieshows.models.trakt

import com.briribex.movieshows.base.TraktListItem

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class TraktRatedMediaExtended(
    @Expose
    @SerializedName("rating")
    var rating: Int? = null,
    var contentType: Int = 5613,
    var date: String = "",
    var isTranslationFetched: Boolean = false,
    var isDeleted: Boolean = false
) :
    TraktListItem()
