/*
 * Shows upcoming show episodes in a grid, grouped under date separator rows and filtered by a
 * stored filter code and start date. collectFilters combines the two filterPrefs flows, maps the
 * code to filterValue/subFilter, syncs the picker date and calls reload, which clears mediaList
 * and calls loadData to observe the view model's LiveData. mediaList is shared with
 * CalendarAdapter, so every change to it is followed by a matching notify call. The menu and date
 * picker only write to filterPrefs and leave reloading to that collector. The adapter callbacks
 * index back into mediaList to open detail screens or a bottom sheet.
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
import com.briribex.movieshows.base.EpisodeListener
import com.briribex.movieshows.base.FavoriteListener
import com.briribex.movieshows.base.HideListener
import com.briribex.movieshows.callbacks.hide
import com.briribex.movieshows.callbacks.isValidIndex
import com.briribex.movieshows.callbacks.isValidIndexOf
import com.briribex.movieshows.callbacks.show2
import com.briribex.movieshows.databinding.FragmentCalendarShowBinding
import com.briribex.movieshows.lists.WatchFilter
import com.briribex.movieshows.models.trakt.calendar.CalendarMedia
import com.briribex.movieshows.models.trakt.extras.Ids
import com.briribex.movieshows.models.trakt.traktMedia.Ratings
import com.briribex.movieshows.models.trakt.traktMedia.TraktExtendedEpisode
import com.briribex.movieshows.prefs.FilterPrefs
import com.briribex.movieshows.ui.AbstractWatchMediaFragment
import com.briribex.movieshows.util.IntentNavigator.INSTANCE as IntentNavigator
import com.briribex.movieshows.util.MediaUtils
import java.util.Calendar
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

/**
 * The fragment passes itself to CalendarAdapter four times, so row events come back through the
 * HideListener, FavoriteListener and EpisodeListener overrides below.
 */
class ShowFilterFragment : AbstractWatchMediaFragment(), HideListener,
    FavoriteListener, EpisodeListener {
    private lateinit var binding: FragmentCalendarShowBinding

    private lateinit var mainView: View
    private lateinit var filterPrefs: FilterPrefs


    private lateinit var gridLayoutManager: GridLayoutManager
    private lateinit var adapter: CalendarAdapter

    /**
     * year, month and day seed the DatePickerDialog; month is zero-based as in Calendar, unlike
     * the one-based month in the stored date string.
     */
    private val calendar = Calendar.getInstance()
    private var year: Int = calendar.get(Calendar.YEAR)
    private var month = calendar.get(Calendar.MONTH)
    private var day = calendar.get(Calendar.DAY_OF_MONTH)
    /**
     * Start date string sent to the view model; it is replaced by each value from filterPrefs and
     * by the date picker.
     */
    private var date = DateHelper.todayDate()

    private var page = 1
    private var hasMore = true
    private var needsRefresh = true
    /**
     * Incremented by every loadData call so observers of earlier LiveData can tell that their
     * results are stale.
     */
    private var loadGeneration = 0

    private lateinit var ratingHelper: ApiClients

    private lateinit var sharedPreferences: SharedPreferences

    // Filter codes: 76844 all shows, 76845 all new shows, 76846 my shows,
    // 76847 my new shows, 76848 all season premieres, 76849 my season premieres
    private var filterType = 76846
    /**
     * Matches the default code 76846 until the first filter value arrives from filterPrefs.
     */
    private var filterValue = "my"
    /**
     * Codes 76844 and 76846 leave this unchanged, which is harmless because their request does not
     * pass it.
     */
    private var subFilter = "new"
    private val newFilter = "new"
    private val premieresFilter = "premieres"
    private val myFilter = "my"
    private val allFilter = "all"

    /**
     * Backing list owned here and handed to CalendarAdapter; it mixes separator rows and episode
     * rows.
     */
    private val mediaList = ArrayList<CalendarMedia>()
    /**
     * Formatted release dates that already have a separator row; cleared only in reload, so a
     * later page does not repeat a date header.
     */
    private val seenDates = HashSet<String>()
    
    // Layout manager span sizes
    private val singleColumnSpan = 1
    private val doubleColumnSpan = 2

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        // The menu also has movie and DVD filters that do not apply to a show calendar.
        menu.findItem(R.id.action_all_movies).isVisible = false
        menu.findItem(R.id.action_all_dvd).isVisible = false
        menu.findItem(R.id.action_my_movies).isVisible = false
        menu.findItem(R.id.action_my_dvd).isVisible = false

        // Only the three "my" codes have menu items; for any other code the method returns before
        // checking an item.
        val menuId = when (filterType) {
            76846 -> R.id.action_my_shows
            76847 -> R.id.action_my_new_shows
            76849 -> R.id.action_my_season_premiere
            else -> return
        }

        menu.findItem(menuId).isChecked = true
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The initialization order matters: reload uses filterPrefs, binding and adapter, so both
        // setup calls must come before the filter collector starts.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_calendar_show, container, false)
        mainView = binding.root

        initFilterHelpers()
        setupRecycler()
        // The collector is tied to the view lifecycle and stops when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch { collectFilters()}

        loadRatedEpisodes()
        loadAllListEpisodes()
        return mainView
    }
    
    /**
     * Swaps to a new grid layout manager so the column count follows the new orientation.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        setupLayoutManager(newConfig.orientation)
    }

    private suspend fun collectFilters(){
        // combine emits whenever either preference emits, so changing only the filter code or only
        // the date triggers a full reload.
        combine(filterPrefs.getIntPreference(),
                filterPrefs.getStringPreference()
        ) { key1, key2 -> Pair(key1, key2) }.
        collect{ pair ->
            filterType = pair.first
            date = pair.second

            // This maps codes the same way changeFilter does; an unknown code keeps the previous
            // filterValue and subFilter.
            when (filterType) {
                76844 -> filterValue = allFilter
                76845 -> {
                    subFilter = newFilter
                    filterValue = allFilter
                }
                76846 -> filterValue = myFilter
                76847 -> {
                    subFilter = newFilter
                    filterValue = myFilter
                }
                76848 -> {
                    subFilter = premieresFilter
                    filterValue = allFilter
                }
                76849 -> {
                    subFilter = premieresFilter
                    filterValue = myFilter
                }
            }

            // Keep the date picker in sync with the stored start date
            val dateParts = date.split("-").mapNotNull { it.toIntOrNull() }
            // Any part that is not a number is dropped, so a malformed date leaves fewer than
            // three parts and the picker keeps its old values.
            if (dateParts.size == 3) {
                year = dateParts[0]
                // A stored month of 3 becomes Calendar month 2, since the picker expects
                // zero-based months.
                month = dateParts[1] - 1
                day = dateParts[2]
            }

            reload()
        }
    }

    /**
     * Portrait uses one column; landscape and undefined orientations use two.
     */
    private fun setupLayoutManager(orientation: Int) {
        val isVertical = orientation == Configuration.ORIENTATION_PORTRAIT
        gridLayoutManager = GridLayoutManager(context, if (isVertical) singleColumnSpan else doubleColumnSpan)
        binding.recyclerView.layoutManager = gridLayoutManager
    }

    private fun loadData() {
        hideError()
        // If reload runs twice quickly, the first observer holds generation 1 while loadGeneration
        // is 2, so its later emissions are ignored.
        val generation = ++loadGeneration
        // 76844 and 76846 use the my-shows request, which takes no sub-filter; an unrecognized
        // code gives null and nothing is observed.
        val liveData = when (filterType) {
            76844,
            76846 -> authViewModel.getMyShows(filterValue, date)

            76845,
            76847,
            76848,
            76849 -> authViewModel.getCalendarShows(filterValue, subFilter, date)

            else -> null
        }

        // LoadingResource only turns on the refresh spinner; success and error turn it off.
        liveData?.observe(viewLifecycleOwner) { resource ->
            if (generation != loadGeneration) return@observe
            when (resource) {
                is LoadingResource -> binding.swipeRefresh.isRefreshing = true

                is SuccessResource -> {
                    binding.swipeRefresh.isRefreshing = false
                    val items = resource.data
                    // An empty result on the first page shows the "no episodes" message; on later
                    // pages it only stops further loading.
                    if (items.isNullOrEmpty()) {
                        hasMore = false
                        if (page == 1) {
                            binding.errorView.text = context?.getString(R.string.no_episodes_available_in_calendar)
                            show2(binding.errorView)
                        }

                        // Remove loading placeholder
                        if (mediaList.isNotEmpty()) {
                            // Drops the last row and reports its index, which after removal equals
                            // the new size.
                            mediaList.removeAt(mediaList.size -1)
                            adapter.notifyItemRemoved(mediaList.size)
                        }

                    } else {
                        // Remove loading placeholder
                        if (mediaList.isNotEmpty()) {
                            mediaList.removeAt(mediaList.size -1)
                            adapter.notifyItemRemoved(mediaList.size)
                        }

                        // Recorded before appending so one range insert covers every separator and
                        // episode added from this response.
                        val insertStart = mediaList.size
                        for (media in items) {
                            // Three items released on two different days produce five rows:
                            // separator, item, item, separator, item.
                            if (!seenDates.contains(DateHelper.formatLocalDate(DateHelper.parseLocalDate(media.released)))) {
                                seenDates.add(DateHelper.formatLocalDate(DateHelper.parseLocalDate(media.released)))

                                val separator = CalendarMedia().apply {
                                    contentType = ContentTypes.CONTENT_TYPE_SEPARATOR
                                    date = DateHelper.formatLocalDate(DateHelper.parseLocalDate(media.released))
                                }
                                mediaList.add(separator)
                            }

                            // Rows that are not separators get this content type before they are
                            // appended.
                            media.contentType = 5616
                            mediaList.add(media)
                        }
                        needsRefresh = true
                        adapter.notifyItemRangeInserted(insertStart, mediaList.size - insertStart)
                    }
                }

                is ErrorResource -> {
                    // An error also removes the last row, but the error message is shown only when
                    // the failure happens on the first page.
                    binding.swipeRefresh.isRefreshing = false

                    // Remove any loading indicators
                    if (mediaList.isNotEmpty()) {
                        mediaList.removeAt(mediaList.size -1)
                        adapter.notifyItemRemoved(mediaList.size)
                    }

                    if (page == 1) {
                        showError()
                    }
                }
            }
        }
    }

    private fun hideError() {
        hide(binding.errorView)
    }

    private fun initFilterHelpers() {
        // The "show_filters" name keys the stored filter code and start date that collectFilters
        // reads.
        filterPrefs = FilterPrefs(requireContext(), "show_filters")
        ratingHelper = ApiClients(requireContext())
    }

    private fun setupRecycler() {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(requireContext())

        // Initialize with the correct layout manager based on current orientation
        setupLayoutManager(resources.configuration.orientation)

        // Language and language code are read once here, so a later preference change is not seen
        // until the view is recreated.
        adapter = CalendarAdapter(
            mediaList,
            MediaUtils.contentLanguage(context, sharedPreferences),
            MediaUtils.contentLanguageCode(context, sharedPreferences),
            this, this, this, this
        )

        binding.recyclerView.adapter  = adapter
        binding.recyclerView.setHasFixedSize(true)
        // Pull to refresh reruns the current filter directly, without touching filterPrefs.
        binding.swipeRefresh.setOnRefreshListener {
            hideError()
            reload()
        }
    }

    /**
     * Updates the fields right away, but the list reloads only when the new code comes back
     * through collectFilters.
     */
    private fun changeFilter(type: Int) {
        filterType = type
        when (type) {
            76844 -> {
                filterValue = allFilter
            }

            76846 -> {
                filterValue = myFilter
            }

            76847 -> {
                subFilter = newFilter
                filterValue = myFilter
            }

            76849 -> {
                subFilter = premieresFilter
                filterValue = myFilter
            }

            76848 -> {
                subFilter = premieresFilter
                filterValue = allFilter
            }

            76845 -> {
                subFilter = newFilter
                filterValue = allFilter
            }
        }
        lifecycleScope.launch { filterPrefs.setUserCommentsTypeInt(type) }
    }

    private fun clearAdapter() {
        // The size is captured before clear so the removal range covers every row that was shown.
        val size = mediaList.size
        mediaList.clear()
        adapter.notifyItemRangeRemoved(0, size)
    }

    /**
     * Resets paging state and empties both the rows and the date set, so separators are rebuilt
     * from scratch for the new filter.
     */
    private fun reload() {
        page = 1
        hasMore = true
        needsRefresh = true
        clearAdapter()
        seenDates.clear()
        loadData()
    }

    private fun showStartDatePicker() {
        if (context == null) return
        // The callback builds an unpadded year-month-day string with a one-based month, the form
        // that collectFilters splits on dashes.
        val dialog = DatePickerDialog(requireContext(),
            { _, year, monthOfYear, dayOfMonth ->
                date = "$year-${monthOfYear+1}-$dayOfMonth"
                // Persisting the date is what triggers the reload; the assignments below only keep
                // the picker's next opening in sync.
                lifecycleScope.launch { filterPrefs.setUserCommentsType(date) }
                this.year = year
                this.month= monthOfYear
                this.day = dayOfMonth
            }, year, month, day)
        dialog.show()
    }

    private fun showError() {
        binding.errorView.text = context?.getString(R.string.something_went_wrong_please_try_again_later)
        binding.errorView.visibility = View.VISIBLE
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The item is checked before dispatch, so the start-date action is marked as checked as
        // well.
        item.isChecked = true
        when (item.itemId) {
            R.id.action_start_date -> showStartDatePicker()
            R.id.action_my_shows -> changeFilter(76846)
            R.id.action_my_new_shows -> changeFilter(76847)
            R.id.action_my_season_premiere -> changeFilter(76849)
        }
        // Returns true for every item, including ones not handled in the when block.
        return true
    }

    /**
     * The ratings map is ignored; all rows are rebound so the adapter can redraw rating state.
     */
    override fun onEpisodeRatings(ratedEpisodesMap: HashMap<Triple<Int, Int, Int>, Int>) {
        adapter.notifyDataSetChanged()
    }

    override fun onEpisodeSelected(position: Int) {

    }

    /**
     * Opens the show detail screen for the row; a separator row has no show, so every id and the
     * title are null.
     */
    override fun onHidden(position: Int) {
        // Out-of-range positions are ignored.
        if (position < 0 || position >= mediaList.size) return
        val calendarMedia = mediaList[position]
        val show = calendarMedia.show

        val tmdbId = show?.ids?.tmdb
        val imdbId = show?.ids?.imdb
        val context = this.context
        val year = show?.year
        val traktId = show?.ids?.trakt
        val title = show?.title

        IntentNavigator.openTvShowDetail(tmdbId, imdbId, title, null, context, year, false, traktId)
    }

    override fun onEpisodeRemoved(episode_num: Int) {
        // Opens the watched season screen at the row's season and episode numbers; fields missing
        // from the row are passed as null.
        if (!episode_num.isValidIndexOf(mediaList)) return
        val calendarMedia = mediaList[episode_num]
        val show = calendarMedia.show

        val tmdbId = show?.ids?.tmdb
        val imdbId = show?.ids?.imdb
        val traktId = show?.ids?.trakt

        val title = show?.title

        val episode = calendarMedia.episode
        val seasonNum = episode?.seasonNum
        val episodeNum = episode?.episodeNum

        IntentNavigator.openWatchedSeason(tmdbId, imdbId, traktId, title, seasonNum, episodeNum, context, true)
    }
    

    override fun onFavorited(position: Int) {
        if (!position.isValidIndexOf(mediaList)) return
        val calendarMedia = mediaList[position]
        val show = calendarMedia.show

        val tmdbId = show?.ids?.tmdb
        val traktId = show?.ids?.trakt
        val imdbId = show?.ids?.imdb
        val tvdbId = show?.ids?.tvdb

        // The show ids and the episode ids are each copied field by field into a new Ids object
        // for the bottom sheet.
        val showIds = Ids(trakt = traktId, tvdb = tvdbId, imdb = imdbId, tmdb = tmdbId)

        val episode = calendarMedia.episode

        val episodeTmdbId = episode?.ids?.tmdb
        val episodeTraktId = episode?.ids?.trakt
        val episodeImdbId = episode?.ids?.imdb
        val episodeTvdbId = episode?.ids?.tvdb

        val episodeIds = Ids(trakt = episodeTraktId, tvdb = episodeTvdbId, imdb = episodeImdbId, tmdb = episodeTmdbId)

        val traktType = ContentTypes.TRAKT_TYPE_EPISODE
        // The release value is converted to epoch seconds and back to an ISO timestamp before it
        // is passed on.
        val dateValue = DateHelper.isoTimestampFromSeconds(DateHelper.toEpochSeconds(calendarMedia.released))
        val season = episode?.seasonNum
        val num = episode?.episodeNum

        // The row position is passed so the bottom sheet can refer back to this row.
        showBottomSheet(showIds, traktType, dateValue, season, num, episodeIds, position = position)
    }


    override fun onSeasonSelected(position: Int) {
        //Not used here
    }

    /**
     * As with ratings, the watch-status map is ignored and every row is rebound.
     */
    override fun onEpisodeWatchStatuses(listEpisodesMap: HashMap<Triple<Int, Int, Int>, WatchFilter>) {
        adapter.notifyDataSetChanged()
    }

    override fun onEpisodeRated(position: Int, traktRatings: Ratings?, traktDetailEpisode: TraktExtendedEpisode?, requestStatus: Boolean) {

    }


}
