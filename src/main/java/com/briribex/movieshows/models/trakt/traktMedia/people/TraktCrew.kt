/*
 * Groups crew members by department, with one Gson-mapped list of TraktCrewPerson per JSON key,
 * plus a separate mutable data list held alongside them.
 */
package com.briribex.movieshows.models.trakt.traktMedia.people

import com.briribex.movieshows.base.SerializableItem

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The "costume & make-up" key has characters that a Kotlin name cannot contain, so SerializedName
 * maps it onto costumeAndMakeup. The data field has no Gson annotations, and each instance starts
 * with its own empty ArrayList.
 */
data class TraktCrew(
    @SerializedName("production")
    @Expose
    var production: List<TraktCrewPerson>? = null,

    @SerializedName("art")
    @Expose
    var art: List<TraktCrewPerson>? = null,

    @SerializedName("crew")
    @Expose
    var crew: List<TraktCrewPerson>? = null,

    @SerializedName("costume & make-up")
    @Expose
    var costumeAndMakeup: List<TraktCrewPerson>? = null,

    @SerializedName("directing")
    @Expose
    var directing: List<TraktCrewPerson>? = null,

    @SerializedName("writing")
    @Expose
    var writing: List<TraktCrewPerson>? = null,

    @SerializedName("sound")
    @Expose
    var sound: List<TraktCrewPerson>? = null,

    @SerializedName("camera")
    @Expose
    var camera: List<TraktCrewPerson>? = null,

    var data: MutableList<TraktCrewPerson> = ArrayList()
) : SerializableItem
