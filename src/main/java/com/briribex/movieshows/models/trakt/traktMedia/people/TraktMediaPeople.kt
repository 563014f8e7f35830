/*
 * Gson maps the "cast" and "crew" JSON keys onto these two fields, which default to null.
 */
package com.briribex.movieshows.models.trakt.traktMedia.people

import com.briribex.movieshows.base.SerializableItem

import com.google.gson.annotations.SerializedName

data class TraktMediaPeople (

        @SerializedName("cast") var cast : List<TraktCast>? = null,
        @SerializedName("crew")    var crew: TraktCrew? = null

    ): SerializableItem
