package com.briribex.movieshows.models.trakt.traktMedia.people

import com.briribex.movieshows.base.SerializableItem
import com.briribex.movieshows.models.trakt.traktMedia.TraktPerson

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * `TraktCrewPerson` represents a crew member.
 */
data class TraktCrewPerson(
    /**
     * The job titles of the crew member.
     */
    @SerializedName("jobs")
    @Expose
    var jobs: List<String>? = null,

    @SerializedName("episode_count")
    @Expose
    var episode_count: Int? = null,

    @SerializedName("person")
    @Expose
    var person: TraktPerson? = null
) : SerializableItem
