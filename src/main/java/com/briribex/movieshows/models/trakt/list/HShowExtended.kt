/*
 * Adds a nullable seasons list to BaseHistoryMediaExtended, which stays null when "seasons" is
 * absent, unlike HShow's empty default list.
 */
package com.briribex.movieshows.models.trakt.list

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class HShowExtended(
    @SerializedName("seasons")
    @Expose
    val seasons: ArrayList<HSeason>? = null
) : BaseHistoryMediaExtended()
