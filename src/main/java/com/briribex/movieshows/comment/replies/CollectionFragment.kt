/*
 * Shows one user's collected movies or shows, picked by the "type" argument, in a RecyclerView
 * with sort and order choices. Filter preferences flow into loadData, which clears the lists. It
 * then either re-sorts items cached in MediaSorter or observes the view model's collection
 * LiveData. Each successful result goes through sortMovies or sortShows, which append the sorted
 * items on the main thread and refresh the adapter. Menu choices persist new sort values through
 * FilterPrefs and rotate the two session ids handed to the adapters. Adapter callbacks route back
 * into removeItem, detail navigation, the bottom sheet or a delete confirmation.
 */
package com.briribex.movieshows.comment.replies

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.briribex.movieshows.R
import com.briribex.movieshows.ViewModelFactory
import com.briribex.movieshows.adapters2.CollectionAdapter
import com.briribex.movieshows.adapters2.MovieCollectionAdapter
import com.briribex.movieshows.api.TimeoutApiClients
import com.briribex.movieshows.base.FavoriteListener
import com.briribex.movieshows.base.HideListener
import com.briribex.movieshows.base.SyncListener
import com.briribex.movieshows.databinding.CollectionBinding
import com.briribex.movieshows.lists.WatchFilter
import com.briribex.movieshows.models.trakt.extras.Ids
import com.briribex.movieshows.models.trakt.traktMedia.TraktCollectionMovieExtended
import com.briribex.movieshows.models.trakt.traktMedia.TraktCollectionShowExtended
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
import com.briribex.movieshows.callbacks.noMoviesMessage
import com.briribex.movieshows.callbacks.noShowsMessage
import com.briribex.movieshows.callbacks.show2
import com.briribex.movieshows.callbacks.somethingWentWrongMessage
import com.briribex.movieshows.util.IntentNavigator.INSTANCE as IntentNavigator
import com.briribex.movieshows.util.MediaUtils
import com.briribex.movieshows.prefs.FilterPrefs
import com.briribex.movieshows.sorting.MediaSorter
import com.briribex.movieshows.mediafetch.BaseMediaViewModel
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Acts as hide, sync and favorite listener for both adapters; each callback picks movies or shows
 * by the type string.
 */
class CollectionFragment : AbstractWatchMediaFragment(), HideListener, SyncListener,
    FavoriteListener {
    /**
     * Root of the inflated binding, returned from onCreateView.
     */
    private lateinit var mMainView: View
    /**
     * Backing list for movieAdapter; loadData clears it and sortMovies appends to it, so the
     * adapter sees changes only after a notify call.
     */
    private var movies: MutableList<TraktCollectionMovieExtended> = ArrayList()
    private var shows: MutableList<TraktCollectionShowExtended> = ArrayList()
    /**
     * Read once in readArguments; "movie" and "show" pick the branch everywhere, and any other
     * value matches neither.
     */
    private lateinit var type: String
    private lateinit var mUserId: String
    /**
     * When false, removeItem does nothing and the adapters get null instead of this for their
     * sixth argument.
     */
    private var isCurrentUser: Boolean = false

    // 5658 = ascending, 5659 = descending
    private var sortOrder = 5659L

    // 76850..76855 = name, year, collected, rating, duration, release date
    private var sortType = 76852
    /**
     * Both adapters are built in setupAdapters, but only the one matching type is attached to the
     * RecyclerView.
     */
    private lateinit var showAdapter: CollectionAdapter
    private lateinit var movieAdapter: MovieCollectionAdapter
    private lateinit var mSharedPreferences: SharedPreferences
    private lateinit var settingsStore: TimeoutApiClients
    private lateinit var binding: CollectionBinding
    /**
     * Passed to the sorter with every sort and cleared before each reload or sort change.
     */
    private val selectedItemIds = HashSet<String>()
    /**
     * Regenerated on each sort change and pushed to the adapters through their key and language
     * setters.
     */
    private var primarySessionId = UUID.randomUUID().toString()
    private var secondarySessionId = UUID.randomUUID().toString()
    /**
     * Holds the latest sort job so a new sort cancels the previous one before it can append to the
     * list.
     */
    private var loadJob: Job? = null
    /**
     * Kept so observeMovies can detach the earlier LiveData before observing a new one.
     */
    private var observedMovies: LiveData<*>? = null
    private var observedShows: LiveData<*>? = null
    private lateinit var baseMediaViewModel: BaseMediaViewModel
    private lateinit var traktMediaSortHelper: MediaSorter
    private lateinit var filterPrefs: FilterPrefs

    /**
     * Registers for options-menu callbacks before any view exists, so the sort menu handlers below
     * can run.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        setHasOptionsMenu(true)
    }

    /**
     * Setup order matters: readArguments sets type before initDependencies picks the FilterPrefs
     * name, and the adapters must exist before collectFilters runs loadData, which calls
     * notifyDataSetChanged on both.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(requireContext())
        binding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_collection, container, false)
        mMainView = binding.root

        readArguments()
        initDependencies()
        setupAdapters()

        // Scoped to the view lifecycle, so filter collection stops when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch { collectFilters() }

        // These inherited loaders run once per view; the collection list itself arrives through
        // collectFilters and loadData.
        if (type == "movie") {
            loadRatedMovies()
            loadAllListMovies()
        } else {
            loadRatedShows()
            loadTraktListShows()
        }

        return mMainView
    }

    /**
     * Sorting runs on Dispatchers.Default, and the result is appended to movies on Main. The list
     * is appended to, not replaced, so callers must clear movies first, as loadData does.
     */
    private fun sortMovies(unsortedMovies: List<TraktCollectionMovieExtended>) {
        // Cancelling first keeps two overlapping sorts from both appending to movies.
        loadJob?.cancel()

        loadJob = ResourceLauncher.launch(
            callback = {
                movieAdapter.notifyDataSetChanged()
                binding.swipeRefresh.isRefreshing = false

            },
            block = {
                var movieList: List<TraktCollectionMovieExtended>? = null
                withContext(Dispatchers.Default) {
                    movieList = traktMediaSortHelper.sortCollectionMovies(
                        selectedItemIds,
                        unsortedMovies,
                        sortType,
                        sortOrder
                    )

                    withContext(Dispatchers.Main) {
                        // Adding on Main keeps writes to the adapter's list on the UI thread.
                        movieList?.let { movies.addAll(it) }
                    }
                }

            },
            Dispatchers.Main,
            coroutineScope = lifecycleScope
        )
    }

    /**
     * Same flow as sortMovies, for the shows list and showAdapter.
     */
    private fun sortShows(unsortedShows: List<TraktCollectionShowExtended>) {
        loadJob?.cancel()

        loadJob = ResourceLauncher.launch(
            callback = {
                showAdapter.notifyDataSetChanged()
                binding.swipeRefresh.isRefreshing = false

            },
            block = {
                var showList: List<TraktCollectionShowExtended>? = null
                withContext(Dispatchers.Default) {
                    showList = traktMediaSortHelper.sortCollectionShows(
                        selectedItemIds,
                        unsortedShows,
                        sortType,
                        sortOrder
                    )

                    withContext(Dispatchers.Main) {
                        showList?.let { shows.addAll(it) }
                    }
                }
            },
            Dispatchers.Main,
            coroutineScope = lifecycleScope
        )
    }

    /**
     * Each emission of either preference flow, once both have a value, stores the pair and calls
     * loadData(true). That call reuses the sorter's cached items when there are any.
     */
    private suspend fun collectFilters() {
        combine(
            filterPrefs.getCollectionSortBy(),
            filterPrefs.getLongPreference()
        ) { sortBy, order -> Pair(sortBy, order) }
            .collect { (fetchedFilter, fetchedOrder) ->
                sortType = fetchedFilter
                sortOrder = fetchedOrder
                loadData(true)
            }
    }

    /**
     * The current user's collection comes from a view-model property; another user's comes from
     * getUserCollectionMovies with mUserId.
     */
    private fun observeMovies() {
        val source = if (isCurrentUser) {
            baseMediaViewModel.collectionMovies
        } else {
            baseMediaViewModel.getUserCollectionMovies(mUserId)
        }
        // Removing the old source's observers first keeps repeated loads from stacking observers
        // that would each call handleMovieResource.
        observedMovies?.removeObservers(viewLifecycleOwner)
        observedMovies = source
        source.observe(viewLifecycleOwner) { handleMovieResource(it) }
    }

    /**
     * Same as observeMovies, for shows.
     */
    private fun observeShows() {
        val source = if (isCurrentUser) {
            baseMediaViewModel.collectionShows
        } else {
            baseMediaViewModel.getUserCollectionShows(mUserId)
        }
        observedShows?.removeObservers(viewLifecycleOwner)
        observedShows = source
        source.observe(viewLifecycleOwner) { handleShowResource(it) }
    }

    /**
     * A missing string argument becomes the text "null", because null + "" gives "null"; a missing
     * user_id therefore becomes "null" too.
     */
    private fun readArguments() {
        type = arguments?.getString("type") + ""
        mUserId = arguments?.getString("user_id") + ""
        isCurrentUser = arguments?.getBoolean("is_current_user") ?: false

    }

    /**
     * Must run after readArguments, because the FilterPrefs name depends on type; any other type
     * gets an empty name.
     */
    private fun initDependencies() {
        filterPrefs = FilterPrefs(
            requireContext(), if (type == "movie") {
                "movie_filters"
            } else if (type == "show") {
                "show_filters"
            } else {
                ""
            }
        )
        settingsStore = TimeoutApiClients(requireContext())

        val factory: ViewModelProvider.Factory =
            ViewModelFactory.createHistoryViewModel(requireContext())
        // Scoped to this fragment, so the view model lives as long as the fragment and not just
        // its view.
        baseMediaViewModel =
            ViewModelProvider(this, factory).get(BaseMediaViewModel::class.java)

        traktMediaSortHelper = MediaSorter(Dispatchers.Default, lifecycleScope.coroutineContext, null)

    }

    /**
     * Stores and persists the order, then gives the adapters fresh session ids. It does not reload
     * by itself, so the list re-sorts when loadData runs again, for example from collectFilters or
     * a swipe refresh.
     */
    private fun applySortOrder(order: Long) {
        sortOrder = order
        lifecycleScope.launch { filterPrefs.setUserHistoryMediaTimeRangeStart(sortOrder) }
        selectedItemIds.clear()
        primarySessionId = UUID.randomUUID().toString()
        secondarySessionId = UUID.randomUUID().toString()

        // The isInitialized checks keep this from throwing if a menu callback arrives before
        // setupAdapters has run.
        if (::movieAdapter.isInitialized) {
            movieAdapter.updateImageKey(primarySessionId)
            movieAdapter.updateTranslationKey(secondarySessionId)
        }

        if (::showAdapter.isInitialized) {
            showAdapter.applyImageLanguage(primarySessionId)
            showAdapter.applyTranslationLanguage(secondarySessionId)
        }

    }

    /**
     * Same steps as applySortOrder, but for the sort field, persisted through a different
     * FilterPrefs setter.
     */
    private fun applySortType(newSortType: Int) {
        sortType = newSortType
        lifecycleScope.launch { filterPrefs.setUserHistoryMediaTimeRangeEnd(sortType) }
        selectedItemIds.clear()

        primarySessionId = UUID.randomUUID().toString()
        secondarySessionId = UUID.randomUUID().toString()
        if (::movieAdapter.isInitialized) {
            movieAdapter.updateImageKey(primarySessionId)
            movieAdapter.updateTranslationKey(secondarySessionId)
        }

        if (::showAdapter.isInitialized) {
            showAdapter.applyImageLanguage(primarySessionId)
            showAdapter.applyTranslationLanguage(secondarySessionId)
        }

    }

    /**
     * The spinner is turned off first, and only the Loading branch turns it back on. Data that is
     * present and non-empty is sorted. Empty or null data shows the no-movies message. An error
     * shows the generic message.
     */
    private fun handleMovieResource(resource: Resource<List<TraktCollectionMovieExtended>>) {
        binding.swipeRefresh.isRefreshing = false
        when (resource) {
            is LoadingResource -> {
                binding.swipeRefresh.isRefreshing = true
            }

            is SuccessResource -> {
                if (!resource.data.isNullOrEmpty()) {
                    sortMovies(resource.data)
                } else {
                    // context is null when the fragment is detached, so the text is then set to
                    // null.
                    binding.errorView.text = context?.noMoviesMessage()
                    show2(binding.errorView)
                }
            }

            is ErrorResource -> {
                // Repeats the reset above; the error branch ends with the spinner off either way.
                binding.swipeRefresh.isRefreshing = false
                binding.errorView.text = context?.somethingWentWrongMessage()
                show2(binding.errorView)
            }

            else -> {}
        }
    }

    /**
     * Mirrors handleMovieResource for shows, using the no-shows message when the data is empty.
     */
    private fun handleShowResource(resource: Resource<List<TraktCollectionShowExtended>>) {
        binding.swipeRefresh.isRefreshing = false
        when (resource) {
            is LoadingResource -> {
                binding.swipeRefresh.isRefreshing = true
            }

            is SuccessResource -> {
                if (!resource.data.isNullOrEmpty()) {
                    sortShows(resource.data)
                } else {
                    binding.errorView.text = context?.noShowsMessage()
                    show2(binding.errorView)
                }
            }

            is ErrorResource -> {
                binding.swipeRefresh.isRefreshing = false
                binding.errorView.text = context?.somethingWentWrongMessage()
                show2(binding.errorView)
            }

            else -> {}
        }
    }

    /**
     * Clears selections and both lists, then notifies both adapters so no stale rows stay while
     * new data loads. Swipe refresh calls this with the default false, so it always goes back to
     * the view model.
     */
    private fun loadData(useCacheIfPossible: Boolean = false) {
        selectedItemIds.clear()
        movies.clear()
        shows.clear()
        movieAdapter.notifyDataSetChanged()
        showAdapter.notifyDataSetChanged()

        hide(binding.errorView)

        // Cache path: when the sorter already holds items, they are re-sorted with the current
        // sortType and sortOrder, and the view model is not observed again.
        if (useCacheIfPossible && traktMediaSortHelper.size() != 0) {
            if (type == "movie") {
                sortMovies(traktMediaSortHelper.items<TraktCollectionMovieExtended>())
            } else if (type == "show") {
                sortShows(traktMediaSortHelper.items<TraktCollectionShowExtended>())
            }
            return
        }

        // An unknown type clears the lists and loads nothing.
        if (type == "movie") {
            observeMovies()
        } else if (type == "show") {
            observeShows()
        }
    }

    /**
     * Only the current user's list can lose items. Positions are checked with isValidIndex, so
     * stale callbacks for rows that are gone are ignored.
     */
    private fun removeItem(position: Int) {
        if (!isCurrentUser)
            return

        // A separator left without items is removed together with the item
        if (type == "movie" && isValidIndex(position, movies)) {
            // This case covers the item second to last with a separator right before it. Both rows
            // are removed at position - 1, because the second removal shifts the item down into
            // that slot.
            if (position == movies.size - 2 && position > 0 &&
                movies[position - 1].contentType == ContentTypes.separatorType
            ) {
                movies.removeAt(position - 1)
                movies.removeAt(position - 1)
                movieAdapter.notifyItemRemoved(position - 1)
                movieAdapter.notifyItemRemoved(position - 1)
            } else if (
                position > 0 && position < movies.size - 1 && movies[position - 1].contentType == ContentTypes.separatorType
                && movies[position + 1].contentType == ContentTypes.separatorType
            ) {
                movies.removeAt(position - 1)
                movies.removeAt(position - 1)
                movieAdapter.notifyItemRemoved(position - 1)
                movieAdapter.notifyItemRemoved(position - 1)
            } else {
                // Otherwise only the row itself goes.
                movies.removeAt(position)
                movieAdapter.notifyItemRemoved(position)
            }
        } else if (type == "show" && isValidIndex(position, shows)) {
            if (position == shows.size - 2 && position > 0 &&
                shows[position - 1].contentType == ContentTypes.separatorType
            ) {
                shows.removeAt(position - 1)
                shows.removeAt(position - 1)
                showAdapter.notifyItemRemoved(position - 1)
                showAdapter.notifyItemRemoved(position - 1)
            } else if (
                position > 0 && position < shows.size - 1 && shows[position - 1].contentType == ContentTypes.separatorType
                && shows[position + 1].contentType == ContentTypes.separatorType
            ) {
                shows.removeAt(position - 1)
                shows.removeAt(position - 1)
                showAdapter.notifyItemRemoved(position - 1)
                showAdapter.notifyItemRemoved(position - 1)
            } else {
                shows.removeAt(position)
                showAdapter.notifyItemRemoved(position)
            }
        }
    }

    /**
     * The adapters receive the fragment's own lists, this as several listener arguments, and the
     * current session ids. The sixth argument is this only for the current user's collection.
     */
    private fun setupAdapters() {
        movieAdapter = MovieCollectionAdapter(
            MediaUtils.contentLanguage(context, mSharedPreferences),
            MediaUtils.contentLanguageCode(context, mSharedPreferences),
            movies,
            this,
            this,
            if (isCurrentUser) this else null,
            this,
            primarySessionId,
            secondarySessionId
        )

        // Built with the same arguments as movieAdapter, for shows.
        showAdapter = CollectionAdapter(
            MediaUtils.contentLanguage(context, mSharedPreferences),
            MediaUtils.contentLanguageCode(context, mSharedPreferences),
            shows,
            this,
            this,
            if (isCurrentUser) this else null,
            this,
            primarySessionId,
            secondarySessionId
        )

        with(binding.recyclerView) {
            // Any type other than "movie" shows showAdapter here, even though loadData loads
            // nothing for such a type.
            adapter = if (type == "movie") {
                movieAdapter
            } else {
                showAdapter
            }

            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            // Tells the RecyclerView that its own size does not depend on the adapter's contents.
            setHasFixedSize(true)
        }

        // A manual refresh hides any error text and reloads without the cache.
        binding.swipeRefresh.setOnRefreshListener {
            hide(binding.errorView)
            loadData()
        }
    }

    /**
     * Cancelling loadJob stops a pending sort from touching the binding after the view is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        loadJob?.cancel()
    }

    /**
     * Adapter callback that removes the row at the given position, with the separator rules of
     * removeItem.
     */
    override fun onItemCountChanged(position: Int) {
        removeItem(position)
    }

    /**
     * Only movieAdapter is refreshed; the map argument is not used.
     */
    override fun onShowWatchStatuses(listMoviesMap: HashMap<Int, WatchFilter>) {
        movieAdapter.notifyDataSetChanged()
    }

    /**
     * Opens the detail screen for the row at the position, passing the ids, title, image path and
     * year. For any type other than "movie" it uses the shows list.
     */
    override fun onHidden(position: Int) {
        if (type == "movie") {
            if (!isValidIndex(position, movies))
                return

            val collectedMovie: TraktCollectionMovieExtended =
                movies[position]

            IntentNavigator.openDetail(
                collectedMovie.movie?.ids?.tmdb,
                collectedMovie.movie?.ids?.imdb,
                collectedMovie.movie?.title,
                collectedMovie.imagePath,
                context,
                collectedMovie.movie?.year,
                false, collectedMovie.movie?.ids?.trakt
            )
        } else {
            if (!isValidIndex(position, shows))
                return

            val collectedShow: TraktCollectionShowExtended =
                shows[position]

            IntentNavigator.openTvShowDetail(
                collectedShow.show?.ids?.tmdb,
                collectedShow.show?.ids?.imdb,
                collectedShow.show?.title,
                collectedShow.imagePath,
                context,
                collectedShow.show?.year,
                false, collectedShow.show?.ids?.trakt,
            )
        }
    }

    /**
     * Refreshes showAdapter; the map argument is not used.
     */
    override fun onMovieRatings(ratedShowsMap: HashMap<Int, Int>) {
        showAdapter.notifyDataSetChanged()
    }

    /**
     * Gathers the row's ids, content type and release string, then opens the bottom sheet. An
     * invalid position returns before anything is assigned.
     */
    override fun onFavorited(position: Int) {
        val ids: Ids
        val contentType: Int
        val released: String?


        if (type == "movie") {

            if (!isValidIndex(position, movies))
                return

            ids = Ids (
                trakt = movies[position].movie?.ids?.trakt,
                imdb = movies[position].movie?.ids?.imdb,
                tmdb = movies[position].movie?.ids?.tmdb
            )

            contentType = ContentTypes.movieType
            released = movies[position].movie?.released

        } else {

            if (!isValidIndex(position, shows))
                return

            ids = Ids(
                trakt = shows[position].show?.ids?.trakt,
                imdb = shows[position].show?.ids?.imdb,
                tmdb = shows[position].show?.ids?.tmdb
            )

            contentType = ContentTypes.showType
            released = shows[position].show?.released

        }

        showBottomSheet(
            ids = ids,
            contentType = contentType,
            timestamp = DateHelper.isoTimestampFromSeconds(DateHelper.toEpochSeconds(released)),
            position = position
        )
    }

    /**
     * Refreshes movieAdapter; the map argument is not used.
     */
    override fun onShowRatings(ratedMoviesMap: HashMap<Int, Int>) {
        movieAdapter.notifyDataSetChanged()
    }

    /**
     * Checks the menu items that match the stored sortType and sortOrder. A value outside the
     * listed codes leaves that group with nothing checked.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        when (sortType) {
            76850 -> menu.findItem(R.id.action_name).isChecked = true
            76851 -> menu.findItem(R.id.action_year).isChecked = true
            76852 -> menu.findItem(R.id.action_collected).isChecked = true
            76853 -> menu.findItem(R.id.action_rating).isChecked = true
            76854 -> menu.findItem(R.id.action_duration).isChecked = true
            76855 -> menu.findItem(R.id.action_release_date).isChecked =
                true
        }

        if (sortOrder == 5658L) {
            menu.findItem(R.id.action_ascending).isChecked = true
        } else if (sortOrder == 5659L) {
            menu.findItem(R.id.action_descending).isChecked =
                true
        }

        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * The item is marked checked before dispatch. The sort-field cases fall through to the last
     * line, and every path returns the result of super.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        item.isChecked = true

        when (item.itemId) {
            R.id.action_name -> {
                applySortType(76850)
            }
            R.id.action_year -> {
                applySortType(76851)
            }
            R.id.action_collected -> {
                applySortType(76852)
            }
            R.id.action_rating -> {
                applySortType(76853)
            }
            R.id.action_duration -> {
                applySortType(76854)
            }
            R.id.action_release_date -> {
                applySortType(76855)
            }
            R.id.action_ascending -> {
                applySortOrder(5658L)
                return super.onOptionsItemSelected(item)
            }
            R.id.action_descending -> {
                applySortOrder(5659L)
                return super.onOptionsItemSelected(item)
            }
            else -> {
                return super.onOptionsItemSelected(item)
            }
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * Refreshes showAdapter; the map argument is not used.
     */
    override fun onMovieWatchStatuses(listShowsMap: HashMap<Int, WatchFilter>) {
        showAdapter.notifyDataSetChanged()

    }


    /**
     * Builds the ids and content type for the row and asks to confirm a delete with action 6.
     * Unlike onFavorited, an unknown type returns without doing anything.
     */
    override fun onSynced(position: Int) {
        val ids: Ids
        val contentType: Int

        if (type == "movie") {
            if (!isValidIndex(position, movies))
                return

            ids = Ids(
                trakt = movies[position].movie?.ids?.trakt,
                imdb = movies[position].movie?.ids?.imdb,
                tmdb = movies[position].movie?.ids?.tmdb
            )

            contentType = ContentTypes.movieType

        } else if (type == "show") {
            if (!isValidIndex(position, shows))
                return

            ids = Ids(
                trakt = shows[position].show?.ids?.trakt,
                imdb = shows[position].show?.ids?.imdb,
                tmdb = shows[position].show?.ids?.tmdb
            )

            contentType = ContentTypes.showType

        } else {
            return
        }

        showConfirmDelete(
            ids,
            contentType = contentType,
            action = 6,
            position = position,
            listId = null,
            userSlug = null
        )

    }
}
