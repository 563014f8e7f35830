/*
 * Gson model of a show category entry: list, watcher, play and collection counts plus a nullable
 * nested show; unlike the movie entry, it does not implement SerializableItem.
 */
package com.briribex.movieshows.models.trakt.traktMedia

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class TraktCategoryShowExtended(
        @SerializedName("list_count") @Expose var list_count: Int = 0,
        @SerializedName("watcher_count") @Expose var watcher_count: Int = 0,
        @SerializedName("play_count") @Expose var play_count: Int = 0,
        @SerializedName("collected_count") @Expose var collected_count: Int = 0,
        @SerializedName("show") @Expose var show: TraktExtendedTVShow? = null
)
