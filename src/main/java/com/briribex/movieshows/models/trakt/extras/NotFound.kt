/*
 * Groups post-body items by movies, shows, seasons and episodes, and each list defaults to an
 * empty ArrayList.
 */
package com.briribex.movieshows.models.trakt.extras

import com.briribex.movieshows.models.trakt.postBody.PostMediaSingleItem

data class NotFound(
        val movies: List<PostMediaSingleItem> = ArrayList(),
        val shows: List<PostMediaSingleItem> = ArrayList(),
        val seasons: List<PostMediaSingleItem> = ArrayList(),
        val episodes: List<PostMediaSingleItem> = ArrayList()
)
