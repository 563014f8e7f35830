/*
 * Adds notes, read from JSON, to an extended custom list item.
 */
package com.briribex.movieshows.models.trakt.traktMedia

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Equality compares only notes.
 */
data class TraktPersonalRecommendation(
    @field:SerializedName("notes")
    @field:Expose
    val notes: String

) : TraktCustomListItemExtended()
