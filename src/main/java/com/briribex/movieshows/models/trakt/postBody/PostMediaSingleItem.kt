/*
 * One posted item: nullable rating and ids, plus watched_at, which defaults to null.
 */
package com.briribex.movieshows.models.trakt.postBody

import com.briribex.movieshows.models.trakt.extras.Ids

data class PostMediaSingleItem(
    val rating: Int?,
    val ids: Ids?,
    var watched_at: String? = null
)
