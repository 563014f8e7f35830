/*
 * Holds a season's aired and completed counts plus its per-episode ProgressEpisode entries.
 */
package com.briribex.movieshows.models.trakt.showProgress

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ProgressSeason(
	@Expose @SerializedName("number") var number: Int = 0,
	@Expose @SerializedName("aired") var aired: Int = 0,
	@Expose @SerializedName("completed") var completed: Int = 0,
	@Expose @SerializedName("episodes") var episodes: ArrayList<ProgressEpisode> = arrayListOf(),
)
