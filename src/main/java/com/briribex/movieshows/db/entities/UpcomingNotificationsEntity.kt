/*
 * Stores one pending notification for an upcoming movie or episode, holding display data such as
 * title, air dates and posters alongside mutable flags and times that track scheduling and whether
 * it was shown.
 */
package com.briribex.movieshows.db.entities

import com.briribex.movieshows.models.trakt.extras.Ids

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

/**
 * A null id makes ObjectBox assign a new one on put.
 */
@Entity
data class UpcomingNotificationsEntity(
    @Id var id: Long? = null,
    val itemId: Int?,
    val title: String? = null,
    val year: String? = null,
    val type: String,
    val seasonNum: Int?,
    val episodeNum: Int?,
    val ids: Ids? = null,
    val episodeIds: Ids? = null,
    val released: String?,
    val firstAired: String?,
    var isScheduled: Boolean = false,
    var actualTime: Long,
    var scheduledAt: Long,
    var isShown: Boolean = false,
    val posterPath: String? = null,
    val backdropPath: String? = null,
    var notifyStateInMillis: Long,
    var notifyStateSign: Int = -1
)
