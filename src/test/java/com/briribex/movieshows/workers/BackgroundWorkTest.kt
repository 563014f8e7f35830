/*
 * Runs the app's background work through WorkScheduler, its workers and its broadcast receivers
 * against the web-API replacement, with user "alice" signed in. setUp installs a WorkManager on
 * synchronous executors, marks the network as validated and saves a fresh token, and all of this
 * happens before any test enqueues work. Each test then enqueues work or calls a receiver, waits
 * with awaitWork until every request with a tag has finished, and compares the ObjectBox store,
 * the AlarmManager or NotificationManager shadows, or the server's current answers with what the
 * work should have done. tearDown waits for leftover "trakt-sync" work before it closes the work
 * database and stops the server.
 */
package com.briribex.movieshows.workers

import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.work.Configuration
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import com.briribex.movieshows.AppTestRunner
import com.briribex.movieshows.ObjectBoxHolder
import com.briribex.movieshows.api.ApiClients
import com.briribex.movieshows.api.TimeoutApiClients
import com.briribex.movieshows.async.ContentTypes
import com.briribex.movieshows.db.entities.UpcomingNotificationsEntity
import com.briribex.movieshows.db.entities.lists.TraktListMovieEntity
import com.briribex.movieshows.db.entities.lists.TraktListShowEntity
import com.briribex.movieshows.db.entities.rated.RatedEpisodeEntity
import com.briribex.movieshows.db.entities.rated.RatedMovieEntity
import com.briribex.movieshows.db.entities.rated.RatedSeasonEntity
import com.briribex.movieshows.db.entities.rated.RatedTVShowEntity
import com.briribex.movieshows.lists.WatchFilter
import com.briribex.movieshows.models.trakt.extras.Ids
import com.briribex.movieshows.notifications.NotificationUtils
import com.briribex.movieshows.prefs.AppPrefs
import com.briribex.movieshows.receivers.RebootReceiver
import com.briribex.movieshows.receivers.RetrySyncActionReceiver
import com.briribex.movieshows.receivers.TimeChangedReceiver
import com.briribex.movieshows.receivers.UpcomingMediaAlarmReceiver
import com.briribex.movieshows.repository.TraktSyncRepository
import com.briribex.movieshows.repository.WorkScheduler
import com.briribex.movieshows.ui.activities.movie.MoviesActivity
import com.briribex.movieshows.workers.auth.RefreshTokenWorker
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import webapi.WebApiServer
import java.util.concurrent.Executor

/**
 * Jobs 8 and 57 to 68 through WorkScheduler, the workers and the receivers as the app joins them,
 * against the web-API replacement, signed in as its user "alice". WorkManager runs on the test's
 * own synchronous executors, so work starts as soon as its constraints are met.
 */
@RunWith(AppTestRunner::class)
class BackgroundWorkTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private lateinit var server: WebApiServer
    private lateinit var workManager: WorkManager
    /**
     * A getter, so each use builds a new ApiClients and reads the server's current state, and
     * after a token refresh it sends whatever token is then stored.
     */
    private val trakt get() = ApiClients(context).traktService

    @Before
    fun setUp() {
        server = WebApiServer.start(0)
        System.setProperty("movieshows.api.address", server.address())
        // Each Runnable runs on the thread that submits it, so enqueued work whose constraints are
        // met starts during the enqueue call.
        val inline = Executor { it.run() }
        // App's configuration, on executors that start each step at once.
        val configuration = Configuration.Builder().setDefaultProcessName(context.packageName)
            .setExecutor(inline).setTaskExecutor(inline).build()
        // The delegate replaces the instance that WorkManager.getInstance returns, so it must be
        // set before the next line and before any app code asks for WorkManager.
        WorkManagerImpl.setDelegate(WorkManagerImpl(context, configuration, WorkManagerTaskExecutor(inline), true))
        workManager = WorkManager.getInstance(context)
        setNetwork(validated = true)
        // Sign-in as the app does it: the code exchange through the repository, the token in AppPrefs.
        val token = runBlocking {
            // The cast fails set-up with a ClassCastException if the repository gives anything
            // other than an AccessToken.
            TraktSyncRepository(ApiClients(context), TimeoutApiClients(context)).requestAccessToken(
                "alice", "YOUR_TRAKT_CLIENT_ID", "YOUR_TRAKT_CLIENT_SECRET", "exampleappoauth://callback"
            ) as com.briribex.movieshows.models.trakt.auth.AccessToken
        }
        AppPrefs.INSTANCE.saveAccessToken(context, token)
    }

    @After
    fun tearDown() {
        // Waiting first means no worker is still using the work database when it closes. Work that
        // can never finish, such as work held back by an unvalidated network, would make this time
        // out, so tests that leave such work cancel it themselves.
        awaitWork("trakt-sync")
        (workManager as WorkManagerImpl).workDatabase.close()
        System.clearProperty("movieshows.api.address")
        server.stop()
    }

    /** A default network that WorkManager's CONNECTED constraint accepts, or one that it does not. */
    private fun setNetwork(validated: Boolean) {
        val connectivity = context.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        // Without VALIDATED, the network still has INTERNET, but WorkManager's CONNECTED
        // constraint stays unmet and connected work stays queued.
        if (validated) shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
    }

    /** Waits until every request with the tag has finished; the workers run on coroutine threads. */
    private fun awaitWork(tag: String): List<WorkInfo> {
        val deadline = System.currentTimeMillis() + 30_000
        while (true) {
            // Main-thread posts from the workers, such as LiveData updates and callbacks, run here
            // between polls.
            shadowOf(Looper.getMainLooper()).idle()
            val infos = workManager.getWorkInfosByTag(tag).get()
            // all() is true on an empty list, so a tag with no work returns at once with no infos.
            if (infos.all { it.state.isFinished }) return infos
            if (System.currentTimeMillis() > deadline) throw AssertionError("work tagged $tag still running: ${infos.map { it.state }}")
            Thread.sleep(20)
        }
    }

    /**
     * The !! fails at once if ObjectBoxHolder has no open store.
     */
    private fun <T> box(type: Class<T>) = ObjectBoxHolder.boxStore!!.boxFor(type)

    @Test
    fun fullSyncFillsTheRatedAndListEntitiesFromTheSignedInUsersData() {
        WorkScheduler.INSTANCE.enqueueFullSync(null, context, true)
        val infos = awaitWork("trakt-sync")
        // The full sync enqueued here is six requests under the one tag, and every one must
        // succeed.
        assertEquals(6, infos.size)
        assertTrue(infos.all { it.state == WorkInfo.State.SUCCEEDED })

        // The expected values are fetched from the replacement after the sync, so the store is
        // compared with the same data the workers read.
        val rated = runBlocking { trakt.fetchSyncRatedMovies() }
        assertEquals(rated.map { it.movie?.ids?.trakt }.toSet(), box(RatedMovieEntity::class.java).all.map { it.trakt }.toSet())
        // Besides the ids, the first rated movie's rating must carry over to its stored entity.
        assertEquals(rated.first().rating, box(RatedMovieEntity::class.java).all.first { it.trakt == rated.first().movie?.ids?.trakt }.rating)
        assertEquals(runBlocking { trakt.fetchSyncRatedShows() }.size.toLong(), box(RatedTVShowEntity::class.java).count())
        assertEquals(runBlocking { trakt.fetchSyncRatedSeasons() }.size.toLong(), box(RatedSeasonEntity::class.java).count())
        assertEquals(runBlocking { trakt.fetchSyncRatedEpisodes() }.size.toLong(), box(RatedEpisodeEntity::class.java).count())

        // Watch-listed movies read WATCHLIST, or BOTH when also watched; watched ones WATCHED.
        val movies = box(TraktListMovieEntity::class.java).all.associateBy { it.movieTraktId?.toInt() }
        // Both lists come from the replacement. An id in both expects BOTH, an id only in the
        // watchlist expects WATCHLIST, and an id only in the watched list expects WATCHED.
        val watchlist = runBlocking { trakt.fetchWatchlistMovies() }.map { it.movie?.ids?.trakt }
        val watched = runBlocking { trakt.fetchSyncWatchedMovies() }.map { it.movie?.ids?.trakt }
        // Both lists must be non-empty, or the loops below would pass without checking anything.
        assertTrue(watchlist.isNotEmpty() && watched.isNotEmpty())
        for (id in watchlist) assertEquals(if (id in watched) WatchFilter.BOTH else WatchFilter.WATCHLIST, movies[id]?.watchState)
        for (id in watched - watchlist.toSet()) assertEquals(WatchFilter.WATCHED, movies[id]?.watchState)
        val shows = box(TraktListShowEntity::class.java).all.map { it.showTraktId?.toInt() }
        // Shows are checked only for presence, not for their watch state.
        assertTrue(shows.containsAll(runBlocking { trakt.fetchWatchlistShows() }.map { it.show?.ids?.trakt }))
    }

    @Test
    fun periodicSyncRunsTheFullSyncChainWithoutTheUpcomingStep() {
        WorkScheduler.INSTANCE.schedulePeriodicSync(context, workManager)
        // Instead of waiting a whole period, one run of the periodic worker is enqueued directly
        // under its own tag.
        workManager.enqueue(OneTimeWorkRequest.Builder(PeriodicSyncWithTraktWorker::class.java).addTag("periodic").build())
        assertEquals(WorkInfo.State.SUCCEEDED, awaitWork("periodic").single().state)
        // The run enqueues the sync chain under "trakt-sync", which has six steps as in the full
        // sync.
        val chain = awaitWork("trakt-sync")
        assertEquals(6, chain.size)
        assertTrue(chain.all { it.state == WorkInfo.State.SUCCEEDED })
        assertTrue(box(RatedMovieEntity::class.java).count() > 0)
        // The periodic schedule stays for the next period.
        assertEquals(WorkInfo.State.ENQUEUED, workManager.getWorkInfosForUniqueWork("UNIQUE_PERIODIC_SYNC_WITH_TRAKT").get().single().state)
    }

    @Test
    fun updateDatabaseRefreshesTheCachedPopularAndBoxOfficeLists() {
        workManager.enqueue(OneTimeWorkRequest.Builder(UpdateDatabaseWorker::class.java).addTag("update-db").build())
        assertEquals(WorkInfo.State.SUCCEEDED, awaitWork("update-db").single().state)
        // The lists load through the data sources' callbacks, after the worker returns.
        val deadline = System.currentTimeMillis() + 10_000
        // Returns the movie box's stored types and the show box's stored types as a pair, read
        // anew on each call.
        fun cached() = WorkerBoxes.getTraktMovieBox().all.map { it.type }.toSet() to WorkerBoxes.getTraktShowBox().all.map { it.type }.toSet()
        // Polls until the movie types include both 2 and 7 and the show types include 2, or until
        // 10 seconds pass. The assertion after the loop then reports the sets it found.
        while (!(cached().first.containsAll(listOf(2L, 7L)) && cached().second.contains(2L)) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(cached().toString(), cached().first.containsAll(listOf(2L, 7L)) && cached().second.contains(2L))
    }

    @Test
    fun upcomingWorkerStoresTheItemsAndArmsAlarmsWhoseReminderOpensTheItem() {
        WorkScheduler.INSTANCE.enqueueUpcomingMediaIfLoggedIn(context)
        // single() requires exactly one "trakt-sync" request, the upcoming work.
        assertEquals(WorkInfo.State.SUCCEEDED, awaitWork("trakt-sync").single().state)

        val upcoming = box(UpcomingNotificationsEntity::class.java).all
        assertTrue(upcoming.isNotEmpty() && upcoming.all { it.isScheduled })
        val alarms = shadowOf(context.getSystemService(AlarmManager::class.java)).scheduledAlarms
        // Only items whose time is still ahead can have alarms, so past items are left out of the
        // comparison.
        val future = upcoming.filter { it.scheduledAt > System.currentTimeMillis() }
        assertTrue(future.isNotEmpty())
        // The sorted trigger times must equal the sorted future times, so there is exactly one
        // alarm per future item and no extra alarm.
        assertEquals(future.map { it.scheduledAt }.sorted(), alarms.map { it.triggerAtMs }.sorted())

        // The alarm of a movie fires: the reminder shows its title and opens the movie's detail screen.
        val movie = upcoming.first { it.type == "movie" && it.scheduledAt > System.currentTimeMillis() }
        val alarm = alarms.first { it.triggerAtMs == movie.scheduledAt }
        // The saved intent is what the alarm's PendingIntent would deliver. The test calls the
        // receiver with it instead of letting time pass.
        val fired = shadowOf(alarm.operation).savedIntent
        assertEquals(UpcomingMediaAlarmReceiver::class.java.name, fired.component?.className)
        UpcomingMediaAlarmReceiver().onReceive(context, fired)
        val notifications = shadowOf(context.getSystemService(NotificationManager::class.java))
        val deadline = System.currentTimeMillis() + 10_000
        // The notification may post after onReceive returns, so the test polls the
        // NotificationManager shadow for up to 10 seconds.
        while (notifications.allNotifications.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        val posted = notifications.allNotifications.single()
        // "android.title" is the key of Notification.EXTRA_TITLE.
        assertEquals(movie.title, posted.extras.getString("android.title"))
        assertEquals(NotificationUtils.movieChannel, posted.channelId)
        val opens = shadowOf(posted.contentIntent).savedIntent
        assertEquals("com.briribex.movieshows.ui.activities.movie.DetailActivity", opens.component?.className)
        assertEquals(movie.ids?.trakt, opens.getSerializableExtra("trakt_id"))
        assertEquals(movie.ids?.tmdb, opens.getSerializableExtra("tmdb_id"))
    }

    @Test
    fun rebootAndClockChangeArmTheStoredRemindersThatAreStillAhead() {
        // now is read once, so the expected trigger time matches the offsets stored below exactly.
        val now = System.currentTimeMillis()
        fun reminder(itemId: Int, at: Long, shown: Boolean) = UpcomingNotificationsEntity(
            itemId = itemId, type = "movie", seasonNum = null, episodeNum = null, ids = Ids(trakt = itemId),
            released = null, firstAired = null, isScheduled = true, actualTime = at, scheduledAt = at,
            isShown = shown, notifyStateInMillis = 0L
        )
        // Reminder 1 is one hour ahead and not shown, reminder 2 is one hour past, and reminder 3
        // is two hours ahead but already shown. Only reminder 1 should get an alarm.
        box(UpcomingNotificationsEntity::class.java).put(listOf(reminder(1, now + 3_600_000, false), reminder(2, now - 3_600_000, false), reminder(3, now + 7_200_000, true)))

        val alarmManager = shadowOf(context.getSystemService(AlarmManager::class.java))
        // The same checks run for the boot receiver and then for the clock-change receiver.
        for ((receiver, action) in listOf(RebootReceiver() to Intent.ACTION_BOOT_COMPLETED, TimeChangedReceiver() to Intent.ACTION_TIME_CHANGED)) {
            // Clearing alarms first makes each round start from none, so the second receiver must
            // re-arm reminder 1 itself.
            alarmManager.scheduledAlarms.forEach { context.getSystemService(AlarmManager::class.java).cancel(it.operation) }
            receiver.onReceive(context, Intent(action))
            val deadline = System.currentTimeMillis() + 10_000
            while (alarmManager.scheduledAlarms.isEmpty() && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
            // single() fails if the past reminder or the shown reminder were also armed.
            val alarm = alarmManager.scheduledAlarms.single()
            assertEquals(now + 3_600_000, alarm.triggerAtMs)
            assertEquals(1, shadowOf(alarm.operation).savedIntent.getIntExtra("trakt_id", -1))
        }
    }

    @Test
    fun removingARatingReachesTheReplacementAndTheStore() {
        val rated = runBlocking { trakt.fetchSyncRatedMovies() }.first()
        val traktId = rated.movie!!.ids!!.trakt!!
        // Storing the rated entity first gives the worker a local row to remove, so the count of
        // zero shows a deletion.
        box(RatedMovieEntity::class.java).put(RatedMovieEntity(rating = rated.rating, trakt = traktId))

        WorkScheduler.INSTANCE.enqueueRemoveRatedItem(context, ContentTypes.movie, traktId, null, null)
        assertEquals(WorkInfo.State.SUCCEEDED, awaitWork("trakt-sync").single().state)

        assertFalse(runBlocking { trakt.fetchSyncRatedMovies() }.any { it.movie?.ids?.trakt == traktId })
        assertEquals(0, box(RatedMovieEntity::class.java).count())
    }

    @Test
    fun removingAPlayReachesTheReplacementAndClearsTheLastWatch() {
        // execute() is a blocking call, so the play and the counts are read before any work is
        // enqueued.
        val play = trakt.getMyUserHistory("movies").execute().body()!!.first()
        val ids = play.movie!!.ids!!
        box(TraktListMovieEntity::class.java).put(TraktListMovieEntity(movieTraktId = ids.trakt!!.toLong(), ids = ids, watchState = WatchFilter.WATCHED))
        val playsOfThatMovie = trakt.getMyUserHistory("movies", ids.trakt.toString()).execute().body()!!.size

        // Only this one play is removed by its history id, and other plays of the same movie stay.
        WorkScheduler.INSTANCE.enqueueRemoveFromHistory(context, ContentTypes.movie, ids, null, null, null, null, listOf(play.id!!))
        assertEquals(WorkInfo.State.SUCCEEDED, awaitWork("trakt-sync").single().state)

        val left = trakt.getMyUserHistory("movies", ids.trakt.toString()).execute().body()!!
        assertEquals(playsOfThatMovie - 1, left.size)
        assertFalse(left.any { it.id == play.id })
        val stored = box(TraktListMovieEntity::class.java).all.single()
        // If that was the movie's only play, the stored state falls back to DEFAULT. With two
        // plays, one remains and the state stays WATCHED.
        assertEquals(if (playsOfThatMovie == 1) WatchFilter.DEFAULT else WatchFilter.WATCHED, stored.watchState)
    }

    @Test
    fun tokenRefreshStoresTheNewToken() {
        val before = AppPrefs.INSTANCE.getAccessToken(context)
        val request = OneTimeWorkRequest.Builder(RefreshTokenWorker::class.java).addTag("refresh").build()
        workManager.enqueue(request)
        assertEquals(WorkInfo.State.SUCCEEDED, awaitWork("refresh").single().state)

        val after = AppPrefs.INSTANCE.getAccessToken(context)
        assertTrue(after.isUserLoggedIn())
        // Both the access token and the refresh token must change.
        assertNotEquals(before.access_token, after.access_token)
        assertNotEquals(before.refresh_token, after.refresh_token)
        // The new token is the one the replacement now accepts.
        assertTrue(trakt.getMyUserHistory("movies").execute().isSuccessful)
    }

    @Test
    fun aSecondHomeStartKeepsTheScheduledAndQueuedWork() {
        // single() requires exactly one request under the unique name.
        fun id(name: String) = workManager.getWorkInfosForUniqueWork(name).get().single().id
        // The first home start schedules both unique requests whose ids are kept below.
        Robolectric.buildActivity(MoviesActivity::class.java).setup()
        val refresh = id("UNIQUE_REFRESH_TOKEN_WORK")
        val periodicSync = id("UNIQUE_PERIODIC_SYNC_WITH_TRAKT")
        // A full sync still waiting for a network when the home screen starts again.
        setNetwork(validated = false)
        WorkScheduler.INSTANCE.enqueueFullSync(null, context, true)
        Robolectric.buildActivity(MoviesActivity::class.java).setup()
        // The infos are read before the cancel, so the assertions see the states the second start
        // left.
        val sync = workManager.getWorkInfosByTag("trakt-sync").get()
        // The home screens also keep the periodic upcoming work, which the tear-down would wait for.
        workManager.cancelAllWorkByTag("trakt-sync")
        assertEquals(7, sync.size)
        assertTrue(sync.map { it.state }.toString(), sync.none { it.state.isFinished })
        // The same ids show that the second start kept the existing unique requests instead of
        // replacing them.
        assertEquals(refresh, id("UNIQUE_REFRESH_TOKEN_WORK"))
        assertEquals(periodicSync, id("UNIQUE_PERIODIC_SYNC_WITH_TRAKT"))
    }

    @Test
    fun loggingOutEmptiesTheStoreAndCancelsTheSyncWork() {
        WorkScheduler.INSTANCE.enqueueFullSync(null, context, true)
        awaitWork("trakt-sync")
        // The first sync must have filled the store, so the empty counts afterwards come from the
        // logout.
        assertTrue(box(RatedMovieEntity::class.java).count() > 0 && box(TraktListMovieEntity::class.java).count() > 0)
        // Sync work still waiting for a network, and the periodic sync, when the user logs out.
        setNetwork(validated = false)
        // This sync cannot run on the unvalidated network, so it is still pending when the logout
        // removes data.
        WorkScheduler.INSTANCE.enqueueFullSync(null, context, false)
        WorkScheduler.INSTANCE.schedulePeriodicSync(context, workManager)
        AppPrefs.INSTANCE.clearAccessToken(context)

        WorkScheduler.INSTANCE.scheduleRemoveAllData(context)
        assertEquals(WorkInfo.State.SUCCEEDED, awaitWork("remove-data-logout").single().state)

        // The first sync's six SUCCEEDED requests are dropped. The seven that remain, from the
        // second enqueue, must all be cancelled.
        val sync = workManager.getWorkInfosByTag("trakt-sync").get().filter { !it.state.isFinished || it.state == WorkInfo.State.CANCELLED }
        assertEquals(7, sync.size)
        assertTrue(sync.all { it.state == WorkInfo.State.CANCELLED })
        assertTrue(workManager.getWorkInfosForUniqueWork("UNIQUE_PERIODIC_SYNC_WITH_TRAKT").get().all { it.state == WorkInfo.State.CANCELLED })
        assertEquals(0, box(RatedMovieEntity::class.java).count())
        assertEquals(0, box(TraktListMovieEntity::class.java).count())
        assertEquals(0, box(TraktListShowEntity::class.java).count())
    }

    @Test
    fun theRetryActionOfAFailedSyncEnqueuesTheFullSyncAgain() {
        // An unvalidated network keeps the re-enqueued chain from running, so its requests can be
        // inspected while still waiting.
        setNetwork(validated = false)
        NotificationUtils.showErrorNotification(context, "Sync failed", "Tap to retry")
        val notification = shadowOf(context.getSystemService(NotificationManager::class.java))
            .getNotification(NotificationUtils.errorNotificationId)
        val retry = shadowOf(notification.contentIntent).savedIntent
        assertEquals(RetrySyncActionReceiver::class.java.name, retry.component?.className)

        RetrySyncActionReceiver().onReceive(context, retry)

        val chain = workManager.getWorkInfosByTag("trakt-sync").get()
        // WorkManager tags each request with its worker's class name. The tag starting with "com."
        // is cut to its simple name, and both lists are sorted, so order does not matter.
        assertEquals(
            listOf("UpdateRatedMoviesWorker", "MovieWatchListWorker", "UpdateRatedShowsWorker", "ShowWatchListWorker",
                "UpdateRatedSeasonsWorker", "UpdateRatedEpisodesWorker", "UpcomingMediaWorker").sorted(),
            chain.map { info -> info.tags.first { it.startsWith("com.") }.substringAfterLast('.') }.sorted()
        )
        // The first steps wait for the network as ENQUEUED, and later steps wait on their
        // predecessors as BLOCKED.
        assertTrue(chain.all { it.state == WorkInfo.State.ENQUEUED || it.state == WorkInfo.State.BLOCKED })
        // Without the action's extra the receiver starts nothing.
        workManager.cancelAllWorkByTag("trakt-sync")
        // pruneWork deletes the cancelled requests, so the emptiness check below sees only work
        // enqueued after this line.
        workManager.pruneWork()
        RetrySyncActionReceiver().onReceive(context, Intent(context, RetrySyncActionReceiver::class.java))
        assertTrue(workManager.getWorkInfosByTag("trakt-sync").get().isEmpty())
    }
}
