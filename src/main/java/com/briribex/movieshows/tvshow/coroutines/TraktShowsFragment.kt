/*
 * Shows a paged list of Trakt shows in one RecyclerView, using the list adapter when viewType is 1
 * and the grid adapter for any other value. onCreateView sets things up in a fixed order: it reads
 * the content type, builds the view model, attaches adapters and observers, then starts the first
 * query. Results travel from viewModel.setQuery through the showEntities, emptyState and
 * initialNetworkErrors LiveData into observer methods, which hand lists to the active adapter and
 * toggle the refresh spinner, empty view and error view. Preference changes and menu choices swap
 * the adapter, the layout manager or the observers, or trigger a full refresh.
 */
package com.briribex.movieshows.tvshow.coroutines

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
import androidx.paging.PagedList
import androidx.paging.PagedListAdapter
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.GridLayoutManager
import com.briribex.movieshows.R
import com.briribex.movieshows.ViewModelFactory
import com.briribex.movieshows.adapters3.ShowGridAdapter
import com.briribex.movieshows.adapters3.ShowListAdapter
import com.briribex.movieshows.api.ApiClients
import com.briribex.movieshows.base.FavoriteListener
import com.briribex.movieshows.base.HideListener
import com.briribex.movieshows.coroutines.TraktShowViewModel
import com.briribex.movieshows.databinding.FragmentRecyclerViewBinding
import com.briribex.movieshows.db.entities.TraktShowEntity
import com.briribex.movieshows.lists.WatchFilter
import com.briribex.movieshows.ui.AbstractWatchMediaFragment
import com.briribex.movieshows.async.ContentTypes
import com.briribex.movieshows.async.DateHelper
import com.briribex.movieshows.callbacks.hide
import com.briribex.movieshows.callbacks.isValidIndex
import com.briribex.movieshows.callbacks.show
import com.briribex.movieshows.util.IntentNavigator.INSTANCE as IntentNavigator
import com.briribex.movieshows.prefs.AppPrefs.INSTANCE as AppPrefs
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Acts as the adapters' hide and favorite callback and as a preference listener, so adapter clicks
 * and stored setting changes all come back to this fragment.
 */
class TraktShowsFragment : AbstractWatchMediaFragment(), HideListener,
    FavoriteListener, SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Assigned first in onCreateView; every other method reaches views through it, so none may run
     * before inflation.
     */
    private lateinit var binding: FragmentRecyclerViewBinding

    /**
     * Both adapters are always built, but only the one matching viewType is attached and fed
     * lists; the other keeps whatever it last held.
     */
    lateinit var mShowListAdapter: ShowListAdapter
    lateinit var mShowGridAdapter : ShowGridAdapter
    internal lateinit var viewModel: TraktShowViewModel
    private lateinit var mSharedPreferences: SharedPreferences
    private lateinit var dataHelper: ApiClients

    private val tag = TraktShowsFragment::class.java.simpleName

    /**
     * Read from the "CONTENT_TYPE" argument; the values 3, 4 and 5 make the period menu items
     * visible.
     */
    internal var contentType: Long = 1L
    private var viewType = 1

    /**
     * Random tokens passed to both adapters at construction; a new one is made on each orientation
     * or language change and passed on through applyFilter or applySort.
     */
    private var orientationToken: String = UUID.randomUUID().toString()
    private var languageToken: String = UUID.randomUUID().toString()

    /**
     * Kept so that a preference change can remove exactly these observers before attaching new
     * ones; otherwise old and new observers would both push lists into the adapters.
     */
    private var showsObserver: Observer<PagedList<TraktShowEntity>>? = null
    private var loadingObserver: Observer<Boolean>? = null
    private var errorObserver: Observer<String>? = null

    /**
     * The spinner stays on only for an empty page: a size of 0 gives true, while 20 items or a
     * null list (null == 0 is false) turn it off.
     */
    private fun onInitialListLoaded(list: PagedList<TraktShowEntity>?) {
        Log.d(tag, "list: ${list?.size}")
        setRefreshing(list?.size == 0)
        setErrorViewVisible(false)
        if (viewType == 1) mShowListAdapter.submitList(list) else mShowGridAdapter.submitList(list)
    }

    /**
     * The message is ignored; showing the error view also hides the empty view through
     * setErrorViewVisible.
     */
    private fun showInitialError(message: String) {
        setRefreshing(false)
        setErrorViewVisible(true)
    }

    private fun onInitialEmptyChanged(show: Boolean) {
        setRefreshing(false)
        if (show) binding.emptyView.show() else binding.emptyView.hide()
    }

    /**
     * deleteAndGetData suspends at its switch to the IO dispatcher, so the scroll and the null
     * submit clear the screen before loadShows runs the new query.
     */
    private fun refreshShows() {
        binding.swipeRefreshLayout.isRefreshing = true
        setErrorViewVisible(false)
        deleteAndGetData()
        binding.recyclerView.scrollToPosition(0)
        if (viewType == 1) mShowListAdapter.submitList(null) else mShowGridAdapter.submitList(null)
    }

    private fun setupRefresh() {
        binding.swipeRefreshLayout.setOnRefreshListener { onRefreshTriggered() }
    }

    private fun onRefreshTriggered() {
        refreshShows()
    }

    /**
     * Keeps the empty view and error view from both showing: the empty view is hidden on every
     * call, even when the error view is hidden too.
     */
    private fun setErrorViewVisible(show: Boolean) {
        binding.emptyView.hide()
        if (show) binding.errorView.show() else binding.errorView.hide()
    }

    private fun setRefreshing(show: Boolean) {
        binding.swipeRefreshLayout.isRefreshing = show
    }

    /**
     * One span makes the grid act as a plain list; the grid adapter takes its span count from the
     * stored grid count.
     */
    private fun createLayoutManager() =
        GridLayoutManager(context, if (viewType == 1) 1 else AppPrefs.getGridCount(requireContext()))

    /**
     * Checks the position against the active adapter's list before reading it, because the row
     * that raised the callback may already be gone after a refresh.
     */
    override fun onFavorited(position: Int) {
        val adapter: PagedListAdapter<TraktShowEntity, *> =
            if (viewType == 1) mShowListAdapter else mShowGridAdapter
        if (isValidIndex(position, adapter.currentList)) {
            val model = adapter.currentList?.get(position)
            showBottomSheet(
                model?.ids,
                ContentTypes.tvShowType(),
                DateHelper.formatDate(DateHelper.parseOffsetDate(model?.firstAired)),
                position = position
            )
        }
    }

    /**
     * Runs in the fragment's lifecycleScope, so the delete-and-reload is cancelled if the fragment
     * is destroyed partway through.
     */
    private fun deleteAndGetData() {
        lifecycleScope.launch {
            // Clear the stored shows off the main thread, then load them again
            withContext(Dispatchers.IO) {
                deleteAndFetchContinuation()
            }
            loadShows()
        }
    }

    /**
     * Only starts the query; rows arrive later through the showEntities observer.
     */
    private fun loadShows() {
        setRefreshing(true)
        viewModel.setQuery(contentType)
    }

    /**
     * Falls back to 1 when the key is missing, but requireArguments throws if the fragment was
     * created with no arguments bundle.
     */
    private fun readContentType() {
        contentType = requireArguments().getLong("CONTENT_TYPE", 1L)
    }

    private fun initialLoad() {
        loadShows()
        if (viewType == 1) mShowListAdapter.submitList(null) else mShowGridAdapter.submitList(null)
    }

    /**
     * Must run after initViewModel, because the adapters need mSharedPreferences and the observers
     * need viewModel.
     */
    private fun setupRecyclerAndObservers() {
        mShowListAdapter = ShowListAdapter(
            this, this, mSharedPreferences, this, orientationToken, languageToken
        )
        mShowGridAdapter = ShowGridAdapter(
            this, this, mSharedPreferences, this, orientationToken, languageToken
        )
        binding.recyclerView.apply {
            adapter = if (viewType == 1) mShowListAdapter else mShowGridAdapter
            layoutManager = createLayoutManager()
            setHasFixedSize(true)
        }
        loadRatedShows()
        loadTraktListShows()
        // These first observers handle results until a preference change replaces them; they are
        // bound to viewLifecycleOwner, so they detach when the view is destroyed.
        showsObserver = Observer(::onInitialListLoaded)
        errorObserver = Observer(::showInitialError)
        loadingObserver = Observer(::onInitialEmptyChanged)
        viewModel.showEntities.observe(viewLifecycleOwner, showsObserver!!)
        viewModel.initialNetworkErrors.observe(viewLifecycleOwner, errorObserver!!)
        viewModel.emptyState.observe(viewLifecycleOwner, loadingObserver!!)
    }

    /**
     * Registers the preference listener here and removes it in onDestroyView, so each view
     * creation registers it once.
     */
    private fun initViewModel() {
        setHasOptionsMenu(true)
        binding.errorView.setOnClickListener(::onEmptyRetryClick)
        mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(requireContext())
        mSharedPreferences.registerOnSharedPreferenceChangeListener(this)
        // Read before setupRecyclerAndObservers, which uses it to choose the first adapter and
        // span count.
        viewType = AppPrefs.getShowOrientation(mSharedPreferences)
        dataHelper = ApiClients(requireContext())
        val factory = ViewModelFactory.createShowWatchStatsViewModel(requireContext())
        // Scoped to the fragment, not its view, so the same view model and its LiveData outlive a
        // view that is destroyed and recreated.
        viewModel = ViewModelProvider(this, factory).get(TraktShowViewModel::class.java)
        loadRatedShows()
        loadTraktListShows()
    }

    private fun onEmptyRetryClick(view: View) = refreshShows()

    /**
     * Only checks the item and stores the choice; it does not swap adapters itself, that happens
     * in onSharedPreferenceChanged.
     */
    private fun setListOrGridView(orientation: Int, item: MenuItem) {
        item.isChecked = true
        AppPrefs.setShowOrientation(orientation, mSharedPreferences)
    }

    /**
     * The period is stored per content type, and the refresh then reloads data for it.
     */
    private fun setPeriodType(periodType: Int, item: MenuItem) {
        AppPrefs.setShowPeriod(periodType, mSharedPreferences, contentType)
        item.isChecked = true
        refreshShows()
    }

    /**
     * Like the orientation and language handlers below, this matches the initial handlers: the
     * message is unused and only the spinner and view states change.
     */
    private fun showOrientationError(message: String) {
        setRefreshing(false)
        setErrorViewVisible(true)
    }

    private fun onOrientationErrorChanged(message: String) {
        setRefreshing(false)
        setErrorViewVisible(true)
    }
    private fun onOrientationEmptyChanged(show: Boolean) {
        setRefreshing(false)
        if (show) binding.emptyView.show() else binding.emptyView.hide()
    }

    private fun onLanguageListLoaded(list: PagedList<TraktShowEntity>?) {
        Log.d(tag, "list: ${list?.size}")
        setRefreshing(list?.size == 0)
        setErrorViewVisible(false)
        if (viewType == 1) mShowListAdapter.submitList(list) else mShowGridAdapter.submitList(list)
    }

    private fun onLanguageErrorChanged(message: String) {
        setRefreshing(false)
        setErrorViewVisible(true)
    }

    private fun showLanguageError(message: String) {
        setRefreshing(false)
        setErrorViewVisible(true)
    }

    private fun onLanguageEmptyChanged(show: Boolean) {
        setRefreshing(false)
        if (show) binding.emptyView.show() else binding.emptyView.hide()
    }

    /**
     * Opens the detail screen for the tapped show, passing its ids, title and year from the row.
     */
    override fun onHidden(position: Int) {
        if (isValidIndex(
                position,
                if (viewType == 1) mShowListAdapter.currentList else mShowGridAdapter.currentList
            )
        ) {
            val item = if (viewType == 1) mShowListAdapter.currentList?.get(position) else mShowGridAdapter.currentList?.get(position)
            val tmdbId = item?.ids?.tmdb
            val imdbId = item?.ids?.imdb
            val traktId = item?.ids?.trakt
            val year = item?.year
            val title = item?.title
            // Episode titles are keyed by TMDB id; the pair's second value is preferred and its
            // first value used when the second is null.
            val episodeTitle =
                (getEpisodeTitles()[item?.ids?.tmdb]?.second
                    ?: getEpisodeTitles()[item?.ids?.tmdb]?.first)
            IntentNavigator.openTvShowDetail(
                tmdbId,
                imdbId,
                title,
                episodeTitle,
                context,
                year,
                false, traktId
            )
        }
    }

    /**
     * The map is not read; every visible row is rebound so it can redraw.
     */
    override fun onMovieRatings(ratedShowsMap: HashMap<Int, Int>) {
        if (viewType == 1) mShowListAdapter.notifyDataSetChanged() else mShowGridAdapter.notifyDataSetChanged()
    }

    override fun onMovieWatchStatuses(listShowsMap: HashMap<Int, WatchFilter>) {
        if (viewType == 1) mShowListAdapter.notifyDataSetChanged() else mShowGridAdapter.notifyDataSetChanged()
    }

    /**
     * Period items are shown only for content types 3, 4 and 5; a stored period of 1 to 4 checks
     * its matching item, and any other value leaves none of them checked.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        if (listOf(
                4L,
                3L,
                5L
            ).contains(contentType)
        ) {
            menu.findItem(R.id.action_weekly).isVisible = true
            menu.findItem(R.id.action_monthly).isVisible = true
            menu.findItem(R.id.action_yearly).isVisible = true
            menu.findItem(R.id.action_all).isVisible = true
            when (AppPrefs.getShowPeriod(mSharedPreferences, contentType)) {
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
        // Reads the stored orientation rather than viewType, so the checked item follows what was
        // last saved.
        menu.findItem(
            if (AppPrefs.getShowOrientation(mSharedPreferences) == 1) R.id.action_list
            else R.id.action_grid
        ).isChecked = true
        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * The order of calls is required: each step uses fields that the one before it sets.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_recycler_view, container, false)
        readContentType()
        initViewModel()
        setupRecyclerAndObservers()
        setupRefresh()
        initialLoad()
        return binding.root
    }

    /**
     * Pairs with the registration in initViewModel so the listener does not outlive the view whose
     * binding it touches.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        mSharedPreferences.unregisterOnSharedPreferenceChangeListener(this)
    }

    /**
     * A null key matches none of the branches, because Kotlin's nullable equals returns false
     * against a non-null string.
     */
    override fun onSharedPreferenceChanged(
        sharedPreferences: SharedPreferences?,
        key: String?
    ) {
        // Rebuilds for a new orientation: the adapter and layout manager are swapped, the new
        // adapter is cleared, and observers are reattached. LiveData sends its latest value to a
        // newly added active observer, so the current list is pushed into the newly chosen adapter
        // right away without a new query.
        if (key.equals("CODE_TRAKT_SHOW_ORIENTATION")) {
            orientationToken = UUID.randomUUID().toString()
            if (this::mShowListAdapter.isInitialized) mShowListAdapter.applyFilter(orientationToken)
            if (this::mShowGridAdapter.isInitialized) mShowGridAdapter.applyFilter(orientationToken)
            getEpisodeTitles().clear()
                viewType = AppPrefs.getShowOrientation(mSharedPreferences)
                // Old observers are removed first; otherwise each change would add one more
                // observer, and a single emission would be submitted more than once.
                showsObserver?.let { viewModel.showEntities.removeObserver(it) }
            loadingObserver?.let { viewModel.emptyState.removeObserver(it) }
            errorObserver?.let { viewModel.initialNetworkErrors.removeObserver(it) }

                binding.recyclerView.apply {
                    adapter = if (viewType == 1) mShowListAdapter else mShowGridAdapter
                    layoutManager = createLayoutManager()
                }
                if (viewType == 1) mShowListAdapter.submitList(null) else mShowGridAdapter.submitList(
                    null
                )

                showsObserver = Observer(::onInitialListLoaded)
                errorObserver = Observer(::showOrientationError)
                loadingObserver = Observer(::onOrientationEmptyChanged)
            viewModel.showEntities.observe(viewLifecycleOwner, showsObserver!!)
            viewModel.initialNetworkErrors.observe(viewLifecycleOwner, errorObserver!!)
            viewModel.emptyState.observe(viewLifecycleOwner, loadingObserver!!)
            }
            else if (key.equals(getString(R.string.pref_content_language_key))) {
                languageToken = UUID.randomUUID().toString()
                if (this::mShowListAdapter.isInitialized) mShowListAdapter.applySort(languageToken)
                if (this::mShowGridAdapter.isInitialized) mShowGridAdapter.applySort(languageToken)
                getEpisodeTitles().clear()
                viewType = AppPrefs.getShowOrientation(mSharedPreferences)
                loadingObserver?.let { viewModel.emptyState.removeObserver(it) }
                showsObserver?.let { viewModel.showEntities.removeObserver(it) }
                errorObserver?.let { viewModel.initialNetworkErrors.removeObserver(it) }

                    binding.recyclerView.apply {
                        adapter = if (viewType == 1) mShowListAdapter else mShowGridAdapter
                        layoutManager = createLayoutManager()
                    }
                    if (viewType == 1) mShowListAdapter.submitList(null) else mShowGridAdapter.submitList(
                        null
                    )

                    showsObserver = Observer(::onLanguageListLoaded)
                    errorObserver = Observer(::onLanguageErrorChanged)
                    loadingObserver = Observer(::onLanguageEmptyChanged)


                viewModel.showEntities.observe(viewLifecycleOwner, showsObserver!!)
                viewModel.initialNetworkErrors.observe(viewLifecycleOwner, errorObserver!!)
                viewModel.emptyState.observe(viewLifecycleOwner, loadingObserver!!)
            } else if (key.equals("grid_count")) {
            binding.recyclerView.apply {
                adapter = if (viewType == 1) mShowListAdapter else mShowGridAdapter
                layoutManager = createLayoutManager()
            }
        }

    }

    /**
     * Returns true for any item, so even unhandled menu items are reported as consumed.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_list -> setListOrGridView(1, item)
            R.id.action_grid -> setListOrGridView(2, item)
            R.id.action_weekly -> setPeriodType(1, item)
            R.id.action_monthly -> setPeriodType(2, item)
            R.id.action_yearly -> setPeriodType(3, item)
            R.id.action_all -> setPeriodType(4, item)
        }
        return true
    }

}
