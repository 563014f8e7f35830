/*
 * Holds a guest star credit; with no annotations, Gson matches JSON keys to these snake_case
 * property names.
 */
package com.briribex.movieshows.models.tmdb.people

data class GuestStar(
    var id: Int = 0,
    var name: String? = null,
    var credit_id: String? = null,
    var character: String? = null,
    var order: Int = 0,
    var profile_path: String? = null
)
