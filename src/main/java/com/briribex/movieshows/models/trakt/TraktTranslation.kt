/*
 * Holds one translation of a title and overview for a language. All three fields are nullable, so
 * JSON keys that are missing stay null.
 */
package com.briribex.movieshows.models.trakt

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class TraktTranslation(

    @Expose
    @SerializedName("title")
    var title: String? = null,
    @Expose
    @SerializedName("overview")
    var overview: String? = null,
    @Expose
    @SerializedName("language")
    var language: String? = null
)
