/*
 * Custom list item extending TraktListItem with a Gson-mapped rank and id, plus local deletion,
 * date, content type and translation flags.
 */
package com.briribex.movieshows.models.trakt

import com.briribex.movieshows.base.TraktListItem

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class TraktCustomListItemExtended(
        @SerializedName("rank")
        @Expose
        var rank: Int = 0,

        @SerializedName("id")
        @Expose
        var id: Int = 0,
        var isDeleted: Boolean = false,
        var date: String = "",
        var contentType: Int = 5612,
        var isTranslationFetched: Boolean = false
) : TraktListItem()
