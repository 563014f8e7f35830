/*
 * Models a Trakt search result with its match score, and adds a local content type and a
 * translation flag that Gson does not map by name.
 */
package com.briribex.movieshows.models.trakt

import com.briribex.movieshows.base.TraktListItem

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class TraktSearchItem(
    @Expose
    @SerializedName("score")
    var score: Double? = null,
    var contentType: Int = 5618,
    var isTranslationFetched: Boolean = false
) : TraktListItem()
