package com.briribex.movieshows.models.omdb

import d.b.c.k0.Expose
import d.b.c.k0.SerializedName

/**
 * Value is kept as raw text with no parsing, and it defaults to empty.
 */
data class Rating(
    @Expose
    @SerializedName("Source")
    val source: String = "",
    @Expose
    @SerializedName("Value")
    val value: String = ""
)
