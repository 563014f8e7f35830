/*
 * Keeps a local store of upcoming movie, season and episode notifications in step with the
 * signed-in user's calendar, and sets an exact alarm for each new entry. The worker fetches the
 * movie and show calendars concurrently and drops old stored entries. It then builds new entities,
 * taking poster and backdrop paths from TMDB image calls. Episodes of one show and season that
 * share an air time collapse into one season entry; the rest become single episode entries, and
 * stored ones are skipped by trakt id and type. Unscheduled entries then get air and trigger
 * times, an alarm aimed at UpcomingMediaAlarmReceiver and the current offset settings, and are
 * saved back; failures are reported to Crashlytics and end in a retry.
 */
package com.briribex.movieshows.utils.jobUtils.upcomingWorkers

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build

import androidx.preference.PreferenceManager
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters

import com.briribex.movieshows.ObjectBoxHolder
import com.briribex.movieshows.db.entities.UpcomingFieldNames
import com.briribex.movieshows.db.entities.UpcomingNotificationsEntity
import com.briribex.movieshows.db.entities.user.UserSettingsEntity
import com.briribex.movieshows.managers.AirDateChecker
import com.briribex.movieshows.managers.helpers.AccountHelper
import com.briribex.movieshows.network.AuthInterceptor
import com.briribex.movieshows.network.TmdbClientProvider
import com.briribex.movieshows.receivers.UpcomingMediaAlarmReceiver
import com.briribex.movieshows.utils.helperUtils.NotificationHelper

import com.google.firebase.crashlytics.FirebaseCrashlytics

import io.objectbox.exception.DbException

import java.io.IOException
import java.time.LocalDate
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.util.concurrent.ExecutionException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class UpcomingMediaWorker(
    appContext: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(appContext, workerParams) {
    /**
     * Returns success when no user is logged in or the run completes, and retry when either
     * calendar response fails its f() check or any exception is caught; it never returns failure.
     */
    override suspend fun doWork(): Result {
        // Network, ObjectBox and AlarmManager calls all run on the IO dispatcher, and the async
        // calls below are children of this scope.
        return withContext(Dispatchers.IO) {
            // Read once and used only to choose between setExactAndAllowWhileIdle and setExact
            // when arming alarms.
            val currentApi = Build.VERSION.SDK_INT

            val aToken = AccountHelper.getAccessToken(applicationContext)
            // Success rather than retry, so a logged-out user does not make WorkManager keep
            // rescheduling the job.
            if (!aToken.isUserLoggedIn()) {
                return@withContext Result.success()
            }

            val authInterceptor = AuthInterceptor(applicationContext)
            val tmdbClientProvider = TmdbClientProvider(applicationContext)

            // Passed to NotificationHelper.getImageLanguage on every image request, so all artwork
            // in one run uses the same language setting.
            val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(applicationContext)

            try {
                val alarmManager = applicationContext.getSystemService(Context.ALARM_SERVICE) as AlarmManager

                // One start date serves both calendar requests, so the movie and show windows line
                // up.
                val startDate = AirDateChecker.getStartDate()

                // Both calendar requests run at once; if either throws, its await rethrows and
                // control jumps to the matching catch block below.
                val moviesRequest = async { authInterceptor.getCalendarMovies(startDate) }
                val showsRequest = async { authInterceptor.getCalendarShows(startDate) }

                val calendarMovies = moviesRequest.await()
                val calendarShows = showsRequest.await()

                // Retry before anything touches the box, so a half-failed fetch never adds entries
                // or changes existing ones.
                if (!calendarMovies.f() || !calendarShows.f()) {
                    return@withContext Result.retry()
                }

                // The box may be null here, and every later box call is null-safe, so a missing
                // store skips storage work and still reaches Result.success.
                val upcomingNotificationsBox =
                    ObjectBoxHolder.getBoxStore()?.c(
                        UpcomingNotificationsEntity::class.java
                    )

                // Entries whose air time lies more than 25 hours back are dropped
                val release1hrAgo = mutableListOf<UpcomingNotificationsEntity>()
                val cal = upcomingNotificationsBox?.p()
                    ?.e(UpcomingFieldNames.airTimeMillis,
                        System.currentTimeMillis() - 90000000L
                    )?.a()

                cal?.m { release1hrAgo.add(it) }

                upcomingNotificationsBox?.t(release1hrAgo)

                // Keys of entries already stored: (trakt id, type), so a movie and an episode with
                // the same trakt id are not confused.
                val existingNotifs = mutableSetOf<Pair<Int?, String?>>()
                // Season entries are matched by show trakt id, air time and season number.
                val existingSeasons = mutableSetOf<Triple<Int?, String?, Int?>>()
                // Read after the old entries are removed, so entries pruned above do not block
                // fresh ones with the same keys.
                upcomingNotificationsBox?.e()?.forEach {
                    existingNotifs.add(Pair(it.traktId, it.type))
                    if (it.type == "season") existingSeasons.add(Triple(it.traktId, it.firstAired, it.seasonNum))
                }

                // Holds single movie and episode entries; season entries go to a separate list and
                // both are written after the loops.
                val updatedNotifsToAdd = mutableListOf<UpcomingNotificationsEntity>()

                // A movie already stored under its trakt id is skipped without an image request,
                // which keeps repeated runs from refetching artwork.
                calendarMovies.a()?.forEach { movie ->
                    if (existingNotifs.contains(Pair(movie.movie?.ids?.trakt, "movie"))) return@forEach

                    // The tmdb id goes through toString, so a missing id is sent as the text
                    // "null"; the language comes from shared preferences.
                    val response = tmdbClientProvider.getApi().getMovieImages(
                        movie.movie?.ids?.tmdb.toString(),
                        NotificationHelper.getImageLanguage(applicationContext, sharedPreferences)
                    ).g()
                    val movieData = response.a()

                    // Only the first poster and first backdrop are used; either path stays null
                    // when the list is empty or the response has no body.
                    val moviePoster = movieData?.posters?.firstOrNull()?.file_path
                    val movieBackdrop = movieData?.backdrops?.firstOrNull()?.file_path

                    // Times are zero placeholders; they are set when the unscheduled entries are
                    // processed further down.
                    updatedNotifsToAdd.add(
                        UpcomingNotificationsEntity(
                            type = "movie",
                            title = movie.movie?.title,
                            year = movie.movie?.year.toString(),
                            traktId = movie.movie?.ids?.trakt,
                            seasonNum = null,
                            episodeNum = null,
                            released = movie.released,
                            firstAired = null,
                            ids = movie.movie?.ids,
                            airTimeMillis = 0L,
                            triggerTimeMillis = 0L,
                            posterPath = moviePoster,
                            backdropPath = movieBackdrop,
                            notificationOffsetUnit = 0L
                        )
                    )
                }

                // A mutable copy, so the grouping loop can remove episodes through the iterator
                // without changing the calendarShows result.
                val calEpisodes = calendarShows.a()?.toMutableList()
                val episodesIterator = calEpisodes?.iterator()
                // Keys are (first_aired, show trakt id) without the season number, marking groups
                // already turned into a season entry.
                val releaseEpisodeSeasons = mutableSetOf<Pair<String?, Int?>>()
                val enabledNotifsToAdd = mutableListOf<UpcomingNotificationsEntity>()

                // Several episodes of one season airing at the same time get a single season entry
                while (episodesIterator != null && episodesIterator.hasNext()) {
                    val episode = episodesIterator.next()
                    // Later episodes of a group already handled are removed here, so they get
                    // neither a second season entry nor an episode entry.
                    if (releaseEpisodeSeasons.contains(Pair(episode.first_aired, episode.show?.ids?.trakt))) {
                        episodesIterator.remove()
                        continue
                    }

                    // Counted over calendarShows.a() rather than calEpisodes, so removals made in
                    // this loop do not lower the count; zero when the list is null.
                    val count = calendarShows.a()?.count {
                        it.first_aired == episode.first_aired &&
                                it.show?.ids?.trakt == episode.show?.ids?.trakt &&
                                it.episode?.seasonNum == episode.episode?.seasonNum
                    } ?: 0

                    // A group whose season entry is already stored gets no second one; its
                    // episodes are still dropped from calEpisodes.
                    if (count > 1 && existingSeasons.contains(Triple(episode.show?.ids?.trakt, episode.first_aired, episode.episode?.seasonNum))) {
                        // For example, show 10 with three season 2 episodes at one time and a
                        // stored season entry: the first episode lands here, and the other two are
                        // removed by the check above.
                        releaseEpisodeSeasons.add(Pair(episode.first_aired, episode.show?.ids?.trakt))
                        episodesIterator.remove()
                        continue
                    }

                    // A count of one leaves the episode in calEpisodes for the per-episode pass
                    // below.
                    if (count > 1) {
                        val response = tmdbClientProvider.getApi().getShowImages(
                            episode.show?.ids?.tmdb.toString(),
                            NotificationHelper.getImageLanguage(applicationContext, sharedPreferences)
                        ).g()
                        val showData = response.a()

                        val showPoster = showData?.posters?.firstOrNull()?.file_path
                        val showBackdrop = showData?.backdrops?.firstOrNull()?.file_path

                        // traktId holds the show's trakt id, and episodeNum is that of whichever
                        // episode of the group came first in the list.
                        enabledNotifsToAdd.add(
                            UpcomingNotificationsEntity(
                                type = "season",
                                title = episode.show?.title,
                                year = episode.show?.year.toString(),
                                traktId = episode.show?.ids?.trakt,
                                seasonNum = episode.episode?.seasonNum,
                                episodeNum = episode.episode?.episodeNum,
                                ids = episode.show?.ids,
                                episodeIds = null,
                                released = null,
                                firstAired = episode.first_aired,
                                airTimeMillis = 0L,
                                triggerTimeMillis = 0L,
                                posterPath = showPoster,
                                backdropPath = showBackdrop,
                                notificationOffsetUnit = 0L
                            )
                        )
                        // With three matching episodes, the first builds the season entry and the
                        // next two are removed by the check at the top of the loop.
                        releaseEpisodeSeasons.add(Pair(episode.first_aired, episode.show?.ids?.trakt))
                        episodesIterator.remove()
                    }
                }

                // Only episodes that aired alone for their show and season remain here; stored
                // ones are skipped by episode trakt id.
                calEpisodes?.forEach { episode ->
                    if (existingNotifs.contains(Pair(episode.episode?.ids?.trakt, "episode"))) return@forEach

                    val response = tmdbClientProvider.getApi().getShowImages(
                        episode.show?.ids?.tmdb.toString(),
                        NotificationHelper.getImageLanguage(applicationContext, sharedPreferences)
                    ).g()
                    val showData = response.a()

                    val showPoster = showData?.posters?.firstOrNull()?.file_path
                    val showBackdrop = showData?.backdrops?.firstOrNull()?.file_path

                    updatedNotifsToAdd.add(
                        UpcomingNotificationsEntity(
                            type = "episode",
                            title = episode.show?.title,
                            year = episode.show?.year.toString(),
                            traktId = episode.episode?.ids?.trakt,
                            seasonNum = episode.episode?.seasonNum,
                            episodeNum = episode.episode?.episodeNum,
                            ids = episode.show?.ids,
                            episodeIds = episode.episode?.ids,
                            released = null,
                            firstAired = episode.first_aired,
                            airTimeMillis = 0L,
                            triggerTimeMillis = 0L,
                            posterPath = showPoster,
                            backdropPath = showBackdrop,
                            notificationOffsetUnit = 0L
                        )
                    )
                }

                // Both lists are written before the unscheduled entries are read back, so new
                // entries are picked up in the same run.
                upcomingNotificationsBox?.o(updatedNotifsToAdd)
                upcomingNotificationsBox?.o(enabledNotifsToAdd)

                // Entries whose isScheduled is false, whether new this run or left over from
                // earlier, are the ones given alarms below.
                val unscheduledNotifs = upcomingNotificationsBox?.p()
                    ?.d(UpcomingFieldNames.isScheduled, false)
                    ?.a()
                    ?.g()
                    ?.toMutableList()

                unscheduledNotifs?.forEach { notificationEntity ->
                    val alarmIntent = Intent(applicationContext, UpcomingMediaAlarmReceiver::class.java)

                    // Every alarm intent uses the same action and receiver class; the extras are
                    // what set one notification apart from another.
                    alarmIntent.action = "action_upcoming_receiver"
                    alarmIntent.putExtra("type", notificationEntity.type)
                    alarmIntent.putExtra("title", notificationEntity.title)
                    alarmIntent.putExtra("year", notificationEntity.year)
                    alarmIntent.putExtra("poster", notificationEntity.posterPath)
                    alarmIntent.putExtra("backdrop", notificationEntity.backdropPath)
                    alarmIntent.putExtra("trakt_id", notificationEntity.ids?.trakt)
                    alarmIntent.putExtra("imdb_id", notificationEntity.ids?.imdb)
                    alarmIntent.putExtra("tmdb_id", notificationEntity.ids?.tmdb)

                    // Season entries carry no episode ids, so only movie and episode intents get
                    // episode_trakt_id, which is null for movies.
                    if (notificationEntity.type == "season") {
                        alarmIntent.putExtra("season_num", notificationEntity.seasonNum)
                        alarmIntent.putExtra("episode_num", notificationEntity.episodeNum)
                    } else {
                        alarmIntent.putExtra("episode_trakt_id", notificationEntity.episodeIds?.trakt)
                        alarmIntent.putExtra("season_num", notificationEntity.seasonNum)
                        alarmIntent.putExtra("episode_num", notificationEntity.episodeNum)
                    }

                    // Request code is the entity's trakt id, or -1 when absent; Android compares
                    // PendingIntents by request code and intent, ignoring extras.
                    val alarmPendingIntent = PendingIntent.getBroadcast(
                        applicationContext,
                        notificationEntity.traktId ?: -1,
                        alarmIntent,
                        0
                    )

                    // Offset unit and count come from account settings at scheduling time; the
                    // trigger is the air time plus their product.
                    val defaultRetry = AccountHelper.getNotificationOffsetUnit(applicationContext)
                    val maxRetries = AccountHelper.getNotificationOffsetCount(applicationContext)

                    // Movies have only a release date, parsed as an ISO local date; other types
                    // use the full first_aired timestamp.
                    if (notificationEntity.type == "movie") {
                        val localDate = LocalDate.parse(notificationEntity.released)
                        // A movie's air time is midnight UTC of its release day, whatever the
                        // device time zone.
                        val zonedDateUtc = localDate.atStartOfDay(ZoneOffset.UTC)
                        // For example, with a unit of 3,600,000 and a count of 2, the trigger
                        // falls 7,200,000 ms after that midnight.
                        val triggerMillis = zonedDateUtc.toEpochSecond().times(1000L) + (defaultRetry.times(maxRetries))

                        // The entry is flagged scheduled even if the alarm below is not set, so a
                        // past trigger time is not retried on later runs.
                        notificationEntity.isScheduled = true
                        notificationEntity.triggerTimeMillis = triggerMillis
                        notificationEntity.airTimeMillis = zonedDateUtc.toEpochSecond().times(1000L)

                        // Air time plus the offset equals triggerMillis, so this arms the alarm
                        // only while the trigger time is still ahead.
                        if (System.currentTimeMillis() < notificationEntity.airTimeMillis + defaultRetry.times(maxRetries)) {
                            if (currentApi >= 23) {
                                // Type 0 is RTC_WAKEUP; from API 23 the alarm may also fire while
                                // the device is idle.
                                alarmManager.setExactAndAllowWhileIdle(0, triggerMillis, alarmPendingIntent)
                            } else {
                                alarmManager.setExact(0, triggerMillis, alarmPendingIntent)
                            }
                        }
                    } else {
                        // ZonedDateTime.parse needs an ISO timestamp with an offset; a bad value
                        // throws, and the general catch block returns retry.
                        val zonedDate = ZonedDateTime.parse(notificationEntity.firstAired)
                        val triggerMillis = zonedDate.toEpochSecond().times(1000L) + (defaultRetry.times(maxRetries))

                        notificationEntity.isScheduled = true
                        notificationEntity.triggerTimeMillis = triggerMillis
                        notificationEntity.airTimeMillis = zonedDate.toEpochSecond().times(1000L)

                        if (System.currentTimeMillis() < notificationEntity.airTimeMillis + defaultRetry.times(maxRetries)) {
                            if (currentApi >= 23) {
                                alarmManager.setExactAndAllowWhileIdle(0, triggerMillis, alarmPendingIntent)
                            } else {
                                alarmManager.setExact(0, triggerMillis, alarmPendingIntent)
                            }
                        }
                    }

                    // Storing the offsets used lets later code see which settings produced
                    // triggerTimeMillis.
                    notificationEntity.notificationOffsetUnit = defaultRetry
                    notificationEntity.notificationOffsetCount = maxRetries
                }

                // Saves the flags, times and offsets set in the loop; without this the same
                // entries would be scheduled again on every run.
                upcomingNotificationsBox?.o(unscheduledNotifs)

                // Becomes the value of withContext and so of doWork.
                Result.success()
            } catch (e: IOException) {
                // The first stored user settings entity, if any, supplies the identifying fields
                // attached to the crash report.
                val user = ObjectBoxHolder.getBoxStore()?.c(
                    UserSettingsEntity::class.java
                )?.e()?.firstOrNull()

                // Missing fields appear as the text "null", and the values are inserted as they
                // stand inside the quotes.
                val userInfo =
                    """
                       {
                         "name": "${user?.name ?: "null"}",
                         "username": "${user?.username ?: "null"}",
                         "slug": "${user?.slug ?: "null"}"
                       }
                    """.trimIndent()

                // The exception is recorded first and the user details are then stored under a
                // fixed custom key.
                val firebaseCrashlytics = FirebaseCrashlytics.getInstance()
                firebaseCrashlytics.recordException(e)
                firebaseCrashlytics.setCustomKey("UPCOMING_MEDIA_EXCEPTION", userInfo)

                val notificationsBox = ObjectBoxHolder.getBoxStore()?.c(
                    UpcomingNotificationsEntity::class.java
                )
                // Alarms are cancelled by trakt id for each stored entry, matching the request
                // codes used when they were set.
                notificationsBox?.e()?.forEach {
                    NotificationHelper.cancelAlarm(applicationContext, it.traktId)
                }
                // Runs after the alarms are cancelled, while their trakt ids can still be read
                // from the box.
                notificationsBox?.v()

                // After a retry, the next run starts again from the fetch and schedules whatever
                // entries are unscheduled at that point.
                Result.retry()
            } catch (e: ExecutionException) {
                val user = ObjectBoxHolder.getBoxStore()?.c(
                    UserSettingsEntity::class.java
                )?.e()?.firstOrNull()

                val userInfo =
                    """
                       {
                         "name": "${user?.name ?: "null"}",
                         "username": "${user?.username ?: "null"}",
                         "slug": "${user?.slug ?: "null"}"
                       }
                    """.trimIndent()

                val firebaseCrashlytics = FirebaseCrashlytics.getInstance()
                firebaseCrashlytics.recordException(e)
                firebaseCrashlytics.setCustomKey("UPCOMING_MEDIA_EXCEPTION", userInfo)

                val notificationsBox = ObjectBoxHolder.getBoxStore()?.c(
                    UpcomingNotificationsEntity::class.java
                )
                notificationsBox?.e()?.forEach {
                    NotificationHelper.cancelAlarm(applicationContext, it.traktId)
                }
                notificationsBox?.v()

                Result.retry()
            } catch (de: DbException) {
                val user = ObjectBoxHolder.getBoxStore()?.c(
                    UserSettingsEntity::class.java
                )?.e()?.firstOrNull()

                val userInfo =
                    """
                       {
                         "name": "${user?.name ?: "null"}",
                         "username": "${user?.username ?: "null"}",
                         "slug": "${user?.slug ?: "null"}"
                       }
                    """.trimIndent()

                val firebaseCrashlytics = FirebaseCrashlytics.getInstance()
                firebaseCrashlytics.recordException(de)
                firebaseCrashlytics.setCustomKey("UPCOMING_MEDIA_EXCEPTION", userInfo)

                // Waits five seconds before touching the box again after a database error, then
                // cancels alarms as the other handlers do.
                delay(5000L)

                val notificationsBox = ObjectBoxHolder.getBoxStore()?.c(
                    UpcomingNotificationsEntity::class.java
                )
                notificationsBox?.e()?.forEach {
                    NotificationHelper.cancelAlarm(applicationContext, it.traktId)
                }
                notificationsBox?.v()

                Result.retry()
            } catch (e: Exception) {
                // Catches anything the handlers above do not, including date parse errors, and
                // only reports it, leaving stored entries and alarms as they are.
                val user = ObjectBoxHolder.getBoxStore()?.c(
                    UserSettingsEntity::class.java
                )?.e()?.firstOrNull()

                val userInfo =
                    """
                       {
                         "name": "${user?.name ?: "null"}",
                         "username": "${user?.username ?: "null"}",
                         "slug": "${user?.slug ?: "null"}"
                       }
                    """.trimIndent()

                val firebaseCrashlytics = FirebaseCrashlytics.getInstance()
                firebaseCrashlytics.recordException(e)
                firebaseCrashlytics.setCustomKey("UPCOMING_MEDIA_EXCEPTION", userInfo)

                // Retry here means a run that keeps failing on the same stored data will fail
                // again on each attempt.
                Result.retry()
            }
        }
    }
}
