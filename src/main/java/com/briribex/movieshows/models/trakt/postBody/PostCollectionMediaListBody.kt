/*
 * Groups collection entries into four optional lists, one per media kind, each left null unless
 * set.
 */
package com.briribex.movieshows.models.trakt.postBody

import java.util.ArrayList

data class PostCollectionMediaListBody(
    val movies: ArrayList<PostCollectionMedia>? = null,
    val shows: ArrayList<PostCollectionMedia>? = null,
    val seasons: ArrayList<PostCollectionMedia>? = null,
    val episodes: ArrayList<PostCollectionMedia>? = null
)
