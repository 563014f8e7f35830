/*
 * Carries one episode's watch state, mapped from snake_case JSON keys.
 */
package com.briribex.movieshows.models.trakt.showProgress

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * All parameters have defaults, so an instance can be built with no arguments.
 */
data class ProgressEpisode(
	@Expose @SerializedName("number") var number: Int = 0,
	@Expose @SerializedName("completed") var completed: Boolean = false,
	@Expose @SerializedName("last_watched_at") var last_watched_at: String = ""
)
