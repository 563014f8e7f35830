/*
 * Loads every upcoming-notification record that is scheduled but not yet shown, or returns null
 * when no box is given; TimeChangedReceiver applies the same filter inline.
 */
package com.briribex.movieshows.receivers

import com.briribex.movieshows.db.entities.UpcomingNotificationsEntity
import com.briribex.movieshows.db.entities.UpcomingNotificationsEntityInfo as UpcomingNotificationsEntity_
import io.objectbox.Box

suspend fun RebootMediaQuery(box: Box<UpcomingNotificationsEntity>?): List<UpcomingNotificationsEntity>? {
    return box?.query()
        ?.equal(UpcomingNotificationsEntity_.isScheduled, true)
        ?.equal(UpcomingNotificationsEntity_.isShown, false)
        ?.build()
        ?.find()
        ?.toList()
}
