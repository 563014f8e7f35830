/*
 * Fetches the user's media stats for the movie content type from the auth view model and returns
 * the nullable entity to the caller.
 */
package com.briribex.movieshows.ui.activities.movie

import com.briribex.movieshows.db.entities.user.UserMediaStatsEntity
import com.briribex.movieshows.async.ContentTypes

internal class UserMediaStatsLoader(private val activity: MoviesActivity) {
    suspend operator fun invoke(): UserMediaStatsEntity? {

        return activity.mAuthViewModel.findStatsByMediaType(ContentTypes.movieType())
    }
}
