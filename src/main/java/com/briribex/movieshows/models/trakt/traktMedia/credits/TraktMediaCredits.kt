/*
 * Pairs a cast list with a crew object split by department; either is null when its key is absent.
 */
package com.briribex.movieshows.models.trakt.traktMedia.credits

import com.google.gson.annotations.SerializedName

data class TraktMediaCredits(
    @SerializedName("cast")
    var cast: List<TraktPersonMediaCast>? = null,
    @SerializedName("crew")
    var crew: TraktMediaCrew? = null
)
