/*
 * Holds one user's play, watched, minute, collected, rating and comment counts for a single
 * mediaType code.
 */
package com.briribex.movieshows.db.entities.user

import io.objectbox.annotation.Entity

/**
 * Counts default to 0, while mediaType defaults to null.
 */
@Entity
data class UserMediaStatsEntity(
    var id: Long? = null,
    val plays: Int = 0,
    val watched: Int = 0,
    val minutes: Int = 0,
    val collected: Int = 0,
    val ratings: Int = 0,
    val comments: Int = 0,
    val mediaType: Int? = null
)
