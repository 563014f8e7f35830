/*
 * Holds a person's birthday, death and birthplace as raw strings read by Gson from the matching
 * JSON keys, with no date parsing here.
 */
package com.briribex.movieshows.models.trakt.traktMedia

import com.briribex.movieshows.base.ExtendedShow

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Each field defaults to null, so a missing key leaves its field null.
 */
data class TraktExtendedPerson(@Expose

                               @SerializedName( "birthday" ) public var birthday: String? = null,

                               @Expose

                               @SerializedName( "death" ) public var death: String? = null,

                               @Expose

                               @SerializedName( "birthplace" ) public var birthplace: String? = null
                               
) : ExtendedShow()
