/*
 * Schedules the app's background work through WorkManager: one-off Trakt sync chains, periodic
 * syncs, token refresh, database updates, upcoming-media checks and per-item removals. The rated
 * and watch-list builders produce unenqueued one-time requests that share the "trakt-sync" tag, a
 * network requirement and a 30-second exponential backoff. Public methods enqueue these alone or
 * as one ordered chain. Periodic jobs are kept single by unique work names, and KEEP or REPLACE
 * decides whether an existing schedule survives. resetSyncWork is the shared teardown that callers
 * run before restarting or stopping sync, so tagged work still queued does not run alongside the
 * new work.
 */
package com.briribex.movieshows.repository;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.preference.PreferenceManager;
import androidx.work.BackoffPolicy;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkContinuation;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.briribex.movieshows.lists.AutoSync;
import com.briribex.movieshows.models.trakt.extras.Ids;
import com.briribex.movieshows.notifications.NotificationUtils;
import com.briribex.movieshows.prefs.AppPrefs;
import com.briribex.movieshows.util.MediaUtils;
import com.briribex.movieshows.workers.PeriodicSyncWithTraktWorker;
import com.briribex.movieshows.workers.UpdateDatabaseWorker;
import com.briribex.movieshows.workers.auth.RefreshTokenWorker;
import com.briribex.movieshows.workers.auth.RemoveAllDataOnLogoutWorker;
import com.briribex.movieshows.workers.listWorkers.MovieWatchListWorker;
import com.briribex.movieshows.workers.listWorkers.ShowWatchListWorker;
import com.briribex.movieshows.workers.progressWorkers.RemoveFromHistoryWorker;
import com.briribex.movieshows.workers.progressWorkers.UpdateShowProgressWorker;
import com.briribex.movieshows.workers.ratedWorkers.RemoveRatedItemWorker;
import com.briribex.movieshows.workers.ratedWorkers.UpdateRatedEpisodesWorker;
import com.briribex.movieshows.workers.ratedWorkers.UpdateRatedMoviesWorker;
import com.briribex.movieshows.workers.ratedWorkers.UpdateRatedSeasonsWorker;
import com.briribex.movieshows.workers.ratedWorkers.UpdateRatedShowsWorker;
import com.briribex.movieshows.workers.upcoming.UpcomingMediaWorker;

import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class WorkScheduler {
    /**
     * Single shared instance; the private constructor below stops any other from being created, so
     * every caller goes through this one.
     */
    public static final WorkScheduler INSTANCE = new WorkScheduler();

    private WorkScheduler() {}

    /**
     * Cancels all work tagged "trakt-sync", then clears the sync and
     * error notifications. The tag also covers queued rated-item removals, show-progress updates,
     * history removals and the periodic upcoming-media work, so every caller of this drops those
     * as well.
     */
    private void resetSyncWork(Context context, WorkManager workManager) {
        workManager.cancelAllWorkByTag("trakt-sync");
        NotificationUtils notificationUtils = NotificationUtils.INSTANCE;
        notificationUtils.cancelNotification(context, notificationUtils.getSyncNotificationId());
        notificationUtils.cancelNotification(context, notificationUtils.getErrorNotificationId());
    }

    /**
     * Builds, without enqueuing, a request for the rated-episodes worker. It waits for a network
     * connection and carries notificationType under "notification_type" for the worker to read.
     * Failed runs retry with exponential backoff, waiting 30 seconds, then 60, then 120 and so on,
     * up to WorkManager's cap.
     */
    private OneTimeWorkRequest createRatedEpisodesRequest(int notificationType) {
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(UpdateRatedEpisodesWorker.class)
            .setConstraints(
                new Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build()
            )
            .setInputData(
                new Data.Builder()
                    .put("notification_type", notificationType)
                    .build()
            )
            .addTag("trakt-sync")
            .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 30L, TimeUnit.SECONDS)
            .build();
        return request;
    }

    /**
     * Same constraint, tag and 30-second backoff as the rated-episodes builder, but for the
     * rated-movies worker; enqueueFullSync puts it first in its chain.
     */
    private OneTimeWorkRequest createRatedMoviesRequest(int notificationType) {
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(UpdateRatedMoviesWorker.class)
            .setConstraints(
                new Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build()
            )
            .setInputData(
                new Data.Builder()
                    .put("notification_type", notificationType)
                    .build()
            )
            .addTag("trakt-sync")
            .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 30L, TimeUnit.SECONDS)
            .build();
        return request;
    }

    /**
     * Same shape as the other rated builders, for the rated-seasons worker, which is fifth in the
     * full-sync chain.
     */
    private OneTimeWorkRequest createRatedSeasonsRequest(int notificationType) {
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(UpdateRatedSeasonsWorker.class)
            .setConstraints(
                new Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build()
            )
            .setInputData(
                new Data.Builder()
                    .put("notification_type", notificationType)
                    .build()
            )
            .addTag("trakt-sync")
            .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 30L, TimeUnit.SECONDS)
            .build();
        return request;
    }

    /**
     * Same shape as the other rated builders, for the rated-shows worker, which is third in the
     * full-sync chain.
     */
    private OneTimeWorkRequest createRatedShowsRequest(int notificationType) {
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(UpdateRatedShowsWorker.class)
            .setConstraints(
                new Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build()
            )
            .setInputData(
                new Data.Builder()
                    .put("notification_type", notificationType)
                    .build()
            )
            .addTag("trakt-sync")
            .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 30L, TimeUnit.SECONDS)
            .build();
        return request;
    }

    /**
     * Unlike the sync builders, this has no network constraint and no input data. Its tag is
     * "remove-data-logout" rather than "trakt-sync", so resetSyncWork never cancels it.
     */
    private OneTimeWorkRequest createRemoveAllDataRequest() {
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(RemoveAllDataOnLogoutWorker.class)
            .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 30L, TimeUnit.SECONDS)
            .addTag("remove-data-logout")
            .build();
        return request;
    }

    /**
     * Tagged "trakt-sync" but with no network constraint and no input data. It is used both as the
     * optional last link of the full-sync chain and as a standalone request.
     */
    private OneTimeWorkRequest createUpcomingMediaRequest() {
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(UpcomingMediaWorker.class)
            .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 30L, TimeUnit.SECONDS)
            .addTag("trakt-sync")
            .build();
        return request;
    }

    /**
     * Same constraint, tag and backoff as the rated builders, for the movie watch-list worker,
     * which is second in the full-sync chain.
     */
    private OneTimeWorkRequest createMovieWatchListRequest(int notificationType) {
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(MovieWatchListWorker.class)
            .setConstraints(
                new Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build()
            )
            .setInputData(
                new Data.Builder()
                    .put("notification_type", notificationType)
                    .build()
            )
            .addTag("trakt-sync")
            .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 30L, TimeUnit.SECONDS)
            .build();
        return request;
    }

    /**
     * Same shape again, for the show watch-list worker, which is fourth in the full-sync chain.
     */
    private OneTimeWorkRequest createShowWatchListRequest(int notificationType) {
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(ShowWatchListWorker.class)
            .setConstraints(
                new Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build()
            )
            .setInputData(
                new Data.Builder()
                    .put("notification_type", notificationType)
                    .build()
            )
            .addTag("trakt-sync")
            .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 30L, TimeUnit.SECONDS)
            .build();
        return request;
    }

    /**
     * Subscribes to the WorkInfo of an already-built request and passes each state change to the
     * matching callback. The observer is bound to lifecycleOwner, so it stops getting updates once
     * that owner is destroyed.
     */
    private LiveData<WorkInfo> observeWorkState(
        Context context,
        LifecycleOwner lifecycleOwner,
        OneTimeWorkRequest request,
        Function0<Unit> enqueued,
        Function0<Unit> running,
        Function0<Unit> succeeded,
        Function0<Unit> failed,
        Function0<Unit> cancelled,
        Function0<Unit> blocked
    ) {
        WorkManager mWorkManager = WorkManager.getInstance(context);

        LiveData<WorkInfo> workInfoLiveData = mWorkManager.getWorkInfoByIdLiveData(request.getId());
        workInfoLiveData
            .observe(lifecycleOwner, (Observer<WorkInfo>) workInfo -> {
                // The LiveData can deliver null while WorkManager holds no record for the id, and
                // nothing is dispatched for that.
                if (workInfo == null) {
                    return;
                }
                switch (workInfo.getState()) {
                    case ENQUEUED:
                        enqueued.invoke();
                        break;
                    case RUNNING:
                        running.invoke();
                        break;
                    case SUCCEEDED:
                        succeeded.invoke();
                        break;
                    case FAILED:
                        failed.invoke();
                        break;
                    case BLOCKED:
                        blocked.invoke();
                        break;
                    case CANCELLED:
                        cancelled.invoke();
                        break;
                    default:
                        break;
                }
            });
        // Returned so a caller could remove the observer itself; enqueueFullSync does not keep it.
        return workInfoLiveData;
    }

    // Observes the request with no-op callbacks for every state.
    private LiveData<WorkInfo> observeWorkState(
        Context context,
        LifecycleOwner lifecycleOwner,
        OneTimeWorkRequest request
    ) {
        return observeWorkState(context, lifecycleOwner, request,
            () -> Unit.INSTANCE,
            () -> Unit.INSTANCE,
            () -> Unit.INSTANCE,
            () -> Unit.INSTANCE,
            () -> Unit.INSTANCE,
            () -> Unit.INSTANCE);
    }

    /**
     * Restarts the periodic sync from scratch: one-off sync work still queued is dropped first,
     * then the unique periodic job, and then a fresh one is enqueued.
     */
    public final void schedulePeriodicSync(
        Context context,
        WorkManager workManager
    ) {
        resetSyncWork(context, workManager);
        // The explicit cancel matters because enqueuePeriodicSync returns without enqueuing when
        // the chosen option gives an interval of zero or less. Without it, the old schedule would
        // keep running in that case.
        workManager.cancelUniqueWork("UNIQUE_PERIODIC_SYNC_WITH_TRAKT");
        enqueuePeriodicSync(context, workManager, ExistingPeriodicWorkPolicy.REPLACE);
    }

    /**
     * Reads the auto-sync choice from the default shared preferences and turns it into an interval
     * in hours through AutoSync.factory.
     */
    private void enqueuePeriodicSync(Context context, WorkManager workManager, ExistingPeriodicWorkPolicy policy) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        AutoSync autoSyncOption = MediaUtils.INSTANCE.autoSyncOption(context, preferences);
        long period = AutoSync.factory.getIntervalHours(autoSyncOption);
        // With no positive interval, nothing is enqueued and any job already under the unique name
        // is left as it was.
        if (period <= 0L) {
            return;
        }
        // This is stricter than the one-time sync requests: besides a connection, runs wait until
        // battery and storage are not low.
        Constraints constraints = new Constraints.Builder()
            .setRequiresBatteryNotLow(true)
            .setRequiresStorageNotLow(true)
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build();

        // The 10-minute flex lets each run happen anywhere in the last 10 minutes of its interval.
        // The "periodic-trakt-sync" tag differs from "trakt-sync", so resetSyncWork leaves this
        // job alone, and in this class it is cancelled only through its unique name.
        PeriodicWorkRequest periodicRequest = new PeriodicWorkRequest.Builder(
            PeriodicSyncWithTraktWorker.class,
            period,
            TimeUnit.HOURS,
            10L,
            TimeUnit.MINUTES
        )
            .setConstraints(constraints)
            .addTag("periodic-trakt-sync")
            .build();
        // REPLACE starts the period over from this call; KEEP leaves a scheduled sync as it is.
        workManager.enqueueUniquePeriodicWork(
            "UNIQUE_PERIODIC_SYNC_WITH_TRAKT",
            policy,
            periodicRequest
        );
    }

    /**
     * KEEP leaves a scheduled refresh untouched, so the 20-day countdown runs from the first
     * call, not the latest. WorkManager raises the 30-second flex to its five-minute
     * minimum.
     */
    public final void scheduleRefreshToken(Context context) {
        WorkManager workManager = WorkManager.getInstance(context);
        Constraints constraints = new Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build();
        // The request has a 20-day period, a network requirement and no tag, so neither
        // resetSyncWork nor scheduleRemoveAllData cancels it.
        PeriodicWorkRequest periodicRequest =
            new PeriodicWorkRequest.Builder(RefreshTokenWorker.class, 20L, TimeUnit.DAYS, 30L, TimeUnit.SECONDS)
                .setConstraints(constraints)
                .build();

        workManager
            .enqueueUniquePeriodicWork(
                "UNIQUE_REFRESH_TOKEN_WORK",
                ExistingPeriodicWorkPolicy.KEEP,
                periodicRequest
            );
    }

    /**
     * Stops all tagged sync work and the periodic sync, then queues the data-removal worker.
     * Cancelling comes first so no sync can start after removal is queued.
     */
    public final void scheduleRemoveAllData(Context context) {
        WorkManager workManager = WorkManager.getInstance(context);
        resetSyncWork(context, workManager);
        workManager.cancelUniqueWork("UNIQUE_PERIODIC_SYNC_WITH_TRAKT");
        // With REPLACE under "UNIQUE_REMOVE_DATA_WORK", a second call while a removal is pending
        // cancels that removal and queues a new one, so at most one removal waits under this name.
        workManager
            .beginUniqueWork(
                "UNIQUE_REMOVE_DATA_WORK",
                ExistingWorkPolicy.REPLACE,
                createRemoveAllDataRequest()
            )
            .enqueue();
    }

    /**
     * Queues one removal per call with no unique name, so repeated calls for the same item each
     * produce their own request. The three Trakt ids are Integer and go to the worker under their
     * keys alongside content_type.
     */
    public final void enqueueRemoveRatedItem(
        Context context,
        int itemContentType,
        Integer traktId,
        Integer traktSeasonId,
        Integer traktEpisodeId
    ) {
        WorkManager workManager = WorkManager.getInstance(context);
        Data data = new Data.Builder()
            .put("trakt_id", traktId)
            .put("season_trakt_id", traktSeasonId)
            .put("episode_trakt_id", traktEpisodeId)
            .put("content_type", itemContentType)
            .build();
        Constraints constraints = new Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build();
        // Retries start after 10 seconds, not the 30 used by the sync chain, and double on each
        // attempt: 10, 20, 40 seconds.
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(RemoveRatedItemWorker.class)
            .setConstraints(constraints)
            .setInputData(data)
            .addTag("trakt-sync")
            .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 10L, TimeUnit.SECONDS)
            .build();
        workManager.enqueue(request);
    }

    /**
     * Schedules a daily upcoming-media check under its own unique name with KEEP, so later calls
     * leave the existing schedule and its countdown untouched.
     */
    public final void scheduleUpcomingNotification(Context context) {
        WorkManager workManager = WorkManager.getInstance(context);
        Constraints constraints = new Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build();
        // WorkManager raises the 10-second flex to its five-minute minimum. Failed runs retry
        // after 5 minutes, doubling each time.
        PeriodicWorkRequest periodicRequest =
            new PeriodicWorkRequest.Builder(UpcomingMediaWorker.class, 24L, TimeUnit.HOURS, 10L, TimeUnit.SECONDS)
                .setConstraints(constraints)
                .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 5L, TimeUnit.MINUTES)
                .addTag("trakt-sync")
                .build();
        workManager
            .enqueueUniquePeriodicWork(
                "UNIQUE_UPCOMING_NOTIFICATION_WORK",
                ExistingPeriodicWorkPolicy.KEEP,
                periodicRequest
            );
    }

    /**
     * Queues one progress update per call, with no unique name. mediaOperation and itemContentType
     * are passed as plain ints for the worker to interpret.
     */
    public final void enqueueUpdateShowProgress(
        Context context,
        int itemContentType,
        int mediaOperation,
        Ids ids,
        Integer seasonNum,
        Integer episodeNum
    ) {
        WorkManager workManager = WorkManager.getInstance(context);
        // When ids is null, the three id keys are given null, while seasonNum and episodeNum pass
        // through as received.
        Data data = new Data.Builder()
            .put("trakt_id", ids == null ? null : ids.getTrakt())
            .put("tmdb_id", ids == null ? null : ids.getTmdb())
            .put("imdb_id", ids == null ? null : ids.getImdb())
            .put("season_num", seasonNum)
            .put("episode_num", episodeNum)
            .put("content_type", itemContentType)
            .put("media_operation", mediaOperation)
            .build();
        Constraints constraints = new Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build();
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(UpdateShowProgressWorker.class)
            .setConstraints(constraints)
            .setInputData(data)
            .addTag("trakt-sync")
            .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 10L, TimeUnit.SECONDS)
            .build();
        workManager.enqueue(request);
    }

    /**
     * Only the first element of historyIds is sent, as "history_unique_id". An empty list throws
     * IndexOutOfBoundsException and a null list throws NullPointerException, in both cases before
     * anything is enqueued.
     */
    public final OneTimeWorkRequest enqueueRemoveFromHistory(
        Context context,
        int itemContentType,
        Ids ids,
        Integer seasonTraktId,
        Integer episodeTraktId,
        Integer seasonNum,
        Integer episodeNum,
        List<Long> historyIds
    ) {
        WorkManager workManager = WorkManager.getInstance(context);
        Data data = new Data.Builder()
            .put("trakt_id", ids == null ? null : ids.getTrakt())
            .put("tmdb_id", ids == null ? null : ids.getTmdb())
            .put("imdb_id", ids == null ? null : ids.getImdb())
            .put("season_trakt_id", seasonTraktId)
            .put("episode_trakt_id", episodeTraktId)
            .put("season_num", seasonNum)
            .put("episode_num", episodeNum)
            .put("content_type", itemContentType)
            .put("history_unique_id", historyIds.get(0))
            .build();

        Constraints constraints = new Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build();
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(RemoveFromHistoryWorker.class)
            .setConstraints(constraints)
            .setInputData(data)
            .addTag("trakt-sync")
            .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 10L, TimeUnit.SECONDS)
            .build();
        workManager.enqueue(request);
        // The request is returned so the caller can follow it by its id.
        return request;
    }

    /**
     * Runs a full one-off Trakt sync as a single chain, after cancelling any tagged sync work
     * still queued. Without that cancel, an earlier chain and this one could both run, since the
     * chain has no unique name.
     */
    public final void enqueueFullSync(
        LifecycleOwner lifecycleOwner,
        Context context,
        boolean excludeAll
    ) {
        WorkManager workManager = WorkManager.getInstance(context);
        resetSyncWork(context, workManager);
        // Each request gets its notification type here; rated movies and rated episodes use values
        // different from the other four.
        OneTimeWorkRequest watchListMovieRequest = createMovieWatchListRequest(22315);
        OneTimeWorkRequest watchListShowRequest = createShowWatchListRequest(22315);
        OneTimeWorkRequest ratedMoviesRequest = createRatedMoviesRequest(22316);
        OneTimeWorkRequest ratedShowsRequest = createRatedShowsRequest(22315);
        OneTimeWorkRequest ratedSeasonsRequest = createRatedSeasonsRequest(22315);
        OneTimeWorkRequest ratedEpisodeRequest = createRatedEpisodesRequest(22317);

        // WorkManager starts each link only after the previous one succeeds. If one fails or is
        // cancelled, every later link ends the same way, so a failed rated-shows run leaves the
        // show watch list, seasons and episodes unsynced.
        WorkContinuation requests = workManager
            .beginWith(ratedMoviesRequest)
            .then(watchListMovieRequest)
            .then(ratedShowsRequest)
            .then(watchListShowRequest)
            .then(ratedSeasonsRequest)
            .then(ratedEpisodeRequest);

        // The upcoming-media step is appended only when excludeAll is false, and it runs last,
        // after rated episodes.
        if (!excludeAll) {
            requests = requests.then(createUpcomingMediaRequest());
        }
        requests.enqueue();

        // Without a lifecycle owner nothing is observed, and the upcoming-media request is not
        // observed in either case.
        if (lifecycleOwner != null) {
            WorkScheduler scheduler = INSTANCE;
            scheduler.observeWorkState(context, lifecycleOwner, ratedMoviesRequest);
            scheduler.observeWorkState(context, lifecycleOwner, watchListMovieRequest);
            scheduler.observeWorkState(context, lifecycleOwner, watchListShowRequest);
            scheduler.observeWorkState(context, lifecycleOwner, ratedShowsRequest);
            scheduler.observeWorkState(context, lifecycleOwner, ratedSeasonsRequest);
            scheduler.observeWorkState(context, lifecycleOwner, ratedEpisodeRequest);
        }
    }

    /**
     * Uses a plain enqueue with no unique name, so each call made while logged in adds another
     * one-off upcoming-media run, separate from any periodic one.
     */
    public final void enqueueUpcomingMediaIfLoggedIn(Context context) {
        if (AppPrefs.INSTANCE.getAccessToken(context).isUserLoggedIn()) {
            WorkManager.getInstance(context).enqueue(createUpcomingMediaRequest());
        }
    }

    /**
     * This also enqueues the periodic sync if none is scheduled, leaving sync work in flight alone.
     */
    public final void scheduleUpdateDatabase(Context context) {
        // Refreshes the database every 12 hours while connected and not low on battery, kept
        // single by its unique name.
        WorkManager workManager = WorkManager.getInstance(context);
        Constraints constraints = new Constraints.Builder()
            .setRequiresBatteryNotLow(true)
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build();
        // WorkManager raises the 3000 ms flex to its five-minute minimum. Failed runs retry after
        // 5 minutes, doubling each time.
        PeriodicWorkRequest periodicRequest =
            new PeriodicWorkRequest.Builder(UpdateDatabaseWorker.class, 12L, TimeUnit.HOURS, 3000L, TimeUnit.MILLISECONDS)
                .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 5L, TimeUnit.MINUTES)
                .setConstraints(constraints)
                .build();
        // Because of KEEP, repeated calls do not reset the 12-hour countdown; it runs from the
        // first enqueue.
        workManager.enqueueUniquePeriodicWork(
            "UNIQUE_UPDATE_DB_WORK",
            ExistingPeriodicWorkPolicy.KEEP,
            periodicRequest
        );

        enqueuePeriodicSync(context, workManager, ExistingPeriodicWorkPolicy.KEEP);
    }
}
