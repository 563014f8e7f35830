/*
 * Fetches the user's stats record for the episode content type through the auth view model; may be
 * null.
 */
package com.briribex.movieshows.ui.activities.tvShow

import com.briribex.movieshows.async.ContentTypes.ContentTypeDefaults
import com.briribex.movieshows.db.entities.user.UserMediaStatsEntity

fun TVShowActivity.LoadEpisodeStats(): UserMediaStatsEntity? =
    mAuthViewModel.findStatsByMediaType(ContentTypeDefaults.EPISODE)
