/*
 * Gson model of one rating entry, keeping both source and value as plain strings.
 */
package com.briribex.movieshows.models.omdb

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Rating(
    @Expose
    @SerializedName("Source")
    val source: String = "",
    @Expose
    @SerializedName("Value")
    val value: String = ""
)
