/*
 * Holds a rating total and a distribution map from string keys to integer counts.
 */
package com.briribex.movieshows.models.trakt.stats

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class RatingStats (
	@Expose @SerializedName("total") var total: Int = 0,
	@Expose @SerializedName("distribution") var distribution: HashMap<String, Int> = hashMapOf())
