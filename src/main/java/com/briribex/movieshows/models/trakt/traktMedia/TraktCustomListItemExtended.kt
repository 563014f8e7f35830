/*
 * List item with a rank and id plus app-side flags; getMediaItemExtended returns the inherited
 * media field that matches the item's type string, or null for any other type.
 */
package com.briribex.movieshows.models.trakt.traktMedia

import com.briribex.movieshows.base.ExtendedShow
import com.briribex.movieshows.base.TraktListItem

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.util.Locale

open class TraktCustomListItemExtended(
        @SerializedName("rank") @Expose var rank: Int = 0,
        @SerializedName("id") @Expose var id: Int = 0,
        var isDeleted: Boolean = false,
        var date: String ="",
        var contentType: Int = 5612,
        var isTranslationFetched: Boolean = false) : TraktListItem() {

    fun getMediaItemExtended(): ExtendedShow? {
        return when (type) {
            "MOVIE".toLowerCase(Locale.ROOT) -> movie
            "SHOW".toLowerCase(Locale.ROOT) -> show
            "SEASON".toLowerCase(Locale.ROOT) -> season
            "EPISODE".toLowerCase(Locale.ROOT) -> episode
            "PERSON".toLowerCase(Locale.ROOT) -> person
            else -> null
        }
    }
}
