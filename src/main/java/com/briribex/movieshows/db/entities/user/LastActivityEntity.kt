/*
 * Holds one ObjectBox record of a user's latest activity timestamps, one per kind of action,
 * tagged with a media_type code.
 */
package com.briribex.movieshows.db.entities.user

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

/**
 * Timestamps stay as raw strings, not parsed dates, and any may be null.
 */
@Entity
data class LastActivityEntity(
    @Id var id: Long? = null,
    val media_type: Int? = null,
    val watched_at: String? = null,
    val collected_at: String? = null,
    val rated_at: String? = null,
    val watchlisted_at: String? = null,
    val commented_at: String? = null,
    val paused_at: String? = null,
    val hidden_at: String? = null,
    val updated_at: String? = null,
    val liked_at: String? = null
)
