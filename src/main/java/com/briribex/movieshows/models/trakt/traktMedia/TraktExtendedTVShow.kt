/*
 * Holds extended show data: Gson fills the airing schedule, certification, network, country,
 * trailer, status and aired episode count from the JSON keys named in the annotations. The last
 * two properties carry no annotations; progressShow holds a ProgressShow for the show, and
 * contentType tags it with a ContentTypes value, defaulting to the main-shows one.
 */
package com.briribex.movieshows.models.trakt.traktMedia

import com.briribex.movieshows.base.ExtendedShow
import com.briribex.movieshows.models.trakt.showProgress.ProgressShow
import com.briribex.movieshows.async.ContentTypes

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * airs defaults to a fresh Airs() and aired_episodes to 0, so both are non-null when their keys
 * are absent from the JSON.
 */
data class TraktExtendedTVShow(@Expose

                               @SerializedName( "airs" ) public var airs: Airs = Airs(),

                               @Expose

                               @SerializedName( "certification" ) public var certification: String? = null,

                               @Expose

                               @SerializedName( "network" ) public var network: String? = null,

                               @Expose

                               @SerializedName( "country" ) public var country: String? = null,

                               @Expose

                               @SerializedName( "trailer" ) public var trailer: String? = null,

                               @Expose

                               @SerializedName( "status" ) public var status: String? = null,

                               @Expose

                               @SerializedName( "aired_episodes" ) public var aired_episodes: Int = 0,

                               //Show Meta
                               public var progressShow: ProgressShow? = null,

                               public var contentType: Int = ContentTypes.mMainShowsContentType
                               
) : ExtendedShow()
