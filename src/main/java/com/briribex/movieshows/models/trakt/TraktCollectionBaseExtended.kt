/*
 * Shared base for collection entries. Gson maps metadata, movie and show from their JSON keys. The
 * translation flag, image path, content type and date are extra properties with local defaults,
 * alongside whatever WatchTimestamps contributes.
 */
package com.briribex.movieshows.models.trakt

import com.briribex.movieshows.async.ContentTypes
import com.briribex.movieshows.base.SerializableItem
import com.briribex.movieshows.base.WatchTimestamps
import com.briribex.movieshows.models.trakt.extras.TraktMetaData
import com.briribex.movieshows.models.trakt.traktMedia.TraktExtendedMovie
import com.briribex.movieshows.models.trakt.traktMedia.TraktExtendedTVShow

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Open so that the movie and show collection types subclass it without changes.
 */
open class TraktCollectionBaseExtended : WatchTimestamps(), SerializableItem {
    var isTranslationFetched: Boolean = false
    @SerializedName("metadata")
    @Expose
    var metadata: TraktMetaData? = null
    @SerializedName("movie")
    @Expose
    var movie: TraktExtendedMovie? = null
    @SerializedName("show")
    @Expose
    var show: TraktExtendedTVShow? = null

    var imagePath: String? = null
    var contentType = ContentTypes.ContentTypeDefaults.defaultContentType()

    var date = ""
}
