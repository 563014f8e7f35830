/*
 * Keeps local notification rows and exact alarms in step with the logged-in user's upcoming
 * calendar of movies and show episodes. Each run first drops rows whose air time is more than 25
 * hours old, then fetches the calendars and adds rows for items not yet stored, with poster and
 * backdrop paths from the TMDB image calls. Episodes of one show and season airing at the same
 * moment fold into a single season row. Every unscheduled row then gets an exact alarm that
 * broadcasts to UpcomingMediaAlarmReceiver, and its new times and scheduled flag are saved.
 * Failures are logged, and network or database failures wipe all rows and alarms before asking
 * WorkManager to retry.
 */
package com.briribex.movieshows.workers.upcoming

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.preference.PreferenceManager
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.briribex.movieshows.ObjectBoxHolder
import com.briribex.movieshows.api.CachedApiClients
import com.briribex.movieshows.api.TimeoutApiClients
import com.briribex.movieshows.db.entities.UpcomingNotificationsEntity
import com.briribex.movieshows.db.entities.UpcomingNotificationsEntityInfo
import com.briribex.movieshows.db.entities.user.UserSettingsEntity
import com.briribex.movieshows.receivers.UpcomingMediaAlarmReceiver
import com.briribex.movieshows.async.DateHelper
import com.briribex.movieshows.util.CrashLogger.INSTANCE as CrashLogger
import com.briribex.movieshows.util.MediaUtils
import com.briribex.movieshows.prefs.AppPrefs.INSTANCE as AppPrefs
import io.objectbox.exception.DbException
import java.io.IOException
import java.time.LocalDate
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.util.concurrent.ExecutionException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class UpcomingMediaWorker(appContext: Context, workerParams: WorkerParameters) :
    CoroutineWorker(appContext, workerParams) {

    companion object

    /**
     * Builds the user context attached to crash reports from the first stored UserSettingsEntity;
     * when there is no store or no user, string templating writes the literal text null into each
     * field.
     */
    private fun getUserInfoJson(): String {
        val boxStore = ObjectBoxHolder.boxStore
        val boxistat = boxStore?.boxFor(UserSettingsEntity::class.java)
        val user = boxistat?.all?.firstOrNull()
        return """
               {
                 "name": "${user?.name}",
                 "username": "${user?.userName}",
                 "slug": "${user?.slug}"
               }
            """.trimIndent()
    }


    /**
     * The whole job runs on the IO dispatcher because it makes blocking API and ObjectBox calls. A
     * logged-out user counts as success, so WorkManager does not retry.
     */
    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        if (!AppPrefs.getAccessToken(applicationContext).isUserLoggedIn())
            return@withContext Result.success()

        val timeoutApiClients = TimeoutApiClients(applicationContext)
        val cachedApiClients = CachedApiClients(applicationContext)
        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(applicationContext)

        try {
            val alarmManager =
                applicationContext.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            // Both calendars are requested from yesterday's date with the same "3" argument, so
            // movies and episodes cover the same window.
            val startDate = DateHelper.yesterdayDate()
            val movieCalendar = timeoutApiClients.traktService
                .getCalendarMyMovies("movies", "my", startDate, "3")
            val showCalendar = timeoutApiClients.traktService
                .getCalendarMyShows("my", startDate, "3")

            val boxStore = ObjectBoxHolder.boxStore
            val box = boxStore?.boxFor(UpcomingNotificationsEntity::class.java)

            // Despite its name, this list gathers new movie rows and also the single-episode rows
            // added further down; addedPairs first holds the stale rows found below.
            val addedPairsMovies = mutableListOf<UpcomingNotificationsEntity>()
            val addedPairs = mutableListOf<UpcomingNotificationsEntity>()

            // Drop entries whose air time lies more than 25 hours back and cancel their alarms
            box?.query()
                ?.less(UpcomingNotificationsEntityInfo.actualTimeProperty, System.currentTimeMillis() - (25 * 60 * 60 * 1000))
                ?.build()
                ?.forEach {
                    MediaUtils.cancelUpcomingAlarm(applicationContext, it.itemId)
                    addedPairs.add(it)
                }

            // Removal happens after the query has been fully iterated, so the result is not
            // changed while it is being walked.
            box?.remove(addedPairs)

            // The keys are built after stale rows are removed, so an item removed there is
            // re-added if the calendar still returns it. Movies are keyed by movie trakt id,
            // episodes by episode trakt id, seasons by show trakt id, air date and season number.
            val existingPairs = HashSet<Pair<Int?, String?>>()
            // Season rows are keyed by show id, air time and season number, so a different season
            // or a later airing of the same show still gets its own row.
            val existingSeasons = HashSet<Triple<Int?, String?, Int?>>()
            box?.all?.forEach {
                existingPairs.add(it.itemId to it.type)
                if (it.type == "season") existingSeasons.add(Triple(it.itemId, it.firstAired, it.seasonNum))
            }

            // Image lookups happen only for movies not already stored, so a rerun makes no TMDB
            // calls for known items.
            movieCalendar?.forEach {
                if (!existingPairs.contains(it.movie?.ids?.trakt to "movie")) {
                    val images = cachedApiClients.tmdbService
                        .getMovieImages(it.movie?.ids?.tmdb.toString(), MediaUtils.contentLanguage(applicationContext, sharedPreferences))

                    // Times start at zero and are filled in by the scheduling pass below.
                    addedPairsMovies.add(
                        UpcomingNotificationsEntity(
                            title = it.movie?.title,
                            year = it.movie?.year?.toString(),
                            itemId = it.movie?.ids?.trakt,
                            type = "movie",
                            ids = it.movie?.ids,
                            released = it.released,
                            seasonNum = null, episodeNum = null, firstAired = null,
                            actualTime = 0L, scheduledAt = 0L, notifyStateInMillis = 0L,
                            posterPath = images?.posters?.firstOrNull()?.file_path,
                            backdropPath = images?.backdrops?.firstOrNull()?.file_path
                        )
                    )
                }
            }

            // A copy is iterated and pruned, while sameSeasonCount still counts over the untouched
            // showCalendar, so removing entries never lowers later counts.
            val remainingShows = showCalendar?.toMutableList()
            val showIterator = remainingShows?.iterator()
            val seasonEntities = mutableListOf<UpcomingNotificationsEntity>()
            val seenPairs = mutableSetOf<Pair<String?, Int?>>()
            if (showIterator != null) {
                while (showIterator.hasNext()) {
                    val res = showIterator.next()
                    // Example: three entries for show 42, season 2, with the same released value
                    // R. The first gives a count of 3, so one season row is built from that first
                    // episode and (R, 42) is recorded. The other two then match seenPairs and are
                    // dropped, and none of the three reaches the episode loop.
                    val combination = (res.released to res.show?.ids?.trakt)
                    if (seenPairs.contains(combination)) {
                        showIterator.remove()
                        continue
                    }

                    // Several episodes of the same season airing on the same day become one season entry
                    val sameSeasonCount = showCalendar
                        ?.count {
                            it.released == res.released && it.show?.ids?.trakt == res.show?.ids?.trakt &&
                                it.episode?.seasonNum == res.episode?.seasonNum
                        } ?: 0

                    // A count of 1 leaves the entry in remainingShows and out of seenPairs, so it
                    // is stored as a plain episode.
                    if (sameSeasonCount > 1) {
                        val tvShow = res.show
                        val showIds = tvShow?.ids
                        if (!existingSeasons.contains(Triple(showIds?.trakt, res.released, res.episode?.seasonNum))) {
                        val images = cachedApiClients.tmdbService
                            .getTVShowImages(showIds?.tmdb.toString(), MediaUtils.contentLanguage(applicationContext, sharedPreferences))

                        seasonEntities.add(
                            UpcomingNotificationsEntity(
                                title = tvShow?.title,
                                year = tvShow?.year?.toString(),
                                itemId = showIds?.trakt,
                                type = "season",
                                seasonNum = res.episode?.seasonNum,
                                episodeNum = res.episode?.episodeNum,
                                ids = showIds,
                                firstAired = res.released,
                                released = null, actualTime = 0L, scheduledAt = 0L, notifyStateInMillis = 0L,
                                posterPath = images?.posters?.firstOrNull()?.file_path,
                                backdropPath = images?.backdrops?.firstOrNull()?.file_path
                            )
                        )
                        }
                        // The pair is recorded and the entry removed even when the season row
                        // already exists, so its sibling episodes are still dropped and not stored
                        // one by one.
                        seenPairs.add(combination)
                        showIterator.remove()
                    }
                }
            }

            remainingShows?.forEach {
                // Episode rows use the episode trakt id as itemId, which matches the existingPairs
                // key and becomes the alarm request code. The show's ids and the episode's ids are
                // kept apart in ids and episodeIds.
                if (!existingPairs.contains(it.episode?.ids?.trakt to "episode")) {
                    val images = cachedApiClients.tmdbService
                        .getTVShowImages(it.show?.ids?.tmdb.toString(), MediaUtils.contentLanguage(applicationContext, sharedPreferences))

                    addedPairsMovies.add(
                        UpcomingNotificationsEntity(
                            title = it.show?.title,
                            year = it.show?.year?.toString(),
                            itemId = it.episode?.ids?.trakt,
                            type = "episode",
                            seasonNum = it.episode?.seasonNum,
                            episodeNum = it.episode?.episodeNum,
                            ids = it.show?.ids,
                            episodeIds = it.episode?.ids,
                            firstAired = it.released,
                            released = null, actualTime = 0L, scheduledAt = 0L, notifyStateInMillis = 0L,
                            posterPath = images?.posters?.firstOrNull()?.file_path,
                            backdropPath = images?.backdrops?.firstOrNull()?.file_path
                        )
                    )
                }
            }

            // Both lists are written before the query below, so new rows can be selected in this
            // same run.
            box?.put(addedPairsMovies)
            box?.put(seasonEntities)

            // Only rows not yet scheduled are picked, so rows scheduled on earlier runs keep their
            // alarms untouched.
            val media = box?.query()
                ?.equal(UpcomingNotificationsEntityInfo.isScheduledProperty, false)
                ?.build()
                ?.find()
                ?.toMutableList()

            media?.forEach {
                val intent =
                    Intent(applicationContext, UpcomingMediaAlarmReceiver::class.java)
                intent.action = "action_upcoming_receiver"
                intent.putExtra("type", it.type)
                intent.putExtra("title", it.title)
                intent.putExtra("year", it.year)
                intent.putExtra("poster", it.posterPath)
                intent.putExtra("backdrop", it.backdropPath)
                intent.putExtra("trakt_id", it.ids?.trakt)
                intent.putExtra("imdb_id", it.ids?.imdb)
                intent.putExtra("tmdb_id", it.ids?.tmdb)
                // Season rows have no episodeIds, so they carry no episode id extra.
                if (it.type != "season") {
                    intent.putExtra("episode_trakt_id", it.episodeIds?.trakt)
                }
                intent.putExtra("season_num", it.seasonNum)
                intent.putExtra("episode_num", it.episodeNum)

                // The request code is the row's itemId, or -1 when it is null.
                val pendingIntent = PendingIntent.getBroadcast(
                    applicationContext,
                    it.itemId ?: -1,
                    intent,
                    0
                )

                // The offset from the air time is stateInMillis times stateSign. For example,
                // 1,800,000 with sign -1 sets the alarm 30 minutes before airing.
                val stateInMillis = AppPrefs.getNotifyState(applicationContext)
                val stateSign: Int = AppPrefs.getNotifyStateSign(applicationContext)

                if (it.type == "movie") {
                    // A movie release is a plain ISO date, so its air time is taken as midnight
                    // UTC. A release at T ms with offset -3,600,000 gives an alarm at T -
                    // 3,600,000.
                    val releaseDate = LocalDate.parse(it.released)
                    val dateInMillis = releaseDate.atStartOfDay(ZoneOffset.UTC)
                        .toEpochSecond() * 1000L + (stateInMillis * stateSign).toLong()
                    it.isScheduled = true
                    it.scheduledAt = dateInMillis
                    // Taking the offset back off leaves the unshifted air time, which is stored as
                    // actualTime and checked by the 25-hour cleanup.
                    val lastUpdated =
                        dateInMillis - (stateInMillis * stateSign).toLong()
                    it.actualTime = lastUpdated

                    // This reduces to now < dateInMillis, so alarms are set only for future
                    // instants. Past items are still marked scheduled and saved, so later runs do
                    // not pick them up again.
                    if (System.currentTimeMillis() < lastUpdated + (stateInMillis * stateSign).toLong()) {
                        // From API 23, setExactAndAllowWhileIdle lets the alarm fire during Doze;
                        // older versions use setExact.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            alarmManager.setExactAndAllowWhileIdle(
                                AlarmManager.RTC_WAKEUP, dateInMillis,
                                pendingIntent
                            )
                        } else {
                            alarmManager.setExact(
                                AlarmManager.RTC_WAKEUP, dateInMillis,
                                pendingIntent
                            )
                        }
                    }
                } else {
                    // Episode and season air times must be ISO date-times with an offset or zone.
                    // A parse failure falls through to the generic catch, which skips the save
                    // below, so those rows stay unscheduled.
                    val date = ZonedDateTime.parse(it.firstAired)
                    val dateInMillis =
                        date.toEpochSecond() * 1000L + (stateInMillis * stateSign).toLong()
                    it.isScheduled = true
                    it.scheduledAt = dateInMillis
                    val lastUpdated =
                        dateInMillis - (stateInMillis * stateSign).toLong()
                    it.actualTime = lastUpdated
                    if (System.currentTimeMillis() < lastUpdated + (stateInMillis * stateSign).toLong()) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            alarmManager.setExactAndAllowWhileIdle(
                                AlarmManager.RTC_WAKEUP, dateInMillis,
                                pendingIntent
                            )
                        } else {
                            alarmManager.setExact(
                                AlarmManager.RTC_WAKEUP, dateInMillis,
                                pendingIntent
                            )
                        }
                    }
                }
                // Records which notify setting this alarm was computed with.
                it.notifyStateInMillis = stateInMillis
                it.notifyStateSign = stateSign
            }

            // All scheduled flags and times are saved in one put after the loop, so an exception
            // partway through saves none of them, even though some alarms were already set.
            box?.put(media)

            Result.success()
        } catch (e: IOException) {
            // On a network failure every stored alarm is cancelled and the box emptied before
            // retrying, so the next run rebuilds all rows and alarms from fresh calendar data.
            CrashLogger.recordException(e)
            CrashLogger.setCustomKey("UPCOMING_MEDIA_EXCEPTION", getUserInfoJson())
            val boxStore = ObjectBoxHolder.boxStore
            val boxistat = boxStore?.boxFor(UpcomingNotificationsEntity::class.java)
            boxistat?.all?.forEach {
                MediaUtils.cancelUpcomingAlarm(applicationContext, it.itemId)
            }
            boxistat?.removeAll()
            Result.retry()
        } catch (e: ExecutionException) {
            // Handled the same way as the IOException case: log, cancel every alarm, clear the
            // box, retry.
            CrashLogger.recordException(e)
            CrashLogger.setCustomKey("UPCOMING_MEDIA_EXCEPTION", getUserInfoJson())
            val boxStore = ObjectBoxHolder.boxStore
            val boxistat = boxStore?.boxFor(UpcomingNotificationsEntity::class.java)
            boxistat?.all?.forEach {
                MediaUtils.cancelUpcomingAlarm(applicationContext, it.itemId)
            }
            boxistat?.removeAll()
            Result.retry()
        } catch (se: DbException) {
            CrashLogger.recordException(se)
            CrashLogger.setCustomKey("UPCOMING_MEDIA_EXCEPTION", getUserInfoJson())
            // The five-second wait comes before the store is touched again after a database error,
            // then the same cancel-and-clear cleanup runs.
            delay(5000)
            val boxStore = ObjectBoxHolder.boxStore
            val boxistat = boxStore?.boxFor(UpcomingNotificationsEntity::class.java)
            boxistat?.all?.forEach {
                MediaUtils.cancelUpcomingAlarm(applicationContext, it.itemId)
            }
            boxistat?.removeAll()
            Result.retry()
        } catch (e: Exception) {
            // Any other exception keeps the stored rows and their alarms as they are and only asks
            // for a retry.
            CrashLogger.recordException(e)
            CrashLogger.setCustomKey("UPCOMING_MEDIA_EXCEPTION", getUserInfoJson())
            Result.retry()
        }
    }
}
