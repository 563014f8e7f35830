/*
 * Shows and edits the app's preferences on one settings screen, reading and writing the default
 * SharedPreferences directly and through AppPrefs. onCreate fills every row's label and builds two
 * reusable dialogs. It then attaches the row click listeners, which expect those dialogs to exist.
 * Most pickers reuse one list dialog: each show method swaps in an adapter tagged with an integer
 * and passes the activity as the RangeCallback, and onRangeChanged branches on the same codes to
 * save the choice and refresh the row label. Reminder-offset changes are stored first and then
 * applied to stored scheduled notifications by updateAlarms on the IO dispatcher, which
 * re-registers exact alarms. The sync row enqueues a full sync and observes two repository
 * LiveData sources to cache their results.
 */
package com.briribex.movieshows.ui.activities.extras

import android.app.AlarmManager
import android.app.Dialog
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.work.WorkManager
import com.briribex.movieshows.ObjectBoxHolder
import com.briribex.movieshows.R
import com.briribex.movieshows.ViewModelFactory
import com.briribex.movieshows.adapter.RegionSelectAdapter
import com.briribex.movieshows.adapter.SimpleStringAdapter
import com.briribex.movieshows.base.RangeCallback
import com.briribex.movieshows.databinding.ActivitySettingsBinding
import com.briribex.movieshows.db.entities.UpcomingNotificationsEntity
import com.briribex.movieshows.db.entities.UpcomingNotificationsEntityInfo
import com.briribex.movieshows.lists.AutoSync
import com.briribex.movieshows.models.extras.MultiSelectModel
import com.briribex.movieshows.models.trakt.lastActivities.LastActivity
import com.briribex.movieshows.models.trakt.user.UserSettings
import com.briribex.movieshows.receivers.UpcomingMediaAlarmReceiver
import com.briribex.movieshows.repository.WorkScheduler.INSTANCE as WorkScheduler
import com.briribex.movieshows.utils.CommonUtils
import com.briribex.movieshows.async.Resource
import com.briribex.movieshows.async.ResourceLauncher.INSTANCE as ResourceLauncher
import com.briribex.movieshows.async.launch
import com.briribex.movieshows.async.SuccessResource
import com.briribex.movieshows.callbacks.hide
import com.briribex.movieshows.callbacks.hoursToMillis
import com.briribex.movieshows.callbacks.isValidIndex
import com.briribex.movieshows.callbacks.millisToHours
import com.briribex.movieshows.callbacks.millisToMinutes
import com.briribex.movieshows.callbacks.minutesToMillis
import com.briribex.movieshows.callbacks.show
import com.briribex.movieshows.callbacks.showToast
import com.briribex.movieshows.util.IntentNavigator.INSTANCE as IntentNavigator
import com.briribex.movieshows.util.LocaleHelper.INSTANCE as LocaleHelper
import com.briribex.movieshows.util.MediaUtils
import com.briribex.movieshows.prefs.AppPrefs.INSTANCE as AppPrefs
import com.briribex.movieshows.coroutines.TraktUserRepository as AuthViewModel
import com.google.android.material.chip.ChipGroup
import java.util.ArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Settings screen: app and content preferences, notification schedule and sync options.
 */
class SettingsActivity : AppCompatActivity(), RangeCallback {

    /**
     * Assigned in onCreate by DataBindingUtil.setContentView; every handler reads and writes row
     * views through it, so nothing may use it before that call.
     */
    private lateinit var binding: ActivitySettingsBinding

    /**
     * Assigned as the very first step of onCreate, before super.onCreate, because
     * MediaUtils.applyTheme already needs it at that point.
     */
    private lateinit var sharedPreferences: SharedPreferences
    /**
     * Obtained through ViewModelProvider in populateSettings; only the sync observers and their
     * caching calls use it.
     */
    private lateinit var authViewModel: AuthViewModel

    /**
     * One dialog shared by every list picker. Each show method rewrites the header, the OK
     * button's visibility, the list adapter and the cancel listener before showing it, so anything
     * a picker does not overwrite keeps the state the previous picker left.
     */
    private lateinit var selectRegionDialog: Dialog
    private lateinit var selectDialogHeader: TextView
    private lateinit var selectButtonsLayout: LinearLayout
    private lateinit var selectRegionOkButton: Button
    private lateinit var selectRegionCancelButton: Button
    private lateinit var selectRegionListView: RecyclerView

    /**
     * Custom reminder picker: its radio group chooses minutes or hours and before or later, and
     * its two chip groups choose the amount.
     */
    private lateinit var customNotificationDialog: Dialog
    private lateinit var chipGroupMins: ChipGroup
    private lateinit var chipGroupHrs: ChipGroup
    private lateinit var timeRadioGroup: RadioGroup

    /**
     * Lazy, so the system service is fetched only when updateAlarms first re-registers an alarm.
     */
    private val alarmManager by lazy { getSystemService(Context.ALARM_SERVICE) as AlarmManager }

    /**
     * The home picker uses one list position to index both this list and homeOptions, so the two
     * must be in the same order.
     */
    private val longOptions = MediaUtils.providerIds()
    /**
     * Backing list of the tabs picker: showTabsDialog clears and refills it, onRangeChanged flips
     * an entry's checked flag, and onTabsConfirmed reads the checked ids.
     */
    private val multiSelectModels = ArrayList<MultiSelectModel>()
    /**
     * Labels shown the last time the home picker opened; the code 3 branch takes the chosen row's
     * label from here by position.
     */
    private var homeOptions: List<String> = emptyList()
    private var themeOptions: List<String> = emptyList()
    /**
     * True while updateAlarms runs; onNotifyStateClick checks it so the reminder picker cannot be
     * opened in the meantime.
     */
    private var updatingAlarms = false

    /**
     * Hands the framework the context returned by LocaleHelper.localizeContext, so resource
     * lookups in this activity go through it; recreate() after a language change runs this again.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LocaleHelper.localizeContext(newBase))
    }

    /**
     * Order matters: applyTheme runs before super.onCreate and setContentView so any theme it sets
     * is in place when the layout inflates, and populateSettings builds the dialogs before
     * bindClickListeners lets taps reach them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this)
        MediaUtils.applyTheme(this, sharedPreferences)
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_settings)

        populateSettings()
        loadSwitchStates()
        bindClickListeners()
    }

    /**
     * The toolbar up arrow closes the screen; the item is still passed on to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) finish()
        return super.onOptionsItemSelected(item)
    }

    // -- UI wiring -------------------------------------------------------

    private fun bindClickListeners() {
        // Taps are taken by whole row layouts, not by the switches; the toggle rows below flip
        // their own switch in the handler and store the new state.
        binding.movieTabsLayout.setOnClickListener { onMediaTabsClick(it) }
        binding.showTabsLayout.setOnClickListener { onListTabsClick(it) }
        binding.appLanguageLayout.setOnClickListener { onAppLanguageClick(it) }
        binding.contentLanguageLayout.setOnClickListener { onContentLanguageClick(it) }
        binding.homeLayout.setOnClickListener { onHomeClick(it) }
        binding.streamRegionLayout.setOnClickListener { onStreamRegionClick(it) }
        binding.themeLayout.setOnClickListener { onThemeClick(it) }
        binding.defaultTabLayout.setOnClickListener { onDefaultTabClick(it) }
        binding.notifyStateLayout.setOnClickListener { onNotifyStateClick(it) }
        binding.autoSyncLayout.setOnClickListener { onAutoSyncClick(it) }
        binding.gridCountLayout.setOnClickListener { onGridCountClick(it) }

        binding.watchedTimeLayout.setOnClickListener { onWatchedTimeToggle(it) }
        binding.deleteConfirmationLayout.setOnClickListener { toggleDeleteMediaConfirmation(it) }
        binding.notificationsLayout.setOnClickListener { toggleUpcomingNotifications(it) }

        // Sync, community link and account rows start work or leave the screen instead of changing
        // a stored setting.
        binding.syncLayout.setOnClickListener { onSyncRequested(it) }
        binding.discordLayout.setOnClickListener { onDiscordClick(it) }
        binding.patronsLayout.setOnClickListener { onAccountSettingsClick(it) }
    }

    private fun loadSwitchStates() {
        // Switch states come only from stored preferences; the matching handlers keep them in step
        // by flipping the switch and saving its new value together.
        binding.watchedTimeSwitch.isChecked = AppPrefs.isWatchedTimeEnabled(this)
        binding.deleteConfirmationSwitch.isChecked = AppPrefs.isDeleteMediaConfirmationEnabled(this)
        binding.notificationsSwitch.isChecked = AppPrefs.isNotificationsEnabled(this)
    }

    private fun initSelectRegionDialog() {
        // Looks up the shared picker's views once; the show methods later change only their
        // content and listeners.
        selectRegionDialog      = MediaUtils.createDialog(this, 5)
        selectDialogHeader      = selectRegionDialog.findViewById(R.id.select_dialog_header)
        selectButtonsLayout     = selectRegionDialog.findViewById(R.id.dialog_select_btns)
        selectRegionOkButton    = selectRegionDialog.findViewById(R.id.select_region_ok)
        selectRegionCancelButton = selectRegionDialog.findViewById(R.id.select_region_cancel)
        selectRegionListView    = selectRegionDialog.findViewById(R.id.select_region_dialog_listview)
    }

    private fun initCustomNotificationDialog() {
        customNotificationDialog = MediaUtils.createDialog(this, 7)
        // Both amount rows live in horizontal scroll views; the minutes row starts visible and the
        // hours row hidden until the radio listener swaps them.
        val hsMins = customNotificationDialog.findViewById<HorizontalScrollView>(R.id.custom_notifications_horizontal_scroll_view_mins)
        val hsHrs  = customNotificationDialog.findViewById<HorizontalScrollView>(R.id.custom_notifications_horizontal_scroll_view_hrs)
        timeRadioGroup = customNotificationDialog.findViewById(R.id.notify_state_radio_group)
        chipGroupMins  = hsMins.findViewById(R.id.custom_notifications_chip_group_mins)
        chipGroupHrs   = hsHrs.findViewById(R.id.custom_notifications_chip_group_hrs)

        hsMins.show()
        hsHrs.hide()

        // The radio listener only toggles which chip row is visible; the chosen values are read
        // when OK is pressed.
        timeRadioGroup.setOnCheckedChangeListener { _, checkedId ->
            onTimeRadioChanged(hsHrs, hsMins, checkedId)
        }
        customNotificationDialog.findViewById<Button>(R.id.select_schedule_cancel)
            .setOnClickListener { dismissCustomNotificationDialog(it) }
        customNotificationDialog.findViewById<Button>(R.id.select_schedule_ok)
            .setOnClickListener { onCustomNotificationOk(it) }
    }

    private fun populateSettings() {
        // Toolbar becomes the action bar with an up arrow, which onOptionsItemSelected handles.
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(
            ContextCompat.getDrawable(this, R.drawable.ic_arrow_back_white)
        )

        // Language rows show the display name that CommonUtils.languageName builds from the stored
        // language value.
        binding.appLanguageText.text = CommonUtils.languageName(MediaUtils.appLanguage(this, sharedPreferences))
        binding.contentLanguageText.text = CommonUtils.languageName(MediaUtils.contentLanguage(this, sharedPreferences))
        binding.streamRegionText.text = CommonUtils.regionName(
            AppPrefs.getStreamPurchaseRegionCode(sharedPreferences), this
        )
        binding.themeText.text = MediaUtils.themeName(this, sharedPreferences)
        binding.gridCountText.text = AppPrefs.getGridCount(this).toString()

        // The reminder row label is built from the stored offset together with its sign, which
        // tells before from after.
        val sign  = AppPrefs.getNotifyStateSign(this)
        val state = AppPrefs.getNotifyState(this)
        binding.notifyStateText.text = MediaUtils.reminderOffsetLabel(this, state, sign)

        // A stored default tab of 2 shows Watched; any other value shows To watch, the same rule
        // the code 6 branch uses after saving.
        binding.defaultTabText.text = getString(
            if (MediaUtils.defaultMyMediaTab(sharedPreferences) == 2)
                R.string.watched else R.string.to_watch
        )
        // Auto-sync label comes from the stored option through the AutoSync factory.
        binding.autoSyncText.text = AutoSync.factory.getDisplayName(
            this,
            MediaUtils.autoSyncOption(this, sharedPreferences)
        )

        // Each stored home-tab id gets its own label; any id not listed falls back to the
        // discover-movies label.
        when (MediaUtils.homeTabId(this, sharedPreferences)) {
            5635L -> binding.homeText.text = getString(R.string.discover_movies)
            5636L -> binding.homeText.text = getString(R.string.discover_shows)
            5637L -> binding.homeText.text = getString(R.string.my_movies)
            5638L -> binding.homeText.text = getString(R.string.my_tv_shows)
            5656L -> binding.homeText.text = getString(R.string.calendar)
            5657L -> binding.homeText.text = getString(R.string.collection)
            5646L -> binding.homeText.text = getString(R.string.rated_items)
            5643L -> binding.homeText.text = getString(R.string.custom_list)
            5653L -> binding.homeText.text = getString(R.string.liked_media_items)
            5655L -> binding.homeText.text = getString(R.string.history)
            5658L -> binding.homeText.text = getString(R.string.my_profile)
            else  -> binding.homeText.text = getString(R.string.discover_movies)
        }

        // Account-only rows are shown only when the stored access token reports a logged-in user.
        if (AppPrefs.getAccessToken(this).isUserLoggedIn) {
            binding.settingsForLoggedIn.visibility = View.VISIBLE
        } else {
            binding.settingsForLoggedIn.hide()
        }

        authViewModel = ViewModelProvider(this, ViewModelFactory.createSettingsViewModel(this))
            .get(AuthViewModel::class.java)

        // Both dialogs are built here, before bindClickListeners runs, because the click handlers
        // use their lateinit views and would throw UninitializedPropertyAccessException otherwise.
        initSelectRegionDialog()
        initCustomNotificationDialog()
    }

    // -- Click handlers --------------------------------------------------

    private fun toggleDeleteMediaConfirmation(v: View) {
        // Flips the switch first, then stores the switch's new state; apply() writes
        // asynchronously.
        binding.deleteConfirmationSwitch.isChecked = !binding.deleteConfirmationSwitch.isChecked
        val editor = sharedPreferences.edit()
        editor.putBoolean("delete_media_confirmation_enabled", binding.deleteConfirmationSwitch.isChecked).apply()
    }

    private fun toggleUpcomingNotifications(v: View) {
        // Stores only the flag; existing scheduled alarms are not touched here.
        binding.notificationsSwitch.isChecked = !binding.notificationsSwitch.isChecked
        AppPrefs.setNotificationsEnabled(this, binding.notificationsSwitch.isChecked)
    }

    private fun onDiscordClick(v: View) {
        MediaUtils.openLink(this, getString(R.string.discord_server_link))
    }

    private fun onAppLanguageClick(v: View) {
        showAppLanguageDialog()
    }

    private fun showAppLanguageDialog() {
        // The OK button is hidden, so tapping a row is the selection; tag 1 sends it to the
        // app-language branch of onRangeChanged.
        selectDialogHeader.text = getString(R.string.select_app_language)
        selectRegionOkButton.hide()
        val values = resources.getStringArray(R.array.pref_language_options_values)
        // Replaces each stored language value with its display name in place; row order stays that
        // of the array, which onRangeChanged maps back by position.
        for (i in values.indices) {
            values[i] = CommonUtils.languageName(values[i])
        }
        layoutRegionList(values, R.dimen.recycler_height_large, 1)
        selectRegionCancelButton.setOnClickListener { dismissAppLanguageDialog(it) }
        selectRegionDialog.show()
    }

    private fun dismissAppLanguageDialog(v: View) {
        selectRegionDialog.dismiss()
    }

    private fun onContentLanguageClick(v: View) {
        showContentLanguageDialog()
    }

    private fun showContentLanguageDialog() {
        // Same list as the app-language picker, but tag 2 routes the tap to the content-language
        // branch, which saves without recreating the screen.
        selectDialogHeader.text = getString(R.string.select_content_language)
        selectRegionOkButton.hide()
        val values = resources.getStringArray(R.array.pref_language_options_values)
        for (i in values.indices) {
            values[i] = CommonUtils.languageName(values[i])
        }
        layoutRegionList(values, R.dimen.recycler_height_large, 2)
        selectRegionCancelButton.setOnClickListener { dismissContentLanguageDialog(it) }
        selectRegionDialog.show()
    }

    private fun dismissContentLanguageDialog(v: View) {
        selectRegionDialog.dismiss()
    }

    private fun onMediaTabsClick(v: View) {
        // The movie type code becomes both the tabs picker's media type and the adapter code that
        // onRangeChanged tests first.
        showTabsDialog(CommonUtils.movieTypeCode())
    }

    private fun onListTabsClick(v: View) {
        showTabsDialog(CommonUtils.showTypeCode())
    }

    private fun onGridCountClick(v: View) {
        showGridCountDialog()
    }

    private fun showGridCountDialog() {
        // Tag 9 routes the tap to the grid-count branch, which maps the first three positions to
        // fixed column counts.
        selectDialogHeader.text = getString(R.string.grid_count)
        selectRegionOkButton.hide()
        val values = resources.getStringArray(R.array.pref_grid_count_array)
        layoutRegionList(values, R.dimen.recycler_height_large, 9)
        selectRegionListView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        selectRegionListView.setHasFixedSize(true)
        selectRegionCancelButton.setOnClickListener { dismissGridCountDialog(it) }
        selectRegionDialog.show()
    }

    private fun dismissGridCountDialog(v: View) {
        selectRegionDialog.dismiss()
    }

    private fun onHomeClick(v: View) {
        showHomeDialog()
    }

    private fun showHomeDialog() {
        // Tag 3 routes the tap to the home branch, which indexes longOptions and homeOptions with
        // the same position.
        selectDialogHeader.text = getString(R.string.select_home)
        selectRegionOkButton.hide()
        var values = resources.getStringArray(R.array.pref_home_options_values)
        if (!AppPrefs.getAccessToken(this).isUserLoggedIn) {
            // Logged-out users keep only the first two entries: slice(0..1) is inclusive, giving
            // indices 0 and 1.
            values = values.slice(0..1).toTypedArray()
        }
        homeOptions = values.toList()
        layoutRegionList(values, R.dimen.recycler_height_large, 3)
        selectRegionCancelButton.setOnClickListener { dismissHomeDialog(it) }
        selectRegionDialog.show()
    }

    private fun dismissHomeDialog(v: View) {
        selectRegionDialog.dismiss()
    }

    private fun onStreamRegionClick(v: View) {
        showStreamRegionDialog()
    }

    private fun showStreamRegionDialog() {
        // Tag 4 routes the tap to the region branch, which stores position + 1.
        selectDialogHeader.text = getString(R.string.select_stream_or_purchase_region)
        selectRegionOkButton.hide()
        val values = resources.getStringArray(R.array.pref_stream_options_values)
        layoutRegionList(values, R.dimen.recycler_height_large, 4)
        selectRegionCancelButton.setOnClickListener { dismissStreamRegionDialog(it) }
        selectRegionDialog.show()
    }

    private fun dismissStreamRegionDialog(v: View) {
        selectRegionDialog.dismiss()
    }

    private fun onThemeClick(v: View) {
        showThemeDialog()
    }

    private fun showThemeDialog() {
        // Tag 5 routes the tap to the theme branch, which saves and recreates the screen.
        selectDialogHeader.text = getString(R.string.select_theme)
        selectRegionOkButton.hide()
        val values = resources.getStringArray(R.array.pref_theme_options_values)
        themeOptions = values.toList()
        layoutRegionList(values, R.dimen.recycler_height_large, 5)
        selectRegionCancelButton.setOnClickListener { dismissThemeDialog(it) }
        selectRegionDialog.show()
    }

    private fun dismissThemeDialog(v: View) {
        selectRegionDialog.dismiss()
    }

    private fun onDefaultTabClick(v: View) {
        showDefaultTabDialog()
    }

    private fun showDefaultTabDialog() {
        selectDialogHeader.text = getString(R.string.select_default_my_media_tab)
        selectRegionOkButton.hide()
        // Two fixed rows: position 0 is To watch and position 1 is Watched, matching the code 6
        // branch.
        val values = arrayOf(getString(R.string.to_watch), getString(R.string.watched))
        val lp = selectRegionListView.layoutParams
        // This picker sizes the list with the small height and builds its adapter itself instead
        // of calling layoutRegionList.
        lp.height = resources.getDimension(R.dimen.recycler_height_small).toInt()
        selectRegionListView.layoutParams = lp
        selectRegionListView.adapter = SimpleStringAdapter(values, this, 6)
        selectRegionListView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        selectRegionListView.setHasFixedSize(true)
        selectRegionCancelButton.setOnClickListener { dismissDefaultTabDialog(it) }
        selectRegionDialog.show()
    }

    private fun dismissDefaultTabDialog(v: View) {
        selectRegionDialog.dismiss()
    }

    private fun onNotifyStateClick(v: View) {
        // Ignore taps while alarms are still being rescheduled.
        if (updatingAlarms) return
        showNotifyStateDialog()
    }

    private fun showNotifyStateDialog() {
        // Tag 7 routes the tap to the reminder branch; position 6 there opens the custom dialog
        // instead of saving a fixed offset.
        selectDialogHeader.text = getString(R.string.when_to_notify)
        selectRegionOkButton.hide()
        val values = resources.getStringArray(R.array.pref_notify_state_array)
        layoutRegionList(values, R.dimen.recycler_height_large, 7)
        selectRegionCancelButton.setOnClickListener { dismissNotifyStateDialog(it) }
        selectRegionDialog.show()
    }

    private fun dismissNotifyStateDialog(v: View) {
        selectRegionDialog.dismiss()
    }

    private fun onAutoSyncClick(v: View) {
        showAutoSyncDialog()
    }

    private fun showAutoSyncDialog() {
        // Tag 8 routes the tap to the auto-sync branch, which converts position + 1 into an
        // option.
        selectDialogHeader.text = getString(R.string.auto_sync)
        selectRegionOkButton.hide()
        val values = resources.getStringArray(R.array.pref_sync_state_array)
        layoutRegionList(values, R.dimen.recycler_height_large, 8)
        selectRegionListView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        selectRegionListView.setHasFixedSize(true)
        selectRegionCancelButton.setOnClickListener { dismissAutoSyncDialog(it) }
        selectRegionDialog.show()
    }

    private fun dismissAutoSyncDialog(v: View) {
        selectRegionDialog.dismiss()
    }

    private fun onSyncRequested(v: View) {
        // Enqueues the sync work first, then observes the user settings and last-activity results
        // so each success is cached.
        triggerSync()
        observeAuthState()
        observeLastActivity()
    }

    private fun onWatchedTimeToggle(v: View) {
        // Same flip-then-store pattern as the delete-confirmation row, under its own preference
        // key.
        binding.watchedTimeSwitch.isChecked = !binding.watchedTimeSwitch.isChecked
        val editor = sharedPreferences.edit()
        editor.putBoolean("watched_time_enabled", binding.watchedTimeSwitch.isChecked).apply()
    }

    private fun onAccountSettingsClick(v: View) {
        IntentNavigator.openPatrons(this)
    }

    private fun dismissCustomNotificationDialog(v: View) {
        customNotificationDialog.dismiss()
    }

    private fun onCustomNotificationOk(v: View) {
        // The dialog is dismissed before the values are read; the radio group and chip groups keep
        // their checked state.
        customNotificationDialog.dismiss()

        val checkedRadioId = timeRadioGroup.checkedRadioButtonId
        // Minute radios read the minute chip group and every other radio id reads the hour group,
        // so chips checked in the hidden row are ignored.
        val activeChipGroup =
            if (listOf(R.id.mins_before, R.id.mins_later).contains(checkedRadioId)) chipGroupMins
            else chipGroupHrs
        val checkedChipId = activeChipGroup.checkedChipId

        // With no chip checked, checkedChipId is View.NO_ID and the offset falls to 0. Example:
        // hrs_later with hrs_chip_2 stores hoursToMillis(2) with sign 1.
        val notifyState: Long = when (checkedChipId) {
            R.id.mins_chip_10 -> minutesToMillis(10)
            R.id.mins_chip_20 -> minutesToMillis(20)
            R.id.mins_chip_30 -> minutesToMillis(30)
            R.id.mins_chip_40 -> minutesToMillis(40)
            R.id.mins_chip_50 -> minutesToMillis(50)
            R.id.hrs_chip_1   -> hoursToMillis(1)
            R.id.hrs_chip_2   -> hoursToMillis(2)
            R.id.hrs_chip_3   -> hoursToMillis(3)
            R.id.hrs_chip_4   -> hoursToMillis(4)
            R.id.hrs_chip_5   -> hoursToMillis(5)
            R.id.hrs_chip_6   -> hoursToMillis(6)
            R.id.hrs_chip_7   -> hoursToMillis(7)
            R.id.hrs_chip_8   -> hoursToMillis(8)
            R.id.hrs_chip_9   -> hoursToMillis(9)
            R.id.hrs_chip_10  -> hoursToMillis(10)
            R.id.hrs_chip_11  -> hoursToMillis(11)
            R.id.hrs_chip_12  -> hoursToMillis(12)
            else -> 0L
        }
        // Only the two later radios give sign 1; both before radios, or no radio checked, give -1.
        val sign = if (listOf(R.id.mins_later, R.id.hrs_later).contains(checkedRadioId)) 1 else -1

        AppPrefs.setNotifyStateSign(this, sign)
        AppPrefs.setNotifyState(this, notifyState)

        // "Custom" is rendered as a single label without sign/offset.
        binding.notifyStateText.text = getString(R.string.custom)

        // Runs in lifecycleScope, so the coroutine is cancelled if the activity is destroyed.
        lifecycleScope.launch { updateAlarms() }
    }

    // -- Tabs picker -----------------------------------------------------

    private fun onTabsConfirmed(tag: Int, v: View) {
        // Checked ids are collected in list order.
        val selectedIds = ArrayList<Long>().apply {
            for (m in multiSelectModels) if (m.checked) add(m.id)
        }
        // With nothing checked, a toast is shown and the dialog stays open, so at least one tab is
        // always stored.
        if (selectedIds.isEmpty()) {
            showToast(getString(R.string.atleaset_one_tab))
            return
        }
        // joinToString separates with ", " and the regex strips whitespace. Example: checked ids
        // 1, 2 and 5 give "1, 2, 5", stored as "1,2,5".
        val joined = selectedIds.joinToString { it.toString() }.replace("\\s".toRegex(), "")
        // Stored per media type, the tag passed from showTabsDialog.
        AppPrefs.setTabs(joined, sharedPreferences, tag)
        selectRegionDialog.dismiss()
    }

    private fun showTabsDialog(mediaType: Int) {
        // Cleared so each opening rebuilds the checked state from the stored tab ids.
        multiSelectModels.clear()
        selectDialogHeader.text = getString(R.string.select_tabs)
        // Unlike the single-choice pickers, this one needs explicit OK and Cancel, so both buttons
        // and their layout are made visible.
        selectButtonsLayout.visibility = View.VISIBLE
        selectRegionOkButton.visibility = View.VISIBLE
        selectRegionCancelButton.visibility = View.VISIBLE

        // Six tab ids are offered for both media types; id 7 is added only for movies.
        val tabs = mutableListOf(1L, 2L, 3L, 4L, 5L, 6L)
        if (mediaType == CommonUtils.movieTypeCode()) {
            tabs.add(7L)
        }
        val currentTabs = AppPrefs.getTabIds(sharedPreferences, mediaType)
        for (id in tabs) {
            val isChecked = id in currentTabs
            val label = when (id) {
                1L -> getString(R.string.trending)
                2L -> getString(R.string.popular)
                3L -> getString(R.string.played)
                4L -> getString(R.string.watched)
                5L -> getString(R.string.collected)
                6L -> getString(R.string.anticipated)
                7L -> getString(R.string.boxOffice)
                else -> ""
            }
            multiSelectModels.add(MultiSelectModel(id, label, isChecked))
        }
        val lp = selectRegionListView.layoutParams
        lp.height = resources.getDimension(R.dimen.recycler_height_large).toInt()
        selectRegionListView.layoutParams = lp
        // The media type is passed as the adapter code, so row taps reach the first branch of
        // onRangeChanged.
        selectRegionListView.adapter = RegionSelectAdapter(multiSelectModels, this, mediaType)
        selectRegionListView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        selectRegionListView.setHasFixedSize(true)
        selectRegionCancelButton.setOnClickListener { dismissTabsDialog(it) }
        selectRegionOkButton.setOnClickListener { onTabsConfirmed(mediaType, it) }
        selectRegionDialog.show()
    }

    private fun dismissTabsDialog(v: View) {
        selectRegionDialog.dismiss()
    }

    /**
     * Central handler for list taps from both adapters: the code is the tag the picker passed to
     * its adapter, and the position is the tapped row.
     */
    override fun onRangeChanged(position: Int, code: Int) {
        val movieCode = CommonUtils.movieTypeCode()
        val showCode  = CommonUtils.showTypeCode()
        when {
            // Tab rows only flip the in-memory model; nothing is saved until onTabsConfirmed. An
            // out-of-range position is ignored.
            code == movieCode || code == showCode -> {
                if (!isValidIndex(position, multiSelectModels)) return
                val model = multiSelectModels[position]
                model.checked = !model.checked
            }
            // The list shows pref_language_options_values, but the save maps position through this
            // fixed table, so both orders must agree; a position outside 0 to 9 saves nothing but
            // still closes the dialog.
            code == 2 -> {
                val resId = when (position) {
                    0 -> R.string.pref_language_US_value
                    1 -> R.string.pref_language_FR_value
                    2 -> R.string.pref_language_TR_value
                    3 -> R.string.pref_language_RU_value
                    4 -> R.string.pref_language_CS_value
                    5 -> R.string.pref_language_DE_value
                    6 -> R.string.pref_language_CN_value
                    7 -> R.string.pref_language_HU_value
                    8 -> R.string.pref_language_PTPT_value
                    9 -> R.string.pref_language_ES_value
                    else -> -1
                }
                if (resId != -1) {
                    val key = getString(R.string.pref_content_language_key)
                    val value = getString(resId)
                    sharedPreferences.edit().putString(key, value).apply()
                    binding.contentLanguageText.text = CommonUtils.languageName(value)
                }
                selectRegionDialog.dismiss()
            }
            // Same mapping as content language but under the app-language key; recreate() then
            // rebuilds the screen so attachBaseContext applies the new language.
            code == 1 -> {
                val resId = when (position) {
                    0 -> R.string.pref_language_US_value
                    1 -> R.string.pref_language_FR_value
                    2 -> R.string.pref_language_TR_value
                    3 -> R.string.pref_language_RU_value
                    4 -> R.string.pref_language_CS_value
                    5 -> R.string.pref_language_DE_value
                    6 -> R.string.pref_language_CN_value
                    7 -> R.string.pref_language_HU_value
                    8 -> R.string.pref_language_PTPT_value
                    9 -> R.string.pref_language_ES_value
                    else -> -1
                }
                if (resId != -1) {
                    val key = getString(R.string.pref_app_language_key)
                    val value = getString(resId)
                    sharedPreferences.edit().putString(key, value).apply()
                    binding.appLanguageText.text = CommonUtils.languageName(value)
                }
                selectRegionDialog.dismiss()
                recreate()
            }
            code == 3 -> {
                // One position indexes both the id list and the label list captured when the
                // picker opened.
                val id = longOptions[position]
                MediaUtils.saveHomeTab(id, this, sharedPreferences)
                binding.homeText.text = homeOptions[position]
                selectRegionDialog.dismiss()
            }
            code == 5 -> {
                // Positions 0 to 7 map to stored theme values; any other position saves nothing,
                // but the label is still reread and the screen recreated so onCreate reapplies the
                // theme.
                val theme: Int? = when (position) {
                    0 -> 781
                    1 -> 777
                    2 -> 778
                    3 -> 779
                    4 -> 780
                    5 -> 782
                    6 -> 783
                    7 -> 784
                    else -> null
                }
                if (theme != null) {
                    sharedPreferences.edit().putInt(getString(R.string.pref_theme_key), theme).apply()
                }
                binding.themeText.text = MediaUtils.themeName(this, sharedPreferences)
                selectRegionDialog.dismiss()
                recreate()
            }
            code == 4 -> {
                // Region codes are stored 1-based: position 0 is saved as 1.
                AppPrefs.setStreamPurchaseRegionCode(position + 1, sharedPreferences)
                binding.streamRegionText.text = CommonUtils.regionName(
                    AppPrefs.getStreamPurchaseRegionCode(sharedPreferences), this
                )
                selectRegionDialog.dismiss()
            }
            code == 6 -> {
                // Position 0 stores 1 and any other position stores 2; the label then follows the
                // same rule as populateSettings.
                if (position == 0) AppPrefs.setDefaultMyMediaTab(1, sharedPreferences)
                else                AppPrefs.setDefaultMyMediaTab(2, sharedPreferences)
                binding.defaultTabText.text = getString(
                    if (MediaUtils.defaultMyMediaTab(sharedPreferences) == 2)
                        R.string.watched else R.string.to_watch
                )
                selectRegionDialog.dismiss()
            }
            code == 7 -> {
                // The list dialog closes first in every case, including when the custom dialog
                // opens instead.
                selectRegionDialog.dismiss()
                if (position == 6) {
                    // Preselect the currently stored custom offset before showing the dialog.
                    val currentMillis = AppPrefs.getNotifyState(this)
                    if (currentMillis != 0L) {
                        val sign = AppPrefs.getNotifyStateSign(this)
                        val oneHour = hoursToMillis(1)
                        // Offsets from one to twelve hours, inclusive, preselect the hour row, and
                        // anything else the minute row. Example: a stored 2 hours checks
                        // hrs_chip_2, a stored 30 minutes checks mins_chip_30, and a value
                        // matching no chip leaves the chips as they were.
                        val useHours = currentMillis <= hoursToMillis(12) && oneHour <= currentMillis
                        if (useHours) {
                            timeRadioGroup.check(if (sign == 1) R.id.hrs_later else R.id.hrs_before)
                            when (millisToHours(currentMillis)) {
                                1  -> chipGroupHrs.check(R.id.hrs_chip_1)
                                2  -> chipGroupHrs.check(R.id.hrs_chip_2)
                                3  -> chipGroupHrs.check(R.id.hrs_chip_3)
                                4  -> chipGroupHrs.check(R.id.hrs_chip_4)
                                5  -> chipGroupHrs.check(R.id.hrs_chip_5)
                                6  -> chipGroupHrs.check(R.id.hrs_chip_6)
                                7  -> chipGroupHrs.check(R.id.hrs_chip_7)
                                8  -> chipGroupHrs.check(R.id.hrs_chip_8)
                                9  -> chipGroupHrs.check(R.id.hrs_chip_9)
                                10 -> chipGroupHrs.check(R.id.hrs_chip_10)
                                11 -> chipGroupHrs.check(R.id.hrs_chip_11)
                                12 -> chipGroupHrs.check(R.id.hrs_chip_12)
                            }
                        } else {
                            timeRadioGroup.check(if (sign == 1) R.id.mins_later else R.id.mins_before)
                            when (millisToMinutes(currentMillis)) {
                                10 -> chipGroupMins.check(R.id.mins_chip_10)
                                20 -> chipGroupMins.check(R.id.mins_chip_20)
                                30 -> chipGroupMins.check(R.id.mins_chip_30)
                                40 -> chipGroupMins.check(R.id.mins_chip_40)
                                50 -> chipGroupMins.check(R.id.mins_chip_50)
                            }
                        }
                    }
                    customNotificationDialog.show()
                    return
                }
                // Fixed offsets in milliseconds: 900000 is 15 minutes, 1800000 is 30 minutes and
                // 3600000 is one hour; position 0 stores no offset.
                val millis: Long = when (position) {
                    0 -> 0L
                    1 -> 900000L
                    2 -> 1800000L
                    3 -> 3600000L
                    4 -> 1800000L
                    5 -> 3600000L
                    else -> 0L
                }
                // Positions 4 and 5 get sign 1 and all others -1, so position 2 and position 4
                // store the same 30 minutes with opposite signs.
                val sign = if (position in 4..5) 1 else -1
                AppPrefs.setNotifyStateSign(this, sign)
                AppPrefs.setNotifyState(this, millis)
                binding.notifyStateText.text = MediaUtils.reminderOffsetLabel(this, millis, sign)
                lifecycleScope.launch { updateAlarms() }
            }
            code == 8 -> {
                selectRegionDialog.dismiss()
                // The option code is 1-based, so position 0 becomes code 1; periodic sync work is
                // rescheduled right after saving.
                val option = AutoSync.factory.fromCode(position + 1)
                MediaUtils.saveAutoSync(this, option, sharedPreferences)
                WorkScheduler.schedulePeriodicSync(this, WorkManager.getInstance(this))
                binding.autoSyncText.text = AutoSync.factory
                    .getDisplayName(this, MediaUtils.autoSyncOption(this, sharedPreferences))
            }
            code == 9 -> {
                selectRegionDialog.dismiss()
                // Positions 0 to 2 give 2, 3 or 4 columns; any other position uses the
                // grid_span_count resource.
                val count = when (position) {
                    0 -> 2
                    1 -> 3
                    2 -> 4
                    else -> resources.getInteger(R.integer.grid_span_count)
                }
                AppPrefs.setGridCount(this, count)
                binding.gridCountText.text = count.toString()
            }
        }
    }

    // -- Alarm rescheduling ----------------------------------------------

    private suspend fun updateAlarms() {
        // Set and cleared on the main thread, since lifecycleScope starts on the main dispatcher;
        // only the block between runs on IO.
        updatingAlarms = true
        withContext(Dispatchers.IO) {
            // When the store holder is null, the box is null, the query yields null and nothing is
            // changed or written.
            val box = ObjectBoxHolder.boxStore?.boxFor(UpcomingNotificationsEntity::class.java)
            val newStateMs   = AppPrefs.getNotifyState(this@SettingsActivity)
            val newStateSign = AppPrefs.getNotifyStateSign(this@SettingsActivity)
            // Only entries flagged as scheduled are adjusted.
            val upcomingNotifications = box?.query()
                ?.equal(UpcomingNotificationsEntityInfo.isScheduledProperty, true)
                ?.build()?.find()?.toList()
            if (upcomingNotifications != null) {
                for (m in upcomingNotifications) {
                    // The old alarm is cancelled before anything else, so no entry keeps firing at
                    // its old time.
                    MediaUtils.cancelUpcomingAlarm(this@SettingsActivity, m.itemId)
                    // Replace the old offset with the new one.
                    m.scheduledAt -= m.notifyStateSign * m.notifyStateInMillis
                    // Example: an old offset of 30 minutes before (sign -1, 1800000) and a new
                    // offset of one hour before: the previous step adds 1800000 back, this one
                    // subtracts 3600000, moving the time 30 minutes earlier.
                    m.scheduledAt += newStateSign * newStateMs
                    m.notifyStateInMillis = newStateMs
                    m.notifyStateSign = newStateSign

                    val scheduledTime = m.scheduledAt

                    // An alarm is re-registered only while now is before actualTime plus the
                    // signed new offset; past entries are still updated in the store but get no
                    // new alarm.
                    if (System.currentTimeMillis() < m.actualTime + newStateMs * newStateSign) {
                        m.isShown = false
                        // The extras carry the item's details for UpcomingMediaAlarmReceiver,
                        // under the action name it is sent with.
                        val intent = Intent(
                            this@SettingsActivity,
                            UpcomingMediaAlarmReceiver::class.java
                        ).apply {
                            action = "action_upcoming_receiver"
                            putExtra("type", m.type)
                            putExtra("title", m.title)
                            putExtra("year", m.year)
                            putExtra("poster", m.posterPath)
                            putExtra("backdrop", m.backdropPath)
                            putExtra("trakt_id", m.ids?.trakt)
                            putExtra("imdb_id",  m.ids?.imdb)
                            putExtra("tmdb_id",  m.ids?.tmdb)
                            // An episode Trakt id is added for every type except season.
                            if (m.type != "season") {
                                putExtra("episode_trakt_id", m.episodeIds?.trakt)
                            }
                            putExtra("season_num",  m.seasonNum)
                            putExtra("episode_num", m.episodeNum)
                        }
                        // The item id is the request code, so each item gets its own
                        // PendingIntent; a null id falls back to -1.
                        val pending = PendingIntent.getBroadcast(
                            this@SettingsActivity, m.itemId ?: -1, intent, 0
                        )
                        // From API 23, setExactAndAllowWhileIdle lets the alarm fire during Doze;
                        // older versions use setExact.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            alarmManager.setExactAndAllowWhileIdle(
                                AlarmManager.RTC_WAKEUP, scheduledTime, pending
                            )
                        } else {
                            alarmManager.setExact(
                                AlarmManager.RTC_WAKEUP, scheduledTime, pending
                            )
                        }
                    }
                }
            }
            // Writes every updated entity back, with or without a new alarm; a null query result
            // writes an empty list.
            box?.put(upcomingNotifications ?: emptyList())
        }
        updatingAlarms = false
    }

    // -- Sync helpers ---------------------------------------------------

    private fun triggerSync() {
        // Starts the full sync through the shared work scheduler.
        WorkScheduler.enqueueFullSync(this, this, false)
    }

    private fun observeAuthState() {
        // Observes with the activity as lifecycle owner, so updates stop when the activity is
        // destroyed.
        authViewModel.fetchUserSettings().observe(this, ::onAuthStateChanged)
    }

    /**
     * Only a success result is cached, on the IO dispatcher; other results are ignored.
     */
    private fun onAuthStateChanged(settingsResource: Resource<*>?) {
        (settingsResource as? SuccessResource<*>)?.let { success ->
            ResourceLauncher.launch(
                { authViewModel.cacheUserSettings(success.data as UserSettings) },
                dispatcher = Dispatchers.IO
            )
        }
    }

    private fun observeLastActivity() {
        authViewModel.fetchLastActivity().observe(this, ::onLastActivityChanged)
    }

    private fun onLastActivityChanged(lastActivityResource: Resource<*>?) {
        // Any result other than a success clears the rated-shows sync flag and passes null on to
        // cacheLastActivities.
        val activity = (lastActivityResource as? SuccessResource<*>)?.data as LastActivity?
            ?: run {
                AppPrefs.setRatedShowsSync(this, false)
                null
            }
        ResourceLauncher.launch(
            { authViewModel.cacheLastActivities(activity, this@SettingsActivity) },
            dispatcher = Dispatchers.IO
        )
    }

    // -- Region list helpers --------------------------------------------

    private fun layoutRegionList(values: Array<String>, heightRes: Int, tag: Int) {
        // Shared setup for single-choice pickers: list height from the given dimension, then an
        // adapter whose tag tells onRangeChanged which branch handles the tap.
        val lp = selectRegionListView.layoutParams
        lp.height = resources.getDimension(heightRes).toInt()
        selectRegionListView.layoutParams = lp
        selectRegionListView.adapter = SimpleStringAdapter(values, this, tag)
        selectRegionListView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        selectRegionListView.setHasFixedSize(true)
    }

    // -- Time radio / custom schedule helpers ---------------------------

    private fun onTimeRadioChanged(
        hsHrs: HorizontalScrollView,
        hsMins: HorizontalScrollView,
        checkedId: Int
    ) {
        // Minute radios show the minute chips and hour radios the hour chips; any other id leaves
        // visibility unchanged.
        when {
            listOf(R.id.mins_before, R.id.mins_later).contains(checkedId) -> {
                hsHrs.hide()
                hsMins.show()
            }
            listOf(R.id.hrs_before, R.id.hrs_later).contains(checkedId) -> {
                hsHrs.show()
                hsMins.hide()
            }
        }
    }
}
