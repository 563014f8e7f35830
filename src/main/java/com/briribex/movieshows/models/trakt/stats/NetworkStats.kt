/*
 * Holds three social counts read from JSON (friends, followers and accounts followed), each
 * defaulting to zero.
 */
package com.briribex.movieshows.models.trakt.stats

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class NetworkStats (
	@Expose @SerializedName("friends") var friends: Int = 0,
	@Expose @SerializedName("followers") var followers: Int = 0,
	@Expose @SerializedName("following") var following: Int = 0,
)
