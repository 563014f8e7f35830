/*
 * Maps a movie's title, year and ids from JSON; the defaults hold for any key the JSON leaves out.
 */
package com.briribex.movieshows.models.trakt.traktMedia

import com.briribex.movieshows.base.SerializableItem
import com.briribex.movieshows.models.trakt.extras.Ids

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Missing ids stay null, unlike TraktPerson.
 */
data class TraktMovie(

    @field:SerializedName("title")
    @field:Expose
    var title: String = "",

    @field:SerializedName("year")
    @field:Expose
    var year: Int = 0,

    @field:SerializedName("ids")
    @field:Expose
    var ids: Ids? = null

) : SerializableItem
