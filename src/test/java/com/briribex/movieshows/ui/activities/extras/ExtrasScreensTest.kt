/*
 * Walks the settings, About, licences, translators, patrons and support screens under Robolectric,
 * checking saved preferences, scheduled alarms and work, and the intents that buttons start.
 * fromDrawer cold-starts the app and picks a drawer item; tapRow and pick drive the RecyclerView
 * lists inside screens and picker dialogs; press returns what a button started, read from the
 * activity's shadow. Some tests first add a fake app or service to the package manager, so the
 * buttons have something to resolve.
 */
package com.briribex.movieshows.ui.activities.extras

import android.app.Activity
import android.app.AlarmManager
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.browser.customtabs.CustomTabsIntent
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import com.briribex.movieshows.AppHost
import com.briribex.movieshows.AppTestRunner
import com.briribex.movieshows.ObjectBoxHolder
import com.briribex.movieshows.R
import com.briribex.movieshows.ScreenTest
import com.briribex.movieshows.adapter.RegionViewHolder
import com.briribex.movieshows.async.ContentTypes
import com.briribex.movieshows.db.entities.UpcomingNotificationsEntity
import com.briribex.movieshows.models.extras.Patron
import com.briribex.movieshows.models.trakt.extras.Ids
import com.briribex.movieshows.ui.activities.trakt.UserProfileActivity
import com.briribex.movieshows.ui.activities.tvShow.TVShowActivity
import com.google.android.material.tabs.TabLayout
import com.mikepenz.materialdrawer.widget.MaterialDrawerSliderView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import kotlin.concurrent.thread

/**
 * Settings, About, licences, translators, patrons and support (jobs 49-56), opened from the home
 * screen's drawer or from the screen that leads to them, against the web-API replacement.
 */
@RunWith(AppTestRunner::class)
class ExtrasScreensTest : ScreenTest() {

    /** Starts the app from its launcher and picks the drawer item (or sticky footer item) with this id. */
    private fun fromDrawer(identifier: Long): Activity {
        val home = AppHost.launch()
        val slider = home.findViewById<MaterialDrawerSliderView>(R.id.slider_movies)
        // Sticky footer items are tapped through the footer's first clickable view; other items go
        // through setSelection with fireOnClick true, which runs the item's click handler.
        if (slider.stickyDrawerItems.any { it.identifier == identifier }) {
            find(slider.stickyFooterView!!, View::class.java) { it.hasOnClickListeners() }!!.performClick()
        } else {
            slider.setSelection(identifier, true)
        }
        // Returns the screen that the drawer item started.
        return follow(home)
    }

    /** Taps row [position] of the list in [root], a screen's or a dialog's window. */
    private fun tapRow(root: View, position: Int) {
        val list = find(root, RecyclerView::class.java)!!
        // Scrolling and idling first ensure the row at that position is bound, even far down the
        // list.
        list.scrollToPosition(position)
        AppHost.idle()
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    private fun pick(screen: Activity, row: Int, position: Int) {
        screen.findViewById<View>(row).performClick()
        // The row opens a picker dialog, and the item is tapped in the latest dialog.
        tapRow(ShadowDialog.getLatestDialog().window!!.decorView, position)
    }

    private fun press(screen: Activity, button: Int): Intent {
        screen.findViewById<View>(button).performClick()
        // The next intent recorded by the shadow, or null when the button started nothing.
        return shadowOf(screen).nextStartedActivity
    }

    /**
     * Unwraps the intent a chooser carries.
     */
    private fun Intent.chosen() = getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!

    @Test
    fun job49_theChosenHomeScreenAndTabsAreWhatTheNextStartShows() {
        val settings = fromDrawer(5642L)
        assertEquals("English", settings.findViewById<TextView>(R.id.selected_app_language).text.toString())
        // Picks row 1 of the home-screen picker, after which the next start must open the shows
        // home.
        pick(settings, R.id.activity_settings_select_home, 1)
        // Show tabs 1, 2, 5 and 6 are ticked: untick all and save, which keeps them and the picker.
        settings.findViewById<View>(R.id.activity_settings_select_shows_tabs).performClick()
        val picker = ShadowDialog.getLatestDialog()
        val rows = find(picker.window!!.decorView, RecyclerView::class.java)!!
        // Each row is scrolled to and bound before its RegionViewHolder checkbox is read.
        assertEquals(listOf(true, true, false, false, true, true), (0 until 6).map {
            rows.scrollToPosition(it)
            AppHost.idle()
            (rows.findViewHolderForAdapterPosition(it) as RegionViewHolder).checkBox.isChecked
        })
        listOf(0, 1, 4, 5).forEach { tapRow(picker.window!!.decorView, it) }
        picker.findViewById<View>(R.id.select_region_ok).performClick()
        // With nothing ticked, OK keeps the dialog open, toasts the at-least-one-tab message and
        // writes no CODE_TABS_SHOWS preference.
        assertTrue(picker.isShowing)
        assertEquals(app.getString(R.string.atleaset_one_tab), ShadowToast.getTextOfLatestToast())
        assertFalse(PreferenceManager.getDefaultSharedPreferences(app).contains("CODE_TABS_SHOWS"))
        // Ticking rows 1 and 2 leaves exactly those two tabs, which the new home then shows as
        // Popular and Played.
        listOf(1, 2).forEach { tapRow(picker.window!!.decorView, it) }
        picker.findViewById<View>(R.id.select_region_ok).performClick()

        val home = AppHost.launch()
        assertEquals(TVShowActivity::class.java, home.javaClass)
        val tabs = home.findViewById<TabLayout>(R.id.activity_tvshow_tab_layout)
        assertEquals(listOf(app.getString(R.string.popular), app.getString(R.string.played)),
            (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
    }

    @Test
    fun job50_changingWhenToNotifyRearmsTheStoredReminders() {
        signIn()
        // One day ahead, 86,400,000 ms, so a reminder one hour earlier still lies in the future.
        val release = System.currentTimeMillis() + 86_400_000L
        val box = ObjectBoxHolder.boxStore!!.boxFor(UpcomingNotificationsEntity::class.java)
        box.put(UpcomingNotificationsEntity(itemId = 1001, type = "movie", seasonNum = null, episodeNum = null, ids = Ids(trakt = 1001),
            released = null, firstAired = null, isScheduled = true, actualTime = release, scheduledAt = release, notifyStateInMillis = 0L))
        val settings = start(Intent(app, SettingsActivity::class.java))
        // "One hour before".
        pick(settings, R.id.activity_settings_when_to_notify, 3)
        val alarms = shadowOf(settings.getSystemService(AlarmManager::class.java))
        // Waits until an alarm exists and the stored scheduledAt has moved off the release time.
        waitFor("the re-armed reminder") { alarms.scheduledAlarms.isNotEmpty() && box.all.single().scheduledAt != release }
        // One hour before: release minus 3,600,000 ms, in the alarm and in the store alike; the
        // alarm's intent carries the movie's Trakt id.
        assertEquals(release - 3_600_000L, alarms.scheduledAlarms.single().triggerAtMs)
        assertEquals(1001, shadowOf(alarms.scheduledAlarms.single().operation).savedIntent.getIntExtra("trakt_id", -1))
        assertEquals(release - 3_600_000L, box.all.single().scheduledAt)
    }

    @Test
    fun job51_autoSyncSchedulesThePeriodicSyncAndSyncNowRunsTheSync() {
        signIn()
        val settings = start(Intent(app, SettingsActivity::class.java))
        // The cast to WorkManagerImpl gives access to its work database below.
        val workManager = WorkManager.getInstance(app) as WorkManagerImpl
        // Only unfinished work counts, so cancelled runs of the unique periodic sync are ignored.
        fun periodic() = workManager.getWorkInfosForUniqueWork("UNIQUE_PERIODIC_SYNC_WITH_TRAKT").get().filter { !it.state.isFinished }
        // The two-row default-tab picker leaves the next picker its full height.
        settings.findViewById<View>(R.id.activity_settings_select_default_my_media_tab).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.select_region_cancel).performClick()
        // "Weekly", then "Disabled".
        pick(settings, R.id.activity_settings_auto_sync, 3)
        // The auto-sync picker's list must use the large height.
        assertEquals(app.resources.getDimension(R.dimen.recycler_height_large).toInt(),
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.select_region_dialog_listview).layoutParams.height)
        val weekly = periodic().single().id.toString()
        var interval = 0L
        // The work database is Room-backed, and Room rejects main-thread queries by default, so
        // the spec is read on another thread and joined.
        thread { interval = workManager.workDatabase.workSpecDao().getWorkSpec(weekly)!!.intervalDuration }.join()
        // Weekly is 7 × 24 × 3,600,000 = 604,800,000 ms.
        assertEquals(7 * 24 * 3_600_000L, interval)
        pick(settings, R.id.activity_settings_auto_sync, 0)
        // Choosing Disabled leaves no unfinished periodic sync.
        assertTrue(periodic().isEmpty())

        settings.findViewById<View>(R.id.activity_settings_force_sync).performClick()
        // Sync now queues seven work requests tagged trakt-sync; cancelled ones are left out of
        // the count.
        assertEquals(7, workManager.getWorkInfosByTag("trakt-sync").get().count { it.state != androidx.work.WorkInfo.State.CANCELLED })
        waitFor("the last activity") { received("GET api.trakt.tv/sync/last_activities").isNotEmpty() }
    }

    @Test
    fun job52_aboutButtonsShareMailRateAndOpenTheirPages() {
        // A mail app, which the mail buttons look for.
        val mail = ComponentName("mail.example", "mail.example.Compose")
        shadowOf(app.packageManager).addActivityIfNotPresent(mail)
        shadowOf(app.packageManager).addIntentFilterForActivity(mail, IntentFilter(Intent.ACTION_SENDTO).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            addDataScheme("mailto")
        })
        val about = fromDrawer(5639L)

        // Share goes through a chooser, and its text must end with the app's share URL.
        val share = press(about, R.id.btn_share_app).chosen()
        assertEquals(Intent.ACTION_SEND, share.action)
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith(ContentTypes.shareUrl(app)))
        val bug = press(about, R.id.btn_write_us_an_email_bug).chosen().dataString!!
        // The bug mail goes to the encoded address and includes the encoded app info; the data
        // string is the failure message.
        assertTrue(bug, bug.startsWith("mailto:" + Uri.encode(app.getString(R.string.my_email))) && bug.contains(Uri.encode(ContentTypes.appInfo())))
        assertEquals("market://details?id=" + app.packageName, press(about, R.id.btn_rate_us).dataString)
        assertEquals("https://app-pages.example/privacypolicy/", press(about, R.id.btn_privacy_policy).dataString)
        assertEquals(app.getString(R.string.trakt_link), press(about, R.id.trakt_link).dataString)
    }

    @Test
    fun job53_aLicenceRowOpensTheLibrarysPage() {
        // Opened straight from an intent instead of the drawer.
        val about = start(Intent(app, AboutActivity::class.java))
        about.findViewById<View>(R.id.btn_licenses).performClick()
        val licences = follow(about)
        // Row 1 of the licence list is expected to open Glide's repository page.
        tapRow(licences.window.decorView, 1)
        val page = shadowOf(licences).nextStartedActivity
        assertEquals("https://github.com/bumptech/glide", page.dataString)
        // EXTRA_SESSION is what marks the intent as a Custom Tabs launch.
        assertTrue(page.hasExtra(CustomTabsIntent.EXTRA_SESSION))
    }

    @Test
    fun job54_translatorRowsZeroAndSixOpenAChooserAndOthersTheInAppTab() {
        val about = start(Intent(app, AboutActivity::class.java))
        about.findViewById<View>(R.id.btn_translators).performClick()
        val translators = follow(about)
        // The expected links are indexed by row.
        val links = ContentTypes.translators(app).map { it.link }
        // tapRow returns Unit, so let only orders the tap before the next started intent is read.
        fun tap(row: Int): Intent = tapRow(translators.window.decorView, row).let { shadowOf(translators).nextStartedActivity }
        for (row in listOf(0, 6)) {
            val chooser = tap(row)
            assertEquals(Intent.ACTION_CHOOSER, chooser.action)
            assertEquals(links[row], chooser.chosen().dataString)
        }
        val tab = tap(1)
        assertEquals(links[1], tab.dataString)
        assertTrue(tab.hasExtra(CustomTabsIntent.EXTRA_SESSION))
    }

    @Test
    fun job55_patronsShowTheirProfilesAndATapOpensOne() {
        val settings = start(Intent(app, SettingsActivity::class.java))
        settings.findViewById<View>(R.id.our_patrons).performClick()
        val patrons = follow(settings)
        waitForText(patrons, "Casey Lund")
        @Suppress("UNCHECKED_CAST")
        val listed = PatronsActivity::class.java.getDeclaredField("patrons").apply { isAccessible = true }.get(patrons) as List<Patron>
        // Waits until every patron has a user attached.
        waitFor("the patrons' profiles") { listed.all { it.user != null } }
        assertEquals(listOf("Robin Hale", "Casey Lund"), listed.map { it.user?.name })
        // The first patron's avatar must be requested from the test server under that patron's
        // image path.
        waitFor("a patron's avatar from the replacement") { received("walter.trakt.tv/images/users/robinhale/").isNotEmpty() }

        tapRow(patrons.window.decorView, 0)
        val profile = follow(patrons)
        assertEquals(UserProfileActivity::class.java, profile.javaClass)
        waitForText(profile, "Robin Hale")
    }

    @Test
    fun job56_supportStartsItsBillingConnectionAndWithoutAStoreNothingIsBought() {
        // The store's billing service is installed but does not answer.
        val service = ComponentName("com.android.vending", "com.android.vending.billing.InAppBillingService")
        val action = "com.android.vending.billing.InAppBillingService.BIND"
        shadowOf(app.packageManager).addServiceIfNotPresent(service)
        shadowOf(app.packageManager).addIntentFilterForService(service, IntentFilter(action))
        // declareActionUnbindable makes Robolectric refuse binds for this action, so no billing
        // connection ever gets through.
        shadowOf(app).declareActionUnbindable(action)

        val support = fromDrawer(5660L)
        assertEquals(SupportActivity::class.java, support.javaClass)
        AppHost.idle()
        // One service connection is still recorded, showing the support screen tried to bind.
        assertEquals(1, shadowOf(app).boundServiceConnections.size)
        // No products are listed, no purchase flow starts and no thanks are shown.
        assertNull(support.findViewById<RecyclerView>(R.id.activity_support_recycler_view).adapter)
        assertNull(shadowOf(support).nextStartedActivity)
        assertFalse(ShadowToast.getTextOfLatestToast() == app.getString(R.string.thanks_for_supporting))
    }
}
