/*
 * Holds one cast entry naming a person, with the characters they played and their episode count,
 * read from JSON by Gson.
 */
package com.briribex.movieshows.models.trakt.traktMedia.people

import com.briribex.movieshows.base.SerializableItem
import com.briribex.movieshows.models.trakt.traktMedia.TraktPerson

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable and stays null when its key is missing from the JSON.
 */
data class TraktCast(
    @SerializedName("characters")
    @Expose
    var characters: List<String>? = null,

    @SerializedName("episode_count")
    @Expose
    var episode_count: Int? = null,

    @SerializedName("person")
    @Expose
    var person: TraktPerson? = null
) : SerializableItem
