/*
 * Shows the upcoming-media notification when an alarm set for a movie, season or episode fires,
 * then marks the matching ObjectBox record as shown. onReceive rebuilds ids and labels from the
 * intent extras, and createPendingIntent picks the screen that a tap opens. The notification shows
 * only for a logged-in user with notifications enabled. Once isShown is set, the record drops out
 * of the scheduled-and-not-shown queries used to re-arm alarms.
 */
package com.briribex.movieshows.receivers

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.briribex.movieshows.ObjectBoxHolder
import com.briribex.movieshows.db.entities.UpcomingNotificationsEntity
import com.briribex.movieshows.db.entities.UpcomingNotificationsEntityInfo as UpcomingNotificationsEntity_
import com.briribex.movieshows.models.trakt.extras.Ids
import com.briribex.movieshows.notifications.NotificationUtils
import com.briribex.movieshows.prefs.AppPrefs.INSTANCE as AppPrefs
import com.briribex.movieshows.util.IntentNavigator.INSTANCE as IntentNavigator
import com.briribex.movieshows.util.MediaUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class UpcomingMediaAlarmReceiver: BroadcastReceiver() {

    private fun createPendingIntent(
        context: Context,
        ids: Ids?,
        type: String?,
        title: String?,
        year: String?,
        posterPath: String?,
        backdropPath: String?,
        episodeTraktId: Int?,
        seasonNum: Int?,
        episodeNum: Int?
    ): PendingIntent {
        // "movie" opens the detail screen and "season" the season screen, while any other type
        // opens the episode view through createWatchedSeasonIntent.
        val intent: Intent = when (type) {
            "movie" -> {
                IntentNavigator.createDetailIntent(
                    context,
                    ids?.tmdb,
                    ids?.imdb,
                    title,
                    backdropPath ?: posterPath,
                    year?.toIntOrNull(),
                    true,
                    ids?.trakt
                )
            }
            "season" -> {
                IntentNavigator.createSeasonIntent(
                    ids?.tmdb,
                    ids?.trakt,
                    ids?.imdb,
                    title,
                    seasonNum,
                    context,
                    true
                )
            }
            else -> {
                IntentNavigator.createWatchedSeasonIntent(
                    ids?.tmdb,
                    ids?.imdb,
                    ids?.trakt,
                    title,
                    seasonNum,
                    episodeNum,
                    context,
                    false
                )
            }
        }.apply {
            // NEW_TASK is needed to start an activity from a receiver context, and CLEAR_TASK
            // replaces any existing task with this screen.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }

        // Movies and seasons use their trakt id as the request code, and other types use the
        // episode trakt id. If that id is null, a random positive Int is used, so the intent
        // cannot be matched or updated later.
        val pendingIntentId = when {
            type == "movie" -> ids?.trakt
            type == "season" -> ids?.trakt
            else -> episodeTraktId
        } ?: (1..Int.MAX_VALUE).random()

        // FLAG_UPDATE_CURRENT replaces the extras of an existing PendingIntent with the same
        // request code.
        return PendingIntent.getActivity(
            context,
            pendingIntentId,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT
        )
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        if (context == null) return
        if (intent != null && intent.action == "action_upcoming_receiver") {

            val isUserLoggedIn = AppPrefs.getAccessToken(context).isUserLoggedIn()
            // Returning here also leaves the record unmarked, so it still counts as scheduled and
            // not shown.
            if (!isUserLoggedIn || !AppPrefs.isNotificationsEnabled(context)) return

            // Missing int extras come back as -1, not null, so a season alarm without an episode
            // id yields episodeIds = -1.
            val ids = Ids(
                trakt = intent.getIntExtra("trakt_id", -1),
                imdb = intent.getStringExtra("imdb_id"),
                tmdb = intent.getIntExtra("tmdb_id", -1)
            )
            val episodeIds = intent.getIntExtra("episode_trakt_id", -1)
            val seasonNumber = intent.getIntExtra("season_num", -1)
            val episodeNumber = intent.getIntExtra("episode_num", -1)
            val type = intent.getStringExtra("type")
            val title = intent.getStringExtra("title")
            val year = intent.getStringExtra("year")
            val posterUrl = intent.getStringExtra("poster")
            val backdropUrl = intent.getStringExtra("backdrop")

            // Each branch builds a List<Any?> that is destructured by position: notification id,
            // title, secondary line, image and tap action. For a movie with trakt 42 this gives id
            // 42 and the year. A season shows a season label instead of the year, and other types
            // use the episode id and season/episode text.
            val (pendingId, dynTitle, dynYear, dynPosterUrl, dynRoute) = when (type) {
                "movie" -> {
                    listOf(
                        ids.trakt ?: -1,
                        title ?: "",
                        year ?: "",
                        posterUrl ?: backdropUrl,
                        createPendingIntent(context, ids, type, title, year, posterUrl, backdropUrl, episodeIds, seasonNumber, episodeNumber)
                    )
                }
                "season" -> {
                    listOf(
                        ids.trakt ?: -1,
                        title ?: "",
                        MediaUtils.seasonLabel(seasonNumber, context),
                        posterUrl ?: backdropUrl,
                        createPendingIntent(context, ids, type, title, year, posterUrl, backdropUrl, episodeIds, seasonNumber, episodeNumber)
                    )
                }
                else -> {
                    listOf(
                        episodeIds,
                        title ?: "",
                        MediaUtils.seasonEpisodeText(seasonNumber, episodeNumber, context),
                        posterUrl ?: backdropUrl,
                        createPendingIntent(context, ids, type, title, year, posterUrl, backdropUrl, episodeIds, seasonNumber, episodeNumber)
                    )
                }
            }

            // The casts restore the element types lost in the List<Any?>; the image stays nullable
            // because poster and backdrop can both be missing.
            NotificationUtils.showUpcomingMediaNotification(
                type,
                context,
                pendingId as Int,
                dynRoute as PendingIntent,
                dynTitle as String,
                dynYear as String,
                dynPosterUrl as String?
            )

            val box = ObjectBoxHolder.boxStore?.boxFor(UpcomingNotificationsEntity::class.java)
            CoroutineScope(Dispatchers.Main).launch {

                // The update runs on IO in a coroutine outliving onReceive, since the notification
                // is already posted.
                withContext(Dispatchers.IO) {
                    val matchingMediaTypes = listOf("movie", "season")

                    // Movies and seasons match the record by trakt id. Only the literal "episode"
                    // type matches by episode trakt id, so other types leave every record
                    // untouched.
                    if (type in matchingMediaTypes && ids.trakt != null) {
                        val deleteRecordForMedia = box?.query()
                            ?.equal(UpcomingNotificationsEntity_.itemId, (ids.trakt ?: -1).toLong())
                            ?.build()
                            ?.findFirst()
                        // Only the first matching record is marked and written back with put.
                        deleteRecordForMedia?.isShown = true
                        deleteRecordForMedia?.let { box?.put(it) }
                    } else if (type == "episode") {
                        val episodeObject = box?.query()
                            ?.equal(UpcomingNotificationsEntity_.itemId, episodeIds.toLong())
                            ?.build()
                            ?.findFirst()
                        episodeObject?.isShown = true
                        episodeObject?.let { box?.put(it) }
                    }
                }
            }
        }
    }
}
