/*
 * Counterpart of BaseHistoryMediaExtended that adds an integer rank instead of a play count.
 */
package com.briribex.movieshows.models.trakt.list

import com.briribex.movieshows.base.SerializableItem
import com.briribex.movieshows.base.TraktListItem

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

open class BaseWatchMediaExtended : TraktListItem(), SerializableItem {

    /**
     * Stays 0 when the JSON has no "rank" key.
     */
    @SerializedName("rank")
    @Expose
    var rank = 0
}
