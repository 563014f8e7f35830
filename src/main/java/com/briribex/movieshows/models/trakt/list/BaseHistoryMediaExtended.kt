/*
 * Base for history items, adding a play count to a TraktListItem that is also a SerializableItem.
 */
package com.briribex.movieshows.models.trakt.list

import com.briribex.movieshows.base.SerializableItem
import com.briribex.movieshows.base.TraktListItem

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

open class BaseHistoryMediaExtended : TraktListItem(), SerializableItem {

    /**
     * Starts at 0, so it stays 0 when the JSON has no "plays" key.
     */
    @SerializedName("plays")
    @Expose
    var plays = 0
}
