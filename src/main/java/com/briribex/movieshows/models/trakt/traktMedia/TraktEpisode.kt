/*
 * Gson model of an episode: the JSON keys "season" and "number" fill seasonNum and episodeNum,
 * with a title and an Ids object that defaults to a fresh instance.
 */
package com.briribex.movieshows.models.trakt.traktMedia

import com.briribex.movieshows.base.SerializableItem
import com.briribex.movieshows.models.trakt.extras.Ids

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class TraktEpisode (
        @SerializedName("season") @Expose var seasonNum: Int = 0,
        @SerializedName("number") @Expose var episodeNum: Int = 0,
        @SerializedName("title") @Expose var title: String = "",
        @SerializedName("ids") @Expose var ids: Ids = Ids()) : SerializableItem
