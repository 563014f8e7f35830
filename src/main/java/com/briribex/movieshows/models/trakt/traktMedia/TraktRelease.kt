/*
 * Maps one release record from JSON: country, certification, date, type and note, all nullable
 * strings that default to null.
 */
package com.briribex.movieshows.models.trakt.traktMedia

import com.briribex.movieshows.base.SerializableItem

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Property names keep the snake_case of their serialized names, as in release_date.
 */
data class TraktRelease(
    @field:SerializedName("country")
    @field:Expose
    var country: String? = null,

    @field:SerializedName("certification")
    @field:Expose
    var certification: String? = null,

    @field:SerializedName("release_date")
    @field:Expose
    var release_date: String? = null,

    @field:SerializedName("release_type")
    @field:Expose
    var release_type: String? = null,

    @field:SerializedName("note")
    @field:Expose
    var note: String? = null

) : SerializableItem
