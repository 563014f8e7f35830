/*
 * Shows a calendar of movie or DVD releases in a grid that uses one column in portrait and two
 * otherwise, with a date header before each release day. Two stored preferences, a filter code and
 * a start date, are combined into one stream, and each new pair resets the list and reloads it.
 * Each load asks the auth view model for calendar data and appends the results to `mediaList`,
 * which is also handed to `CalendarAdapter`. A load counter makes sure only the newest request can
 * change the list. Menu actions, the date picker and adapter callbacks change the filter, save
 * preferences or open detail and bottom-sheet screens.
 */
package com.briribex.movieshows.comment.replies

import android.app.DatePickerDialog
import android.content.SharedPreferences
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.GridLayoutManager
import com.briribex.movieshows.R
import com.briribex.movieshows.adapters2.CalendarAdapter
import com.briribex.movieshows.api.ApiClients
import com.briribex.movieshows.async.ContentTypes
import com.briribex.movieshows.async.DateHelper
import com.briribex.movieshows.async.ErrorResource
import com.briribex.movieshows.async.LoadingResource
import com.briribex.movieshows.async.SuccessResource
import com.briribex.movieshows.callbacks.hide
import com.briribex.movieshows.callbacks.isValidIndex
import com.briribex.movieshows.prefs.FilterPrefs
import com.briribex.movieshows.util.IntentNavigator.INSTANCE as IntentNavigator
import com.briribex.movieshows.util.MediaUtils
import com.briribex.movieshows.base.EpisodeListener
import com.briribex.movieshows.base.FavoriteListener
import com.briribex.movieshows.databinding.FragmentCalendarMovieBinding
import com.briribex.movieshows.lists.WatchFilter
import com.briribex.movieshows.models.trakt.calendar.CalendarMedia
import com.briribex.movieshows.models.trakt.extras.Ids
import com.briribex.movieshows.models.trakt.traktMedia.Ratings
import com.briribex.movieshows.models.trakt.traktMedia.TraktExtendedEpisode
import com.briribex.movieshows.ui.AbstractWatchMediaFragment
import java.util.Calendar
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

class CalendarMovieFragment : AbstractWatchMediaFragment(), EpisodeListener, FavoriteListener {
    /**
     * Root view from the data binding, returned to the framework by `onCreateView`.
     */
    private lateinit var mainView: View
    private lateinit var adapter: CalendarAdapter
    private lateinit var gridLayoutManager: GridLayoutManager

    private lateinit var apiClients: ApiClients
    private lateinit var filterPrefs: FilterPrefs
    private lateinit var binding: FragmentCalendarMovieBinding

    private val singleColumnSpan = 1
    private val doubleColumnSpan = 2

    private var mediaType: String = "movies"
    private var dvdMediaType: String = "dvd"
    private var allFilter: String = "all"
    private var myFilter: String = "my"

    /**
     * Paging state, reset together in `resetAndReload`.
     */
    private var page = 1
    private var hasMorePages = true
    private var isLoaded = true
    /**
     * Raised by each `loadMedia` call, so observers from earlier calls can see that they are
     * stale.
     */
    private var loadGeneration = 0
    /**
     * An empty stored date falls back to this same value in `collectFilters`.
     */
    private var startDate = DateHelper.todayDate()

    // Filter types: 76840 all movies, 76841 all DVD, 76842 my movies, 76843 my DVD
    private var filterType = 76840

    /**
     * Request parameters derived from `filterType` in `collectFilters` and `applyFilter`.
     */
    private var selectedMediaType = mediaType
    private var selectedFilter = allFilter

    /**
     * Sets the date picker's first date to today; after a pick, `year`, `month` and `dayOfMonth`
     * hold that choice, so the dialog reopens on it.
     */
    private val calendar2 = Calendar.getInstance()
    private var year = calendar2[Calendar.YEAR]
    private var month = calendar2[Calendar.MONTH]
    private var dayOfMonth = calendar2[Calendar.DAY_OF_MONTH]

    private var mediaList: MutableList<CalendarMedia> = mutableListOf()
    /**
     * Normalized release days that already have a header row, so each day gets only one header
     * across appended pages.
     */
    private val seenDates = HashSet<String>()

    private lateinit var sharedPreferences: SharedPreferences

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needed so the framework calls `onCreateOptionsMenu` and `onOptionsItemSelected` for this
        // fragment.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_calendar_movie, container, false)
        mainView = binding.root
        // `initStores` must run before the collector starts, because `collectFilters` reads
        // `filterPrefs`.
        initStores()
        setupRecyclerView()
        // The collector is tied to the view lifecycle, so it stops when the view is destroyed and
        // starts again with the next view.
        viewLifecycleOwner.lifecycleScope.launch { collectFilters() }
        loadRatedMovies(); loadAllListMovies()
        return mainView
    }

    private suspend fun collectFilters() {
        // `combine` emits only after both flows have given a value, and after that it emits on
        // every change to either one. Each emission resets and reloads the list.
        filterPrefs.intPreference.combine(filterPrefs.stringPreference) { f, d -> f to d }
            .collect { (filterVal, dateVal) ->
                filterType = filterVal
                startDate = dateVal.ifEmpty { DateHelper.todayDate() }
                // A code outside the four listed ones changes nothing here, so the previous media
                // type and filter stay in use.
                when (filterType) {
                    76840 -> { selectedMediaType = mediaType; selectedFilter = allFilter }
                    76842 -> { selectedMediaType = mediaType; selectedFilter = myFilter }
                    76841 -> { selectedMediaType = dvdMediaType; selectedFilter = allFilter }
                    76843 -> { selectedMediaType = dvdMediaType; selectedFilter = myFilter }
                }
                resetAndReload()
            }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        setupGridLayout(newConfig.orientation)
    }

    /**
     * A new layout manager is built each time, for example with span 2 after a turn to landscape.
     */
    private fun setupGridLayout(orientation: Int) {
        val isPortrait = orientation == Configuration.ORIENTATION_PORTRAIT
        gridLayoutManager = GridLayoutManager(context, if (isPortrait) singleColumnSpan else doubleColumnSpan)
        binding.calendarRecycler.layoutManager = gridLayoutManager
    }

    private fun loadMedia() {
        hideErrorView()
        // Example: if a swipe refresh starts load 3 while load 2 is still pending, load 2's late
        // result fails the check below and is dropped.
        val generation = ++loadGeneration
        authViewModel
            .getCalendarMovies(selectedMediaType, selectedFilter, startDate)
            .observe(viewLifecycleOwner) { result ->
                if (generation != loadGeneration) return@observe
                when (result) {
                    is LoadingResource -> binding.calendarSwipeRefresh.isRefreshing = true
                    is SuccessResource -> {
                        binding.calendarSwipeRefresh.isRefreshing = false
                        val movieList = result.data
                        // A null or empty result stops paging. Only on the first page does it show
                        // the "no movies" message.
                        if (movieList.isNullOrEmpty()) {
                            hasMorePages = false
                            if (page == 1) {
                                binding.errorView.text = context?.getString(R.string.no_movies_available_in_calendar)
                                binding.errorView.visibility = View.VISIBLE
                            }
                            // The last row is dropped before anything else, and removal is
                            // reported at the new size, which is that row's old index.
                            if (mediaList.isNotEmpty()) {
                                mediaList.removeAt(mediaList.size - 1)
                                adapter.notifyItemRemoved(mediaList.size)
                            }
                        } else {
                            if (mediaList.isNotEmpty()) {
                                mediaList.removeAt(mediaList.size - 1)
                                adapter.notifyItemRemoved(mediaList.size)
                            }
                            // The insert range starts here, so the adapter is told only about rows
                            // added after the removal above.
                            val startSize = mediaList.size
                            for (m in movieList) {
                                // The parsed and reformatted release date is the key. Example: two
                                // movies on one day and one on the next give rows header, movie,
                                // movie, header, movie, so the inserted count is 5.
                                if (!seenDates.contains(DateHelper.formatLocalDate(DateHelper.parseLocalDate(m.released)))) {
                                    seenDates.add(DateHelper.formatLocalDate(DateHelper.parseLocalDate(m.released)))
                                    val dateItem = CalendarMedia()
                                    dateItem.contentType = ContentTypes.calendarDate()
                                    dateItem.date = DateHelper.formatLocalDate(DateHelper.parseLocalDate(m.released))
                                    mediaList.add(dateItem)
                                }
                                m.contentType = 5615
                                mediaList.add(m)
                            }
                            isLoaded = true
                            adapter.notifyItemRangeInserted(startSize, mediaList.size - startSize)
                        }
                    }
                    is ErrorResource -> {
                        binding.calendarSwipeRefresh.isRefreshing = false
                        if (mediaList.isNotEmpty()) { mediaList.removeAt(mediaList.size - 1); adapter.notifyItemRemoved(mediaList.size) }
                        // Load errors are shown only for the first page. Later pages fail without
                        // a message.
                        if (page == 1) showLoadError()
                    }
                }
            }
    }

    private fun hideErrorView() {
        hide(binding.errorView)
    }

    private fun clearMediaList() {
        // The size must be read before `clear()`, because `notifyItemRangeRemoved` needs the
        // number of rows that were there.
        val sizeMedia = mediaList.size
        mediaList.clear()
        adapter.notifyItemRangeRemoved(0, sizeMedia)
    }

    private fun initStores() {
        filterPrefs = FilterPrefs(requireContext(), "movie_filters")
        apiClients = ApiClients(requireContext())
    }

    private fun setupRecyclerView() {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(requireContext())
        setupGridLayout(resources.configuration.orientation)
        // The adapter gets `mediaList` itself, which is why every change to the list is followed
        // by a matching notify call.
        adapter = CalendarAdapter(
            mediaList = mediaList,
            currentLanguage = MediaUtils.contentLanguage(context, sharedPreferences),
            languageCode = MediaUtils.contentLanguageCode(context, sharedPreferences),
            seasonListener = this,
            favoriteListener = this,
            itemSelectionListener = this
        )
        with(binding.calendarRecycler) {
            adapter = this@CalendarMovieFragment.adapter
            // Fixed size tells RecyclerView that item changes do not alter the recycler's own
            // dimensions.
            setHasFixedSize(true)
        }
        binding.calendarSwipeRefresh.setOnRefreshListener { refreshFromSwipe() }
    }

    private fun refreshFromSwipe() {
        hideErrorView()
        resetAndReload()
    }

    /**
     * Any row may show a changed rating or watch status, so the whole list is redrawn instead of
     * single items.
     */
    override fun onShowRatings(ratedMoviesMap: HashMap<Int, Int>) { adapter.notifyDataSetChanged() }
    override fun onShowWatchStatuses(listMoviesMap: HashMap<Int, WatchFilter>) { adapter.notifyDataSetChanged() }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // The shared menu also holds TV-show actions, which are hidden on this movie calendar.
        menu.findItem(R.id.action_my_shows).isVisible = false
        menu.findItem(R.id.action_my_new_shows).isVisible = false
        menu.findItem(R.id.action_my_season_premiere).isVisible = false
        // Marks the menu item that matches the current filter code. An unknown code leaves every
        // item unchecked.
        when (filterType) {
            76840 -> menu.findItem(R.id.action_all_movies).isChecked = true
            76842 -> menu.findItem(R.id.action_my_movies).isChecked = true
            76841 -> menu.findItem(R.id.action_all_dvd).isChecked = true
            76843 -> menu.findItem(R.id.action_my_dvd).isChecked = true
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The item is checked before its id is looked at, so the start-date item and unknown items
        // also get checked.
        item.isChecked = true
        val newFilter = when (item.itemId) {
            R.id.action_all_movies -> 76840
            R.id.action_my_movies -> 76842
            R.id.action_all_dvd -> 76841
            R.id.action_my_dvd -> 76843
            // Opening the date picker returns early, so `applyFilter` is not called and the
            // current filter code stays the same.
            R.id.action_start_date -> { showStartDatePicker(); return true }
            else -> return true
        }
        applyFilter(newFilter)
        return true
    }

    /**
     * Updates the filter fields and saves the code through `FilterPrefs` in a coroutine. It does
     * not call `loadMedia` itself.
     */
    private fun applyFilter(type: Int) {
        filterType = type
        when (type) {
            76840 -> { selectedMediaType = mediaType; selectedFilter = allFilter }
            76842 -> { selectedMediaType = mediaType; selectedFilter = myFilter }
            76841 -> { selectedMediaType = dvdMediaType; selectedFilter = allFilter }
            76843 -> { selectedMediaType = dvdMediaType; selectedFilter = myFilter }
        }
        lifecycleScope.launch { filterPrefs.setUserCommentsTypeInt(type) }
    }

    /**
     * Steps run in this order: state reset, then rows and headers cleared, then the new load.
     * Clearing `seenDates` lets headers for the same days be added again.
     */
    private fun resetAndReload() {
        page = 1
        hasMorePages = true
        isLoaded = true
        clearMediaList()
        seenDates.clear()
        loadMedia()
    }

    private fun showStartDatePicker() {
        context?.let {
            DatePickerDialog(requireContext(), { view, yyyy, mm, dd ->
                startDate = "$yyyy-${mm + 1}-$dd"
                lifecycleScope.launch { filterPrefs.setUserCommentsType(startDate) }
                year = yyyy; month = mm; dayOfMonth = dd
            }, year, month, dayOfMonth).show()
        }
    }

    override fun onEpisodeSelected(position: Int) {}
    override fun onEpisodeRemoved(episode_num: Int) {
        // Indices outside `mediaList` return early. Inside the range, a row without a movie passes
        // null ids, title and year to the navigator.
        if (episode_num < 0 || episode_num >= mediaList.size) {
            return
        }

        val selected = mediaList[episode_num]
        val movie = selected.movie

        val imdb = movie?.ids?.imdb
        val tmdb = movie?.ids?.tmdb
        val year = movie?.year
        val title = movie?.title
        val imagePath = selected.imagePath
        val traktId = movie?.ids?.trakt

        // Opens the detail screen for the movie at this row. The trailing `false` and the Trakt id
        // are passed through unchanged.
        IntentNavigator.openDetail(tmdb, imdb, title, imagePath, context, year, false, traktId)

    }

    private fun showLoadError() {
        binding.errorView.text = context?.getString(R.string.something_went_wrong_please_try_again_later)
        binding.errorView.visibility = View.VISIBLE
    }

    override fun onFavorited(position: Int) {
        // `isValidIndex` guards the lookup. The ids are taken from the row's movie and may be
        // null.
        if (isValidIndex(position, mediaList)) {
            val selectedItem = mediaList[position]
            val movie = selectedItem.movie
            val tmdbId = movie?.ids?.tmdb

            val imdbId = selectedItem.movie?.ids?.imdb

            val traktId = movie?.ids?.trakt

            val ids = Ids(
                trakt = traktId,
                imdb = imdbId,
                tmdb = tmdbId
            )

            val mediaType = ContentTypes.movie()
            // The release value is turned into epoch seconds and then into an ISO timestamp string
            // for the bottom sheet.
            val releasedAt = DateHelper.isoTimestampFromSeconds(DateHelper.toEpochSeconds(selectedItem.released))
            showBottomSheet(ids, mediaType, releasedAt, position = position)
        }
    }

    override fun onEpisodeRated(position: Int, traktRatings: Ratings?, traktDetailEpisode: TraktExtendedEpisode?, requestStatus: Boolean) {}
    override fun onSeasonSelected(position: Int) {}
}
