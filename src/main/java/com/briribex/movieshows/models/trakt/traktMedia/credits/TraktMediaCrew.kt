/*
 * Sorts crew members into one nullable list per department key, plus a data list that has no JSON
 * annotations and starts empty.
 */
package com.briribex.movieshows.models.trakt.traktMedia.credits

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class TraktMediaCrew(
    @Expose
    @SerializedName("production")
    var production: List<TraktPersonMediaCrew>? = null,
    @Expose
    @SerializedName("art")
    var art: List<TraktPersonMediaCrew>? = null,
    @Expose
    @SerializedName("crew")
    var crew: List<TraktPersonMediaCrew>? = null,
    @Expose
    @SerializedName("costume & make-up")
    var costumeAndMakeup: List<TraktPersonMediaCrew>? = null,
    @Expose
    @SerializedName("directing")
    var directing: List<TraktPersonMediaCrew>? = null,
    @Expose
    @SerializedName("writing")
    var writing: List<TraktPersonMediaCrew>? = null,
    @Expose
    @SerializedName("sound")
    var sound: List<TraktPersonMediaCrew>? = null,
    @Expose
    @SerializedName("camera")
    var camera: List<TraktPersonMediaCrew>? = null,
    var data: List<TraktPersonMediaCrew> = ArrayList()
)
