/*
 * Lists either movies or shows for one user, chosen by the "type" argument, in a grid RecyclerView
 * whose order comes from stored filter preferences. Arguments are read in onAttach, and views and
 * a single adapter are built in onCreateView. A combined flow of the stored sort field and order
 * then sets sortField and sortOrder and calls loadData on every emission. loadData either re-sorts
 * items already held by the MediaSorter or observes the view model's LiveData, whose Resource
 * states drive the refresh spinner, the error view and a background sort that ends by redrawing
 * the adapter. Adapter callbacks come back through the listener overrides to open detail screens,
 * show the bottom sheet or remove rows from movieList and showList.
 */
package com.briribex.movieshows.ui.fragments.trakt.myMedia

import android.content.Context
import android.content.SharedPreferences
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.briribex.movieshows.R
import com.briribex.movieshows.ViewModelFactory
import com.briribex.movieshows.adapters2.MovieListAdapter
import com.briribex.movieshows.adapters2.ShowsAdapter
import com.briribex.movieshows.api.TimeoutApiClients
import com.briribex.movieshows.base.FavoriteListener
import com.briribex.movieshows.base.HideListener
import com.briribex.movieshows.base.RatingCallback
import com.briribex.movieshows.lists.WatchFilter
import com.briribex.movieshows.models.trakt.extras.Ids
import com.briribex.movieshows.models.trakt.list.WMovieExtended
import com.briribex.movieshows.models.trakt.list.WShowExtended
import com.briribex.movieshows.models.trakt.traktMedia.TraktExtendedMovie
import com.briribex.movieshows.models.trakt.traktMedia.TraktExtendedTVShow
import com.briribex.movieshows.ui.AbstractWatchMediaFragment
import com.briribex.movieshows.async.ContentTypes
import com.briribex.movieshows.async.DateHelper
import com.briribex.movieshows.async.ErrorResource
import com.briribex.movieshows.async.LoadingResource
import com.briribex.movieshows.async.Resource
import com.briribex.movieshows.async.ResourceLauncher.INSTANCE as ResourceLauncher
import com.briribex.movieshows.async.launch
import com.briribex.movieshows.async.SuccessResource
import com.briribex.movieshows.callbacks.hide
import com.briribex.movieshows.callbacks.isValidIndex
import com.briribex.movieshows.util.IntentNavigator.INSTANCE as IntentNavigator
import com.briribex.movieshows.util.MediaUtils
import com.briribex.movieshows.prefs.FilterPrefs
import com.briribex.movieshows.sorting.MediaSorter
import com.briribex.movieshows.mediafetch.BaseMediaViewModel
import java.util.ArrayList
import java.util.HashMap
import java.util.UUID
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ToWatchFragment : AbstractWatchMediaFragment(), HideListener, RatingCallback, FavoriteListener {
    init { shownListRemoval = REMOVE_FROM_WATCHLIST }

    /**
     * These two lists are the same instances handed to the adapters in setupAdapter. clearAdapter
     * and removeItem change them in place and then send the matching notify call, so every change
     * here must be followed by a notification on the same adapter. Only the list that matches type
     * is ever filled.
     */
    internal var movieList: MutableList<TraktExtendedMovie> = ArrayList()
    internal var showList: MutableList<TraktExtendedTVShow> = ArrayList()

    private lateinit var baseMediaViewModel: BaseMediaViewModel
    private lateinit var mGridLayoutManager: GridLayoutManager
    private lateinit var filterPrefs: FilterPrefs
    private lateinit var mSharedPreferences: SharedPreferences
    private lateinit var mRecyclerView: RecyclerView
    private lateinit var mSwipeRefreshLayout: SwipeRefreshLayout
    private lateinit var mErrorView: TextView
    private lateinit var mMainView: View
    /**
     * Created in readArguments with the fragment's lifecycleScope context. loadData(true) re-sorts
     * its items() instead of fetching again whenever its size() is non-zero.
     */
    internal lateinit var traktMediaSortHelper: MediaSorter
    private lateinit var mMovieAdapter: MovieListAdapter
    private lateinit var mNetworkHelper: TimeoutApiClients
    private lateinit var mShowAdapter: ShowsAdapter
    /**
     * Holds the most recent sort launch so that a new sort, a reload or onDestroyView can cancel
     * it.
     */
    private var mSortJob: Job? = null
    /**
     * The LiveData last observed for each kind is kept so that the next observe call can drop its
     * earlier observers before it attaches to a new source.
     */
    private var observedMovies: LiveData<*>? = null
    private var observedShows: LiveData<*>? = null
    /**
     * These random ids are passed to the adapters when they are built. onArrangeItemClick and
     * onMenuItemClick replace all three and push the new values to whichever adapter exists.
     */
    private var movieSessionId = UUID.randomUUID().toString()
    private var sharedSessionId = UUID.randomUUID().toString()
    private var showSessionId = UUID.randomUUID().toString()
    /**
     * Set from the required "type" argument. Only "movie" and "show" pick an adapter and a data
     * source; any other value leaves both adapters uninitialized, and loadData then does nothing.
     */
    private var type = ""
    private var userName = ""
    private var userId = ""
    internal var isCurrentUser = false
    /**
     * These are start values only; the first emission collected in collectFiltersAndFetch
     * overwrites both.
     */
    internal var sortOrder = 5659L // descending
    internal var sortField = 76856 // listed
    private val movieType = "movie"
    private val showType = "show"
    /**
     * Portrait uses one column; every other orientation value, including undefined, uses two.
     */
    private val spanCountPortrait = 1
    private val spanCountLandscape = 2

    /**
     * Reading the arguments here sets type, the sorter and filterPrefs before onCreateView, which
     * depends on type and filterPrefs.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        readArguments()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call, the fragment's onCreateOptionsMenu and onOptionsItemSelected are not
        // invoked.
        setHasOptionsMenu(true)
    }

    /**
     * Requires the menu to contain every item looked up here, because findItem returns null for a
     * missing id and the property writes would then throw. The watched, updated and plays options
     * are hidden for this list, and the entry matching the current sortField and sortOrder is
     * checked. A value with no matching case leaves that group unchecked.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {

        val watchedAction = menu.findItem(R.id.action_watched)
        val updatedAction = menu.findItem(R.id.action_updated)
        val playsAction = menu.findItem(R.id.action_plays)
        watchedAction.isVisible = false
        updatedAction.isVisible = false
        playsAction.isVisible = false
        when (sortField) {
            76850 -> menu.findItem(R.id.action_name).isChecked = true
            76854 -> menu.findItem(R.id.action_duration).isChecked = true
            76855 -> menu.findItem(R.id.action_release_date).isChecked = true
            76853 -> menu.findItem(R.id.action_rating).isChecked = true
            76856 -> menu.findItem(R.id.action_listed).isChecked = true
            76857 -> menu.findItem(R.id.action_rank).isChecked = true
        }
        when (sortOrder) {
            5658L -> menu.findItem(R.id.action_ascending).isChecked = true
            5659L -> menu.findItem(R.id.action_descending).isChecked = true
        }
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Every selected item is marked checked, including items outside the two sort groups.
        item.isChecked = true
        // Order ids go to onArrangeItemClick and field ids to onMenuItemClick. The number-to-item
        // pairs are the same as in onCreateOptionsMenu, so the value kept here shows as checked
        // the next time the menu is built.
        when (item.itemId) {
            R.id.action_ascending -> onArrangeItemClick(5658L)
            R.id.action_descending -> onArrangeItemClick(5659L)
            R.id.action_name -> onMenuItemClick(76850)
            R.id.action_duration -> onMenuItemClick(76854)
            R.id.action_release_date -> onMenuItemClick(76855)
            R.id.action_rating -> onMenuItemClick(76853)
            R.id.action_listed -> onMenuItemClick(76856)
            R.id.action_rank -> onMenuItemClick(76857)
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mMainView = inflater.inflate(R.layout.fragment_to_watch, container, false)
        // bindViews must run before setupAdapter, which reads mSharedPreferences and
        // mRecyclerView. Both must run before the filter collection, because loadData uses the
        // adapters and the view model.
        bindViews()
        setupAdapter()
        // No load is started directly here; the first data load happens when the filter collection
        // below first emits.
        val coroutineScope = viewLifecycleOwner.lifecycleScope
        val dispatchers = Dispatchers.Main
        // Filter collection runs in the view's scope on the main thread, so sortField and sortOrder
        // are only written there.
        ResourceLauncher.launch(
            block = { collectFiltersAndFetch() },
            dispatcher = dispatchers,
            coroutineScope = coroutineScope
        )
        return mMainView
    }

    /**
     * Both getters return the live mutable lists typed as read-only List, so callers see later
     * changes made by removeItem and clearAdapter.
     */
    fun getMovieList(): List<TraktExtendedMovie> = movieList
    fun getShowList(): List<TraktExtendedTVShow> = showList

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Builds a new GridLayoutManager with the span count for the new orientation; the adapter
        // and its list stay as they are.
        setupLayoutManager(newConfig.orientation)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Sorts are launched in the fragment's lifecycleScope, not the view's, so the job is
        // cancelled here to keep it from notifying an adapter and swipe layout whose view is gone.
        mSortJob?.cancel()
    }

    /**
     * Picks the list by type and returns without action for a position outside it. The bottom
     * sheet receives the item's trakt, imdb and tmdb ids, its content type, and its released value
     * converted to epoch seconds and then to an ISO timestamp.
     */
    override fun onFavorited(position: Int) {
        if (type == movieType) {
            if (!isValidIndex(position, movieList)) return
            val movie = movieList[position]
            showBottomSheet(
                ids = Ids(trakt = movie.ids?.trakt, imdb = movie.ids?.imdb, tmdb = movie.ids?.tmdb),
                contentType = ContentTypes.movieContentType(),
                timestamp = DateHelper.isoTimestampFromSeconds(DateHelper.toEpochSeconds(movie.released)),
                position = position
            )
        } else if (type == showType) {
            if (!isValidIndex(position, showList)) return
            val show = showList[position]
            showBottomSheet(
                ids = Ids(trakt = show.ids?.trakt, imdb = show.ids?.imdb, tmdb = show.ids?.tmdb),
                contentType = ContentTypes.showContentType(),
                timestamp = DateHelper.isoTimestampFromSeconds(DateHelper.toEpochSeconds(show.released)),
                position = position
            )

        }
    }

    /**
     * Every item-count change reported by an adapter is handled as a removal at that position.
     */
    override fun onItemCountChanged(position: Int) {
        removeItem(position)
    }

    /**
     * The map argument is not read. This redraws every movie row, and the isInitialized check
     * skips the call when the fragment was set up for shows and the movie adapter was never
     * created.
     */
    override fun onShowWatchStatuses(listMoviesMap: HashMap<Int, WatchFilter>) {
        if (::mMovieAdapter.isInitialized) mMovieAdapter.notifyItemRangeChanged(0, movieList.size)
    }

    /**
     * Redraws every show row, and is skipped when only the movie adapter exists; the map is not
     * read.
     */
    override fun onMovieWatchStatuses(listShowsMap: HashMap<Int, WatchFilter>) {
        if (::mShowAdapter.isInitialized) mShowAdapter.notifyItemRangeChanged(0, showList.size)
    }

    /**
     * Uses explicit bounds checks instead of isValidIndex, and treats any type other than "movie"
     * as a show. It opens the detail screen with the item's ids, title, backdrop and year, passing
     * false for the flag.
     */
    override fun onHidden(position: Int) {
        if (type == movieType) {
            if (position < 0 || position >= this.movieList.size) return
            val movie = movieList[position]
            IntentNavigator.openDetail(
                movie.ids?.tmdb, movie.ids?.imdb, movie.title, movie.backdropPath, context, movie.year,
                false, movie.ids?.trakt
            )

        } else {
            if (position < 0 || position >= this.showList.size) return
            val show = showList[position]
            IntentNavigator.openTvShowDetail(
                show.ids?.tmdb, show.ids?.imdb, show.title, show.backdropPath, context, show.year,
                false, show.ids?.trakt
            )
        }
    }

    /**
     * Redraws all show rows when the show adapter exists; the map is not read.
     */
    override fun onMovieRatings(ratedShowsMap: HashMap<Int, Int>) {
        if (::mShowAdapter.isInitialized) mShowAdapter.notifyItemRangeChanged(0, showList.size)
    }

    /**
     * Only showList is consulted. The target is the progress's next episode, falling back to its
     * last episode. Nothing happens when the show has no progress or neither episode is set.
     */
    override fun onRatingChanged(position: Int) {
        if (!isValidIndex(position, showList)) return
        val show = showList[position]
        val progress = show.progressShow
        if (progress != null) {
            val episode = progress.next_episode ?: progress.last_episode ?: return
            IntentNavigator.openWatchedSeason(
                show.ids?.tmdb, show.ids?.imdb, show.ids?.trakt, show.title, episode.seasonNum, episode.episodeNum,
                requireContext(), true
            )
        }
    }

    /**
     * Redraws all movie rows when the movie adapter exists; the map is not read.
     */
    override fun onShowRatings(ratedMoviesMap: HashMap<Int, Int>) {
        if (::mMovieAdapter.isInitialized) mMovieAdapter.notifyItemRangeChanged(0, movieList.size)
    }

    /**
     * Loading turns the spinner on. Success hides the error view and then does one of three
     * things: a non-empty list starts a sort, an empty list shows the no-movies message, and null
     * data shows a generic message. The spinner is turned off right away, even while the sort is
     * still running. Error stops the spinner and shows the error view with whatever text it last
     * held.
     */
    private fun updateMoviesState(resource: Resource<List<WMovieExtended>>) {
        when (resource) {
            is LoadingResource -> mSwipeRefreshLayout.isRefreshing = true
            is SuccessResource -> {
                hideErrorView()
                val list = resource.data
                if (list != null) {
                    if (list.isNotEmpty()) {
                        sortMovies(list)
                    } else {
                        mErrorView.text = context?.getString(R.string.cant_find_to_watch_movies)
                        showErrorView()
                    }
                } else {
                    mErrorView.text = context?.getString(R.string.something_went_wrong)
                    showErrorView()
                }
                mSwipeRefreshLayout.isRefreshing = false
            }
            is ErrorResource -> {
                mSwipeRefreshLayout.isRefreshing = false
                showErrorView()
            }
        }
    }

    /**
     * Handles states the same way as updateMoviesState, but with the show-specific empty message
     * and sortShows.
     */
    private fun updateShowsState(resource: Resource<List<WShowExtended>>) {
        when (resource) {
            is LoadingResource -> mSwipeRefreshLayout.isRefreshing = true
            is SuccessResource ->
            {
                hideErrorView()
                val list = resource.data
                if (list != null) {
                    if (list.isNotEmpty()) {
                        sortShows(list)
                    } else {
                        mErrorView.text = context?.getString(R.string.cant_find_to_watch_shows)
                        showErrorView()
                    }
                } else {
                    mErrorView.text = context?.getString(R.string.something_went_wrong)
                    showErrorView()
                }
                mSwipeRefreshLayout.isRefreshing = false
            }
            is ErrorResource -> {
                mSwipeRefreshLayout.isRefreshing = false
                showErrorView()
            }
        }
    }

    /**
     * Any running sort is cancelled and the current rows are cleared first. With
     * useCacheIfPossible and a non-empty sorter, the sorter's items are re-sorted without a fetch.
     * Otherwise, including a swipe refresh (which passes false), the matching LiveData is observed
     * again.
     */
    private fun loadData(useCacheIfPossible: Boolean = false) {
        mSortJob?.cancel()
        clearAdapter()
        if (useCacheIfPossible && traktMediaSortHelper.size() != 0) {
            if (type == movieType) {
                sortMovies(traktMediaSortHelper.items())
            } else if (type == showType) {
                sortShows(traktMediaSortHelper.items())
            }
            return
        }
        if (type == movieType) {
            observeMovies()
        } else if (type == showType) {
            observeShows()
        }
    }

    /**
     * Rows are removed only from the current user's list, and a row whose trakt id still has
     * WATCHLIST status is kept. The index check guards only that status lookup.
     */
    private fun removeItem(position: Int) {
        if (!isCurrentUser) return
        if (type == movieType) {
            if (isValidIndex(position, movieList)) {
                val movie = movieList[position]
                if (getWatchStatus(movie.ids?.trakt) === WatchFilter.WATCHLIST) return
            }
            // When the item is second to last and preceded by a separator, two removals at
            // position - 1 drop the separator and then the item, which has shifted into that slot.
            // For example, [A, S, B, C] at position 2 becomes [A, C].
            if (position == movieList.size - 2 && position > 0 && movieList[position - 1].contentType == ContentTypes.separatorContentType()) {
                movieList.removeAt(position - 1)
                movieList.removeAt(position - 1)
                mMovieAdapter.notifyItemRemoved(position - 1)
                mMovieAdapter.notifyItemRemoved(position - 1)
            } else if (position > 0 && position < movieList.size - 1 && movieList[position - 1].contentType == ContentTypes
                    .separatorContentType() &&
                movieList[position + 1].contentType == ContentTypes.separatorContentType()
            ) {
                // An item with separators on both sides is removed together with the separator
                // before it. For example, [S, A, S, B] at position 1 removes index 0 twice,
                // leaving [S, B].
                movieList.removeAt(position - 1)
                movieList.removeAt(position - 1)
                mMovieAdapter.notifyItemRemoved(position - 1)
                mMovieAdapter.notifyItemRemoved(position - 1)
            } else {
                // In every other case, only the item itself is removed.
                movieList.removeAt(position)
                mMovieAdapter.notifyItemRemoved(position)
            }
        } else {
            // Any type other than "movie" takes this show path.
            if (isValidIndex(position, showList)) {
                val show = showList[position]
                if (getShowWatchStatus(show.ids?.trakt) === WatchFilter.WATCHLIST) return
            }
            // Applies the same two separator rules to showList and mShowAdapter.
            if (position == showList.size - 2 && position > 0 && showList[position - 1].contentType == ContentTypes
                    .separatorContentType()
            ) {
                showList.removeAt(position - 1)
                showList.removeAt(position - 1)
                mShowAdapter.notifyItemRemoved(position - 1)
                mShowAdapter.notifyItemRemoved(position - 1)
            } else if (position > 0 && position < showList.size - 1 && showList[position - 1].contentType == ContentTypes
                    .separatorContentType() &&
                showList[position + 1].contentType == ContentTypes.separatorContentType()
            ) {
                showList.removeAt(position - 1)
                showList.removeAt(position - 1)
                mShowAdapter.notifyItemRemoved(position - 1)
                mShowAdapter.notifyItemRemoved(position - 1)
            } else {
                showList.removeAt(position)
                mShowAdapter.notifyItemRemoved(position)
            }
        }
    }

    /**
     * Only the visibility changes here; callers set the text beforehand when they want a specific
     * message.
     */
    private fun showErrorView() {
        mErrorView.visibility = View.VISIBLE
    }

    private fun hideErrorView() {
        hide(mErrorView)
    }

    private fun bindViews() {
        mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(requireContext())
        mRecyclerView = mMainView.findViewById(R.id.fragment_to_watch_recycler_view)
        mSwipeRefreshLayout = mMainView.findViewById(R.id.fragment_to_watch_swipe_refresh)
        // A swipe hides the error view and reloads with the cache bypassed, so data is always
        // fetched again.
        mSwipeRefreshLayout.setOnRefreshListener { hideErrorView(); loadData() }
        mErrorView = mMainView.findViewById(R.id.to_watch_error)
        // Setting a listener makes the error view clickable, so taps on it are consumed even
        // though the handler does nothing.
        mErrorView.setOnClickListener { }
        val factory = ViewModelFactory.createHistoryViewModel(requireContext())
        // The view model is scoped to this fragment and built through the history factory.
        baseMediaViewModel = ViewModelProvider(this, factory).get(BaseMediaViewModel::class.java)
        mNetworkHelper = TimeoutApiClients(requireContext())
    }

    /**
     * Starting a sort cancels the previous one, so only the latest result redraws the adapter. The
     * launch receives a block that runs ToWatchMoviesSortCoroutine on Dispatchers.Default, and a
     * block that redraws the whole movie adapter and stops the spinner.
     */
    private fun sortMovies(unSortedMovies: List<WMovieExtended>) {
        mSortJob?.cancel()
        val dispatchers = Dispatchers.Main
        val coroutineScope = lifecycleScope
        mSortJob = ResourceLauncher.launch(
            {
                mMovieAdapter.notifyDataSetChanged()
                mSwipeRefreshLayout.isRefreshing = false
            },
            {
                val sortedMovies: Ref.ObjectRef<List<WMovieExtended>> = Ref.ObjectRef()
                withContext(Dispatchers.Default) {
                    sortedMovies.element = ToWatchMoviesSortCoroutine(this@ToWatchFragment, unSortedMovies)
                }
            },
            dispatchers,
            coroutineScope = coroutineScope
        )
    }

    /**
     * Follows the same pattern for shows, using ToWatchShowsSortCoroutine and the show adapter.
     */
    private fun sortShows(unSortedShows: List<WShowExtended>) {
        mSortJob?.cancel()
        val dispatchers = Dispatchers.Main
        val coroutineScope = lifecycleScope
        mSortJob = ResourceLauncher.launch(
            {
                mShowAdapter.notifyDataSetChanged()
                mSwipeRefreshLayout.isRefreshing = false
            },
            {
                val sortedShows: Ref.ObjectRef<List<WShowExtended>> = Ref.ObjectRef()
                withContext(Dispatchers.Default) {
                    sortedShows.element = ToWatchShowsSortCoroutine(this@ToWatchFragment, unSortedShows)
                }
            },
            dispatchers,
            coroutineScope = coroutineScope
        )
    }

    private fun clearAdapter() {
        if (type == movieType) {
            // The size is read before the clear so that notifyItemRangeRemoved reports the old row
            // count; an already empty list gives a range of zero.
            val size = movieList.size
            movieList.clear()
            mMovieAdapter.notifyItemRangeRemoved(0, size)
        } else if (type == showType) {
            val size = showList.size
            showList.clear()
            mShowAdapter.notifyItemRangeRemoved(0, size)
        }
    }

    /**
     * combine emits only after both stored values have produced a first value, and again whenever
     * either one changes. Each emission overwrites sortField and sortOrder and reloads with the
     * cache allowed.
     */
    private suspend fun collectFiltersAndFetch() {
        combine(
            filterPrefs.getToWatchSortBy(),
            filterPrefs.getUserHistoryLongPreference()
        ) { selectedField, selectedOrder ->
            Pair(selectedField, selectedOrder)
        }.collect { (selectedField, selectedOrder) ->
            sortField = selectedField
            sortOrder = selectedOrder
            loadData(true)
        }
    }

    private fun setupLayoutManager(orientation: Int) {
        // Portrait is the only orientation that gets one column.
        val isPortrait = orientation == Configuration.ORIENTATION_PORTRAIT
        val spanCount = if (isPortrait) spanCountPortrait else spanCountLandscape
        mGridLayoutManager = GridLayoutManager(context, spanCount)
        mRecyclerView.layoutManager = mGridLayoutManager
    }

    /**
     * The current user's movies come from getWatchedMovies, and another user's from
     * getUserWatchedMovies(userId). Removing the previous source's observers first keeps repeated
     * loads from leaving several observers that each call updateMoviesState.
     */
    private fun observeMovies() {
        val moviesLiveData = if (isCurrentUser) {
            baseMediaViewModel.getWatchedMovies()
        } else {
            baseMediaViewModel.getUserWatchedMovies(userId)
        }
        observedMovies?.removeObservers(viewLifecycleOwner)
        observedMovies = moviesLiveData
        moviesLiveData.observe(viewLifecycleOwner) { resource ->
            updateMoviesState(resource)
        }
    }

    /**
     * Works like observeMovies, but with the show sources and updateShowsState.
     */
    private fun observeShows() {
        val showsLiveData = if (isCurrentUser) {
            baseMediaViewModel.getWatchedShows()
        } else {
            baseMediaViewModel.getUserWatchedShows(userId)
        }
        observedShows?.removeObservers(viewLifecycleOwner)
        observedShows = showsLiveData
        showsLiveData.observe(viewLifecycleOwner) { resource ->
            updateShowsState(resource)
        }
    }

    /**
     * The "type" argument must be present, because the !! throws otherwise; user_id and userName
     * default to empty strings. FilterPrefs is given "movie_filters" or "show_filters" by type,
     * and an empty name for any other type.
     */
    private fun readArguments() {
        type = requireArguments().getString("type")!!
        isCurrentUser = requireArguments().getBoolean("is_current_user", false)
        userId = requireArguments().getString("user_id", "")
        userName = requireArguments().getString("userName", "")
        traktMediaSortHelper = MediaSorter(Dispatchers.Default, lifecycleScope.coroutineContext, null)
        filterPrefs = FilterPrefs(
            requireContext(),
            when (type) {
                movieType -> "movie_filters"
                showType -> "show_filters"
                else -> ""
            }
        )
    }

    /**
     * Only the adapter for the current type is created and attached. It receives this fragment for
     * its listener parameters and the current session ids. setHasFixedSize is applied in every
     * case.
     */
    private fun setupAdapter() {
        setupLayoutManager(resources.configuration.orientation)
        if (type == movieType) {
            mMovieAdapter = MovieListAdapter(
                movieList,
                MediaUtils.contentLanguage(context, mSharedPreferences),
                MediaUtils.contentLanguageCode(context, mSharedPreferences),
                this,
                null,
                this,
                this,
                movieSessionId,
                sharedSessionId
            )
            mRecyclerView.adapter = mMovieAdapter
            loadRatedMovies()
            loadAllListMovies()

        } else if (type == showType) {
            mShowAdapter = ShowsAdapter(
                showList,
                MediaUtils.contentLanguage(context, mSharedPreferences),
                MediaUtils.contentLanguageCode(context, mSharedPreferences),
                this,
                null,
                this,
                this,
                this,
                movieSessionId,
                sharedSessionId,
                showSessionId
            )
            mRecyclerView.adapter = mShowAdapter
            loadRatedShows()
            loadTraktListShows()
        }
        mRecyclerView.setHasFixedSize(true)
    }

    /**
     * Keeps the chosen order in memory at once and writes it to filterPrefs in a coroutine. It
     * then replaces all three session ids and passes them to whichever adapter exists. No reload
     * is started here.
     */
    private fun onArrangeItemClick(selectedOrder: Long) {
        sortOrder = selectedOrder
        lifecycleScope.launch {
            filterPrefs.setLongValue(sortOrder)
        }
        movieSessionId = UUID.randomUUID().toString()
        sharedSessionId = UUID.randomUUID().toString()
        showSessionId = UUID.randomUUID().toString()

        if (::mMovieAdapter.isInitialized) {
            mMovieAdapter.updateImageLang(movieSessionId)
            mMovieAdapter.updateTitleLang(sharedSessionId)
        }

        if (::mShowAdapter.isInitialized) {
            mShowAdapter.onBackdropClick(movieSessionId)
            mShowAdapter.onTitleClick(sharedSessionId)
            mShowAdapter.onPosterClick(showSessionId)
        }
    }

    /**
     * Does the same as onArrangeItemClick, but for the sort field, which is written through
     * setIntValue.
     */
    private fun onMenuItemClick(selectedField: Int) {
        sortField = selectedField
        lifecycleScope.launch {
            filterPrefs.setIntValue(sortField)
        }
        movieSessionId = UUID.randomUUID().toString()
        sharedSessionId = UUID.randomUUID().toString()
        showSessionId = UUID.randomUUID().toString()

        if (::mMovieAdapter.isInitialized) {
            mMovieAdapter.updateImageLang(movieSessionId)
            mMovieAdapter.updateTitleLang(sharedSessionId)
        }

        if (::mShowAdapter.isInitialized) {
            mShowAdapter.onBackdropClick(movieSessionId)
            mShowAdapter.onTitleClick(sharedSessionId)
            mShowAdapter.onPosterClick(showSessionId)
        }
    }
}
