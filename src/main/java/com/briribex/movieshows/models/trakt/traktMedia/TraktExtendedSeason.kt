/*
 * Holds extended season data that Gson maps from the number, episode_count, aired_episodes and
 * network keys.
 */
package com.briribex.movieshows.models.trakt.traktMedia

import com.briribex.movieshows.base.ExtendedShow

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * number is a non-null Int defaulting to 0, while both episode counts are nullable, so a missing
 * count stays null and can be told apart from a real 0.
 */
data class TraktExtendedSeason(@Expose

                               @SerializedName( "number" ) public var number: Int = 0,

                               @Expose

                               @SerializedName( "episode_count" ) public var episode_count: Int? = null,

                               @Expose

                               @SerializedName( "aired_episodes" ) public var aired_episodes: Int? = null,

                               @Expose

                               @SerializedName( "network" ) public var network: String? = null
                               
) : ExtendedShow()
