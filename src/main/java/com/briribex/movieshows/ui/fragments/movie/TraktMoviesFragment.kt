/*
 * Shows a paged list of Trakt movie entities for one content type, taken from the fragment
 * arguments, as either a one-column list or a multi-column grid. onCreateView reads that argument,
 * loads preferences, builds the view model and both adapters, attaches three LiveData observers
 * and asks the view model for the query. Pull-to-refresh and a tap on the error view run a
 * delete-then-reload coroutine. The layoutMode field decides which of the two adapters every
 * callback uses. A shared-preference listener rebuilds the adapter, layout manager and observers
 * when the orientation or content language changes, and swaps only the layout manager when the
 * grid count changes.
 */
package com.briribex.movieshows.ui.fragments.movie

import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.GridLayoutManager
import com.briribex.movieshows.R
import com.briribex.movieshows.adapters.media.MovieGridAdapter
import com.briribex.movieshows.adapters.media.MovieListAdapter
import com.briribex.movieshows.api.ApiClients
import com.briribex.movieshows.async.ContentTypes
import com.briribex.movieshows.async.DateHelper
import com.briribex.movieshows.base.FavoriteListener
import com.briribex.movieshows.base.HideListener
import com.briribex.movieshows.callbacks.hide
import com.briribex.movieshows.callbacks.isValidIndex
import com.briribex.movieshows.callbacks.show
import com.briribex.movieshows.ViewModelFactory
import com.briribex.movieshows.coroutines.TraktMovieViewModel
import com.briribex.movieshows.databinding.FragmentRecyclerViewBinding
import com.briribex.movieshows.db.entities.TraktMovieEntity
import com.briribex.movieshows.lists.WatchFilter
import com.briribex.movieshows.prefs.AppPrefs.INSTANCE as AppPrefs
import com.briribex.movieshows.ui.AbstractWatchMediaFragment
import com.briribex.movieshows.util.IntentNavigator.INSTANCE as IntentNavigator
import com.briribex.movieshows.util.MediaUtils
import androidx.paging.PagedList
import java.util.HashMap
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TraktMoviesFragment : AbstractWatchMediaFragment(), HideListener, FavoriteListener,
    SharedPreferences.OnSharedPreferenceChangeListener {
    private val logTag = "NowShowinMoviesFragment"

    /**
     * Stays 1 when the arguments carry no CONTENT_TYPE; it is passed to setQueryId and keys the
     * stored period preference.
     */
    internal var contentType: Long = 1
    internal lateinit var viewModel: TraktMovieViewModel
    lateinit var mMovieListAdapter: MovieListAdapter
    lateinit var mMovieGridAdapter: MovieGridAdapter
    private lateinit var mSharedPreferences: SharedPreferences
    private lateinit var ratingsCache: ApiClients

    private lateinit var listObserver: Observer<PagedList<TraktMovieEntity>>
    private lateinit var errorObserver: Observer<String>
    private lateinit var emptyObserver: Observer<Boolean>

    /**
     * 1 selects the list adapter with a span count of 1; any other value, such as 2, selects the
     * grid adapter with the span count from AppPrefs.getGridCount.
     */
    private var layoutMode: Int = 1

    /**
     * Both tokens are random strings handed to the adapters at construction; each is replaced with
     * a new random value whenever its matching preference changes, so the adapters get a value
     * different from the last one.
     */
    private var orientationToken = UUID.randomUUID().toString()
    private var languageToken = UUID.randomUUID().toString()

    private lateinit var binding: FragmentRecyclerViewBinding

    /**
     * lifecycleScope runs the launched coroutine on the main thread until withContext switches to
     * IO, so the scroll and the null submission below happen before loadMovies resumes after the
     * delete.
     */
    private fun reloadContent() {
        binding.swipeRefreshLayout.isRefreshing = true
        showErrorView(false)
        deleteAndReloadData()
        binding.recyclerView.scrollToPosition(0)
        val currentAdapter =
            if (layoutMode == 1) mMovieListAdapter else mMovieGridAdapter
        currentAdapter.submitList(null)
    }

    private fun setupSwipeRefresh() {
        binding.swipeRefreshLayout.setOnRefreshListener {
            reloadContent()
        }
    }

    /**
     * The empty view is hidden on either path, so the error and empty views are never both left
     * visible by this call.
     */
    private fun showErrorView(show: Boolean) {
        binding.emptyView.hide()
        if (show) {
            binding.errorView.show()
        } else {
            binding.errorView.hide()
        }
    }

    private fun setRefreshing(show: Boolean) {
        binding.swipeRefreshLayout.isRefreshing = show
    }

    /**
     * List mode is also a GridLayoutManager, just with one span; the span count is read when the
     * manager is built, so a new manager is created whenever layoutMode or the grid count changes.
     */
    private fun createLayoutManager(): GridLayoutManager {
        return GridLayoutManager(
            context,
            if (layoutMode == 1) 1 else AppPrefs.getGridCount(requireContext())
        )
    }

    /**
     * loadMovies runs only after the IO block returns, so the query is set again once the delete
     * has finished; the coroutine is cancelled along with the fragment's lifecycle.
     */
    private fun deleteAndReloadData() {
        lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                DeleteAndGetDataCoroutine(this@TraktMoviesFragment)()
            }
            loadMovies()
        }
    }

    /**
     * Only turns the spinner on; one of the three observers turns it off when the view model
     * emits.
     */
    private fun loadMovies() {
        setRefreshing(true)
        viewModel.setQueryId(this.contentType)
    }

    /**
     * requireArguments throws if the fragment has no arguments bundle; a bundle without the key
     * gives 1.
     */
    private fun readContentTypeArgument() {
        contentType = requireArguments().getLong(
            "CONTENT_TYPE",
            1
        )
    }

    /**
     * Sets the query for the current content type and gives the active adapter a null list until
     * the first page arrives.
     */
    private fun initializeContent() {
        loadMovies()
        val currentAdapter =
            if (layoutMode == 1) mMovieListAdapter else mMovieGridAdapter
        currentAdapter.submitList(null)
    }

    /**
     * Needs mSharedPreferences and layoutMode from initPreferences. Both adapters are built up
     * front, each getting this fragment as three listeners, the content language and its code, and
     * the two tokens, so a layout switch only changes which adapter is attached.
     */
    private fun setupViewModelAndAdapters() {
        val factory = ViewModelFactory.createMovieCollectionViewModel(requireContext())
        viewModel = ViewModelProvider(this, factory).get(TraktMovieViewModel::class.java)

        mMovieListAdapter = MovieListAdapter(
            this@TraktMoviesFragment,
            this@TraktMoviesFragment,
            MediaUtils.contentLanguage(context, mSharedPreferences),
            MediaUtils.contentLanguageCode(context, mSharedPreferences),
            this@TraktMoviesFragment,
            orientationToken,
            languageToken
        )
        mMovieGridAdapter = MovieGridAdapter(
            this@TraktMoviesFragment,
            this@TraktMoviesFragment,
            MediaUtils.contentLanguage(context, mSharedPreferences),
            MediaUtils.contentLanguageCode(context, mSharedPreferences),
            this@TraktMoviesFragment,
            orientationToken,
            languageToken
        )

        binding.recyclerView.apply {
            adapter = if (this@TraktMoviesFragment.layoutMode == 1) mMovieListAdapter else mMovieGridAdapter
            layoutManager = createLayoutManager()
            setHasFixedSize(true)
        }

        // The spinner stays on only for a non-null empty list: size 0 gives true, size 12 gives
        // false, and null gives false.
        listObserver = Observer<PagedList<TraktMovieEntity>> { list ->
            Log.d(logTag, "list: " + list?.size)
            setRefreshing(list != null && list.size == 0)
            showErrorView(false)

            // The adapter is picked again on each emission, so a list arriving after a layout
            // switch goes to whichever adapter is then active.
            val currentAdapter =
                if (layoutMode == 1) mMovieListAdapter else mMovieGridAdapter
            currentAdapter.submitList(list)
        }

        // The error message itself is ignored; any emission stops the spinner and shows the error
        // view.
        errorObserver = Observer<String> {
            setRefreshing(false)
            showErrorView(true)
        }

        emptyObserver = Observer<Boolean> {
            setRefreshing(false)

            if (it) {
                binding.emptyView.show()
            } else {
                binding.emptyView.hide()
            }
        }
        // The observers are bound to viewLifecycleOwner, so LiveData drops them when the view is
        // destroyed.
        viewModel.movies.observe(viewLifecycleOwner, listObserver)
        viewModel.initialNetworkErrors.observe(viewLifecycleOwner, errorObserver)
        viewModel.emptyState.observe(viewLifecycleOwner, emptyObserver)

        loadRatedMovies()
        loadAllListMovies()
    }

    /**
     * The listener registered here is unregistered in onDestroyView, so registration and removal
     * pair up for each view.
     */
    private fun initPreferences() {
        setHasOptionsMenu(true)

        binding.errorView.setOnClickListener {
            reloadContent()
        }

        mSharedPreferences =
            PreferenceManager.getDefaultSharedPreferences(requireContext())
        mSharedPreferences.registerOnSharedPreferenceChangeListener(this)

        layoutMode = AppPrefs.getMovieOrientation(mSharedPreferences)
        ratingsCache = ApiClients(requireContext())
    }

    /**
     * Only stores the choice and checks the item; the adapter and layout are swapped in
     * onSharedPreferenceChanged when the store reports the orientation key.
     */
    private fun setOrientationMenuItem(orientation: Int, item: MenuItem) {
        item.isChecked = true
        AppPrefs.setMovieOrientation(orientation, mSharedPreferences)
    }

    /**
     * The period is stored separately for each content type, then the whole list is deleted and
     * loaded again.
     */
    private fun setPeriodMenuItem(periodType: Int, item: MenuItem) {
        AppPrefs.setMoviePeriod(periodType, mSharedPreferences, this.contentType)
        item.isChecked = true
        reloadContent()
    }

    /**
     * The map is not read; the active adapter is fully rebound.
     */
    override fun onShowWatchStatuses(listMoviesMap: HashMap<Int, WatchFilter>) {
        val currentAdapter =
            if (layoutMode == 1) mMovieListAdapter else mMovieGridAdapter
        currentAdapter.notifyDataSetChanged()
    }

    override fun onShowRatings(ratedMoviesMap: HashMap<Int, Int>) {
        val currentAdapter =
            if (layoutMode == 1) mMovieListAdapter else mMovieGridAdapter
        currentAdapter.notifyDataSetChanged()
    }

    /**
     * A paged list may hold a null entry at a valid index, in which case nothing happens. The
     * release value is converted to epoch seconds and back to an ISO timestamp for the bottom
     * sheet.
     */
    override fun onFavorited(position: Int) {
        val currentAdapter =
            if (layoutMode == 1) mMovieListAdapter else mMovieGridAdapter
        if(isValidIndex(position, currentAdapter.currentList)) {
            val movie: TraktMovieEntity? = currentAdapter.currentList!![position]
            if (movie != null) {
                showBottomSheet(
                    movie.ids,
                    ContentTypes.movieContentType(),
                    DateHelper.isoTimestampFromSeconds(DateHelper.toEpochSeconds(movie.released)),
                    position = position
                )
            }
        }
    }

    override fun onHidden(position: Int) {
        val currentAdapter =
            if (layoutMode == 1) mMovieListAdapter else mMovieGridAdapter
        if(isValidIndex(position, currentAdapter.currentList)) {
            // Every field is read null-safely. The title argument prefers the second value of the
            // getEpisodeTitles pair keyed by the tmdb id and falls back to the first.
            val movie: TraktMovieEntity? = currentAdapter.currentList?.get(position)
            IntentNavigator.openDetail(
                movie?.ids?.tmdb,
                movie?.ids?.imdb,
                movie?.title,
                getEpisodeTitles()[movie?.ids?.tmdb]?.second ?: getEpisodeTitles()[movie?.ids?.tmdb]?.first,
                context,
                movie?.year,
                false, movie?.ids?.trakt
            )
        }
    }

    /**
     * The four period items are shown only for content types 4, 3 and 5; contentType 1, for
     * example, hides all four.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        val contentTypeValues = listOf(4L, 3L, 5L)
        if (contentTypeValues.contains(this.contentType)) {
            menu.findItem(R.id.action_weekly).isVisible = true
            menu.findItem(R.id.action_monthly).isVisible = true
            menu.findItem(R.id.action_yearly).isVisible = true
            menu.findItem(R.id.action_all).isVisible = true


            val period = AppPrefs.getMoviePeriod(mSharedPreferences, this.contentType)
            // Stored periods 1 to 4 check weekly, monthly, yearly and all; any other value leaves
            // none of them checked.
            when (period) {
                1 -> menu.findItem(R.id.action_weekly).isChecked = true
                2 -> menu.findItem(R.id.action_monthly).isChecked = true
                3 -> menu.findItem(R.id.action_yearly).isChecked = true
                4 -> menu.findItem(R.id.action_all).isChecked = true
            }
        } else {
            menu.findItem(R.id.action_weekly).isVisible = false
            menu.findItem(R.id.action_monthly).isVisible = false
            menu.findItem(R.id.action_yearly).isVisible = false
            menu.findItem(R.id.action_all).isVisible = false
        }

        // Orientation 1 checks the list item; any other value checks the grid item.
        if (AppPrefs.getMovieOrientation(mSharedPreferences) == 1) {
            menu.findItem(R.id.action_list).isChecked = true
        } else {
            menu.findItem(R.id.action_grid).isChecked = true
        }

        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_recycler_view,
            container,
            false
        )
        // readContentTypeArgument must run before initializeContent, whose loadMovies passes
        // contentType to the view model.
        readContentTypeArgument()
        initPreferences() // mSharedPreferences must be initialized before setupViewModelAndAdapters
        setupViewModelAndAdapters()
        setupSwipeRefresh()
        initializeContent()
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Matches the registration made in initPreferences during onCreateView.
        mSharedPreferences.unregisterOnSharedPreferenceChangeListener(this)
    }

    /**
     * Kotlin's nullable String.equals returns false for a null key, so a null key matches no
     * branch and falls through to the final return.
     */
    override fun onSharedPreferenceChanged(p0: SharedPreferences?, key: String?) {
        if (key.equals("CODE_TRAKT_MOVIE_ORIENTATION")) {
            orientationToken = UUID.randomUUID().toString()
            if (::mMovieListAdapter.isInitialized) {
                mMovieListAdapter.applyTranslationKey(orientationToken)
            }
            if (::mMovieGridAdapter.isInitialized) {
                mMovieGridAdapter.refreshTmdbLang(orientationToken)
            }
            // Cached episode titles are dropped so rows rebound for the new layout look them up
            // again.
            getEpisodeTitles().clear()
            layoutMode = AppPrefs.getMovieOrientation(mSharedPreferences)


            // The old observers are removed before new ones are created, so each LiveData keeps
            // only one observer from this fragment; the isInitialized checks cover a change
            // arriving before setup finished.
            if (::listObserver.isInitialized) viewModel.movies.removeObserver(listObserver)
            if (::emptyObserver.isInitialized) viewModel.emptyState.removeObserver(emptyObserver)
            if (::errorObserver.isInitialized) viewModel.initialNetworkErrors.removeObserver(errorObserver)
            val currentAdapter =
                if (layoutMode == 1) mMovieListAdapter else mMovieGridAdapter
            binding.recyclerView.apply {
                adapter = currentAdapter
                layoutManager = createLayoutManager()
            }
            // The new adapter starts from a null list and gets data from the list observer
            // registered below.
            currentAdapter.submitList(null)

            listObserver = Observer {
                Log.d(logTag, "list: " + it?.size)
                setRefreshing(it != null && it.size == 0)
                showErrorView(false)
                val currentDisplayAdapter = if (layoutMode == 1) mMovieListAdapter else mMovieGridAdapter
                currentDisplayAdapter.submitList(it)
            }

            errorObserver = Observer {
                showErrorView(true)
                setRefreshing(false)
            }
            emptyObserver = Observer {
                setRefreshing(false)
                if (it) {
                    binding.emptyView.show()
                } else {
                    binding.emptyView.hide()
                }
            }

            // Only the empty and list observers are registered here; the error observer is
            // registered again after the if chain.
            viewModel.emptyState.observe(viewLifecycleOwner, emptyObserver)
            viewModel.movies.observe(viewLifecycleOwner, listObserver)
        } else if (key.equals(
                getString(R.string.pref_content_language_key)
            )
        ) {
            // Mirrors the orientation branch, but with a new languageToken and by clearing
            // getTitlesById instead of the episode titles.
            languageToken = UUID.randomUUID().toString()
            if (::mMovieListAdapter.isInitialized) {
                mMovieListAdapter.applyImageKey(languageToken)
            }
            if (::mMovieGridAdapter.isInitialized) {
                mMovieGridAdapter.refreshTraktLang(languageToken)
            }
            getTitlesById().clear()

            layoutMode = AppPrefs.getMovieOrientation(mSharedPreferences)

            // This branch removes the list, empty and error observers before replacing them.
            if (::listObserver.isInitialized) viewModel.movies.removeObserver(listObserver)
            if (::emptyObserver.isInitialized) viewModel.emptyState.removeObserver(emptyObserver)
            if (::errorObserver.isInitialized) viewModel.initialNetworkErrors.removeObserver(errorObserver)
            val currentAdapter =
                    if (layoutMode == 1) mMovieListAdapter else mMovieGridAdapter
            binding.recyclerView.apply {
                adapter = currentAdapter
                layoutManager = createLayoutManager()
            }
            currentAdapter.submitList(null)

            listObserver = Observer {
                Log.d(logTag, "list: " + it?.size)
                setRefreshing(it != null && it.size == 0)
                showErrorView(false)
                val currentDisplayAdapter = if (layoutMode == 1) mMovieListAdapter else mMovieGridAdapter
                currentDisplayAdapter.submitList(it)
            }
            errorObserver = Observer {
                showErrorView(true)
                setRefreshing(false)
            }
            emptyObserver = Observer {
                setRefreshing(false)
                if (it) {
                    binding.emptyView.show()
                } else {
                    binding.emptyView.hide()
                }
            }
            viewModel.emptyState.observe(viewLifecycleOwner, emptyObserver)
            viewModel.movies.observe(viewLifecycleOwner, listObserver)
        } else if (key.equals("grid_count")) {
            val currentAdapter =
                    if (layoutMode == 1) mMovieListAdapter else mMovieGridAdapter
            binding.recyclerView.apply {
                adapter = currentAdapter // Adapter might not change, but LayoutManager will
                layoutManager = createLayoutManager()
            }
            return
        } else {
            // Preference keys this fragment does not use are ignored.
            return
        }
        // Reached only from the orientation and language branches, which both removed the previous
        // error observer.
        viewModel.initialNetworkErrors.observe(viewLifecycleOwner, errorObserver)
    }

    /**
     * Returns true for every item, including ids not listed here. Period choices reload at once,
     * while orientation choices rely on the preference listener.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_all -> setPeriodMenuItem(4, item)
            R.id.action_weekly -> setPeriodMenuItem(1, item)
            R.id.action_monthly -> setPeriodMenuItem(2, item)
            R.id.action_yearly -> setPeriodMenuItem(3, item)
            R.id.action_list -> setOrientationMenuItem(1, item)
            R.id.action_grid -> setOrientationMenuItem(2, item)
        }
        return true
    }
}
