/*
 * Models one history entry whose id and action are mapped from JSON; date, contentType and the
 * flags carry no annotations.
 */
package com.briribex.movieshows.models.trakt.traktMedia

import com.briribex.movieshows.base.TraktListItem

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Equality ignores fields inherited from TraktListItem.
 */
data class TraktHistoryItem(
    @field:SerializedName("id")
    @field:Expose
    var id: Long? = null,
    @field:SerializedName("action")
    @field:Expose
    var action: String? = null,

    var date: String = "",

    var contentType: Int = 5614,

    var isTranslationFetched: Boolean = false,

    var isDeleted: Boolean = false

) : TraktListItem()
