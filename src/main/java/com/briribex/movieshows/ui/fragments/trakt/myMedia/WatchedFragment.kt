/*
 * Shows a user's watch history of either movies or shows in a grid list, with swipe-to-refresh, an
 * error view and a sort menu; the "type" argument picks which. Arguments are read in onAttach, so
 * the type, the user and the filter prefs exist before onCreateView builds the one adapter for
 * that type and starts collecting the stored sort pair. Every load goes through loadData, which
 * clears the list and then either re-sorts items held by traktMediaSortHelper or observes the view
 * model's history LiveData. Successful results are sorted off the main thread under a single
 * cancellable loadJob. Adapter callbacks remove entries along with neighbouring ads, open detail
 * screens or a bottom sheet, and menu choices store new sort codes and hand fresh tokens to the
 * adapters.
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
import com.briribex.movieshows.prefs.FilterPrefs
import com.briribex.movieshows.util.IntentNavigator.INSTANCE as IntentNavigator
import com.briribex.movieshows.util.MediaUtils
import com.briribex.movieshows.base.ExtendedShow
import com.briribex.movieshows.base.FavoriteListener
import com.briribex.movieshows.base.HideListener
import com.briribex.movieshows.base.RatingCallback
import com.briribex.movieshows.lists.WatchFilter
import com.briribex.movieshows.models.trakt.extras.Ids
import com.briribex.movieshows.models.trakt.list.HMovieExtended
import com.briribex.movieshows.models.trakt.list.HShowExtended
import com.briribex.movieshows.models.trakt.showProgress.ProgressShow
import com.briribex.movieshows.models.trakt.traktMedia.TraktEpisode
import com.briribex.movieshows.models.trakt.traktMedia.TraktExtendedMovie
import com.briribex.movieshows.models.trakt.traktMedia.TraktExtendedTVShow
import com.briribex.movieshows.ui.AbstractWatchMediaFragment
import com.briribex.movieshows.mediafetch.BaseMediaViewModel
import java.util.UUID
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The fragment itself is passed to its adapters as listener, so the callbacks below receive
 * adapter positions into movies or shows.
 */
class WatchedFragment : AbstractWatchMediaFragment(), HideListener,
    FavoriteListener,
    RatingCallback {
    /**
     * Sets the superclass's removal mode to REMOVE_FROM_HISTORY at construction, before any
     * lifecycle callback runs.
     */
    init { shownListRemoval = REMOVE_FROM_HISTORY }
    private lateinit var mMainView: View
    private lateinit var mRecyclerView: RecyclerView
    private lateinit var mSwipeRefreshLayout: SwipeRefreshLayout
    private lateinit var mGridLayoutManager: GridLayoutManager
    private lateinit var mErrorView: TextView
    private lateinit var filterPrefs: FilterPrefs
    private lateinit var mSharedPreferences: SharedPreferences
    private lateinit var timeoutApiClients: TimeoutApiClients
    /**
     * Handle of the current sort job. sortMovies, sortShows and loadData cancel it before starting
     * over, and onDestroyView cancels it so a pending callback stops along with the view.
     */
    private var loadJob: Job? = null
    /**
     * Last LiveData observed for each type, kept so a reload can detach its observers before
     * observing the new source and not handle each result twice.
     */
    private var observedMovies: LiveData<*>? = null
    private var observedShows: LiveData<*>? = null
    /**
     * loadData(true) treats a non-zero size here as items it can re-sort without fetching again.
     */
    internal lateinit var traktMediaSortHelper: com.briribex.movieshows.sorting.MediaSorter

    private lateinit var mShowAdapter: ShowsAdapter
    private lateinit var mMovieAdapter: MovieListAdapter
    private lateinit var baseMediaViewModel: BaseMediaViewModel

    /**
     * Read from the arguments. When false, history is requested by userId, and removeItemAt leaves
     * the list unchanged.
     */
    internal var isCurrentUser = false
    private var type = ""
    private var userId = ""
    private var userName = ""
    /**
     * 5659L is the descending code and 5658L the ascending one, as matched in onCreateOptionsMenu.
     */
    internal var selectedOrder: Long =
        5659L // Descending
    /**
     * Sort type code. onCreateOptionsMenu maps each known code to one checked menu item, here
     * 76858 to action_watched.
     */
    internal var sortOrder = 76858 // Default sort type: watched


    /**
     * Tokens given to the adapters at construction; every sort or order change replaces all three
     * with fresh random values.
     */
    private var movieAdapterUuid: String = UUID.randomUUID().toString()
    private var movieSortUuid: String = UUID.randomUUID().toString()
    private var showSortUuid: String = UUID.randomUUID().toString()

    // Constants
    private val MOVIE_TYPE = "movie"
    private val SHOW_TYPE = "show"

    // Grid Layout
    private val portraitSpanCount = 1
    /**
     * Column counts for setupLayoutManager: one column in portrait, two in any other orientation.
     */
    private val landscapeSpanCount = 2

    // Lists
    val movies: MutableList<TraktExtendedMovie> = mutableListOf()
    /**
     * Rows for the adapter of the current type. The fragment changes these lists in place and then
     * notifies that adapter with matching positions.
     */
    val shows: MutableList<TraktExtendedTVShow> = mutableListOf()


    /**
     * Combines the stored sort type and sort order and hands each pair to the collector.
     */
    private suspend fun collectFiltersAndFetch() {
        // Once both flows have emitted, a new pair goes out whenever either one emits again, each
        // time with the latest value of the other. collect suspends until the flows complete or
        // the coroutine is cancelled.
        combine(
            filterPrefs.userHistoryMediaTimeRangeInt,
            filterPrefs.userHistoryMediaTimeRangeLong
        ) { sortOrder, sortType -> sortOrder to sortType }
            .collect(
                ItemListCollector(
                    this
                )
            )

    }

    /**
     * Inflates the layout, sets up the views and adapters and starts collecting the filters.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without attaching; the view is returned for the framework to attach.
        mMainView = inflater.inflate(R.layout.fragment_watched, container, false)


        // Order matters: bindViews sets the recycler view, preferences and view model that
        // setupAdapters and later loads rely on. Both must run before collection starts, since the
        // collector can reach loadData, which touches the adapter.
        bindViews()
        setupAdapters()


        // Tied to the view lifecycle, so collecting stops when the view is destroyed and starts
        // again with the next view.
        viewLifecycleOwner.lifecycleScope.launch {
            collectFiltersAndFetch()
        }

        return mMainView
    }

    private fun bindViews() {
        mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(requireContext())
        mRecyclerView = mMainView.findViewById(R.id.fragment_watched_recycler_view)
        mSwipeRefreshLayout = mMainView.findViewById(R.id.fragment_watched_swipe_refresh)
        // A pull-to-refresh always goes back to the view model, because loadData defaults to not
        // using the cache.
        mSwipeRefreshLayout.setOnRefreshListener {
            hideError()
            loadData()
        }
        mErrorView = mMainView.findViewById(R.id.watched_error)
        mErrorView.setOnClickListener { }

        val factory = ViewModelFactory.createHistoryViewModel(requireContext())
        // Scoped to the fragment, not its view, so the same view model instance is found again
        // when the view is recreated.
        baseMediaViewModel = ViewModelProvider(this, factory)[BaseMediaViewModel::class.java]
        traktMediaSortHelper = com.briribex.movieshows.sorting.MediaSorter(kotlinx.coroutines.Dispatchers.Default, lifecycleScope.coroutineContext, null)
        timeoutApiClients = TimeoutApiClients(requireContext())

    }

    private fun setupAdapters() {
        // The layout manager is set before the adapter, using the current orientation.
        setupLayoutManager(resources.configuration.orientation)

        // Only the adapter for the argument type is built. Code that may run for either type
        // therefore guards with isInitialized or a type check.
        if (type == MOVIE_TYPE) {
            mMovieAdapter = MovieListAdapter(
                movies = movies,
                language = MediaUtils.contentLanguage(context, mSharedPreferences),
                languageCode = MediaUtils.contentLanguageCode(context, mSharedPreferences),
                context = null,
                listener = null,
                hideListener = this,
                ratingCallback = this,
                movieAdapterUUID = movieAdapterUuid,
                sortUUID = movieSortUuid
            )
            mRecyclerView.adapter = mMovieAdapter
            loadRatedMovies()
            loadAllListMovies()
        } else if (type == SHOW_TYPE) {
            mShowAdapter = ShowsAdapter(
                shows,
                MediaUtils.contentLanguage(requireContext(), mSharedPreferences),
                MediaUtils.contentLanguageCode(requireContext(), mSharedPreferences),
                this,
                null,
                this,
                this,
                this,
                movieAdapterUuid, movieSortUuid,
                showSortUuid,
            )
            mRecyclerView.adapter = mShowAdapter
            loadRatedShows()
            loadTraktListShows()
        }

        // Row changes do not resize the recycler view itself, which lets it skip resizing when
        // items change.
        mRecyclerView.setHasFixedSize(true)

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needed for onCreateOptionsMenu and onOptionsItemSelected below to be called.
        setHasOptionsMenu(true)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Arguments are read here, before onCreate and onCreateView, so the type and filterPrefs
        // are ready when views and adapters are built.
        readArguments()
    }

    /**
     * Observes the watched shows from the view model.
     */
    private fun observeShows() {
        // The current user's history is a view model property. Another user's history is requested
        // by userId each time this runs.
        val showsLiveData: LiveData<Resource<List<HShowExtended>>> = if (isCurrentUser) {
            baseMediaViewModel.historyShows
        } else {
            baseMediaViewModel.getUserHistoryShows(userId)
        }

        // Detaching the previous source first keeps repeated reloads from stacking observers.
        observedShows?.removeObservers(viewLifecycleOwner)
        observedShows = showsLiveData
        showsLiveData.observe(viewLifecycleOwner) { result ->
            handleShowsResource(result)
        }
    }

    private fun observeMovies() {
        val moviesLiveData: LiveData<Resource<List<HMovieExtended>>> = if (isCurrentUser) {
            baseMediaViewModel.historyMovies
        } else {
            baseMediaViewModel.getUserHistoryMovies(userId)
        }

        observedMovies?.removeObservers(viewLifecycleOwner)
        observedMovies = moviesLiveData
        moviesLiveData.observe(viewLifecycleOwner) { result ->
            handleMoviesResource(result)
        }
    }

    /**
     * Loading turns the spinner on. On success, rows are sorted, an empty list shows the
     * no-watched-movies text, and null data shows a generic error. An error result shows the error
     * view with whatever text it last held.
     */
    private fun handleMoviesResource(result: Resource<List<HMovieExtended>>) {
        when (result) {
            is LoadingResource -> mSwipeRefreshLayout.isRefreshing = true
            is SuccessResource -> {
                hideError()
                result.data?.let {
                    if (it.isNotEmpty()) {
                        sortMovies(it)
                    } else {
                        mErrorView.text =
                            context?.getString(R.string.cant_find_watched_movies)
                        showError()
                    }
                } ?: run {
                    mErrorView.text = context?.getString(R.string.something_went_wrong)
                    showError()
                }

                // Stops the spinner even though sorting may have just started; the sort callback
                // sets it false again when it runs.
                mSwipeRefreshLayout.isRefreshing = false
            }

            is ErrorResource -> {
                mSwipeRefreshLayout.isRefreshing = false
                showError()
            }
        }
    }

    /**
     * Same flow as handleMoviesResource, using the show texts and sortShows.
     */
    private fun handleShowsResource(result: Resource<List<HShowExtended>>) {
        when (result) {
            is LoadingResource -> mSwipeRefreshLayout.isRefreshing = true
            is SuccessResource -> {
                hideError()
                result.data?.let {
                    if (it.isNotEmpty()) {
                        sortShows(it)
                    } else {
                        mErrorView.text = context?.getString(R.string.cant_find_watched_shows)
                        showError()
                    }
                } ?: run {
                    mErrorView.text = context?.getString(R.string.something_went_wrong)
                    showError()
                }

                mSwipeRefreshLayout.isRefreshing = false
            }

            is ErrorResource -> {
                mSwipeRefreshLayout.isRefreshing = false
                showError()
            }
        }
    }

    /**
     * Example: loadData(true) with three cached items re-sorts those three and returns without
     * observing. loadData(), or an empty cache, always observes the view model again.
     */
    private fun loadData(useCacheIfPossible: Boolean = false) {
        // Stops any sort still running so it cannot refill the list after the clear.
        loadJob?.cancel() // cancel any previous job
        clearAdapter()
        if (useCacheIfPossible && traktMediaSortHelper.size() != 0) {
            if (type == MOVIE_TYPE) {
                sortMovies(traktMediaSortHelper.items<HMovieExtended>())
            } else if (type == SHOW_TYPE) {
                sortShows(traktMediaSortHelper.items<HShowExtended>())
            }
            return
        }

        if (type == MOVIE_TYPE) {
            observeMovies()
        } else if (type == SHOW_TYPE) {
            observeShows()
        }
    }


    /**
     * The sort runs on Dispatchers.Default in WatchedMoviesSortCoroutine with the fragment and the
     * raw list. The callback, given Dispatchers.Main, tells the adapter that every row changed and
     * stops the spinner.
     */
    private fun sortMovies(
        list: List<HMovieExtended>
    ) {
        // uses coroutines to sort on a background thread
        loadJob?.cancel() // cancel any previous job
        loadJob = ResourceLauncher.launch(
            callback = {
                mMovieAdapter.notifyDataSetChanged()
                mSwipeRefreshLayout.isRefreshing = false

            },
            dispatcher = Dispatchers.Main,
            block = {
                val sortedMovies = Ref.ObjectRef<List<HMovieExtended>>()
                withContext(
                    Dispatchers.Default) {
                    // A Ref holder lets the block assign the result from inside withContext.
                    sortedMovies.element = WatchedMoviesSortCoroutine(
                        this@WatchedFragment, list)
                }
            },
            coroutineScope = lifecycleScope
        )


    }

    /**
     * Show counterpart of sortMovies, using WatchedShowsSortCoroutine and the show adapter.
     */
    private fun sortShows(
        list: List<HShowExtended>
    ) {
        // uses coroutines to sort on a background thread
        loadJob?.cancel() // cancel any previous job
        loadJob = ResourceLauncher.launch(
            callback = {
                mShowAdapter.notifyDataSetChanged()
                mSwipeRefreshLayout.isRefreshing = false

            },
            dispatcher = Dispatchers.Main,
            block = {
                val sortedShows = Ref.ObjectRef<List<HShowExtended>>()
                withContext(
                    Dispatchers.Default) {
                    sortedShows.element = WatchedShowsSortCoroutine(this@WatchedFragment, list) }
            },
            coroutineScope = lifecycleScope
        )


    }

    /**
     * The size is read before clear so the removal notice covers every row that was there. With a
     * type that is neither movie nor show, nothing is cleared.
     */
    private fun clearAdapter() {
        if (type == MOVIE_TYPE) {
            val count = movies.size
            movies.clear()
            mMovieAdapter.notifyItemRangeRemoved(0, count)
        } else if (type == SHOW_TYPE) {
            val count = shows.size
            shows.clear()
            mShowAdapter.notifyItemRangeRemoved(0, count)
        }
    }

    /**
     * An adapter reports a row to drop; removeItemAt decides whether and how.
     */
    override fun onItemCountChanged(position: Int) {
        removeItemAt(position)
    }

    /**
     * Redraws every movie row when watch statuses arrive. The guard is needed because only the
     * adapter for the current type exists.
     */
    override fun onShowWatchStatuses(listMoviesMap: HashMap<Int, WatchFilter>) {
        if (::mMovieAdapter.isInitialized) mMovieAdapter.notifyItemRangeChanged(0, movies.size)
    }

    /**
     * Same as onShowWatchStatuses, but for the show adapter and the shows list.
     */
    override fun onMovieWatchStatuses(listShowsMap: HashMap<Int, WatchFilter>) {
        if (::mShowAdapter.isInitialized) mShowAdapter.notifyItemRangeChanged(0, shows.size)
    }

    /**
     * Changes only the current user's list, and only for a valid index whose entry is not WATCHED
     * or BOTH. An ad just before the item is removed with it in two cases: the item is second to
     * last, or ads sit on both sides. Otherwise only the item goes.
     */
    private fun removeItemAt(position: Int) {
        if (!isCurrentUser) return

        if (type == MOVIE_TYPE) {
            // Entries whose watch status is WATCHED or BOTH stay in the list. An index outside
            // the list is ignored.
            if (!isValidIndex(position, movies)) return
            if ((isValidIndex(position, movies))) {
                // Looks up the entry's watch status by its trakt id.
                val status = getWatchStatus(movies[position].ids?.trakt)
                if (status in listOf(
                        WatchFilter.WATCHED, WatchFilter.BOTH
                    )
                ) return
            }


            // Handle ADS offset
            if (position == movies.size - 2 && position > 0) {
                // Example: five rows with the item at 3 and an ad at 2. The first removeAt drops
                // the ad, the item shifts to 2 and the second removeAt drops it, leaving three
                // rows; both notices use index 2 for the same reason.
                val filterPosition = position - 1
                if (movies[filterPosition].contentType == ContentTypes.adType()) {
                    movies.removeAt(filterPosition)
                    movies.removeAt(filterPosition)
                    mMovieAdapter.notifyItemRemoved(filterPosition)
                    mMovieAdapter.notifyItemRemoved(filterPosition)
                    return
                }
            }

            // Handle ADS in between
            if (position > 0 && position < movies.size - 1) {
                // Example: [A, ad, X, ad, B] with X at 2 removes the ad at 1 and then X, now
                // shifted to 1, leaving [A, ad, B].
                val previous = position - 1
                val next = position + 1
                // Ads on both sides: remove the preceding one together with the item
                if (movies[previous].contentType == ContentTypes.adType()
                    && movies[next].contentType == ContentTypes.adType()
                ) {
                    movies.removeAt(previous)
                    movies.removeAt(previous)
                    mMovieAdapter.notifyItemRemoved(previous)
                    mMovieAdapter.notifyItemRemoved(previous)
                    return
                }

            }

            // No ad case applied, so only the item goes.
            movies.removeAt(position)
            mMovieAdapter.notifyItemRemoved(position)
        } else {
            // Mirrors the movie branch and runs for any type other than movie.
            if (!isValidIndex(position, shows)) return
            if ((isValidIndex(position, shows))) {
                val status = getShowWatchStatus(shows[position].ids?.trakt)
                if (status in listOf(
                        WatchFilter.WATCHED, WatchFilter.BOTH
                    )
                ) return
            }
            // Handle ADS offset
            if (position == shows.size - 2 && position > 0) {
                val filterPosition = position - 1
                if (shows[filterPosition].contentType == ContentTypes.adType()) {
                    shows.removeAt(filterPosition)
                    shows.removeAt(filterPosition)
                    mShowAdapter.notifyItemRemoved(filterPosition)
                    mShowAdapter.notifyItemRemoved(filterPosition)
                    return
                }
            }

            // Handle ADS in between
            if (position > 0 && position < shows.size - 1) {
                val previous = position - 1
                val next = position + 1
                // Ads on both sides: remove the preceding one together with the item
                if (shows[previous].contentType == ContentTypes.adType()
                    && shows[next].contentType == ContentTypes.adType()
                ) {
                    shows.removeAt(previous)
                    shows.removeAt(previous)
                    mShowAdapter.notifyItemRemoved(previous)
                    mShowAdapter.notifyItemRemoved(previous)
                    return
                }
            }

            shows.removeAt(position)
            mShowAdapter.notifyItemRemoved(position)
        }
    }


    /**
     * Redraws the movie rows when ratings arrive, guarded like the watch-status callbacks.
     */
    override fun onShowRatings(ratedMoviesMap: HashMap<Int, Int>) {
        if (::mMovieAdapter.isInitialized) mMovieAdapter.notifyItemRangeChanged(0, movies.size)
    }

    /**
     * Same as onShowRatings, but for the show adapter and the shows list.
     */
    override fun onMovieRatings(ratedShowsMap: HashMap<Int, Int>) {
        if (::mShowAdapter.isInitialized) mShowAdapter.notifyItemRangeChanged(0, shows.size)
    }

    /**
     * Opens the detail screen of the tapped item; a position outside the list does nothing. Each
     * id may be null and is passed on as a nullable value.
     */
    override fun onHidden(position: Int) {
        if (type == MOVIE_TYPE) {

            if (position in 0..<movies.size) {
                val ids = movies[position].ids
                IntentNavigator.openDetail(

                    ids?.tmdb,
                    ids?.imdb,
                    movies[position].title,
                    movies[position].backdropPath,
                    context,
                    movies[position].year, false, ids?.trakt
                )
            }

        } else {
            if (position in 0..<shows.size) {
                val ids = shows[position].ids
                IntentNavigator.openTvShowDetail(
                    ids?.tmdb,
                    ids?.imdb, shows[position].title,
                    shows[position].backdropPath,
                    context,
                    shows[position].year, false, ids?.trakt
                )
            }

        }
    }

    /**
     * Copies the item's trakt, imdb and tmdb ids into a new Ids and opens the bottom sheet with
     * the media type and the release time, turned into epoch seconds and back into an ISO
     * timestamp. A bad index, or a type that is neither movie nor show, returns before anything
     * opens.
     */
    override fun onFavorited(position: Int) {
        val ids: Ids
        val mediaType: Int
        // Typed as ExtendedShow because both the movie and the show branch assign to it.
        val item: ExtendedShow

        if (type == MOVIE_TYPE) {
            if (!isValidIndex(position, movies)) return
            item = movies[position]
            ids = Ids(
                trakt = item.ids?.trakt,
                imdb = item.ids?.imdb,
                tmdb = item.ids?.tmdb
            )
            mediaType = ContentTypes.movieType()
        } else {
            if (type != SHOW_TYPE || !isValidIndex(position, shows)) return
            item = shows[position]
            ids = Ids(
                trakt = item.ids?.trakt,
                imdb = item.ids?.imdb,
                tmdb = item.ids?.tmdb
            )
            mediaType = ContentTypes.showType()
        }

        showBottomSheet(
            ids, mediaType,
            DateHelper.isoTimestampFromSeconds(DateHelper.toEpochSeconds(item.released)),
            position = position
        )
    }

    /**
     * Always reads the shows list. Opens the watched season at the next episode, or at the last
     * one when there is no next, and does nothing if the show has no progress or neither episode.
     */
    override fun onRatingChanged(position: Int) {
        if (!isValidIndex(position, shows)) return
        val show = shows[position]
        val progress: ProgressShow = show.progressShow ?: return
        val episode: TraktEpisode =
            progress.next_episode ?: progress.last_episode ?: return
        IntentNavigator.openWatchedSeason(
            show.ids?.tmdb,
            show.ids?.imdb,
            show.ids?.trakt,
            show.title,
            episode.seasonNum,
            episode.episodeNum,
            requireContext(),
            true
        )
    }

    /**
     * Reads argument values passed into the fragments
     */
    private fun readArguments() {
        // A missing type argument makes the !! throw, since the whole screen depends on it; the
        // other arguments fall back to false or empty.
        type = requireArguments().getString("type")!!
        isCurrentUser = requireArguments().getBoolean("is_current_user", false)
        userId = requireArguments().getString("user_id", "")
        userName = requireArguments().getString("userName", "")


        // Movie and show sort settings live in separate FilterPrefs stores chosen by type.
        filterPrefs = when (type) {
            MOVIE_TYPE -> FilterPrefs(requireContext(), "movie_filters")
            SHOW_TYPE -> FilterPrefs(requireContext(), "show_filters")
            else -> {
                FilterPrefs(requireContext(), "")
            }
        }


    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Sort callbacks run in the fragment's lifecycleScope, which outlives the view, so the job
        // is cancelled here before a callback can touch destroyed views.
        loadJob?.cancel()
    }


    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Rebuilds the layout manager so the column count follows the new orientation.
        setupLayoutManager(newConfig.orientation)
    }

    private fun showError() {
        mErrorView.visibility = View.VISIBLE
    }

    private fun hideError() = hide(mErrorView)


    /**
     * Hides the listed and rank actions, then checks the sort type and order items that match the
     * current codes; an unknown code checks nothing here.
     */
    override fun onCreateOptionsMenu(
        menu: Menu,
        inflater: MenuInflater
    ) {
        menu.findItem(R.id.action_listed).isVisible = false
        menu.findItem(R.id.action_rank).isVisible = false
        // Sort type codes as stored in the filter prefs
        when (sortOrder) {
            76850 -> menu.findItem(R.id.action_name).isChecked =
                true

            76853 -> menu.findItem(R.id.action_rating).isChecked = true

            76854 -> menu.findItem(R.id.action_duration).isChecked = true

            76855 -> menu.findItem(R.id.action_release_date).isChecked =
                true

            76858 -> menu.findItem(R.id.action_watched).isChecked = true

            76859 -> menu.findItem(R.id.action_updated).isChecked =
                true

            76860 -> menu.findItem(R.id.action_plays).isChecked = true
        }

        when (selectedOrder) {
            5658L -> menu.findItem(R.id.action_ascending).isChecked = true
            5659L -> menu.findItem(R.id.action_descending).isChecked = true
        }
        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * The item is checked first so the menu shows the choice. Each sort action maps to its code
     * and is applied before the call goes on to the superclass.
     */
    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        menuItem.isChecked = true

        when (menuItem.itemId) {
            R.id.action_ascending -> {
                applyArrangeOrder(5658L)
                return super.onOptionsItemSelected(menuItem)
            }

            R.id.action_descending -> {
                applyArrangeOrder(5659L)
                return super.onOptionsItemSelected(menuItem)
            }

            R.id.action_name -> {
                applySortMenuItem(76850)
                return super.onOptionsItemSelected(menuItem)
            }

            R.id.action_duration -> {
                applySortMenuItem(76854)
                return super.onOptionsItemSelected(menuItem)
            }

            R.id.action_release_date -> {
                applySortMenuItem(76855)
                return super.onOptionsItemSelected(menuItem)
            }

            R.id.action_rating -> {
                applySortMenuItem(76853)
                return super.onOptionsItemSelected(menuItem)
            }

            R.id.action_watched -> {
                applySortMenuItem(76858)
                return super.onOptionsItemSelected(menuItem)
            }

            R.id.action_plays -> {
                applySortMenuItem(76860)
                return super.onOptionsItemSelected(menuItem)
            }

            R.id.action_updated -> {
                applySortMenuItem(76859)
                return super.onOptionsItemSelected(menuItem)
            }

            else -> return super.onOptionsItemSelected(menuItem)
        }
    }

    /**
     * Stores the new sort type, saves it to filterPrefs in a separate coroutine and replaces all
     * three tokens. The movie adapter gets the new movie tokens through updateImageLang and
     * updateTitleLang; the show adapter gets all three.
     */
    private fun applySortMenuItem(newSortOrder: Int) {
        this@WatchedFragment.sortOrder = newSortOrder
        // The write is asynchronous, so the lines after this run before the value is saved.
        lifecycleScope.launch {
            filterPrefs.setIntFilter(this@WatchedFragment.sortOrder)
        }
        movieAdapterUuid = UUID.randomUUID().toString()
        movieSortUuid = UUID.randomUUID().toString()
        showSortUuid = UUID.randomUUID().toString()

        val backdropToken = movieAdapterUuid
        val titleToken = movieSortUuid

        if (::mMovieAdapter.isInitialized) {
            mMovieAdapter.updateImageLang(backdropToken)
            mMovieAdapter.updateTitleLang(titleToken)
        }
        if (::mShowAdapter.isInitialized) {
            mShowAdapter.onBackdropClick(backdropToken)
            mShowAdapter.onTitleClick(titleToken)
            mShowAdapter.onPosterClick(showSortUuid)
        }
    }

    /**
     * Same steps as applySortMenuItem, but for the order code, which is saved with setLongFilter.
     */
    private fun applyArrangeOrder(newOrder: Long) {
        this@WatchedFragment.selectedOrder = newOrder
        lifecycleScope.launch {
            filterPrefs.setLongFilter(this@WatchedFragment.selectedOrder)
        }
        movieAdapterUuid = UUID.randomUUID().toString()
        movieSortUuid = UUID.randomUUID().toString()
        showSortUuid = UUID.randomUUID().toString()

        val backdropToken = movieAdapterUuid
        val titleToken = movieSortUuid

        if (::mMovieAdapter.isInitialized) {
            mMovieAdapter.updateImageLang(backdropToken)
            mMovieAdapter.updateTitleLang(titleToken)
        }
        if (::mShowAdapter.isInitialized) {
            mShowAdapter.onBackdropClick(backdropToken)
            mShowAdapter.onTitleClick(titleToken)
            mShowAdapter.onPosterClick(showSortUuid)
        }

    }


    /**
     * Example: portrait gives one column and landscape gives two. Each call makes a new manager
     * instead of changing the span count.
     */
    private fun setupLayoutManager(orientation: Int) {
        val spanCount =
            if (orientation == Configuration.ORIENTATION_PORTRAIT) portraitSpanCount else landscapeSpanCount
        mGridLayoutManager = GridLayoutManager(context, spanCount)
        mRecyclerView.layoutManager = mGridLayoutManager

    }

    /** The accessors that ItemListCollector calls. */
    companion object {
        /**
         * Static entry points that set the current codes and reach the private loadData from
         * outside the class.
         */
        @JvmStatic
        fun setSortOrder(fragment: WatchedFragment, sortOrder: Int) {
            fragment.sortOrder = sortOrder
        }

        @JvmStatic
        fun setSelectedOrder(fragment: WatchedFragment, selectedOrder: Long) {
            fragment.selectedOrder = selectedOrder
        }

        @JvmStatic
        fun reloadData(fragment: WatchedFragment, useCacheIfPossible: Boolean) {
            // Passes useCacheIfPossible through unchanged, so the caller chooses between
            // re-sorting cached items and fetching again.
            fragment.loadData(useCacheIfPossible)
        }
    }
}
