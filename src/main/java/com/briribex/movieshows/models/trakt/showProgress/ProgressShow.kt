/*
 * Models a show's overall watch progress: aired and completed totals, the last watch time,
 * ProgressSeason entries, and the next and last TraktEpisode.
 */
package com.briribex.movieshows.models.trakt.showProgress

import com.briribex.movieshows.models.trakt.traktMedia.TraktEpisode
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ProgressShow (
	@Expose @SerializedName("aired") var aired: Int = 0,
	@Expose @SerializedName("completed") var completed: Int = 0,
	@Expose @SerializedName("last_watched_at") var last_watched_at: String = "",
	@Expose @SerializedName("seasons") var seasons: ArrayList<ProgressSeason> = arrayListOf(),
	@Expose @SerializedName("next_episode") var next_episode: TraktEpisode? = null,
	@Expose @SerializedName("last_episode") var last_episode: TraktEpisode? = null
)
