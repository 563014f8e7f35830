/*
 * Holds a season's ratings and comments counts, each zero unless supplied.
 */
package com.briribex.movieshows.models.trakt.stats

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class SeasonStats (
	@Expose @SerializedName("ratings") var ratings: Int = 0,
	@Expose @SerializedName("comments") var comments: Int = 0,

)
