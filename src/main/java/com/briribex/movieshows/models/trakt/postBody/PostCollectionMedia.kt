/*
 * Describes one collected item by its ids, collection time and media details, each optional and
 * null by default.
 */
package com.briribex.movieshows.models.trakt.postBody

import com.briribex.movieshows.models.trakt.extras.Ids
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class PostCollectionMedia(
    val ids: Ids? = null,
    val collected_at: String? = null,
    var media_type: String? = null,
    var resolution: String? = null,
    var hdr : String? = null,
    var audio: String? = null,
    var audio_channels: String? = null,
    @Expose
    @SerializedName("3d")
    var t3d: String? = null,
)
