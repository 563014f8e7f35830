/*
 * Holds extended movie data that Gson reads from the tagline, country, trailer and certification
 * keys, plus an unannotated contentType that tags the object with a ContentTypes value.
 */
package com.briribex.movieshows.models.trakt.traktMedia

import com.briribex.movieshows.base.ExtendedShow
import com.briribex.movieshows.async.ContentTypes

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The generated equals and hashCode use only these constructor properties, not anything inherited
 * from ExtendedShow, and any absent key leaves its string null.
 */
data class TraktExtendedMovie(@Expose

                              @SerializedName( "tagline" ) public var tagline: String? = null,

                              @Expose

                              @SerializedName( "country" ) public var country: String? = null,

                              @Expose

                              @SerializedName( "trailer" ) public var trailer: String? = null,

                              @Expose

                              @SerializedName( "certification" ) public var certification: String? = null,

                              public var contentType: Int = ContentTypes.mMainMoviesContentType
                              
) : ExtendedShow()
