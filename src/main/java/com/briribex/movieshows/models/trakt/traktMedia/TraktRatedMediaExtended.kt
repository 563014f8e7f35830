/*
 * Holds a rated item whose rating is mapped from JSON; contentType, date and the flags carry no
 * annotations.
 */
package com.briribex.movieshows.models.trakt.traktMedia

import com.briribex.movieshows.base.TraktListItem

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * rating stays null when the JSON has none.
 */
data class TraktRatedMediaExtended(

    @field:SerializedName("rating")
    @field:Expose
    var rating: Int? = null,

    var contentType: Int = 5613,

    var date: String = "",

    var isTranslationFetched: Boolean = false,

    var isDeleted: Boolean = false

) : TraktListItem()
