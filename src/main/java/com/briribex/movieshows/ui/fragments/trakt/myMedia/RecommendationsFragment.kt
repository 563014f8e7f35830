/*
 * Shows a grid of recommended movies or shows, picked once from the required "type" argument, and
 * keeps it in step with a view model's LiveData. onCreateView reads the argument, binds views,
 * builds the view model and a sorter, creates the adapter for that type and then starts observing.
 * The order matters because each step reads fields set by the one before it. Each response goes
 * through one of two matching handlers. They toggle the refresh spinner, drop the list's last
 * entry, append the batch sorted by rating, highest first, and report the exact changed range to
 * the adapter. Adapter callbacks come back through the listener overrides, which look up the item
 * by position and open a detail screen, a bottom sheet or a delete confirmation.
 */
package com.briribex.movieshows.ui.fragments.trakt.myMedia

import android.content.SharedPreferences
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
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
import com.briribex.movieshows.async.SuccessResource
import com.briribex.movieshows.base.FavoriteListener
import com.briribex.movieshows.base.HideListener
import com.briribex.movieshows.base.SyncListener
import com.briribex.movieshows.callbacks.hide
import com.briribex.movieshows.callbacks.isValidIndex
import com.briribex.movieshows.lists.WatchFilter
import com.briribex.movieshows.mediafetch.BaseMediaViewModel
import com.briribex.movieshows.models.trakt.extras.Ids
import com.briribex.movieshows.models.trakt.traktMedia.TraktExtendedMovie
import com.briribex.movieshows.models.trakt.traktMedia.TraktExtendedTVShow
import com.briribex.movieshows.sorting.MediaSorter
import com.briribex.movieshows.sorting.SortField
import com.briribex.movieshows.sorting.SortOrder
import com.briribex.movieshows.ui.AbstractWatchMediaFragment
import com.briribex.movieshows.util.IntentNavigator.INSTANCE as IntentNavigator
import com.briribex.movieshows.util.MediaUtils

class RecommendationsFragment : AbstractWatchMediaFragment(), HideListener, FavoriteListener,
    SyncListener {

    /**
     * Empty until configureParameters copies the "type" argument into it. Every branch compares it
     * to movie or show, so any other value means no adapter is built and nothing is observed.
     */
    private var mediaType: String = ""
    private val movie = "movie"
    private val show = "show"
    private val portraitColumns = 1
    private val landscapeColumns = 2
    /**
     * Page 1 counts as the first load: the no-recommendations text and the error view are revealed
     * only while this is 1.
     */
    private var currentPage = 1
    private var hasMoreData = true
    private var isLoading = true
    /**
     * Backing list handed to MovieListAdapter at construction. Every add or remove here is
     * followed by the matching notify call, so grid positions stay in line with list indexes.
     */
    var movieList: MutableList<TraktExtendedMovie> = ArrayList()
    /**
     * Plays the same role as movieList, but for ShowsAdapter.
     */
    var showList: MutableList<TraktExtendedTVShow> = ArrayList()
    private lateinit var traktSyncHelper: TimeoutApiClients
    private lateinit var mShowAdapter: ShowsAdapter
    private lateinit var mMovieAdapter: MovieListAdapter
    private lateinit var mGridLayoutManager: GridLayoutManager
    private lateinit var baseMediaViewModel: BaseMediaViewModel
    /**
     * Created in findViews; the handlers reuse it for each batch, resetting its sort and items
     * every time.
     */
    private var sortHelper: MediaSorter? = null
    private lateinit var mMainView: View
    private lateinit var mRecyclerView: RecyclerView
    private lateinit var mErrorView: TextView
    private lateinit var mSwipeRefreshLayout: SwipeRefreshLayout
    private lateinit var mSharedPreferences: SharedPreferences

    /**
     * Routes one LiveData emission for movies. Loading turns the spinner on; success and error
     * turn it off and then patch movieList in place rather than replacing it, so items already
     * shown keep their positions.
     */
    private fun handleResponseRecommendedMovies(fragment: RecommendationsFragment, response: Resource<*>) {
        when (response) {
            is LoadingResource -> {
                fragment.mSwipeRefreshLayout.isRefreshing = true
            }

            is SuccessResource<*> -> {
                fragment.mSwipeRefreshLayout.isRefreshing = false
                fragment.hideError()
                // A null or empty batch marks the end of data. On the first page it also fills in
                // and reveals the no-recommendations message.
                if ((response.data as Collection<*>?).isNullOrEmpty()) {
                    fragment.hasMoreData = false

                    if (fragment.currentPage == 1) {
                        fragment.mErrorView.text =
                            fragment.context?.getString(R.string.no_recommendations)
                        fragment.showError()
                    }

                    if (fragment.movieList.isNotEmpty()) {
                        // The removed index equals the new size, so a list of 10 becomes 9 and
                        // notifyItemRemoved(9) names exactly the slot that went away.
                        fragment.movieList.removeAt(fragment.movieList.size - 1)
                        fragment.mMovieAdapter.notifyItemRemoved(fragment.movieList.size)
                    }
                } else {
                    if (fragment.movieList.isNotEmpty()) {
                        fragment.movieList.removeAt(fragment.movieList.size - 1)
                        fragment.mMovieAdapter.notifyItemRemoved(fragment.movieList.size)
                    }
                    // The cast is unchecked. The batch is sorted on its own before being appended,
                    // so rating order holds within a page while earlier entries keep their place.
                    val recommendedMovies = response.data as List<TraktExtendedMovie>
                    fragment.sortHelper?.let { sorter ->
                        sorter.setSort(SortField.Rating, SortOrder.Descending)
                        sorter.setItems(recommendedMovies)
                        fragment.movieList.addAll(sorter.sortedItems())
                    }
                    fragment.isLoading = true
                    // The start is computed after the append. With 9 items left and 20 new ones,
                    // size is 29 and the range starts at 29 − 20 = 9 for 20 items.
                    fragment.mMovieAdapter.notifyItemRangeInserted(
                        fragment.movieList.size - recommendedMovies.size,
                        recommendedMovies.size
                    )
                }
            }

            is ErrorResource -> {
                fragment.mSwipeRefreshLayout.isRefreshing = false
                // On failure the last entry is still dropped, but the error view is revealed only
                // on the first page. A failed later response therefore leaves the loaded items
                // visible.
                if (fragment.movieList.isNotEmpty()) {
                    fragment.movieList.removeAt(fragment.movieList.size - 1)
                    fragment.mMovieAdapter.notifyItemRemoved(fragment.movieList.size)
                }
                if (fragment.currentPage == 1) fragment.showError()
            }
        }
    }

    /**
     * Mirrors the movie handler using showList and mShowAdapter. Its error branch also hides the
     * error view before possibly revealing it again on page 1.
     */
    private fun handleResponseRecommendedShows(fragment: RecommendationsFragment, response: Resource<*>) {
        when (response) {
            is LoadingResource -> {
                fragment.mSwipeRefreshLayout.isRefreshing = true
            }

            is SuccessResource<*> -> {
                fragment.mSwipeRefreshLayout.isRefreshing = false
                fragment.hideError()
                if ((response.data as Collection<*>?).isNullOrEmpty()) {
                    fragment.hasMoreData = false

                    if (fragment.currentPage == 1) {
                        fragment.mErrorView.text =
                            fragment.context?.getString(R.string.no_recommendations)
                        fragment.showError()
                    }

                    if (fragment.showList.isNotEmpty()) {
                        fragment.showList.removeAt(fragment.showList.size - 1)
                        fragment.mShowAdapter.notifyItemRemoved(fragment.showList.size)
                    }
                } else {
                    if (fragment.showList.isNotEmpty()) {
                        fragment.showList.removeAt(fragment.showList.size - 1)
                        fragment.mShowAdapter.notifyItemRemoved(fragment.showList.size)
                    }
                    val recommendedShows = response.data as List<TraktExtendedTVShow>
                    fragment.sortHelper?.let { sorter ->
                        sorter.setSort(SortField.Rating, SortOrder.Descending)
                        sorter.setItems(recommendedShows)
                        fragment.showList.addAll(sorter.sortedItems())
                    }
                    fragment.isLoading = true
                    fragment.mShowAdapter.notifyItemRangeInserted(
                        fragment.showList.size - recommendedShows.size,
                        recommendedShows.size
                    )
                }
            }

            is ErrorResource -> {
                fragment.mSwipeRefreshLayout.isRefreshing = false
                fragment.hideError()
                if (fragment.showList.isNotEmpty()) {
                    fragment.showList.removeAt(fragment.showList.size - 1)
                    fragment.mShowAdapter.notifyItemRemoved(fragment.showList.size)
                }
                if (fragment.currentPage == 1) fragment.showError()
            }
        }
    }

    private fun fetchShows() {
        // Observing with viewLifecycleOwner ties delivery to the view's lifetime, so the handler
        // never runs after onDestroyView. LiveData also hands a new observer its latest value once
        // the owner is active.
        baseMediaViewModel.extendedTVShows.observe(viewLifecycleOwner) { response ->
            handleResponseRecommendedShows(this, response)
        }
    }

    private fun fetchMovies() {
        baseMediaViewModel.extendedMovies.observe(viewLifecycleOwner) { response ->
            handleResponseRecommendedMovies(this, response)
        }
    }

    /**
     * Puts the paging fields back to their first-page values and empties the list before observing
     * again. The next success is then handled as page 1 and appended to an empty grid.
     */
    private fun resetAndFetchData() {
        currentPage = 1
        hasMoreData = true
        isLoading = true
        clearExistingData()
        if (mediaType == movie) {
            fetchMovies()
        } else if (mediaType == show) {
            fetchShows()
        }
    }

    /**
     * Watch and rating updates are shown by redrawing the whole grid. The isInitialized check
     * covers the case where mediaType built the other adapter, since reading an unset lateinit
     * throws.
     */
    override fun onMovieWatchStatuses(listMoviesMap: HashMap<Int, WatchFilter>) {
        if (::mMovieAdapter.isInitialized) mMovieAdapter.notifyDataSetChanged()
    }

    override fun onMovieRatings(ratedMoviesMap: HashMap<Int, Int>) {
        if (::mMovieAdapter.isInitialized) mMovieAdapter.notifyDataSetChanged()
    }

    override fun onShowRatings(ratedShowsMap: HashMap<Int, Int>) {
        if (::mShowAdapter.isInitialized) mShowAdapter.notifyDataSetChanged()
    }

    override fun onShowWatchStatuses(listShowsMap: HashMap<Int, WatchFilter>) {
        if (::mShowAdapter.isInitialized) mShowAdapter.notifyDataSetChanged()
    }

    private fun clearExistingData() {
        if (mediaType == movie) {
            // Size is read before clear because it is 0 afterwards. With 15 items, this reports
            // positions 0 to 14 as removed.
            val size = movieList.size
            movieList.clear()
            mMovieAdapter.notifyItemRangeRemoved(0, size)
        } else if (mediaType == show) {
            val size = showList.size
            showList.clear()
            mShowAdapter.notifyItemRangeRemoved(0, size)
        }
    }

    private fun hideError() {
        hide(mErrorView)
    }

    private fun setupRecyclerViewAdapter() {
        // The span is set before the adapter is attached, so the first layout pass already uses
        // the right column count.
        val orientation = resources.configuration.orientation
        updateRecyclerViewSpan(orientation)
        if (mediaType == movie) {
            mMovieAdapter = MovieListAdapter(
                movieList,
                MediaUtils.contentLanguage(context, mSharedPreferences),
                MediaUtils.contentLanguageCode(context, mSharedPreferences),
                this,
                this,
                this,
                this,
                null,
                null
            )
            mRecyclerView.adapter = mMovieAdapter
            loadRatedMovies()
            loadAllListMovies()
        } else if (mediaType == show) {
            mShowAdapter = ShowsAdapter(
                showList,
                MediaUtils.contentLanguage(context, mSharedPreferences),
                MediaUtils.contentLanguageCode(context, mSharedPreferences),
                this,
                this,
                this,
                null,
                this,
                null,
                null, null
            )
            mRecyclerView.adapter = mShowAdapter
            loadRatedShows()
            loadTraktListShows()
        }

        // A fixed size lets RecyclerView skip re-measuring itself when items are inserted or
        // removed, which the handlers do on every response.
        mRecyclerView.setHasFixedSize(true)
    }

    private fun findViews() {
        // Required for onCreateOptionsMenu below to be called at all.
        setHasOptionsMenu(true)
        traktSyncHelper = TimeoutApiClients(requireContext())
        mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(requireContext())
        mRecyclerView = mMainView.findViewById(R.id.fragment_recommendation_recycler_view)
        mSwipeRefreshLayout = mMainView.findViewById(R.id.fragment_recommendation_swipe_refresh)
        // The fragment is passed explicitly because the handler takes it as a parameter instead of
        // using its receiver.
        mSwipeRefreshLayout.setOnRefreshListener { onSwipeRefresh(this) }
        mErrorView = mMainView.findViewById(R.id.recommendation_error)
        mErrorView.setOnClickListener { v -> onError(v) }
        val factory = ViewModelFactory.createHistoryViewModel(requireContext())

        // obtain a new or prior instance of viewModel depending on whether activity is being re-created or not
        baseMediaViewModel = ViewModelProvider(this, factory).get(BaseMediaViewModel::class.java)
        val coroutineContext = lifecycleScope.coroutineContext
        sortHelper = MediaSorter(kotlinx.coroutines.Dispatchers.Default, coroutineContext, null)
    }

    /**
     * Hides any stale error first, so an old message is not left on screen while the list is
     * cleared and observed again.
     */
    private fun onSwipeRefresh(fragment: RecommendationsFragment) {
        fragment.hideError()
        fragment.resetAndFetchData()
    }

    private fun onError(v: View) {
        // Clicks on the error view are ignored
    }

    /**
     * Checks the position against the list for the current mediaType before reading it. It then
     * rebuilds Ids from the trakt, imdb and tmdb ids and asks for a confirmation with action 5 and
     * no season or episode.
     */
    override fun onSynced(position: Int) {
        if (mediaType == movie) {
            if (!isValidIndex(position, movieList)) {
                return
            }
            val movie = movieList[position]
            val ids = Ids(movie.ids?.trakt, imdb = movie.ids?.imdb, tmdb = movie.ids?.tmdb)

            showConfirmDelete(
                ids,
                ContentTypes.movieContentType(),
                action = 5,
                position = position,
                season = null,
                episode = null
            )
        } else if (mediaType == show) {
            // An out-of-range position returns early, so a stale callback after removals cannot
            // throw.
            if (!isValidIndex(position, showList)) return
            val show = showList[position]
            val ids = Ids(show.ids?.trakt, imdb = show.ids?.imdb, tmdb = show.ids?.tmdb)
            showConfirmDelete(
                ids,
                ContentTypes.showContentType(),
                action = 5,
                position = position,
                season = null,
                episode = null
            )
        }

    }

    /**
     * Validates the position the same way as onSynced, then opens the bottom sheet with the
     * release date. The date is converted to epoch seconds and back into an ISO timestamp.
     */
    override fun onFavorited(position: Int) {
        if (mediaType == movie) {
            if (!isValidIndex(position, movieList)) {
                return
            }
            val movie = movieList[position]
            val ids = Ids(movie.ids?.trakt, imdb = movie.ids?.imdb, tmdb = movie.ids?.tmdb)

            showBottomSheet(
                ids,
                ContentTypes.movieContentType(),
                DateHelper.isoTimestampFromSeconds(
                    DateHelper.toEpochSeconds(movie.released)
                ),
                position = position
            )
        } else if (mediaType == show) {
            if (!isValidIndex(position, showList)) return
            val show = showList[position]
            val ids = Ids(show.ids?.trakt, imdb = show.ids?.imdb, tmdb = show.ids?.tmdb)
            showBottomSheet(
                ids, ContentTypes.showContentType(),
                DateHelper.isoTimestampFromSeconds(
                    DateHelper.toEpochSeconds(show.released)
                ),
                position = position
            )
        }

    }

    /**
     * Opens the detail screen for the item at position, choosing the movie or show navigator by
     * mediaType. An out-of-range position does nothing.
     */
    override fun onHidden(position: Int) {
        if (mediaType == movie && isValidIndex(position, movieList)) {
            val movie = movieList[position]
            IntentNavigator.openDetail(
                movie.ids?.tmdb,
                movie.ids?.imdb,
                movie.title,
                movie.backdropPath,
                context,
                movie.year,
                false, movie.ids?.trakt
            )
        } else if (mediaType == show && isValidIndex(position, showList)) {
            val show = showList[position]
            IntentNavigator.openTvShowDetail(
                show.ids?.tmdb, show.ids?.imdb,
                show.title, show.backdropPath, context, show.year, false, show.ids?.trakt
            )
        }

    }

    private fun configureParameters() {
        val arguments = requireArguments()
        // requireArguments throws if no arguments were set, and !! throws if "type" is absent, so
        // the fragment cannot be created without a type.
        mediaType = arguments.getString("type")!!
    }

    /**
     * Checks the index before removing, so a position that no longer exists is ignored rather than
     * throwing.
     */
    private fun removeItem(position: Int) {
        if (mediaType == movie && isValidIndex(position, movieList)) {
            movieList.removeAt(position)
            mMovieAdapter.notifyItemRemoved(position)
        } else if (mediaType == show && isValidIndex(position, showList)) {
            showList.removeAt(position)
            mShowAdapter.notifyItemRemoved(position)
        }
    }

    private fun showError() {
        mErrorView.visibility = View.VISIBLE
    }

    /**
     * A count change is applied as the removal of that single row.
     */
    override fun onItemCountChanged(position: Int) {
        removeItem(position)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Order matters here. mediaType must be set before the adapter is chosen, and views and
        // preferences must be bound before the adapter reads them. Observation starts last because
        // the handlers write to the adapter.
        mMainView = inflater.inflate(R.layout.fragment_recommendations, container, false)
        configureParameters()
        findViews()
        setupRecyclerViewAdapter()

        if (mediaType == movie) {
            fetchMovies()
        } else if (mediaType == show) {
            fetchShows()
        }
        return mMainView
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Only the column count is rebuilt here; the adapter and the list are left as they are.
        updateRecyclerViewSpan(newConfig.orientation)
    }

    /**
     * Portrait gives one column and every other orientation gives two. A new GridLayoutManager is
     * attached each time instead of the old one's span being changed.
     */
    private fun updateRecyclerViewSpan(orientation: Int) {
        val spanCount =
            if (orientation == Configuration.ORIENTATION_PORTRAIT) portraitColumns else landscapeColumns
        mGridLayoutManager = GridLayoutManager(context, spanCount)
        mRecyclerView.layoutManager = mGridLayoutManager
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Clearing before super runs removes every item already in the menu, so this screen adds
        // no options of its own.
        menu.clear()
        super.onCreateOptionsMenu(menu, inflater)
    }
}
