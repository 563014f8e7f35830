/*
 * Counts per media kind, each null when not supplied.
 */
package com.briribex.movieshows.models.trakt.extras

data class Added(

       var movies: Int? = null,

       var shows: Int? = null,


       var seasons: Int? = null,

       var episodes: Int? = null
)
