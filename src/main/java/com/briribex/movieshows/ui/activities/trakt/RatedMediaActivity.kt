/*
 * Shows a paged list of a user's ratings, with a type filter and a rating filter picked from the
 * options menu. onCreate reads the extras, builds the view model and adapter, then collects the
 * two stored filter strings as one pair into RatedMediaStateCollector, which reaches the selected
 * fields and the view model through the companion accessors. A menu choice only writes the pair
 * through saveFilter, so the list follows the stored value. Row taps open detail screens, while
 * long presses on the current user's ratings open the rating dialog in MediaActionsFragment, whose
 * status and rating callbacks rebind every row.
 */
package com.briribex.movieshows.ui.activities.trakt

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.paging.PagedList
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.briribex.movieshows.R
import com.briribex.movieshows.ViewModelFactory
import com.briribex.movieshows.api.ApiClients
import com.briribex.movieshows.async.ContentTypes
import com.briribex.movieshows.base.CommentListener
import com.briribex.movieshows.base.FavoriteListener
import com.briribex.movieshows.base.HideListener
import com.briribex.movieshows.base.ListDataSource
import com.briribex.movieshows.base.MapCallback
import com.briribex.movieshows.base.PlayListener
import com.briribex.movieshows.callbacks.hide
import com.briribex.movieshows.callbacks.isValidIndex
import com.briribex.movieshows.callbacks.show
import com.briribex.movieshows.databinding.UserHistoryBinding
import com.briribex.movieshows.liked.adapter.RatedMediaAdapter
import com.briribex.movieshows.lists.SyncResult
import com.briribex.movieshows.lists.SyncState
import com.briribex.movieshows.lists.WatchFilter
import com.briribex.movieshows.models.trakt.traktMedia.TraktRatedMediaExtended
import com.briribex.movieshows.prefs.FilterPrefs
import com.briribex.movieshows.ui.MediaActionsFragment
import com.briribex.movieshows.util.IntentNavigator.INSTANCE as IntentNavigator
import com.briribex.movieshows.util.LocaleHelper.INSTANCE as LocaleHelper
import com.briribex.movieshows.util.MediaUtils
import com.briribex.movieshows.viewmodels.RatedMediaViewModel
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

/**
 * A user's ratings: the signed-in user's own (sync/ratings) or another user's
 * (users/{slug}/ratings), filtered by type (all, movie, show, season, episode) and by rating
 * ("" for every rating, or 1 to 10). Both choices live in the DataStore (FilterPrefs.setStringPair);
 * RatedMediaStateCollector loads the list on the first emission and filters it on later ones.
 * Opened by IntentNavigator.openRatedMedia with the extras user_slug, is_current_user and
 * isDynamicURL.
 */
class RatedMediaActivity : AppCompatActivity(), PlayListener, HideListener, FavoriteListener,
    CommentListener, MapCallback {
    private lateinit var binding: UserHistoryBinding
    private lateinit var sharedPrefs: SharedPreferences
    private lateinit var filterPrefs: FilterPrefs
    private lateinit var adapter: RatedMediaAdapter
    private lateinit var ratedMediaViewModel: RatedMediaViewModel
    /**
     * Found by tag or created in onCreate; it receives this activity as listener, runs the rating
     * dialog and is handed to the adapter as its ListDataSource.
     */
    private var viewLessFragment: MediaActionsFragment? = null
    /**
     * Set once from the intent extras, before setupViews hands isCurrentUser and the slug to the
     * view model factory; a missing slug reaches the factory as an empty string.
     */
    private var userSlug: String? = null
    private var isCurrentUser = false
    private var isDynamicUrl = false

    // "all", "movie", "show", "season" or "episode"
    private var selectedOrder = "all"

    // "" for every rating, else "1" to "10"
    private var selectedRating = ""

    override fun attachBaseContext(newBase: Context) {
        // The base context is swapped before any resource is read, so strings and layouts come
        // from the context that LocaleHelper.localizeContext returns.
        super.attachBaseContext(LocaleHelper.localizeContext(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this)
        // The theme is applied before super.onCreate and before the layout is set, so the inflated
        // views are built with it.
        MediaUtils.applyTheme(this, sharedPrefs)
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_rated_media)
        supportFragmentManager.also {
            // After the activity is recreated the fragment manager still holds the fragment under
            // this tag, so it is reused and only one instance is ever attached.
            viewLessFragment = it.findFragmentByTag("ViewLessMediaFragment") as? MediaActionsFragment
            if (viewLessFragment == null) {
                viewLessFragment = MediaActionsFragment()
                it.beginTransaction().add(viewLessFragment!!, "ViewLessMediaFragment").commit()
                // The add is run at once, so the fragment is attached before setListener and the
                // refresh calls in setupViews reach it.
                it.executePendingTransactions()
            }
        }
        viewLessFragment?.setListener(this)
        // Order matters: the extras must be read before setupViews passes them to the view model
        // factory, and setupViews must assign the lateinit filterPrefs before the collection below
        // reads it.
        readIntentExtras()
        setupViews()
        lifecycleScope.launch {
            // combine emits nothing until both stored strings have a value, then a new (order,
            // rating) pair each time either changes, so one menu choice gives the collector one
            // new pair.
            combine(
                filterPrefs.userCommentsStringPreference,
                filterPrefs.userHistoryStringPreference
            ) { order, rating -> Pair(order, rating) }.collect(RatedMediaStateCollector(this@RatedMediaActivity))
        }
    }

    private fun readIntentExtras() {
        userSlug = intent.getStringExtra("user_slug")
        isCurrentUser = intent.getBooleanExtra("is_current_user", false)
        isDynamicUrl = intent.getBooleanExtra("isDynamicURL", false)
    }

    private fun setupViews() {
        filterPrefs = FilterPrefs(this, "general_filters")
        binding.toolbar.overflowIcon = ContextCompat.getDrawable(this, R.drawable.ic_sort_white_24dp)
        binding.toolbar.title = getString(R.string.rated_items)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(ContextCompat.getDrawable(this, R.drawable.ic_arrow_back_white))
        ratedMediaViewModel = ViewModelProvider(
            this,
            ViewModelFactory.createUserRatingsViewModel(ApiClients(this), isCurrentUser, userSlug.orEmpty())
        ).get(RatedMediaViewModel::class.java)
        viewLessFragment?.refreshMovies()
        viewLessFragment?.refreshShows()
        viewLessFragment?.refreshSeasons()
        viewLessFragment?.refreshEpisodes()
        viewLessFragment?.clearRatings()
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        // The activity fills four of the listener slots and the fourth is null; the fragment
        // becomes the data source only if it implements ListDataSource, otherwise null is passed.
        adapter = RatedMediaAdapter(
            this, this, this, null, this,
            MediaUtils.contentLanguage(this, sharedPrefs),
            MediaUtils.contentLanguageCode(this, sharedPrefs),
            viewLessFragment as? ListDataSource
        )
        binding.recyclerView.adapter = adapter
        // The spinner starts on, and LoadStateObserver turns it off once the load is no longer
        // running.
        binding.swipeRefreshLayout.isRefreshing = true
        binding.swipeRefreshLayout.setOnRefreshListener {
            // A pull reapplies the current pair to the view model directly, so it reloads without
            // writing the preferences or waiting for a new emission.
            ratedMediaViewModel.filter(selectedOrder, selectedRating)
        }
        binding.retryButton.setOnClickListener {
            binding.swipeRefreshLayout.isRefreshing = true
            ratedMediaViewModel.retry()
        }
    }

    /** Stores a new type or rating choice; the collector reloads the list from it. */
    private fun saveFilter(order: String, rating: String) {
        // The spinner is shown at once, while the write runs in lifecycleScope and so is tied to
        // the activity's lifecycle.
        binding.swipeRefreshLayout.isRefreshing = true
        lifecycleScope.launch { filterPrefs.setStringPair(order, rating) }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.rated_media_menu, menu)
        // Any order other than the four named types, including "all", checks the all item.
        when (selectedOrder) {
            "movie" -> menu?.findItem(R.id.action_movies_only)
            "show" -> menu?.findItem(R.id.action_shows_only)
            "season" -> menu?.findItem(R.id.action_seasons_only)
            "episode" -> menu?.findItem(R.id.action_episodes_only)
            else -> menu?.findItem(R.id.action_all)
        }?.isChecked = true
        // "7" gives index 6, which is action_rating_7; "0", "11" or text that is not a number fall
        // outside ratingItemIds and check action_rating_all.
        val ratingItem = if (selectedRating.isEmpty()) R.id.action_rating_all
        else ratingItemIds.getOrNull((selectedRating.toIntOrNull() ?: 0) - 1) ?: R.id.action_rating_all
        menu?.findItem(ratingItem)?.isChecked = true
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> onBackPressed()
            // Each type choice keeps the current rating and each rating choice keeps the current
            // type, so the two filters combine.
            R.id.action_all -> saveFilter("all", selectedRating)
            R.id.action_movies_only -> saveFilter("movie", selectedRating)
            R.id.action_shows_only -> saveFilter("show", selectedRating)
            R.id.action_seasons_only -> saveFilter("season", selectedRating)
            R.id.action_episodes_only -> saveFilter("episode", selectedRating)
            // Clearing the rating stores ""; a numbered item stores its index in ratingItemIds
            // plus one, so action_rating_3 at index 2 stores "3".
            R.id.action_rating_all -> saveFilter(selectedOrder, "")
            in ratingItemIds -> saveFilter(selectedOrder, (ratingItemIds.indexOf(item.itemId) + 1).toString())
            else -> return super.onOptionsItemSelected(item)
        }
        // Every branch but the fallback reports the item as handled.
        return true
    }

    override fun onBackPressed() {
        // Opened from a dynamic link, the movies screen opens before this one finishes.
        if (isDynamicUrl) IntentNavigator.openMovies(this)
        finish()
    }

    /** The nearest row at or before position that is not deleted, or -1. */
    fun getPreviousValidPosition(position: Int): Int {
        // Walks back from position itself: with row 0 kept and rows 1 and 2 deleted, position 2
        // returns 0; null rows, or a missing list, are skipped, so such a walk ends at -1.
        var pos = position
        while (pos >= 0) {
            val item = adapter.currentList?.get(pos)
            if (item != null && !item.isDeleted) return pos
            pos--
        }
        return -1
    }

    /** The nearest row at or after position that is not deleted, or -1. */
    fun getNextValidPosition(position: Int): Int {
        var pos = position
        // With no list the size is 0 and -1 comes back at once; position is passed to get
        // unchecked, so it must not be negative.
        val size = adapter.currentList?.size ?: 0
        while (pos < size) {
            val item = adapter.currentList?.get(pos)
            if (item != null && !item.isDeleted) return pos
            pos++
        }
        return -1
    }

    /**
     * A removed rating is flagged and announced as removed (the PagedList itself keeps it), as in
     * the history; a date header left with no rows under it goes with it.
     */
    private fun removeItem(position: Int) {
        // Positions outside the current list do nothing.
        if (!isValidIndex(position, adapter.currentList)) return
        adapter.currentList?.get(position)?.isDeleted = true
        val previous = lastValidIndex(this, position)
        val next = nextValidIndex(this, position)
        val dateType = ContentTypes.dateViewType
        // The header goes only when the kept row above is a date header and below there is either
        // no kept row or another date header.
        if (previous != -1 && adapter.currentList?.get(previous)?.contentType == dateType &&
            (next == -1 || adapter.currentList?.get(next)?.contentType == dateType)
        ) {
            adapter.currentList?.get(previous)?.isDeleted = true
            adapter.notifyItemRemoved(previous)
        }
        adapter.notifyItemRemoved(position)
    }

    /**
     * Returns null for a position outside the list, or when the list has no item there.
     */
    private fun itemAt(position: Int): TraktRatedMediaExtended? =
        if (isValidIndex(position, adapter.currentList)) adapter.currentList?.get(position) else null

    // Retry row
    override fun onPlayed(position: Int) {
        ratedMediaViewModel.retry()
    }

    // Row tap: opens the rated movie, show, season or episode.
    override fun onHidden(position: Int) {
        // Out-of-range or empty rows do nothing, as do types other than the four below; a show row
        // goes through onCommented, so it opens the same screen as a tap on the show name.
        val item = itemAt(position) ?: return
        when (item.type) {
            "movie" -> IntentNavigator.openDetail(
                item.movie?.ids?.tmdb, item.movie?.ids?.imdb, item.movie?.title, item.imagePath,
                this, item.movie?.year, false, item.movie?.ids?.trakt
            )
            "show" -> onCommented(position)
            "season" -> IntentNavigator.openSeason(
                item.show?.ids?.tmdb, item.show?.ids?.trakt, item.show?.ids?.imdb, item.show?.title,
                item.season?.number, this, false
            )
            "episode" -> IntentNavigator.openWatchedSeason(
                item.show?.ids?.tmdb, item.show?.ids?.imdb, item.show?.ids?.trakt, item.show?.title,
                item.episode?.seasonNum, item.episode?.episodeNum, this, true
            )
        }
    }

    // The show name on a season or episode row, or a show row: opens the show.
    override fun onCommented(position: Int) {
        val item = itemAt(position) ?: return
        IntentNavigator.openTvShowDetail(
            item.show?.ids?.tmdb, item.show?.ids?.imdb, item.show?.title, item.imagePath,
            this, item.show?.year, false, item.show?.ids?.trakt
        )
    }

    // Long press on one of the user's own ratings: the rating dialog, where it can be changed or
    // removed (a removal comes back through onItemCountChanged).
    override fun onFavorited(position: Int) {
        // Ratings of another user cannot be changed from here, so their long presses do nothing.
        if (!isCurrentUser) return
        val item = itemAt(position) ?: return
        // A row with no rating passes 0 to the dialog.
        val rating = item.rating ?: 0
        // Every type is keyed by the show's or movie's ids; seasons add their ids and number,
        // episodes their ids, season and episode numbers, and a row with null ids does nothing.
        when (item.type) {
            "movie" -> item.movie?.ids?.let {
                viewLessFragment?.rateMedia(it, ContentTypes.movieContentType(), rating, null, null, null, null)
            }
            "show" -> item.show?.ids?.let {
                viewLessFragment?.rateMedia(it, ContentTypes.showContentType(), rating, null, null, null, null)
            }
            "season" -> item.show?.ids?.let {
                viewLessFragment?.rateMedia(
                    it, ContentTypes.seasonContentType(), rating, item.season?.ids, null, item.season?.number, null
                )
            }
            "episode" -> item.show?.ids?.let {
                viewLessFragment?.rateMedia(
                    it, ContentTypes.episodeContentType(), rating, null, item.episode?.ids,
                    item.episode?.seasonNum, item.episode?.episodeNum
                )
            }
        }
    }

    override fun onItemCountChanged(position: Int) {
        // The reported row is flagged and hidden in place rather than reloading the list.
        removeItem(position)
    }

    private fun rebindRows() {
        // Rebinds every row from 0 to the list size so each redraws; with no list the range is
        // empty.
        adapter.notifyItemRangeChanged(0, adapter.currentList?.size ?: 0)
    }

    /**
     * Each status or rating update from the fragment triggers the same full rebind.
     */
    override fun onMovieWatchStatuses(listMoviesMap: HashMap<Int, WatchFilter>) = rebindRows()
    override fun onShowWatchStatuses(listShowsMap: HashMap<Int, WatchFilter>) = rebindRows()
    override fun onSeasonWatchStatuses(listSeasonsMap: HashMap<Pair<Int, Int>, WatchFilter>) = rebindRows()
    override fun onEpisodeWatchStatuses(listEpisodesMap: HashMap<Triple<Int, Int, Int>, WatchFilter>) = rebindRows()
    override fun onMovieRatings(ratedMoviesMap: HashMap<Int, Int>) = rebindRows()
    override fun onShowRatings(ratedShowsMap: HashMap<Int, Int>) = rebindRows()
    override fun onSeasonRatings(ratedSeasonsMap: HashMap<Pair<Int, Int>, Int>) = rebindRows()
    override fun onEpisodeRatings(ratedEpisodesMap: HashMap<Triple<Int, Int, Int>, Int>) = rebindRows()

    /** The refresh state: ends the spinner once loading stops, and shows the error view on failure. */
    class LoadStateObserver<T>(private val activity: RatedMediaActivity) : Observer<T> {
        override fun onChanged(value: T) {
            // Values that are not a SyncResult are ignored; any state other than running stops the
            // spinner, and only FAILED shows the error view.
            val state = value as? SyncResult ?: return
            if (state != SyncResult.running) activity.binding.swipeRefreshLayout.isRefreshing = false
            if (state.status == SyncState.FAILED) activity.binding.layoutErrorViewRoot.show()
            else activity.binding.layoutErrorViewRoot.hide()
        }
    }

    /** The network state of later pages: the adapter's loading and retry rows. */
    class AdapterRefreshObserver<T>(private val activity: RatedMediaActivity) : Observer<T> {
        /**
         * Each SyncResult is handed to the adapter; other values are dropped.
         */
        override fun onChanged(value: T) {
            (value as? SyncResult)?.let { activity.adapter.setNetworkState(it) }
        }
    }

    /** Whether the first page came back empty. */
    class NoContentObserver<T>(private val activity: RatedMediaActivity) : Observer<T> {
        override fun onChanged(value: T) {
            // Only a true value shows the empty view; false or null hides it.
            if (value == true) activity.binding.noContentView.show() else activity.binding.noContentView.hide()
        }
    }

    class RatedListObserver<T>(private val activity: RatedMediaActivity) : Observer<T> {
        @Suppress("UNCHECKED_CAST")
        override fun onChanged(value: T) {
            // A value that is not a PagedList is submitted as null.
            activity.adapter.submitList(value as? PagedList<TraktRatedMediaExtended>)
        }
    }

    /** The accessors that RatedMediaStateCollector calls. */
    companion object {
        /**
         * Index i holds the menu item for rating i + 1; both onCreateOptionsMenu and
         * onOptionsItemSelected depend on this order.
         */
        private val ratingItemIds = listOf(
            R.id.action_rating_1, R.id.action_rating_2, R.id.action_rating_3, R.id.action_rating_4,
            R.id.action_rating_5, R.id.action_rating_6, R.id.action_rating_7, R.id.action_rating_8,
            R.id.action_rating_9, R.id.action_rating_10
        )

        /**
         * Also compiled as static methods, so the collector can call them on the class; the fields
         * they set are read by the menu, the pull to refresh and each saveFilter call.
         */
        @JvmStatic
        fun setSelectedOrder(activity: RatedMediaActivity, order: String) {
            activity.selectedOrder = order
        }

        @JvmStatic
        fun setSelectedRating(activity: RatedMediaActivity, rating: String) {
            activity.selectedRating = rating
        }

        @JvmStatic
        fun getSelectedOrder(activity: RatedMediaActivity): String = activity.selectedOrder

        @JvmStatic
        fun getSelectedRating(activity: RatedMediaActivity): String = activity.selectedRating

        /**
         * Only valid once setupViews has run, since the lateinit field throws before it is
         * assigned.
         */
        @JvmStatic
        fun getRatedMediaViewModel(activity: RatedMediaActivity): RatedMediaViewModel =
            activity.ratedMediaViewModel
    }
}
