/*
 * Person details extending ExtendedShow with birthday, death and birthplace strings, read by Gson
 * from matching JSON keys.
 */
package com.briribex.movieshows.models.trakt

import com.briribex.movieshows.base.ExtendedShow

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Each field stays null when its key is absent.
 */
data class TraktExtendedPerson(
        @SerializedName("birthday")
        @Expose
        var birthday: String? = null,
        @SerializedName("death")
        @Expose
        var death: String? = null,
        @SerializedName("birthplace")
        @Expose
        var birthplace: String? = null) : ExtendedShow()
