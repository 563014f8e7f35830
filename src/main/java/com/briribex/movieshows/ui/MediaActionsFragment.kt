/*
 * Acts as a headless fragment: each public action method forwards its arguments unchanged to one
 * inherited method, and the result callbacks from the base class are relayed to a MapCallback.
 * Results flow back through the overridden on...Statuses, on...Ratings and onItemCountChanged
 * methods. Every relay uses a safe call on the listener, so setListener must be called before
 * results arrive or they are dropped.
 */
package com.briribex.movieshows.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.briribex.movieshows.base.RefreshCallback as ListOperationListener
import com.briribex.movieshows.base.MapCallback
import com.briribex.movieshows.db.entities.user.UserSettingsEntity
import com.briribex.movieshows.lists.WatchFilter
import com.briribex.movieshows.models.trakt.extras.Ids
import com.briribex.movieshows.callbacks.hide

class MediaActionsFragment : AbstractWatchMediaFragment() {

    /**
     * Stays null until setListener runs.
     */
    private var listener: MapCallback? = null
    /**
     * Not cached: every read calls fetchUserSettings again, so two reads may return different
     * objects.
     */
    val userSettings: UserSettingsEntity
        get() {
            return fetchUserSettings()
        }

    /**
     * Each refresh and clear method below takes no arguments and only calls the single inherited
     * load method in its body.
     */
    fun refreshMovies() {
        loadAllListEpisodes()
    }

    fun refreshShows() {
        loadAllListMovies()
    }

    fun refreshSeasons() {
        loadAllListSeasons()
    }

    fun refreshEpisodes() {
        loadTraktListShows()
    }

    fun clearRatings() {
        loadRatedEpisodes()
    }

    fun clearHistory() {
        loadRatedMovies()
    }

    fun clearWatchlist() {
        loadRatedSeasons()
    }
    fun clearCollections() {
        loadRatedShows()
    }
    /**
     * Null Ids and a null season number are passed on as they are; no check happens here.
     */
    fun addToWatchlist(ids: Ids?) {
        loadTraktListMovies(ids)
    }

    fun addSeasonToWatchlist(showIds: Ids?, seasonNum: Int?) {
        loadTraktListSeasons(showIds, seasonNum)
    }
    fun removeFromWatchlist(ids: Ids?) {
        queryListShows(ids)
    }

    fun removeSeasonFromWatchlist(showIds: Ids?, seasonNum: Int?) {
        queryRatedSeasons(showIds, seasonNum)
    }
    fun addSeasonToHistory(showIds: Ids?, seasonNum: Int?) {
        queryListEpisodes(showIds, seasonNum)
    }

    fun removeSeasonFromHistory(showIds: Ids?, seasonNum: Int?) {
        queryRatedEpisodes(showIds, seasonNum)
    }

    fun setListener(listener: MapCallback) {
        this.listener = listener
    }

    /**
     * The base class's onCreateView still runs, but its returned view is ignored. An empty View
     * with 0×0 layout params is returned instead and hidden, so the fragment takes no visible
     * space.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val view = View(requireContext())
        view.layoutParams = FrameLayout.LayoutParams(0, 0)
        view.hide()
        return view
    }

    /**
     * All nine arguments reach showWatchOptions in the same order. Position has no default, so
     * callers must supply it, possibly as null.
     */
    fun addToHistory(
        ids: Ids?,
        contentType: Int,
        releasedISO: String? = null,
        seasonNum: Int? = null,
        episodeNum: Int? = null,
        episodeIds: Ids? = null,
        seasonIds: Ids? = null,
        historyUniqueIds: List<Long>? = null,
        position: Int?
    ) {
        showWatchOptions(
            ids, contentType, releasedISO, seasonNum,
            episodeNum, episodeIds, seasonIds, historyUniqueIds, position
        )
    }

    /**
     * The listener is not stored in a field; it is handed straight to showConfirmDeleteDialog.
     */
    fun setListOperationListener(listener: ListOperationListener) {
        showConfirmDeleteDialog(listener)
    }


    /**
     * Unlike the watchlist methods, ids is non-null here. All ten arguments go to
     * handleMediaOperation in declaration order.
     */
    fun addToList(
        ids: Ids,
        contentType: Int,
        episodeIds: Ids? = null,
        seasonIds: Ids? = null,
        mediaOperation: Int,
        position: Int,
        seasonNum: Int?,
        episodeNum: Int?,
        listId: String? = null,
        userSlug: String? = null
    ) {
        handleMediaOperation(
            ids, contentType, episodeIds, seasonIds, mediaOperation, position,
            seasonNum, episodeNum, listId, userSlug
        )
    }

    /**
     * The rating is passed to syncRatings without any range check in this method.
     */
    fun rateMedia(
        ids: Ids,
        contentType: Int,
        rating: Int,
        seasonIds: Ids?,
        episodeIds: Ids?,
        seasonNum: Int?,
        episodeNum: Int?
    ) {
        syncRatings(ids, contentType, rating, seasonIds, episodeIds, seasonNum, episodeNum)
    }

    /**
     * The map reference is passed on, not copied, so the listener sees the same HashMap the base
     * class built.
     */
    override fun onMovieWatchStatuses(listMoviesMap: HashMap<Int, WatchFilter>) {
        listener?.onMovieWatchStatuses(listMoviesMap)
    }

    override fun onShowWatchStatuses(listShowsMap: HashMap<Int, WatchFilter>) {
        listener?.onShowWatchStatuses(listShowsMap)
    }

    /**
     * Season entries are keyed by an Int pair and episode entries by an Int triple, matching the
     * key types the listener declares.
     */
    override fun onSeasonWatchStatuses(listSeasonsMap: HashMap<Pair<Int, Int>, WatchFilter>) {
        listener?.onSeasonWatchStatuses(listSeasonsMap)
    }

    override fun onEpisodeWatchStatuses(listEpisodesMap: HashMap<Triple<Int, Int, Int>, WatchFilter>) {
        listener?.onEpisodeWatchStatuses(listEpisodesMap)
    }
    override fun onMovieRatings(ratedMoviesMap: HashMap<Int, Int>) {
        listener?.onMovieRatings(ratedMoviesMap)
    }

    override fun onShowRatings(ratedShowsMap: HashMap<Int, Int>) {
        listener?.onShowRatings(ratedShowsMap)
    }

    override fun onSeasonRatings(ratedSeasonsMap: HashMap<Pair<Int, Int>, Int>) {
        listener?.onSeasonRatings(ratedSeasonsMap)
    }

    override fun onEpisodeRatings(ratedEpisodesMap: HashMap<Triple<Int, Int, Int>, Int>) {
        listener?.onEpisodeRatings(ratedEpisodesMap)
    }

    /**
     * Forwarded unchanged; if no listener is set, the change is lost.
     */
    override fun onItemCountChanged(position: Int) {
        listener?.onItemCountChanged(position)
    }

    companion object
}
