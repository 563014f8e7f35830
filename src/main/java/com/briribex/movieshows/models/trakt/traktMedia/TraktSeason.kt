/*
 * Holds one season as read from Trakt JSON: its season number and its identifier set, defaulting
 * to 0 and an empty Ids.
 */
package com.briribex.movieshows.models.trakt.traktMedia

import com.briribex.movieshows.base.SerializableItem
import com.briribex.movieshows.models.trakt.extras.Ids
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class TraktSeason(
    @Expose
    @SerializedName("number")
    var number: Int = 0,
    @Expose
    @SerializedName("ids")
    var ids: Ids = Ids()
) : SerializableItem
