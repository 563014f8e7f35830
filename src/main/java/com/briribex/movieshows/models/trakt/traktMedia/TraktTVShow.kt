/*
 * Carries a show's title, year and identifiers for Trakt JSON; if a key is missing, the defaults
 * are an empty title, year 0 and empty Ids.
 */
package com.briribex.movieshows.models.trakt.traktMedia

import com.briribex.movieshows.base.SerializableItem
import com.briribex.movieshows.models.trakt.extras.Ids
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class TraktTVShow(
    @Expose
    @SerializedName("title")
    var title: String = "",
    @Expose
    @SerializedName("year")
    var year: Int = 0,
    @Expose
    @SerializedName("ids")
    var ids: Ids = Ids()
) : SerializableItem
