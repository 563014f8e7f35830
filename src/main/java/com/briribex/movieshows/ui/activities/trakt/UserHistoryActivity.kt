/*
 * Shows a Trakt user's watch history as a paged list, with toolbar menus that filter it by media
 * type and by time range. onCreate attaches a headless MediaActionsFragment, reads the intent
 * extras, builds the view model and adapter, and then launches a coroutine that collects the
 * stored filters. The first filter emission starts the view model's listing and its observers, and
 * each later emission reloads it. Menu and dialog handlers do not load anything themselves. They
 * store the choice through FilterPrefs and update the shared fields mediaType, timeRange,
 * startDate and endDate, which swipe-refresh and retry also read. Adapter row callbacks open
 * detail screens, add history entries through the fragment, or flag rows as deleted.
 */
package com.briribex.movieshows.ui.activities.trakt

import android.app.Dialog
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.Button
import android.widget.Spinner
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
import com.briribex.movieshows.adapter.SpinnerTextAdapter
import com.briribex.movieshows.liked.adapter.HistoryAdapter
import com.briribex.movieshows.api.ApiClients
import com.briribex.movieshows.base.CommentListener
import com.briribex.movieshows.base.FavoriteListener
import com.briribex.movieshows.base.HideListener
import com.briribex.movieshows.base.ListDataSource
import com.briribex.movieshows.base.MapCallback
import com.briribex.movieshows.base.PlayListener
import com.briribex.movieshows.databinding.UserHistoryBinding
import com.briribex.movieshows.ui.AbstractWatchMediaFragment
import com.briribex.movieshows.ui.MediaActionsFragment
import com.briribex.movieshows.lists.SyncResult
import com.briribex.movieshows.lists.SyncState
import com.briribex.movieshows.lists.WatchFilter
import com.briribex.movieshows.models.trakt.extras.Ids
import com.briribex.movieshows.models.trakt.traktMedia.TraktHistoryItem
import com.briribex.movieshows.async.ContentTypes
import com.briribex.movieshows.async.DateHelper
import com.briribex.movieshows.callbacks.hide
import com.briribex.movieshows.callbacks.isValidIndex
import com.briribex.movieshows.callbacks.show
import com.briribex.movieshows.util.IntentNavigator.INSTANCE as IntentNavigator
import com.briribex.movieshows.util.LocaleHelper.INSTANCE as LocaleHelper
import com.briribex.movieshows.util.MediaUtils
import com.briribex.movieshows.prefs.FilterPrefs
import com.briribex.movieshows.viewmodels.TraktHistoryViewModel
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Acts as its own listener for the adapter's row callbacks and as the fragment's MapCallback, so
 * every row action and map update comes back to this activity.
 */
class UserHistoryActivity : AppCompatActivity(), PlayListener, CommentListener, FavoriteListener, HideListener, MapCallback {
    private lateinit var binding: UserHistoryBinding
    private lateinit var sharedPrefs: SharedPreferences
    /**
     * Taken from the intent before setupViews, because the view model factory needs this value; a
     * missing extra becomes an empty slug there.
     */
    private var userSlug: String? = null
    /**
     * Gates removeItem and onFavorited, so history of another user can only be viewed and
     * navigated.
     */
    private var isCurrentUser = false
    private var isDynamicUrl: Boolean = false
    private lateinit var filterPrefs: FilterPrefs
    private lateinit var adapter: HistoryAdapter
    private lateinit var service: ApiClients

    private lateinit var viewModel: TraktHistoryViewModel

    private lateinit var dateRangeDialog: Dialog
    private lateinit var monthsArray: Array<String>
    private lateinit var yearsList: List<String>
    private lateinit var spinnerMonthFrom: Spinner
    private lateinit var spinnerYearFrom: Spinner
    private lateinit var spinnerMonthTo: Spinner
    private lateinit var spinnerYearTo: Spinner
    private lateinit var okButton: Button
    private lateinit var cancelButton: Button

    /**
     * Headless fragment found or added under the tag "ViewLessMediaFragment" in onCreate. It is
     * passed to the adapter only if it is also a ListDataSource.
     */
    private var viewLessFragment: MediaActionsFragment? = null

    /**
     * Stays empty until the first stored filter arrives; the menu treats "" the same as "all".
     */
    private var mediaType: String = ""
    private var timeRange: String = "all"
    /**
     * Scratch calendar for the week, month and year start dates; each setter resets it to the
     * current time first.
     */
    private val rangeCalendar = Calendar.getInstance()
    /**
     * Gives the date dialog its initial month and year, and is rebuilt on each OK press.
     */
    private val customCalendar = Calendar.getInstance()
    /**
     * Read once when the activity is constructed, so the end date of every preset range is that
     * moment and not the time the menu item is tapped.
     */
    private val nowCalendar = Calendar.getInstance()
    /**
     * Empty start and end dates mean no bound and go with the "all" range.
     */
    private var startDate = ""
    private var endDate = ""


    /**
     * Pairs the (timeRange, startDate, endDate) triple with the media type and hands each combined
     * value to HistoryStateCollector. collect suspends for as long as the lifecycleScope coroutine
     * that called it is alive.
     */
    private suspend fun collectFilters() {
        combine(
            filterPrefs.userHistoryFiltersCombined,
            filterPrefs.userHistoryMediaType
        ) { filters, type -> Pair(filters, type) }.collect(HistoryStateCollector(this))
    }
    // Readers
    private fun readIntentExtras() {
        userSlug = intent.getStringExtra("user_slug")
        isCurrentUser = intent.getBooleanExtra("is_current_user", false)
        isDynamicUrl = intent.getBooleanExtra("isDynamicURL", false)
    }
    // Finders
    private fun findPreviousValidPosition(position: Int): Int {
        var pos: Int = position
        if (pos >= 0) {
            do {
                val item = adapter.currentList?.get(pos)
                if (item != null && !item.isDeleted) {

                    return pos
                }
                pos--
            } while (pos >= 0)
        }
        return -1
    }
    /**
     * Forward counterpart of the search above. With no list the size is 0, so the loop never runs
     * and -1 is returned.
     */
    private fun findNextValidPosition(position: Int): Int {
        var pos: Int = position
        val size = adapter.currentList?.size ?: 0
        if (pos < size) {
            do {
                val item = adapter.currentList?.get(pos)
                if (item != null && !item.isDeleted) {

                    return pos
                }
                pos++
            } while (pos < size)
        }
        return -1
    }
    // Initializers
    private fun resetCalendarTime() {
        rangeCalendar.apply {
            set(Calendar.HOUR_OF_DAY, 0)
            clear(Calendar.MINUTE)
            clear(Calendar.SECOND)
            clear(Calendar.MILLISECOND)
        }
    }
    /**
     * Builds the custom range dialog once in onCreate. The OK listener is attached separately by
     * setCustomDateOkListener.
     */
    private fun initDateRangeDialog() {
        dateRangeDialog = MediaUtils.createDialog(this, 6)
        spinnerMonthFrom = dateRangeDialog.findViewById(R.id.month_from)
        spinnerYearFrom = dateRangeDialog.findViewById(R.id.year_from)
        spinnerMonthTo = dateRangeDialog.findViewById(R.id.month_to)
        spinnerYearTo = dateRangeDialog.findViewById(R.id.year_to)
        okButton = dateRangeDialog.findViewById(R.id.ok_button)
        cancelButton = dateRangeDialog.findViewById(R.id.cancel_button)

        // The month spinners use the array position as the value, so position 0 must match
        // Calendar.JANUARY, which is also 0.
        monthsArray = resources.getStringArray(R.array.pref_months_array)
        yearsList = DateHelper.yearOptions()

        spinnerMonthFrom.adapter = SpinnerTextAdapter(monthsArray.toList())
        spinnerMonthTo.adapter = SpinnerTextAdapter(monthsArray.toList())
        spinnerYearFrom.adapter = SpinnerTextAdapter(yearsList)
        spinnerYearTo.adapter = SpinnerTextAdapter(yearsList)

        // The calendar's current month and year are preselected. The year index is the year minus
        // 2004, so for 2020 it is position 16.
        spinnerMonthFrom.setSelection(customCalendar[Calendar.MONTH], true)
        spinnerMonthTo.setSelection(customCalendar[Calendar.MONTH], true)
        spinnerYearFrom.setSelection(customCalendar[Calendar.YEAR] - 2004, true)
        spinnerYearTo.setSelection(customCalendar[Calendar.YEAR] - 2004, true)

        cancelButton.setOnClickListener { dateRangeDialog.dismiss() }
    }
    /**
     * Relies on sharedPrefs, the intent extras and viewLessFragment already being set in onCreate,
     * since the adapter and the view model factory read them here.
     */
    private fun setupViews() {
        filterPrefs = FilterPrefs(this, "general_filters")
        ApiClients(this).also { service = it }

        val overflow = ContextCompat.getDrawable(this, R.drawable.ic_sort_white_24dp)
        binding.toolbar.overflowIcon = overflow
        binding.toolbar.title = getString(R.string.history)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(ContextCompat.getDrawable(this,R.drawable.ic_arrow_back_white))

        // ViewModelProvider returns the existing TraktHistoryViewModel when the activity is
        // recreated, so its initialized flag can already be true.
        ViewModelFactory.createUserListViewModel(service, isCurrentUser, userSlug.orEmpty()).also {
            viewModel = ViewModelProvider(this, it).get(TraktHistoryViewModel::class.java)
        }
        viewLessFragment?.refreshShows()
        viewLessFragment?.refreshEpisodes()
        viewLessFragment?.refreshSeasons()
        viewLessFragment?.refreshMovies()
        viewLessFragment?.clearHistory()
        viewLessFragment?.clearCollections()
        viewLessFragment?.clearWatchlist()
        viewLessFragment?.clearRatings()
        // Besides the adapter's own callbacks, the adapter receives the content language and its
        // code as read from sharedPrefs.
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        adapter = HistoryAdapter(
            this, this, this,
            this, MediaUtils.contentLanguage(this, sharedPrefs),
            MediaUtils.contentLanguageCode(this, sharedPrefs),
            viewLessFragment as? ListDataSource
        )
        // The spinner stays on from the start until HistoryStateObserver receives a state other
        // than running.
        binding.swipeRefreshLayout.isRefreshing = true
        binding.recyclerView.adapter = adapter
        // Swipe-refresh and retry reload with whatever filter values the fields hold at that
        // moment.
        binding.swipeRefreshLayout.setOnRefreshListener { viewModel.loadHistory(mediaType, startDate, endDate) }
        binding.retryButton.setOnClickListener {
            binding.swipeRefreshLayout.isRefreshing = true
            viewModel.loadHistory(mediaType, startDate, endDate)
        }
        // Rebuilds the menu so onCreateOptionsMenu can check the items that match the current
        // fields.
        invalidateOptionsMenu()
    }

    // Updaters
    private fun onMediaTypeChanged(type: String, item: MenuItem?) {
        mediaType = type
        item?.isChecked = true
        lifecycleScope.launch {
            filterPrefs.setStringFilter(type)}}
    /**
     * Preset ranges recompute the dates at once and store the triple. "custom" only rebinds the
     * dialog's OK button and shows the dialog, returning before the item is checked or anything is
     * stored. An unknown value changes nothing but still checks the item and stores the current
     * triple.
     */
    private fun onTimeRangeChange(selectedOrder: String, item: MenuItem?) {
        when (selectedOrder) {
            "all" -> {
                timeRange = selectedOrder
                startDate = ""
                endDate = ""
            }
            "week" -> {
                timeRange = selectedOrder
                setStartDateToWeekStart()
                setEndDateToToday()
            }
            "month" -> {
                timeRange = selectedOrder
                setStartDateToMonthStart()
                setEndDateToToday()
            }
            "year" -> {
                timeRange = selectedOrder
                setStartDateToYearStart()
                setEndDateToToday()
            }
            "custom" -> {
                setCustomDateOkListener(selectedOrder)
                dateRangeDialog.show()
                return
            }
        }
        item?.isChecked = true
        lifecycleScope.launch { filterPrefs.setStringTriple(timeRange, startDate, endDate) }
    }

    /**
     * Rows are flagged deleted and announced as changed (the bind collapses them); the backing
     * PagedList itself is never shortened. Only the current user's history can change.
     */
    private fun removeItem(position: Int) {
        // For other users' history the call is ignored and no row is touched.
        if (!isCurrentUser) return
        lifecycleScope.launch {
            if (isValidIndex(position, adapter.currentList)) {
                // The row is flagged before the neighbour searches start, so both searches skip it
                // and begin in effect one step away.
                adapter.currentList?.get(position)?.isDeleted = true

                // The two searches run on Dispatchers.Default and return before the flags and
                // notifications that follow them, which run back on the main dispatcher.
                val previous = withContext(Dispatchers.Default) { findPreviousValidPosition(position) }
                val next = withContext(Dispatchers.Default) { findNextValidPosition(position) }

                // If the live rows on both sides have the default content type, the previous one
                // is flagged as well. For [A default, B, C default], removing B at 1 finds
                // previous 0 and next 2, so A is flagged and rows 0 and 1 are rebound.
                if (previous != -1 && next != -1 && adapter.currentList?.get(previous)?.contentType == ContentTypes.defaultContentType()
                    && adapter.currentList?.get(next)?.contentType == ContentTypes.defaultContentType()
                ) {
                    adapter.currentList?.get(previous)?.isDeleted = true
                    adapter.notifyItemChanged(previous)
                    adapter.notifyItemChanged(position)
                } else if (previous != -1 && position == (adapter.currentList?.size ?: 0) - 1
                    && adapter.currentList?.get(previous)?.contentType == ContentTypes.defaultContentType()
                ) {
                    adapter.currentList?.get(previous)?.isDeleted = true
                    adapter.notifyItemChanged(previous)
                    adapter.notifyItemChanged(position)
                } else {
                    adapter.notifyItemChanged(position)
                }
            }
        }
    }
    /**
     * Replaces any earlier OK listener. onCreate binds it with the initial timeRange, and each
     * "custom" choice binds it again with "custom" before showing the dialog.
     */
    private fun setCustomDateOkListener(selectedOrder: String) {
        okButton.setOnClickListener {
            timeRange = selectedOrder
            // The fields are cleared before each set so that values left from earlier use cannot
            // shift the date, such as an old day 31 rolling over in a shorter month.
            customCalendar.apply {
                clear(Calendar.DAY_OF_MONTH)
                clear(Calendar.YEAR)
                clear(Calendar.MONTH)
                clear(Calendar.HOUR)
                clear(Calendar.MINUTE)
                clear(Calendar.SECOND)
                clear(Calendar.MILLISECOND)
            }
            val monthFromVal = spinnerMonthFrom.selectedItemPosition
            val monthToVal = spinnerMonthTo.selectedItemPosition
            val yearFromVal = yearsList[spinnerYearFrom.selectedItemPosition].toInt()
            val yearToVal = yearsList[spinnerYearTo.selectedItemPosition].toInt()
            // The start is midnight on the first day of the "from" month; for March 2021, set
            // receives year 2021, month 2 and day 1.
            customCalendar.set(yearFromVal, monthFromVal, 1, 0, 0)
            startDate = DateHelper.isoTimestampFromMillis(customCalendar.timeInMillis).toString()
            customCalendar.apply {
                clear(Calendar.DAY_OF_MONTH)
                clear(Calendar.YEAR)
                clear(Calendar.MONTH)
                clear(Calendar.HOUR)
                clear(Calendar.MINUTE)
                clear(Calendar.SECOND)
                clear(Calendar.MILLISECOND)
            }
            // Last day of the selected end month
            customCalendar.set(yearToVal, monthToVal, 1, 0, 0)
            // getActualMaximum takes leap years into account. For month index 1 of 2024 it gives
            // 29, so the end is 29 February 2024 at 00:00.
            customCalendar.set(Calendar.DAY_OF_MONTH, customCalendar.getActualMaximum(Calendar.DAY_OF_MONTH))
            endDate = DateHelper.isoTimestampFromMillis(customCalendar.timeInMillis).toString()
            binding.swipeRefreshLayout.isRefreshing = true
            // Only stores the range; the reload comes through the collected filters, and the
            // refresh spinner is already on.
            lifecycleScope.launch { filterPrefs.setStringTriple(timeRange, startDate, endDate) }
            dateRangeDialog.dismiss()
        }
    }
    // Date helpers
    private fun setEndDateToToday() {
        // Uses nowCalendar, so every preset range ends at the instant the activity was created.
        endDate = DateHelper.isoTimestampFromMillis(nowCalendar.timeInMillis).toString()
    }
    private fun setStartDateToMonthStart() {
        // Restarts from the current time at midnight, then moves to the first day of the month.
        rangeCalendar.timeInMillis = DateHelper.nowMillis()
        resetCalendarTime()
        rangeCalendar[Calendar.DAY_OF_MONTH] = 1
        startDate = DateHelper.isoTimestampFromMillis(rangeCalendar.timeInMillis)
    }
    /**
     * Steps back one day at a time until the weekday equals the calendar's locale-dependent first
     * day of the week, which is at most six steps. On a Thursday with Sunday as the first day it
     * steps back four times.
     */
    private fun setStartDateToWeekStart() {
        rangeCalendar.timeInMillis = DateHelper.nowMillis()
        while (rangeCalendar[Calendar.DAY_OF_WEEK] != rangeCalendar.firstDayOfWeek) {
            rangeCalendar.add(Calendar.DAY_OF_MONTH, -1)
        }
        startDate = DateHelper.isoTimestampFromMillis(rangeCalendar.timeInMillis)
    }
    private fun setStartDateToYearStart() {
        rangeCalendar.timeInMillis = DateHelper.nowMillis()
        resetCalendarTime()
        // Setting DAY_OF_YEAR to 1 after the midnight reset gives 1 January of the current year at
        // 00:00.
        rangeCalendar[Calendar.DAY_OF_YEAR] = 1
        startDate = DateHelper.isoTimestampFromMillis(rangeCalendar.timeInMillis).toString()
    }

    // LIFE CYCLE
    override fun onCreate(savedInstanceState: Bundle?) {
        // Preferences are read first because the theme, and later the adapter's language
        // arguments, come from them.
        sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this)
        MediaUtils.applyTheme(this, sharedPrefs)
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_user_history)
        supportFragmentManager.also {
            val ft = it.beginTransaction()
            // Reuses the fragment by tag after recreation, so a second copy is never added.
            // executePendingTransactions attaches a new one before setupViews uses it.
            viewLessFragment = it.findFragmentByTag("ViewLessMediaFragment") as? MediaActionsFragment
            if (viewLessFragment == null) {
                viewLessFragment = MediaActionsFragment()
                ft.add(viewLessFragment!!, "ViewLessMediaFragment")
                ft.commit()
                it.executePendingTransactions()
            }
        }
        // The listener and the removal mode are set on every creation, including when the fragment
        // was found rather than created.
        viewLessFragment?.setListener(this)
        viewLessFragment?.shownListRemoval = AbstractWatchMediaFragment.REMOVE_FROM_HISTORY

        // The order matters: extras feed the view model in setupViews, the dialog needs its
        // spinners before the OK listener is bound, and the collector runs last because it uses
        // viewModel and adapter.
        readIntentExtras()
        setupViews()
        resetCalendarTime()
        initDateRangeDialog()
        setCustomDateOkListener(timeRange)

        // Collection runs in lifecycleScope, so it stops when the activity is destroyed.
        lifecycleScope.launch {
            collectFilters()
        }
    }
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.history_sort_menu, menu)
        // The All entry is stored as "all"; "", the field's value before the stored filter arrives, counts as All too.
        if (listOf("", "all").contains(mediaType)) {
            menu?.findItem(R.id.action_all)?.isChecked = true
        } else if (mediaType == "movie") {
            menu?.findItem(R.id.action_movies_only)?.isChecked = true
        } else if (mediaType == "show") {
            menu?.findItem(R.id.action_shows_only)?.isChecked = true
        } else if (mediaType == "episode") {
            menu?.findItem(R.id.action_episodes_only)?.isChecked = true
        }
        (when (timeRange) {
            "all" -> menu?.findItem(R.id.action_all_date)
            "week" -> menu?.findItem(R.id.action_week)
            "month" -> menu?.findItem(R.id.action_month)
            "year" -> menu?.findItem(R.id.action_year)
            "custom" -> menu?.findItem(R.id.action_custom)
            else -> return true
        })?.isChecked = true
        return true
    }
    /**
     * Each filter item is routed to one of two handlers, and every id, known or not, reports the
     * selection as handled.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
            }
            R.id.action_all -> {
                onMediaTypeChanged("all", item)
            }
            R.id.action_movies_only -> {
                onMediaTypeChanged("movie", item)
            }
            R.id.action_shows_only -> {
                onMediaTypeChanged("show", item)
            }
            R.id.action_episodes_only -> {
                onMediaTypeChanged("episode", item)
            }
            R.id.action_all_date -> {
                onTimeRangeChange("all", item)
            }
            R.id.action_week -> {
                onTimeRangeChange("week", item)
            }
            R.id.action_month -> {
                onTimeRangeChange("month", item)
            }
            R.id.action_year -> {
                onTimeRangeChange("year", item)
            }
            R.id.action_custom -> {
                onTimeRangeChange("custom", item)
            }
            else -> {
                return true
            }
        }
        return true
    }
    override fun onBackPressed() {
        // When the extra isDynamicURL was true, IntentNavigator.openMovies is called before this
        // activity finishes; otherwise it just finishes.
        if (isDynamicUrl) {
            IntentNavigator.openMovies(this@UserHistoryActivity)
        }
        finish()
    }
    /**
     * LocaleHelper.localizeContext wraps the base context before the activity uses it, so
     * resources resolve for that context.
     */
    override fun attachBaseContext(newBase: Context) { super.attachBaseContext(LocaleHelper.localizeContext(newBase)) }


    /**
     * The position is ignored; any play asks the view model to refresh the whole history.
     */
    override fun onPlayed(position: Int) { viewModel.refreshHistory() }
    override fun onCommented(position: Int) {
        if (isValidIndex(position, adapter.currentList)) {
            adapter.currentList?.get(position).let {
                // Opens a show detail from the row's show fields only, passing null in the fourth
                // argument slot.
                IntentNavigator.openTvShowDetail(it?.show?.ids?.tmdb,
                    it?.show?.ids?.imdb,
                    it?.show?.title, null,
                    this@UserHistoryActivity,
                    it?.show?.year,
                    false, it?.show?.ids?.trakt)
            }
        }
    }
    /**
     * Chooses the ids and content type from the row type and passes them to
     * viewLessFragment.addToHistory. Episodes send the show ids plus separate episode ids. Any
     * other type sends null ids with the movie content type.
     */
    override fun onFavorited(position: Int) {
        if (!isCurrentUser) return
        if (isValidIndex(position, adapter.currentList)) {
            adapter.currentList?.get(position).let { item ->
                var ids: Ids? = null
                var contentType = ContentTypes.movieContentType(); var released: String? = null
                var episodeIds: Ids? = null
                when (item?.type) {
                    "movie" -> { ids = item?.movie?.ids
                        released = item?.movie?.released }
                    "show" -> { ids = item?.show?.ids
                        contentType = ContentTypes.showContentType()
                        released = item?.show?.released }
                    "episode" -> { ids = item?.show?.ids
                        episodeIds = item?.episode?.ids
                        contentType = ContentTypes.episodeContentType(); released = item?.episode?.released }
                }
                // The release string is converted to epoch seconds and then to an ISO timestamp.
                // historyUniqueIds is empty when the row has no id.
                viewLessFragment?.addToHistory(ids, contentType,
                    DateHelper.toEpochSeconds(released).let { DateHelper.isoTimestampFromSeconds(it) },
                    item?.episode?.seasonNum, item?.episode?.episodeNum, episodeIds,
                    historyUniqueIds = listOfNotNull(item?.id), position = position)
            }
        }
    }
    /**
     * The adapter reports a count change with the row position, and that row goes through
     * removeItem.
     */
    override fun onItemCountChanged(position: Int) { removeItem(position) }
    /**
     * Opens the screen for the row's type. Season rows pass the season number, episode rows pass
     * the season and episode numbers, and any other type does nothing.
     */
    override fun onHidden(position: Int) {
        if (isValidIndex(position, adapter.currentList)) {
            adapter.currentList?.get(position).let { item ->
                when (item?.type) {
                    "movie" -> IntentNavigator.openDetail(item?.movie?.ids?.tmdb,
                        item?.movie?.ids?.imdb, item?.movie?.title, item?.imagePath,
                        this@UserHistoryActivity, item?.movie?.year, false, item?.movie?.ids?.trakt)
                    "show" -> IntentNavigator.openTvShowDetail(item?.show?.ids?.tmdb,
                        item?.show?.ids?.imdb, item?.show?.title, item?.imagePath,
                        this@UserHistoryActivity, item?.show?.year, false, item?.show?.ids?.trakt)
                    "episode" -> IntentNavigator.openWatchedSeason(item?.show?.ids?.tmdb, item?.show?.ids?.imdb,
                        item?.show?.ids?.trakt, item?.show?.title, item?.episode?.seasonNum,
                        item?.episode?.episodeNum, this@UserHistoryActivity, true)
                    "season" -> IntentNavigator.openSeason(item?.show?.ids?.tmdb, item?.show?.ids?.trakt,
                        item?.show?.ids?.imdb, item?.show?.title, item?.season?.number,
                        this@UserHistoryActivity, false)
                }
            }
        }
    }
    /**
     * The maps are not read here. Every loaded row is rebound from 0 to the list size, and nothing
     * is rebound when no list has been submitted.
     */
    override fun onEpisodeRatings(ratedEpisodesMap: HashMap<Triple<Int, Int, Int>, Int>) {
        adapter.notifyItemRangeChanged(0, adapter.currentList?.size ?: 0)
    }
    override fun onShowRatings(ratedShowsMap: HashMap<Int, Int>) {
        adapter.notifyItemRangeChanged(0, adapter.currentList?.size ?: 0)
    }
    override fun onMovieRatings(ratedMoviesMap: HashMap<Int, Int>) {
        adapter.notifyItemRangeChanged(0, adapter.currentList?.size ?: 0)
    }
    override fun onSeasonRatings(ratedSeasonsMap: HashMap<Pair<Int, Int>, Int>) {
        adapter.notifyItemRangeChanged(0, adapter.currentList?.size ?: 0)
    }
    override fun onEpisodeWatchStatuses(listEpisodesMap: HashMap<Triple<Int, Int, Int>, WatchFilter>) {
        adapter.notifyItemRangeChanged(0, adapter.currentList?.size ?: 0)
    }
    override fun onSeasonWatchStatuses(listSeasonsMap: HashMap<Pair<Int, Int>, WatchFilter>) {
        adapter.notifyItemRangeChanged(0, adapter.currentList?.size ?: 0)
    }
    override fun onShowWatchStatuses(listShowsMap: HashMap<Int, WatchFilter>) {
        adapter.notifyItemRangeChanged(0, adapter.currentList?.size ?: 0)
    }
    override fun onMovieWatchStatuses(listMoviesMap: HashMap<Int, WatchFilter>) {
        adapter.notifyItemRangeChanged(0, adapter.currentList?.size ?: 0)
    }

    /**
     * Receives ((timeRange, startDate, endDate), mediaType) and copies it into the activity's
     * fields before loading, so the menu, swipe-refresh and retry use the same values.
     */
    private class HistoryStateCollector(private val activity: UserHistoryActivity): FlowCollector<Pair<Triple<String, String, String>, String>> {
        override suspend fun emit(value: Pair<Triple<String, String, String>, String>) { handleFilters(value) }
        internal fun handleFilters(f: Pair<Triple<String, String, String>, String>) {
            val prefMediaType = f.second
            val prefTimeRange = f.first.first
            val prefStartDate = f.first.second
            val prefEndDate = f.first.third

            activity.mediaType = prefMediaType
            activity.timeRange = prefTimeRange
            activity.startDate = prefStartDate
            activity.endDate = prefEndDate
            // The first emission builds the paged list and observes it; later ones reload it.
            if (!activity.viewModel.initialized) activity.startHistory(prefMediaType, prefStartDate, prefEndDate) else
            activity.viewModel.loadHistory(prefMediaType, prefStartDate, prefEndDate)
        }
    }

    /** Builds the history listing with the stored filters and observes its states and pages. */
    private fun startHistory(mediaType: String, startDate: String, endDate: String) {
        // updateHistory comes before the observers; each LiveData is reached through ?., so one
        // that is still null is simply not observed.
        viewModel.updateHistory(mediaType, startDate, endDate)
        viewModel.refreshState?.observe(this, HistoryStateObserver(this))
        viewModel.networkState?.observe(this, HistoryListObserver(this))
        viewModel.hasData?.observe(this, EmptyStateObserver(this))
        viewModel.pagedList?.observe(this, AdapterListObserver(this))
    }
    private class HistoryStateObserver(private val activity: UserHistoryActivity): Observer<SyncResult> {
        override fun onChanged(t: SyncResult) { handleState(t) }
        internal fun handleState(h: SyncResult) {
            // The refresh indicator stays on only while the state equals running. A FAILED status
            // shows the error view, and any other status hides it.
            if (h != SyncResult.running) activity.binding.swipeRefreshLayout.isRefreshing = false
            if (h.status == SyncState.FAILED) activity.binding.layoutErrorViewRoot.show()
            else activity.binding.layoutErrorViewRoot.hide()
            // Every state is also passed to the adapter, whatever the refresh indicator and error
            // view do.
            activity.adapter.setNetworkState(h)
        }
    }
    /**
     * Hands each new paged list to the adapter, which shows it in place of the previous one.
     */
    private class AdapterListObserver(private val activity: UserHistoryActivity): Observer<PagedList<TraktHistoryItem>> {
        override fun onChanged(t: PagedList<TraktHistoryItem>) { handleList(t) }
        internal fun handleList(l: PagedList<TraktHistoryItem>?) { activity.adapter.submitList(l) }
    }
    /**
     * Unlike HistoryStateObserver, this one leaves the refresh indicator and the error view alone
     * and only informs the adapter.
     */
    private class HistoryListObserver(private val activity: UserHistoryActivity): Observer<SyncResult> {
        override fun onChanged(t: SyncResult) { handleResult(t) }
        internal fun handleResult(h: SyncResult) { activity.adapter.setNetworkState(h) }
    }
    /**
     * Shows the empty view when hasData emits true and hides it otherwise.
     */
    private class EmptyStateObserver(private val activity: UserHistoryActivity): Observer<Boolean> {
        override fun onChanged(t: Boolean) { handleEmptyState(t) }
        internal fun handleEmptyState(t: Boolean) {
            if (t) activity.binding.noContentView.show()
            else activity.binding.noContentView.hide()
        }
    }
}
