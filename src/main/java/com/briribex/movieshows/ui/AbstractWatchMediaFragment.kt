/*
 * Holds eight badge maps that the store loads fill and the ListDataSource lookups read, so rows
 * can ask for a badge by id. The load functions stay live through one ObjectBox subscription per
 * entity class, kept in subscriptions and cancelled in onDestroy; the query and single-item
 * functions do one filtered read after the current main-loop message. Actions build a PostMedia
 * body and send it through authViewModel; once the LiveData reports success, they update the store
 * entity and the map, with next folding the watchlist and watched flags into one WatchFilter.
 * Ratings take the same path through syncRatings and storeRating.
 */
package com.briribex.movieshows.ui

import android.content.Context
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.briribex.movieshows.ObjectBoxHolder
import com.briribex.movieshows.R
import com.briribex.movieshows.ViewModelFactory
import com.briribex.movieshows.async.ContentTypes
import com.briribex.movieshows.async.ErrorResource
import com.briribex.movieshows.async.Resource
import com.briribex.movieshows.async.SuccessResource
import com.briribex.movieshows.base.ListDataSource
import com.briribex.movieshows.base.MapCallback
import com.briribex.movieshows.base.RefreshCallback
import com.briribex.movieshows.coroutines.TraktUserRepository
import com.briribex.movieshows.db.entities.lists.TraktListEpisodeEntity
import com.briribex.movieshows.db.entities.lists.TraktListMovieEntity
import com.briribex.movieshows.db.entities.lists.TraktListSeasonEntity
import com.briribex.movieshows.db.entities.lists.TraktListShowEntity
import com.briribex.movieshows.db.entities.rated.RatedEpisodeEntity
import com.briribex.movieshows.db.entities.rated.RatedMovieEntity
import com.briribex.movieshows.db.entities.rated.RatedSeasonEntity
import com.briribex.movieshows.db.entities.rated.RatedTVShowEntity
import com.briribex.movieshows.db.entities.user.UserSettingsEntity
import com.briribex.movieshows.lists.WatchFilter
import com.briribex.movieshows.models.trakt.extras.Ids
import com.briribex.movieshows.models.trakt.postBody.PostCollectionMedia
import com.briribex.movieshows.models.trakt.postBody.PostCollectionMediaListBody
import com.briribex.movieshows.models.trakt.postBody.PostMedia
import com.briribex.movieshows.models.trakt.postBody.PostMediaSingleItem
import com.briribex.movieshows.prefs.AppPrefs
import com.briribex.movieshows.repository.WorkScheduler
import com.google.android.material.bottomsheet.BottomSheetDialog
import io.objectbox.android.AndroidScheduler
import io.objectbox.reactive.DataSubscription
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.time.Instant

/**
 * Base of the list and detail fragments that show watch-status and rating badges and act on an
 * item: watchlist, history, collection and custom-list adds and removals, ratings, hiding a
 * recommendation. Badges come from the ObjectBox list and rated entities that the sync workers
 * fill; each load fills one map (through the Observe...Lambda and ...Mapper functions of this package) and hands it
 * to the matching MapCallback method, which subclasses override. Changes go to Trakt through
 * TraktUserRepository (whose method names do not match the endpoint they call; see each use) and
 * WorkScheduler, and are written to the store so the badges follow.
 */
abstract class AbstractWatchMediaFragment : Fragment(), MapCallback, ListDataSource {

    /** Movie watch states by Trakt id. */
    val episodeItems = HashMap<Int, WatchFilter>()
    /** Show watch states by Trakt id. */
    val showItems = HashMap<Int, WatchFilter>()
    /** Season watch states by (show Trakt id, season). */
    val seasonItems = HashMap<Pair<Int, Int>, WatchFilter>()
    /** Episode watch states by (show Trakt id, season, episode). */
    val showSeasonEpisodeItems = HashMap<Triple<Int, Int, Int>, WatchFilter>()
    /** Movie ratings by Trakt id. */
    val episodeCounts = HashMap<Int, Int>()
    /** Show ratings by Trakt id. */
    val ratedCounts = HashMap<Int, Int>()
    /** Season ratings by (show Trakt id, season). */
    val seasonEpisodeCounts = HashMap<Pair<Int, Int>, Int>()
    /** Episode ratings by (show Trakt id, season, episode). */
    val showSeasonEpisodeCounts = HashMap<Triple<Int, Int, Int>, Int>()

    /**
     * getEpisodeTitles returns this same instance on every call, so one caller's changes are seen
     * by every later caller.
     */
    private val titleTranslations = HashMap<Int, Pair<String, String>>()
    /**
     * Shared the same way as titleTranslations, through getTitlesById.
     */
    private val translatedTitles = HashMap<Int, String>()
    /**
     * Set through setUserSettings; peekUserSettings and fetchUserSettings read it.
     */
    private var currentUserSettings: UserSettingsEntity? = null
    /**
     * Kept so that the delete dialog's yes button calls the listener given to the latest
     * showConfirmDeleteDialog call.
     */
    private var listOperationListener: RefreshCallback? = null
    /**
     * At most one live query subscription per entity class; observe cancels the old one before
     * storing a new one.
     */
    private val subscriptions = HashMap<Class<*>, DataSubscription>()
    /** The watchlist or history removal that takes a row off the list this screen shows; -1 for neither. */
    var shownListRemoval = -1

    /**
     * Created on first use from this fragment's ViewModelProvider, so the fragment must be
     * attached (requireContext throws otherwise); later uses get the same instance.
     */
    val authViewModel: TraktUserRepository by lazy {
        ViewModelProvider(this, ViewModelFactory.createSettingsViewModel(requireContext()))
            .get(TraktUserRepository::class.java)
    }

    fun setUserSettings(userSettings: UserSettingsEntity?) {
        currentUserSettings = userSettings
    }

    /** The settings last read from the store, reading them once if nothing was read yet. */
    fun peekUserSettings(): UserSettingsEntity? {
        // ConfigureWatchMediaLambda runs only while no settings are held; if it leaves none, null
        // is returned.
        if (currentUserSettings == null) ConfigureWatchMediaLambda(this)
        return currentUserSettings
    }

    /** Reads the settings from the store again. */
    fun fetchUserSettings(): UserSettingsEntity {
        ConfigureWatchMediaLambda(this)
        // When nothing is held after the read, a new default UserSettingsEntity is returned but
        // not stored.
        return currentUserSettings ?: UserSettingsEntity()
    }

    // ---- badge lookups (ListDataSource), all keyed by Trakt ids -----------------------------

    override fun getEpisodeRating(position: Int?): Int? = episodeCounts[position]
    /**
     * Movie watch state by the movie's Trakt id, from episodeItems. As with every lookup here, a
     * null id finds nothing, because the maps' key types allow no null.
     */
    override fun getWatchStatus(episode: Int?): WatchFilter? = episodeItems[episode]
    /**
     * Show rating by the show's Trakt id, from ratedCounts.
     */
    override fun getSeasonCount(season: Int?): Int? = ratedCounts[season]
    override fun getShowWatchStatus(episode: Int?): WatchFilter? = showItems[episode]
    /**
     * The key is (show Trakt id, season number), as storeRating writes it, so season carries the
     * show id and year the season number; either one null gives null.
     */
    override fun countEpisodes(season: Int?, year: Int?): Int? =
        if (season == null || year == null) null else seasonEpisodeCounts[Pair(season, year)]
    /**
     * Season watch state keyed by (show Trakt id, season number), as updateWatchState writes it:
     * season is the show id and episode the season number.
     */
    override fun getEpisodeWatchStatus(season: Int?, episode: Int?): WatchFilter? =
        if (season == null || episode == null) null else seasonItems[Pair(season, episode)]
    /**
     * Episode rating keyed by (show Trakt id, season, episode): season, min and max fill those
     * places in that order.
     */
    override fun countEpisodesInSeason(season: Int?, min: Int?, max: Int?): Int? =
        if (season == null || min == null || max == null) null
        else showSeasonEpisodeCounts[Triple(season, min, max)]
    /**
     * Episode watch state keyed by (show Trakt id, season, episode), built from min, max and pos;
     * only min may be null.
     */
    override fun getWatchStatusForRange(min: Int?, max: Int, pos: Int): WatchFilter? =
        if (min == null) null else showSeasonEpisodeItems[Triple(min, max, pos)]
    /**
     * Both title maps are returned as the live instances, not as copies.
     */
    override fun getEpisodeTitles(): HashMap<Int, Pair<String, String>> = titleTranslations
    override fun getTitlesById(): HashMap<Int, String> = translatedTitles

    // ---- MapCallback: subclasses override what they show ------------------------------------

    override fun onMovieWatchStatuses(movieWatchStatuses: HashMap<Int, WatchFilter>) {}
    override fun onShowWatchStatuses(showWatchStatuses: HashMap<Int, WatchFilter>) {}
    override fun onSeasonWatchStatuses(seasonWatchStatuses: HashMap<Pair<Int, Int>, WatchFilter>) {}
    override fun onEpisodeWatchStatuses(episodeWatchStatuses: HashMap<Triple<Int, Int, Int>, WatchFilter>) {}
    override fun onMovieRatings(movieRatings: HashMap<Int, Int>) {}
    override fun onShowRatings(showRatings: HashMap<Int, Int>) {}
    override fun onSeasonRatings(seasonRatings: HashMap<Pair<Int, Int>, Int>) {}
    override fun onEpisodeRatings(episodeRatings: HashMap<Triple<Int, Int, Int>, Int>) {}
    override fun onItemCountChanged(count: Int) {}

    /**
     * A movie or a show map goes to both the movie and the show callback: the screens differ in
     * which of the two names they override for it (the movie screens and the movie detail screen
     * take movie states in onShowWatchStatuses, the show detail screen show states), and each
     * screen loads one of the two types or only rebinds its rows.
     */
    private fun watchStatuses(map: HashMap<Int, WatchFilter>) {
        // Both callbacks receive the same map instance, so a subclass that keeps it sees later
        // changes.
        onMovieWatchStatuses(map)
        onShowWatchStatuses(map)
    }

    /**
     * Rating maps go to both the movie and the show rating callbacks, as watch maps do in
     * watchStatuses.
     */
    private fun ratings(map: HashMap<Int, Int>) {
        onMovieRatings(map)
        onShowRatings(map)
    }

    // ---- loads from the store ---------------------------------------------------------------

    private fun <T> all(type: Class<T>): List<T> =
        ObjectBoxHolder.getBoxStore()?.boxFor(type)?.all ?: emptyList()

    /** Runs after the current main-loop message, so callers finish setting up first. */
    private fun later(block: () -> Unit) {
        // The isAdded check drops the block if the fragment was detached before it ran.
        lifecycleScope.launch(Dispatchers.Main) { if (isAdded) block() }
    }

    /**
     * Hands the stored entities of a type to [block] on the main thread, now and again after each
     * change to them (the sign-in sync's, too), until the type is observed again or this is destroyed.
     */
    private fun <T> observe(type: Class<T>, block: (List<T>) -> Unit) {
        // Cancelling first means that loading a type twice leaves one subscription, not two.
        subscriptions.remove(type)?.cancel()
        // With no store open nothing subscribes and no entry is kept. Results are delivered on the
        // Android main thread and skipped while the fragment is not added.
        ObjectBoxHolder.getBoxStore()?.boxFor(type)?.query()?.build()?.subscribe()?.on(AndroidScheduler.mainThread())
            ?.observer { if (isAdded) block(it) }?.let { subscriptions[type] = it }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Ends every live query, so no result reaches the destroyed fragment; the maps keep their
        // last contents.
        subscriptions.values.forEach { it.cancel() }
    }

    fun loadAllListMovies() = observe(TraktListMovieEntity::class.java) {
        // On each change, including the first result, the lambda gets this fragment and the new
        // entity list before episodeItems is handed out.
        ObserveListMoviesLambda(this, it); watchStatuses(episodeItems)
    }

    fun loadTraktListShows() = observe(TraktListShowEntity::class.java) {
        ObserveListShowsLambda(this, it); watchStatuses(showItems)
    }

    fun loadAllListSeasons() = observe(TraktListSeasonEntity::class.java) {
        // Season watch states go only to onSeasonWatchStatuses, unlike movie and show states.
        ObserveListSeasonsLambda(this, it); onSeasonWatchStatuses(seasonItems)
    }

    fun loadAllListEpisodes() = observe(TraktListEpisodeEntity::class.java) {
        ObserveListEpisodesLambda(this, it)
        // Called after ObserveListEpisodesLambda on every change, including the first result.
        onEpisodeWatchStatuses(showSeasonEpisodeItems)
    }

    fun loadRatedMovies() = observe(RatedMovieEntity::class.java) {
        // Movie ratings go out through both rating callbacks, as movie watch states do.
        ObserveRatedMoviesLambda(this, it); ratings(episodeCounts)
    }

    fun loadRatedShows() = observe(RatedTVShowEntity::class.java) {
        ObserveRatedShowsLambda(this, it); ratings(ratedCounts)
    }

    fun loadRatedSeasons() = observe(RatedSeasonEntity::class.java) {
        // Season ratings have a callback of their own, so only onSeasonRatings is told.
        ObserveRatedSeasonsLambda(this, it); onSeasonRatings(seasonEpisodeCounts)
    }

    fun loadRatedEpisodes() = observe(RatedEpisodeEntity::class.java) {
        ObserveRatedEpisodesLambda(this, it)
        onEpisodeRatings(showSeasonEpisodeCounts)
    }

    /** Watch state of one movie. */
    fun loadTraktListMovies(ids: Ids?) = later {
        // Reads every stored movie and keeps those with the same Trakt id; with null ids, only
        // entities without a Trakt id match.
        TraktListMovieMapper(this, all(TraktListMovieEntity::class.java).filter { it.ids?.trakt == ids?.trakt })
        watchStatuses(episodeItems)
    }

    /** Watch state of one show. */
    fun queryListShows(ids: Ids?) = later {
        // Same single-read path as loadTraktListMovies, for shows.
        TraktListShowMapper(this, all(TraktListShowEntity::class.java).filter { it.ids?.trakt == ids?.trakt })
        watchStatuses(showItems)
    }

    /** Watch states of a show's seasons. */
    fun queryListSeasons(ids: Ids?) = later {
        // Keeps every season entity of the show, whatever its season number.
        TraktListShowSeasonMapper(this, all(TraktListSeasonEntity::class.java).filter { it.showIds?.trakt == ids?.trakt })
        onSeasonWatchStatuses(seasonItems)
    }

    /** Watch state of one season. */
    fun loadTraktListSeasons(showIds: Ids?, seasonNum: Int?) = later {
        // Both the show id and the season number must match; a null seasonNum matches only
        // entities whose season number is null.
        TraktListSeasonMapper(this, all(TraktListSeasonEntity::class.java)
            .filter { it.showIds?.trakt == showIds?.trakt && it.seasonNum == seasonNum })
        onSeasonWatchStatuses(seasonItems)
    }

    /** Watch states of a season's episodes. */
    fun queryListEpisodes(showIds: Ids?, seasonNum: Int?) = later {
        // All episodes of one season of the show go to the mapper in a single pass.
        TraktListEpisodeMapper(this, all(TraktListEpisodeEntity::class.java)
            .filter { it.showIds?.trakt == showIds?.trakt && it.seasonNum == seasonNum })
        onEpisodeWatchStatuses(showSeasonEpisodeItems)
    }

    /** Rating of one movie. */
    fun queryRatedMovies(ids: Ids?) = later {
        // Rated movies match on their own trakt field, not on an Ids object.
        RatedMovieMapper(this, all(RatedMovieEntity::class.java).filter { it.trakt == ids?.trakt })
        ratings(episodeCounts)
    }

    /** Rating of one show. */
    fun queryRatedShows(ids: Ids?) = later {
        RatedShowMapper(this, all(RatedTVShowEntity::class.java).filter { it.trakt == ids?.trakt })
        ratings(ratedCounts)
    }

    /** Rating of one season. */
    fun queryRatedSeasons(showIds: Ids?, seasonNum: Int?) = later {
        // Matches on the show's Trakt id and the season number, like the season watch-state read.
        RatedSeasonMapper(this, all(RatedSeasonEntity::class.java)
            .filter { it.showTrakt == showIds?.trakt && it.seasonNum == seasonNum })
        onSeasonRatings(seasonEpisodeCounts)
    }

    /** Ratings of a season's episodes. */
    fun queryRatedEpisodes(showIds: Ids?, seasonNum: Int?) = later {
        // All rated episodes of that one season go to the mapper together.
        RatedEpisodeMapper(this, all(RatedEpisodeEntity::class.java)
            .filter { it.showTrakt == showIds?.trakt && it.seasonNum == seasonNum })
        onEpisodeRatings(showSeasonEpisodeCounts)
    }

    // ---- actions ----------------------------------------------------------------------------

    private fun watchState(contentType: Int, ids: Ids?, seasonNumber: Int?, episodeNumber: Int?): WatchFilter {
        // Without a Trakt id, or with no stored state for the key, the item counts as DEFAULT: not
        // in the watchlist and not watched.
        val trakt = ids?.trakt ?: return WatchFilter.DEFAULT
        val state = when (contentType) {
            ContentTypes.movieType -> episodeItems[trakt]
            ContentTypes.showType -> showItems[trakt]
            // Seasons and episodes are keyed by the show's Trakt id, so ids here must be the
            // show's.
            ContentTypes.seasonType -> seasonNumber?.let { seasonItems[Pair(trakt, it)] }
            ContentTypes.episodeType ->
                if (seasonNumber == null || episodeNumber == null) null
                else showSeasonEpisodeItems[Triple(trakt, seasonNumber, episodeNumber)]
            else -> null
        }
        return state ?: WatchFilter.DEFAULT
    }

    /**
     * The actions sheet of an item: watchlist add or remove, mark watched (at a chosen time unless
     * "mark as watched without asking" is on), remove from history, add to collection.
     */
    fun showBottomSheet(
        ids: Ids?,
        contentType: Int,
        timestamp: String? = null,
        seasonNumber: Int? = null,
        episodeNumber: Int? = null,
        episodeIds: Ids? = null,
        seasonIds: Ids? = null,
        historyIds: List<Long>? = null,
        position: Int?
    ) {
        val context = context ?: return
        val state = watchState(contentType, ids, seasonNumber, episodeNumber)
        // BOTH counts as both in the watchlist and watched, so a BOTH item offers both "remove
        // from watchlist" and "remove from history".
        val inWatchlist = state == WatchFilter.WATCHLIST || state == WatchFilter.BOTH
        val watched = state == WatchFilter.WATCHED || state == WatchFilter.BOTH
        val sheet = BottomSheetDialog(context)
        val rows = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        // Every row funnels into handleMediaOperation with the sheet's arguments; a null position
        // becomes -1.
        fun act(operation: Int, watchedAt: String? = null) = handleMediaOperation(
            ids, contentType, episodeIds, seasonIds, operation, position ?: -1, seasonNumber,
            episodeNumber, watchedAt = watchedAt, historyIds = historyIds
        )
        fun row(label: String, action: () -> Unit) {
            rows.addView(TextView(context).apply {
                text = label
                gravity = Gravity.CENTER_VERTICAL
                // The minimum row height is 48dp converted to pixels, e.g. 144 px at density 3.0;
                // the side padding of 48 is in raw pixels.
                minHeight = (48 * resources.displayMetrics.density).toInt()
                setPadding(48, 0, 48, 0)
                // The sheet is dismissed before the action runs, so the watched-time dialog is
                // shown on its own.
                setOnClickListener { sheet.dismiss(); action() }
            })
        }
        row(getString(if (inWatchlist) R.string.remove_from_watchlist else R.string.add_to_watchlist)) {
            act(if (inWatchlist) REMOVE_FROM_WATCHLIST else ADD_TO_WATCHLIST)
        }
        row(getString(R.string.mark_as_watched)) {
            if (!AppPrefs.INSTANCE.isWatchedTimeEnabled(context)) {
                // Choice 0 stamps the current instant; choice 1 uses the timestamp passed in,
                // which may be null.
                AlertDialog.Builder(context)
                    .setTitle(R.string.label_watched_time)
                    .setItems(arrayOf(getString(R.string.watched_now), getString(R.string.label_release_date))) { _, which ->
                        act(ADD_TO_HISTORY, if (which == 0) Instant.now().toString() else timestamp)
                    }
                    .show()
            } else act(ADD_TO_HISTORY, Instant.now().toString())
        }
        // History removal is offered when the state says watched or when history ids are known,
        // even if the stored state is not WATCHED.
        if (watched || !historyIds.isNullOrEmpty()) row(getString(R.string.remove_from_history)) {
            act(REMOVE_FROM_HISTORY)
        }
        // The collection row is always offered; the sheet has no removal from the collection.
        row(getString(R.string.label_add_to_collection)) { act(ADD_TO_COLLECTION) }
        sheet.setContentView(rows)
        sheet.show()
    }

    /**
     * Same sheet under another name. The arguments pass through in order, and releasedISO becomes
     * the timestamp offered as the release date.
     */
    fun showWatchOptions(
        ids: Ids?, contentType: Int, releasedISO: String?, seasonNum: Int?, episodeNum: Int?,
        episodeIds: Ids?, seasonIds: Ids?, historyUniqueIds: List<Long>?, position: Int?
    ) = showBottomSheet(ids, contentType, releasedISO, seasonNum, episodeNum, episodeIds, seasonIds, historyUniqueIds, position)

    /**
     * Removals (action: 5 hide a recommendation, 6 remove from the collection, 7 remove from a
     * custom list, or any other operation code) ask first unless "delete without asking" is on.
     */
    fun showConfirmDelete(
        ids: Ids?,
        contentType: Int,
        episodeIds: Ids? = null,
        seasonIds: Ids? = null,
        action: Int,
        position: Int,
        season: Int? = null,
        episode: Int? = null,
        listId: String? = null,
        userSlug: String? = null
    ) {
        // Built first, but run only once confirmed or when no confirmation is asked; listId and
        // userSlug matter only for REMOVE_FROM_LIST.
        val run = {
            handleMediaOperation(ids, contentType, episodeIds, seasonIds, action, position, season, episode, listId, userSlug)
        }
        val context = context ?: return
        if (!AppPrefs.INSTANCE.isDeleteMediaConfirmationEnabled(context)) confirm(context) { run() } else run()
    }

    /** Asks to confirm a delete; on yes the listener's onRefresh does it. */
    fun showConfirmDeleteDialog(listener: RefreshCallback) {
        // Stored before the dialog opens. If this is called again before an answer, the stored
        // listener is replaced and the earlier dialog's yes calls the new one.
        listOperationListener = listener
        confirm(context ?: return) { listOperationListener?.onRefresh() }
    }

    private fun confirm(context: Context, onYes: () -> Unit) {
        // Cancel only dismisses; nothing runs.
        AlertDialog.Builder(context)
            .setMessage(R.string.label_confirm_delete)
            .setPositiveButton(R.string.label_delete) { _, _ -> onYes() }
            .setNegativeButton(R.string.label_cancel, null)
            .show()
    }

    private fun postMedia(contentType: Int, ids: Ids?, seasonIds: Ids?, episodeIds: Ids?, rating: Int?, watchedAt: String?): PostMedia {
        // Every type gets a one-item list of the chosen ids, carrying the same rating and
        // watchedAt.
        fun item(i: Ids?) = listOf(PostMediaSingleItem(rating, i, watchedAt))
        // Seasons and episodes send their own ids, and shows and movies the main ids; any other
        // content type goes as a movie.
        return when (contentType) {
            ContentTypes.showType -> PostMedia(shows = item(ids))
            ContentTypes.seasonType -> PostMedia(seasons = item(seasonIds))
            ContentTypes.episodeType -> PostMedia(episodes = item(episodeIds))
            else -> PostMedia(movies = item(ids))
        }
    }

    /**
     * Sends one change to Trakt; on success the store and the badge maps follow, the subclass is
     * told through MapCallback, and a removal from the shown list calls onItemCountChanged(position).
     */
    fun handleMediaOperation(
        ids: Ids?,
        contentType: Int,
        episodeIds: Ids?,
        seasonIds: Ids?,
        mediaOperation: Int,
        position: Int,
        seasonNum: Int?,
        episodeNum: Int?,
        listId: String? = null,
        userSlug: String? = null,
        watchedAt: String? = null,
        historyIds: List<Long>? = null
    ) {
        // A detached fragment sends nothing; the application context is what goes to
        // WorkScheduler.
        val context = context?.applicationContext ?: return
        val media = postMedia(contentType, ids, seasonIds, episodeIds, null, watchedAt)
        // done runs on success. flip is non-null in every use below, so the store always follows
        // and, for anything but a movie, a show-progress refresh is queued.
        val done: (WatchFilter?) -> Unit = { flip ->
            if (flip != null) updateWatchState(contentType, ids, seasonNum, episodeNum, mediaOperation)
            if (contentType != ContentTypes.movieType && flip != null) {
                // An episode's change is read back as its show's progress (ids are the show's).
                val progressType = if (contentType == ContentTypes.episodeType) ContentTypes.showType else contentType
                WorkScheduler.INSTANCE.enqueueUpdateShowProgress(context, progressType, mediaOperation, ids, seasonNum, episodeNum)
            }
        }
        when (mediaOperation) {
            // TUR.addToWatchlist posts sync/watchlist; TUR.removeRatings posts sync/watchlist/remove
            ADD_TO_WATCHLIST -> observe(authViewModel.addToWatchlist(media)) { done(WatchFilter.WATCHLIST) }
            // A watchlist removal takes the row off only when shownListRemoval is
            // REMOVE_FROM_WATCHLIST, and only after success.
            REMOVE_FROM_WATCHLIST -> observe(authViewModel.removeRatings(media)) {
                done(WatchFilter.WATCHLIST); if (shownListRemoval == mediaOperation) onItemCountChanged(position)
            }
            // TUR.addToCollection posts sync/history
            ADD_TO_HISTORY -> observe(authViewModel.addToCollection(media)) { done(WatchFilter.WATCHED) }
            REMOVE_FROM_HISTORY -> {
                // With known history ids, the removal goes to a background job and the row is
                // removed at once, without waiting for a result or updating the watch map.
                if (!historyIds.isNullOrEmpty()) {
                    WorkScheduler.INSTANCE.enqueueRemoveFromHistory(
                        context, contentType, ids, seasonIds?.trakt, episodeIds?.trakt, seasonNum, episodeNum, historyIds
                    )
                    if (shownListRemoval == mediaOperation) onItemCountChanged(position)
                } else {
                    // TUR.addRatings posts sync/history/remove
                    observe(authViewModel.addRatings(media)) { done(WatchFilter.WATCHED); if (shownListRemoval == mediaOperation) onItemCountChanged(position) }
                }
            }
            // TUR.addToCustomList posts sync/collection
            ADD_TO_COLLECTION -> {
                // Seasons and episodes send their own ids, stamped with the current instant as the
                // collection time.
                val item = arrayListOf(PostCollectionMedia(
                    ids = when (contentType) { ContentTypes.seasonType -> seasonIds; ContentTypes.episodeType -> episodeIds; else -> ids },
                    collected_at = Instant.now().toString()
                ))
                // The result is not observed, so neither the store nor the badge maps change here.
                authViewModel.addToCustomList(when (contentType) {
                    ContentTypes.showType -> PostCollectionMediaListBody(shows = item)
                    ContentTypes.seasonType -> PostCollectionMediaListBody(seasons = item)
                    ContentTypes.episodeType -> PostCollectionMediaListBody(episodes = item)
                    else -> PostCollectionMediaListBody(movies = item)
                })
            }
            // TUR.removeFromWatchlist/removeFromCollection hide a movie/show recommendation
            HIDE_RECOMMENDATION -> {
                // Movies and shows go to different calls; any non-movie type is treated as a show.
                if (contentType == ContentTypes.movieType) authViewModel.removeFromWatchlist(ids)
                else authViewModel.removeFromCollection(ids)
                // The row is removed at once, before the call's result arrives.
                onItemCountChanged(position)
            }
            // TUR.removeFromHistory posts sync/collection/remove
            REMOVE_FROM_COLLECTION -> {
                // Same as a hide: the change is sent and the row removed immediately.
                authViewModel.removeFromHistory(media); onItemCountChanged(position)
            }
            REMOVE_FROM_LIST -> {
                // listId and userSlug come from showConfirmDelete; other callers leave them null.
                authViewModel.removeMediaFromList(listId, userSlug, media); onItemCountChanged(position)
            }
        }
    }

    private fun <T> observe(live: androidx.lifecycle.LiveData<Resource<T>>, onSuccess: () -> Unit) {
        // Observed with the fragment as owner, so the observer ends with it. Every success runs
        // onSuccess, every error shows a short toast, and other states do nothing.
        live.observe(this) { resource ->
            when (resource) {
                is SuccessResource -> onSuccess()
                is ErrorResource -> context?.let {
                    Toast.makeText(it, R.string.failed_to_load_content, Toast.LENGTH_SHORT).show()
                }
                else -> Unit
            }
        }
    }

    /**
     * Splits the old state into two flags, sets or clears one of them for the operation and
     * combines them again. For example, BOTH with REMOVE_FROM_WATCHLIST gives WATCHED, DEFAULT
     * with ADD_TO_HISTORY gives WATCHED, and operations 4 to 7 keep the state.
     */
    private fun next(old: WatchFilter, mediaOperation: Int): WatchFilter {
        val inList = old == WatchFilter.WATCHLIST || old == WatchFilter.BOTH
        val watched = old == WatchFilter.WATCHED || old == WatchFilter.BOTH
        val l = when (mediaOperation) { ADD_TO_WATCHLIST -> true; REMOVE_FROM_WATCHLIST -> false; else -> inList }
        val w = when (mediaOperation) { ADD_TO_HISTORY -> true; REMOVE_FROM_HISTORY -> false; else -> watched }
        return when {
            l && w -> WatchFilter.BOTH
            l -> WatchFilter.WATCHLIST
            w -> WatchFilter.WATCHED
            else -> WatchFilter.DEFAULT
        }
    }

    /** Writes the new watch state to the store and the badge map, then tells the subclass. */
    private fun updateWatchState(contentType: Int, ids: Ids?, seasonNum: Int?, episodeNum: Int?, mediaOperation: Int) {
        // Without a Trakt id nothing changes, not even the map.
        val trakt = ids?.trakt ?: return
        val store = ObjectBoxHolder.getBoxStore()
        when (contentType) {
            ContentTypes.movieType -> {
                val box = store?.boxFor(TraktListMovieEntity::class.java)
                // Scans all stored movies for the id; when none matches, a new entity is made with
                // that id and the operation is applied to its initial state.
                val entity = box?.all?.firstOrNull { it.ids?.trakt == trakt }
                    ?: TraktListMovieEntity(movieTraktId = trakt.toLong(), ids = ids)
                entity.watchState = next(entity.watchState, mediaOperation)
                // Without a store nothing is saved, but the map and the badges still change.
                box?.put(entity)
                episodeItems[trakt] = entity.watchState
                watchStatuses(episodeItems)
            }
            ContentTypes.showType -> {
                val box = store?.boxFor(TraktListShowEntity::class.java)
                val entity = box?.all?.firstOrNull { it.ids?.trakt == trakt }
                    ?: TraktListShowEntity(showTraktId = trakt.toLong(), ids = ids)
                entity.watchState = next(entity.watchState, mediaOperation)
                box?.put(entity)
                showItems[trakt] = entity.watchState
                watchStatuses(showItems)
            }
            ContentTypes.seasonType -> {
                // A season without its number, or an episode without its season and episode
                // numbers, is left as it is.
                val season = seasonNum ?: return
                val box = store?.boxFor(TraktListSeasonEntity::class.java)
                val entity = box?.all?.firstOrNull { it.showIds?.trakt == trakt && it.seasonNum == season }
                    ?: TraktListSeasonEntity(showTraktId = trakt.toLong(), seasonNum = season, showIds = ids)
                entity.watchState = next(entity.watchState, mediaOperation)
                box?.put(entity)
                seasonItems[Pair(trakt, season)] = entity.watchState
                onSeasonWatchStatuses(seasonItems)
            }
            ContentTypes.episodeType -> {
                val season = seasonNum ?: return
                val episode = episodeNum ?: return
                val box = store?.boxFor(TraktListEpisodeEntity::class.java)
                val entity = box?.all?.firstOrNull {
                    it.showIds?.trakt == trakt && it.seasonNum == season && it.episodeNum == episode
                } ?: TraktListEpisodeEntity(showTraktId = trakt.toLong(), episodeNum = episode, seasonNum = season, showIds = ids)
                entity.watchState = next(entity.watchState, mediaOperation)
                box?.put(entity)
                showSeasonEpisodeItems[Triple(trakt, season, episode)] = entity.watchState
                onEpisodeWatchStatuses(showSeasonEpisodeItems)
            }
        }
    }

    /**
     * Rates an item (rating 1..10) through TUR.addToHistory, which posts sync/ratings, and stores
     * the rating; rating 0 removes it through the RemoveRatedItemWorker.
     */
    override fun syncRatings(
        ids: Ids?, contentType: Int, rating: Int, seasonIds: Ids?, episodeIds: Ids?, seasonNum: Int?, episodeNum: Int?
    ) {
        val context = context?.applicationContext ?: return
        // A rating of zero or less means removal: a background job clears it on Trakt, and the
        // stored rating is removed at once.
        if (rating <= 0) {
            WorkScheduler.INSTANCE.enqueueRemoveRatedItem(context, contentType, ids?.trakt, seasonIds?.trakt, episodeIds?.trakt)
            // storeRating with 0 only deletes the stored entry and the map key, without waiting
            // for the job.
            storeRating(ids, contentType, 0, seasonIds, episodeIds, seasonNum, episodeNum)
            return
        }
        // A positive rating is stored only after Trakt reports success.
        observe(authViewModel.addToHistory(postMedia(contentType, ids, seasonIds, episodeIds, rating, null))) {
            storeRating(ids, contentType, rating, seasonIds, episodeIds, seasonNum, episodeNum)
        }
    }

    private fun storeRating(
        ids: Ids?, contentType: Int, rating: Int, seasonIds: Ids?, episodeIds: Ids?, seasonNum: Int?, episodeNum: Int?
    ) {
        val trakt = ids?.trakt ?: return
        val store = ObjectBoxHolder.getBoxStore()
        when (contentType) {
            ContentTypes.showType -> {
                val box = store?.boxFor(RatedTVShowEntity::class.java)
                // Any stored rating for the key is removed first, so at most one remains; rating a
                // show 8 and then 6 leaves only 6.
                box?.all?.filter { it.trakt == trakt }?.let { box.remove(it) }
                if (rating > 0) box?.put(RatedTVShowEntity(rating = rating, trakt = trakt, imdb = ids.imdb, tmdb = ids.tmdb))
                if (rating > 0) ratedCounts[trakt] = rating else ratedCounts.remove(trakt)
                ratings(ratedCounts)
            }
            ContentTypes.seasonType -> {
                val season = seasonNum ?: return
                val box = store?.boxFor(RatedSeasonEntity::class.java)
                // Removal matches both the show id and the season number, so the show's other
                // season ratings stay.
                box?.all?.filter { it.showTrakt == trakt && it.seasonNum == season }?.let { box.remove(it) }
                if (rating > 0) box?.put(RatedSeasonEntity(
                    rating = rating, showTrakt = trakt, showImdb = ids.imdb, showTmdb = ids.tmdb, seasonNum = season,
                    seasonTRAKT_ID = seasonIds?.trakt, seasonIMDB_ID = seasonIds?.imdb, seasonTMDB_ID = seasonIds?.tmdb
                ))
                // A zero rating drops the (show, season) key, so countEpisodes then returns null
                // for it.
                if (rating > 0) seasonEpisodeCounts[Pair(trakt, season)] = rating
                else seasonEpisodeCounts.remove(Pair(trakt, season))
                onSeasonRatings(seasonEpisodeCounts)
            }
            ContentTypes.episodeType -> {
                val season = seasonNum ?: return
                val episode = episodeNum ?: return
                val box = store?.boxFor(RatedEpisodeEntity::class.java)
                box?.all?.filter { it.showTrakt == trakt && it.seasonNum == season && it.episodeNum == episode }
                    ?.let { box.remove(it) }
                if (rating > 0) box?.put(RatedEpisodeEntity(
                    rating = rating, showTrakt = trakt, showImdb = ids.imdb, showTmdb = ids.tmdb, seasonNum = season,
                    episodeNum = episode, episodeTrakt = episodeIds?.trakt, episodeImdb = episodeIds?.imdb,
                    episodeTmdb = episodeIds?.tmdb
                ))
                if (rating > 0) showSeasonEpisodeCounts[Triple(trakt, season, episode)] = rating
                else showSeasonEpisodeCounts.remove(Triple(trakt, season, episode))
                onEpisodeRatings(showSeasonEpisodeCounts)
            }
            else -> {
                // Movies and any content type not listed above are stored as movie ratings.
                val box = store?.boxFor(RatedMovieEntity::class.java)
                box?.all?.filter { it.trakt == trakt }?.let { box.remove(it) }
                if (rating > 0) box?.put(RatedMovieEntity(rating = rating, trakt = trakt, imdb = ids.imdb, tmdb = ids.tmdb))
                if (rating > 0) episodeCounts[trakt] = rating else episodeCounts.remove(trakt)
                ratings(episodeCounts)
            }
        }
    }

    companion object {
        /**
         * Operation codes shared by handleMediaOperation, shownListRemoval and showConfirmDelete's
         * action; next reacts only to codes 0 to 3.
         */
        const val ADD_TO_WATCHLIST = 0
        const val REMOVE_FROM_WATCHLIST = 1
        const val ADD_TO_HISTORY = 2
        const val REMOVE_FROM_HISTORY = 3
        const val ADD_TO_COLLECTION = 4
        const val HIDE_RECOMMENDATION = 5
        const val REMOVE_FROM_COLLECTION = 6
        const val REMOVE_FROM_LIST = 7
    }
}
