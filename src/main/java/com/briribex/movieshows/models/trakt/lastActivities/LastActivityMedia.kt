/*
 * Gives each LastActivity category its own type, adding nothing to WatchTimestamps.
 */
package com.briribex.movieshows.models.trakt.lastActivities

import com.briribex.movieshows.base.WatchTimestamps

class LastActivityMedia : WatchTimestamps() {

}
