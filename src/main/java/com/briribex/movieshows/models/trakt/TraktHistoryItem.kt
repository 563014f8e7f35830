/*
 * Models one Trakt history entry that Gson reads, and adds local fields for date, content type,
 * translation fetching and deletion.
 */
package com.briribex.movieshows.models.trakt

import com.briribex.movieshows.base.TraktListItem

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The data-class equality and copy cover only these constructor properties, not the fields
 * inherited from TraktListItem.
 */
data class TraktHistoryItem(
    @Expose
    @SerializedName("id")
    var id: Long? = null,
    @Expose
    @SerializedName("action")
    var action: String? = null,
    var date: String = "",
    var contentType: Int = 5614,
    var isTranslationFetched: Boolean = false,
    var isDeleted: Boolean = false
) : TraktListItem()
