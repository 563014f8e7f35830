/*
 * Groups items to post by media type, plus a plain list of Long ids; every property defaults to
 * null, so callers set only the groups they need.
 */
package com.briribex.movieshows.models.trakt.postBody

data class PostMedia(
    val movies: List<PostMediaSingleItem>? = null,
    val shows: List<PostMediaSingleItem>? = null,
    val seasons: List<PostMediaSingleItem>? = null,
    val episodes: List<PostMediaSingleItem>? = null,
    val people: List<PostMediaSingleItem>? = null,
    val ids: List<Long>? = null
)
