/*
 * Base for collection entries. Gson fills the exposed movie, show and metadata fields, each of
 * which is nullable. The unannotated fields below hold app-side state, such as the content type
 * and the fetched-translation flag. Watch timestamps are inherited.
 */
package com.briribex.movieshows.models.trakt.traktMedia

import com.briribex.movieshows.async.ContentTypes
import com.briribex.movieshows.base.SerializableItem
import com.briribex.movieshows.base.WatchTimestamps
import com.briribex.movieshows.models.trakt.extras.TraktMetaData

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

open class TraktCollectionBaseExtended : WatchTimestamps(), SerializableItem {

    // app specific
    var contentType = ContentTypes.defaultContentType()
    var imagePath: String? = null
    var isTranslationFetched: Boolean = false
    var date: String = ""

    // trakt
    @SerializedName("movie") @Expose var movie: TraktExtendedMovie? = null
    @SerializedName("show") @Expose var show: TraktExtendedTVShow? = null
    @SerializedName("metadata") @Expose var metadata: TraktMetaData? = null
}
