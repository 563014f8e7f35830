/*
 * Holds extended episode data: Gson maps the season, number and translations keys onto the first
 * three properties, while the ratings, still path and request flag carry no JSON annotations.
 */
package com.briribex.movieshows.models.trakt.traktMedia

import com.briribex.movieshows.base.ExtendedShow

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * All parameters have defaults, so Kotlin emits a no-argument constructor, absent keys leave 0 or
 * null, and isRequestInProgress starts true.
 */
data class TraktExtendedEpisode(@Expose

                                @SerializedName( "season" ) public var seasonNum: Int = 0,

                                @Expose

                                @SerializedName( "number" ) public var episodeNum: Int = 0,

                                @Expose

                                @SerializedName( "translations" ) public var translations: List<TraktTranslation>? = null,

                                public var imdbRatings: String? = null,

                                public var traktRatings: Ratings? = null,

                                public var still_path: String? = null,

                                public var isRequestInProgress: Boolean = true
                                
) : ExtendedShow()
