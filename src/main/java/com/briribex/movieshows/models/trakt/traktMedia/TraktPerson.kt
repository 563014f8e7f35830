/*
 * Maps a person's name and ids from JSON; imagePath has no annotations, so other code fills it.
 */
package com.briribex.movieshows.models.trakt.traktMedia

import com.briribex.movieshows.base.SerializableItem
import com.briribex.movieshows.models.trakt.extras.Ids

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * ids defaults to an empty Ids, not null.
 */
data class TraktPerson(

    @field:SerializedName("name")
    @field:Expose
    var name: String = "",

    @field:SerializedName("ids")
    @field:Expose
    var ids: Ids = Ids(),

    var imagePath:String? = null

    ) : SerializableItem
