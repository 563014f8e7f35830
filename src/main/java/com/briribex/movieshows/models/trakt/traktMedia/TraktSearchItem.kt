/*
 * Holds a search hit: score comes from JSON, while contentType and the translation flag have no
 * annotations.
 */
package com.briribex.movieshows.models.trakt.traktMedia

import com.briribex.movieshows.base.TraktListItem

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Unlike the history items, it has no date or isDeleted.
 */
data class TraktSearchItem(
    @field:SerializedName("score")
    @field:Expose
    var score: Double? = null,

    var contentType: Int = 5618,

    var isTranslationFetched: Boolean = false
) : TraktListItem()
