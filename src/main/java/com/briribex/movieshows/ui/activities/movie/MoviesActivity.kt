/*
 * Hosts the movie home screen: a toolbar with a drawer toggle, a ViewPager2 of TraktMoviesFragment
 * tabs whose order comes from saved tab ids, and a MaterialDrawer slider with an account header.
 * onCreate runs bindViews, setUpToolbar and setUpViewPager, then after an IO load builds drawer
 * items for the current login state and calls setupProfileItem(true), which creates the header and
 * the stats views that later updates write into. Trakt OAuth callbacks that reach onNewIntent or
 * onResume become token requests, and the registered preference listener reacts to login, theme,
 * language and tab changes. userSettings, the drawer items and the header are shared state that
 * LiveData observers refresh as results arrive.
 */
package com.briribex.movieshows.ui.activities.movie

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.Configuration
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.preference.PreferenceManager
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.briribex.movieshows.R
import com.briribex.movieshows.ViewModelFactory
import com.briribex.movieshows.adapters.ReviewFragmentStateAdapter
import com.briribex.movieshows.coroutines.TraktUserRepository
import com.briribex.movieshows.db.entities.user.UserMediaStatsEntity
import com.briribex.movieshows.db.entities.user.UserSettingsEntity
import com.briribex.movieshows.models.trakt.lastActivities.LastActivity
import com.briribex.movieshows.models.trakt.stats.UserStats
import com.briribex.movieshows.models.trakt.user.UserSettings
import com.briribex.movieshows.repository.WorkScheduler.INSTANCE as WorkScheduler
import com.briribex.movieshows.ui.activities.extras.AboutActivity
import com.briribex.movieshows.ui.activities.extras.SettingsActivity
import com.briribex.movieshows.ui.activities.extras.SupportActivity
import com.briribex.movieshows.ui.activities.search.SearchActivity
import com.briribex.movieshows.ui.fragments.movie.TraktMoviesFragment
import com.briribex.movieshows.async.ContentTypes
import com.briribex.movieshows.async.ErrorResource
import com.briribex.movieshows.async.Resource
import com.briribex.movieshows.async.ResourceLauncher.INSTANCE as ResourceLauncher
import com.briribex.movieshows.async.execute
import com.briribex.movieshows.async.SuccessResource
import com.briribex.movieshows.util.IntentNavigator.INSTANCE as IntentNavigator
import com.briribex.movieshows.util.LocaleHelper.INSTANCE as LocaleHelper
import com.briribex.movieshows.util.MediaUtils
import com.briribex.movieshows.util.TraktAuth.INSTANCE as TraktAuth
import com.briribex.movieshows.util.ValueFormatter.INSTANCE as ValueFormatter
import com.briribex.movieshows.prefs.AppPrefs.INSTANCE as AppPrefs
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.mikepenz.materialdrawer.holder.ImageHolder
import com.mikepenz.materialdrawer.holder.StringHolder
import com.mikepenz.materialdrawer.model.DividerDrawerItem
import com.mikepenz.materialdrawer.model.PrimaryDrawerItem
import com.mikepenz.materialdrawer.model.ProfileDrawerItem
import com.mikepenz.materialdrawer.model.interfaces.IProfile
import com.mikepenz.materialdrawer.util.AbstractDrawerImageLoader
import com.mikepenz.materialdrawer.util.DrawerImageLoader
import com.mikepenz.materialdrawer.util.addStickyDrawerItems
import com.mikepenz.materialdrawer.util.updateItem
import com.mikepenz.materialdrawer.widget.AccountHeaderView
import com.mikepenz.materialdrawer.widget.MaterialDrawerSliderView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Also acts as its own SharedPreferences listener; registration happens in bindViews and removal
 * in onDestroy, so callbacks only arrive between those two points.
 */
class MoviesActivity : AppCompatActivity(), SharedPreferences.OnSharedPreferenceChangeListener {

    private lateinit var appBarLayout: AppBarLayout
    private lateinit var mViewPager: ViewPager2
    private lateinit var mTabLayout: TabLayout
    private lateinit var mToolBar: Toolbar
    private lateinit var mRootLayout: DrawerLayout
    private lateinit var mSlider: MaterialDrawerSliderView
    private lateinit var actionBarDrawerToggle: ActionBarDrawerToggle
    /**
     * These four views live inside the account header layout and are only looked up at the end of
     * setUpDrawerItems; until then they stay null and the safe-call writes in setUpUserStats and
     * updateUserStatsVisibility do nothing.
     */
    private var userStatsLayout: LinearLayout? = null
    private var watchedItemsView: TextView? = null
    private var watchedTimeView: TextView? = null
    private var ratedItemsView: TextView? = null
    /**
     * Must be assigned before bindViews runs, because bindViews registers this activity as a
     * listener on it.
     */
    private lateinit var mSharedPreferences: SharedPreferences
    private lateinit var mMovieViewPagerAdapter: ReviewFragmentStateAdapter
    private lateinit var mHeader: AccountHeaderView
    private lateinit var mProfileDrawerItem: ProfileDrawerItem
    private lateinit var mDiscoverMoviesDrawerItem: PrimaryDrawerItem
    private lateinit var myMoviesDrawerItem: PrimaryDrawerItem
    private lateinit var mDiscoverShowsDrawerItem: PrimaryDrawerItem
    private lateinit var myShowsDrawerItem: PrimaryDrawerItem
    private lateinit var myCalendarDrawerItem: PrimaryDrawerItem
    private lateinit var myCollectionDrawerItem: PrimaryDrawerItem
    private lateinit var myCommentsDrawerItem: PrimaryDrawerItem
    private lateinit var myRatedMediaDrawerItem: PrimaryDrawerItem
    private lateinit var myHistoryMediaDrawerItem: PrimaryDrawerItem
    /**
     * Each drawer item field is reassigned by createDrawerItemsFor whenever the login state
     * changes, so a click handler always reads the latest instance of userSettings at click time
     * rather than a captured copy.
     */
    private lateinit var customListDrawerItem: PrimaryDrawerItem
    private lateinit var myLikedMediaItem: PrimaryDrawerItem
    private lateinit var logoutDrawerItem: PrimaryDrawerItem
    /**
     * Filled from the local cache after observeUserSettings succeeds; drawer click handlers and
     * the profile item read slug, userName and avatar from it, so it may still be null when the
     * drawer is first built.
     */
    var userSettings: UserSettingsEntity? = null


    lateinit var mAuthViewModel: TraktUserRepository
    /**
     * Set on the first back press and cleared by a delayed callback; see onBackPressed for the
     * two-press exit rule.
     */
    private var backPressedOnce = false
    private val TAG: String = MoviesActivity::class.java.simpleName


    /**
     * Builds a header bound to mSlider holding the single given profile; it is only called from
     * setUpDrawerItems, so mHeader exists only after that method has run once.
     */
    private fun createAccountHeader(profileDrawerItem: ProfileDrawerItem): AccountHeaderView {

        return AccountHeaderView(this).apply {
            attachToSliderView(mSlider)
            addProfiles(profileDrawerItem)
            // Taps on the profile image are routed to MoviesProfileClickHandler, which receives
            // the slider and this activity.
            onAccountHeaderProfileImageListener = MoviesProfileClickHandler(mSlider, this@MoviesActivity) as (View, IProfile, Boolean) -> Boolean
        }
    }

    /**
     * Does nothing unless the cached settings carry a non-blank slug, so it is a no-op before
     * observeUserSettings has stored a profile.
     */
    private fun loadUserStats() {
        userSettings?.slug?.takeIf { it.isNotBlank() }?.let { slug ->
            mAuthViewModel.fetchUserStats(slug).observe(this) {
                // Any state other than SuccessResource, or a success with null data, ends this
                // observer call without touching the UI.
                val stats = (it as? SuccessResource<*>)?.data as UserStats? ?: return@observe
                // The fetched stats are written by UserStatsSetter on the IO dispatcher, and only
                // after that does onComplete ask setUpUserStats to read them back and fill the
                // header text views.
                ResourceLauncher.execute(
                    onComplete = { setUpUserStats() },
                    block = {
                        withContext(Dispatchers.IO) {
                            UserStatsSetter(this@MoviesActivity, stats)()
                        }
                    },
                    dispatcher = Dispatchers.Main,
                    scope = lifecycleScope
                )
            }
        }
    }

    /**
     * A callback code is ignored when a token already says the user is logged in, so seeing the
     * same redirect twice (onNewIntent and onResume) does not trigger a second exchange.
     */
    private fun handleAuthCode(authCode: String) {
        val accessToken = AppPrefs.getAccessToken(this)
        if (accessToken.isUserLoggedIn()) return
        // The redirect URI passed here matches the prefix that onNewIntent and onResume check
        // before extracting the code.
        mAuthViewModel.requestAccessToken(authCode, "comexampleoauth://callback").observe(this) {
            TraktAuth.handleAuthResult(this, it)
        }
    }

    /**
     * Besides finding views, this schedules the background work items and creates the view model;
     * setUpToolbar, setUpViewPager and every later observer depend on these fields, so it must run
     * first in onCreate.
     */
    private fun bindViews() {
        mRootLayout = findViewById(R.id.activity_movie_root_layout)
        mSlider = findViewById(R.id.slider_movies)
        mToolBar = findViewById(R.id.activity_movies_toolbar)
        mViewPager = findViewById(R.id.activity_movies_view_pager)
        mTabLayout = findViewById(R.id.activity_movies_tab_layout)
        appBarLayout = findViewById(R.id.activity_movies_app_bar_layout)
        WorkScheduler.scheduleUpdateDatabase(this)
        WorkScheduler.scheduleRefreshToken(this)
        WorkScheduler.scheduleUpcomingNotification(this)

        val settingsViewModelFactory = ViewModelFactory.createSettingsViewModel(this)
        mAuthViewModel =
            ViewModelProvider(this, settingsViewModelFactory).get(TraktUserRepository::class.java)

        // Registration happens here and is undone in onDestroy; preference writes made by this
        // class, such as clearing the token, will call back into onSharedPreferenceChanged.
        mSharedPreferences.registerOnSharedPreferenceChangeListener(this)
    }

    /**
     * Installs a global drawer image loader that fetches header and item images with Glide, using
     * the fry drawable as the placeholder while loading.
     */
    private fun configureImageLoader() {
        DrawerImageLoader.init(object : AbstractDrawerImageLoader() {
            override fun set(
                imageView: ImageView, uri: Uri, placeholder: Drawable, tag: String?
            ) {
                super.set(imageView, uri, placeholder, tag)
                // Glide.with on a destroyed activity throws, so both load and clear are skipped
                // once the activity is gone.
                if (!isDestroyed) {
                    Glide.with(this@MoviesActivity).load(uri)
                        .apply(RequestOptions().placeholder(R.drawable.fry))
                        .into(
                            imageView
                        )
                }
            }

            override fun cancel(imageView: ImageView) {
                super.cancel(imageView)
                if (!isDestroyed) {
                    Glide.with(this@MoviesActivity).clear(imageView)
                }
            }
        })
    }

    /**
     * Called only when a login is detected through the preference listener, to enqueue a full sync
     * for the newly signed-in account.
     */
    private fun refreshSettingsSync() {
        WorkScheduler.enqueueFullSync(this, this, false)
    }

    /**
     * isSharedPrefChanged tells whether the call comes from a fresh login (true) or from startup
     * (false); only the fresh-login path reacts to errors.
     */
    private fun observeUserSettings(isSharedPrefChanged: Boolean) {
        mAuthViewModel.fetchUserSettings().observe(this) {
            when (it) {
                is SuccessResource -> {
                    // On success the settings are cached first and then reread as an entity, so
                    // userSettings reflects what was stored before setupProfileItem rebuilds the
                    // header and loadUserStats uses the slug.
                    ResourceLauncher.execute(
                        onComplete = {
                            setupProfileItem()
                            loadUserStats()
                        },
                        block = {
                            mAuthViewModel.cacheUserSettings(it.data as UserSettings)
                            userSettings = mAuthViewModel.loadSettingsEntity()
                        },
                        dispatcher = Dispatchers.Main,
                        scope = lifecycleScope
                    )
                }
                is ErrorResource -> {
                    // A failure right after login is treated as a failed sign-in: the user is
                    // told, the stored token is cleared and the header falls back to the
                    // logged-out profile. At startup errors are silently ignored.
                    if (isSharedPrefChanged) {
                        MediaUtils.showLongToast(
                            this, getString(R.string.something_went_wrong_please_try_again_later)
                        )
                        AppPrefs.clearAccessToken(this)
                        setupProfileItem()
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * With isPrefChanged true and no activity data (an error or loading state), rated-show sync is
     * turned off; in every other case the result, possibly null at startup, is handed to
     * cacheLastActivities on the IO dispatcher.
     */
    private fun observeLastActivity(isPrefChanged: Boolean) {
        mAuthViewModel.fetchLastActivity().observe(this) {
            val lastActivity = (it as? SuccessResource<*>)?.data as LastActivity?
            if (isPrefChanged && lastActivity == null) {
                AppPrefs.setRatedShowsSync(this, false)
            } else {
                ResourceLauncher.execute(
                    block = {
                        mAuthViewModel.cacheLastActivities(lastActivity, this@MoviesActivity)
                    },
                    dispatcher = Dispatchers.IO,
                    scope = lifecycleScope
                )
            }
        }
    }

    /**
     * Reads the stored media stats on IO and stops when UserMediaStatsLoader returns null. Watched
     * items and ratings are shown through formatCount, while minutes are divided by 60 before
     * formatting and get an " hrs" suffix.
     */
    private fun setUpUserStats() {
        lifecycleScope.launch {
            val userMediaStats: UserMediaStatsEntity = withContext(Dispatchers.IO) {
                UserMediaStatsLoader(this@MoviesActivity)()
            } ?: return@launch
            watchedItemsView?.text =
                ValueFormatter.formatCount(userMediaStats.watched, this@MoviesActivity)
            watchedTimeView?.text =
                ValueFormatter.formatCount(userMediaStats.minutes / 60, this@MoviesActivity) + " hrs"
            ratedItemsView?.text =
                ValueFormatter.formatCount(userMediaStats.ratings, this@MoviesActivity)
        }
    }

    /**
     * Builds the whole drawer once: the header from mProfileDrawerItem, the ordered primary items
     * with dividers, and settings, about and logout at the end. It needs createDrawerItemsFor to
     * have run, because every lateinit item field is read here.
     */
    private fun setUpDrawerItems() {
        mHeader = createAccountHeader(mProfileDrawerItem)
        mSlider.apply {
            accountHeader = mHeader
            stickyFooterDivider = true
        }.itemAdapter.add(
            mDiscoverMoviesDrawerItem,
            myMoviesDrawerItem,
            DividerDrawerItem(),
            mDiscoverShowsDrawerItem,
            myShowsDrawerItem,
            DividerDrawerItem(),
            myCalendarDrawerItem,
            myCollectionDrawerItem,
            myCommentsDrawerItem,
            myRatedMediaDrawerItem,
            customListDrawerItem,
            myLikedMediaItem,
            myHistoryMediaDrawerItem,
            DividerDrawerItem(),

            PrimaryDrawerItem().apply {
                icon = ImageHolder(ContextCompat.getDrawable(this@MoviesActivity, R.drawable.ic_settings))
                // Settings and about items are created inline rather than stored in fields, so the
                // login-state refresh in onSharedPreferenceChanged never touches them.
                identifier = 5642L
                name = StringHolder(R.string.primary_settings_item)
                onDrawerItemClickListener = { _, _, _ ->
                    startActivity(Intent(this@MoviesActivity, SettingsActivity::class.java))
                    true
                }
            },
            PrimaryDrawerItem().apply {
                icon = ImageHolder(ContextCompat.getDrawable(this@MoviesActivity, R.drawable.ic_info_outline))
                identifier = 5639L
                name = StringHolder(R.string.primary_about_item)
                onDrawerItemClickListener = { _, _, _ ->
                    startActivity(
                        Intent(
                            this@MoviesActivity, AboutActivity::class.java
                        )
                    )
                    true
                }
            },
            logoutDrawerItem)
        // The support item is added as a sticky footer item, kept apart from the scrolling list
        // above.
        PrimaryDrawerItem().apply {
            icon = ImageHolder(ContextCompat.getDrawable(this@MoviesActivity, R.drawable.ic_heart_outline))
            identifier = 5660L
            name = StringHolder(getString(R.string.support_development))
            onDrawerItemClickListener = { _, _, _ ->
                startActivity(Intent(this@MoviesActivity, SupportActivity::class.java))
                true
            }
        }.let {
            mSlider.addStickyDrawerItems(it)
            // Marks the discover-movies item (identifier 5635L) as current without firing its
            // listener, since it has no click action and represents this screen.
            mSlider.setSelection(5635L, false)
            supportActionBar!!.setDisplayHomeAsUpEnabled(false)
            // The stats views are looked up from the header created a few lines above; the
            // non-null assertions rely on accountHeader having just been assigned.
            userStatsLayout = mSlider.accountHeader!!.findViewById(R.id.material_drawer_account_header_user_stats)
            watchedItemsView =
                mSlider.accountHeader!!.findViewById(R.id.material_drawer_account_header_watched_items)
            watchedTimeView =
                mSlider.accountHeader!!.findViewById(R.id.material_drawer_account_header_watched_time)
            ratedItemsView =
                mSlider.accountHeader!!.findViewById(R.id.material_drawer_account_header_rated_items)
        }
    }

    /**
     * Recreates every login-dependent item, setting isEnabled from isLoggedIn; the two discover
     * items are always enabled. Items are marked not selectable, so tapping them opens another
     * screen without moving the drawer's highlight.
     */
    private fun createDrawerItemsFor(isLoggedIn: Boolean) {
        mDiscoverMoviesDrawerItem = PrimaryDrawerItem().apply {
            icon = ImageHolder(ContextCompat.getDrawable(this@MoviesActivity, R.drawable.ic_compass))
            identifier = 5635L
            isSelectable = false
            name = StringHolder(R.string.discover_movies)
        }
        mDiscoverShowsDrawerItem = PrimaryDrawerItem().apply {
            icon = ImageHolder(ContextCompat.getDrawable(this@MoviesActivity, R.drawable.ic_compass))
            identifier = 5636L
            name = StringHolder(R.string.discover_shows)
            isSelectable = false
            // Opens the TV shows screen and finishes this activity, so back from there does not
            // return here.
            onDrawerItemClickListener = { _, _, _ ->
                IntentNavigator.openTvShows(this@MoviesActivity)
                finish()
                true
            }
        }
        myMoviesDrawerItem = PrimaryDrawerItem().apply {
            icon = ImageHolder(ContextCompat.getDrawable(this@MoviesActivity, R.drawable.ic_movie))
            identifier = 5637L
            name = StringHolder(R.string.my_movies)
            isEnabled = isLoggedIn
            isSelectable = false
            // Passes "movie" as the media type; the shows item below uses the same method with
            // "show".
            onDrawerItemClickListener = { _, _, _ ->
                openMediaListScreen(
                    "movie", userSettings?.slug + "", userSettings?.userName + ""
                )
                true
            }
        }
        myShowsDrawerItem = PrimaryDrawerItem().apply {
            icon = ImageHolder(ContextCompat.getDrawable(this@MoviesActivity, R.drawable.ic_tv))
            identifier = 5638L
            name = StringHolder(R.string.my_tv_shows)
            isEnabled = isLoggedIn
            isSelectable = false
            onDrawerItemClickListener = { _, _, _ ->
                openMediaListScreen(
                    "show", userSettings?.slug + "", userSettings?.userName + ""
                )
                true
            }
        }
        myRatedMediaDrawerItem = PrimaryDrawerItem().apply {
            icon = ImageHolder(ContextCompat.getDrawable(this@MoviesActivity, R.drawable.ic_stars_black_24dp))
            identifier = 5646L
            name = StringHolder(R.string.rated_items)
            isEnabled = isLoggedIn
            isSelectable = false
            onDrawerItemClickListener = { _, _, _ ->
                IntentNavigator.openRatedMedia(
                    this@MoviesActivity, userSettings?.slug + "", true, false
                )
                true
            }
        }
        myCalendarDrawerItem = PrimaryDrawerItem().apply {
            icon = ImageHolder(ContextCompat.getDrawable(this@MoviesActivity, R.drawable.ic_date_range_black_24dp))
            identifier = 5656L
            name = StringHolder(R.string.calendar)
            isEnabled = isLoggedIn
            isSelectable = false
            onDrawerItemClickListener = { _, _, _ ->
                IntentNavigator.openCalendar(this@MoviesActivity, false)
                true
            }
        }
        myCollectionDrawerItem = PrimaryDrawerItem().apply {
            icon = ImageHolder(ContextCompat.getDrawable(this@MoviesActivity, R.drawable.ic_baseline_collections_bookmark_24))
            identifier = 5657L
            name = StringHolder(R.string.collection)
            isEnabled = isLoggedIn
            isSelectable = false
            onDrawerItemClickListener = { _, _, _ ->
                IntentNavigator.openTraktCollection(
                    this@MoviesActivity, userSettings?.slug + "", true, false
                )
                true
            }
        }
        myCommentsDrawerItem = PrimaryDrawerItem().apply {
            icon = ImageHolder(ContextCompat.getDrawable(this@MoviesActivity, R.drawable.ic_outline_mode_comment_24px))
            identifier = 5659L
            name = StringHolder(R.string.comments)
            isEnabled = isLoggedIn
            isSelectable = false
            onDrawerItemClickListener = { _, _, _ ->
                IntentNavigator.openUserComments(
                    this@MoviesActivity,
                    userSettings?.userName
                )
                true
            }
        }
        myHistoryMediaDrawerItem = PrimaryDrawerItem().apply {
            icon = ImageHolder(ContextCompat.getDrawable(this@MoviesActivity, R.drawable.ic_history))
            identifier = 5655L
            name = StringHolder(R.string.history)
            isEnabled = isLoggedIn
            isSelectable = false
            onDrawerItemClickListener = { _, _, _ ->
                IntentNavigator.openUserHistory(
                    this@MoviesActivity, userSettings?.slug + "", true, false
                )
                true
            }
        }
        customListDrawerItem = PrimaryDrawerItem().apply {
            icon = ImageHolder(ContextCompat.getDrawable(this@MoviesActivity, R.drawable.ic_list))
            identifier = 5643L
            name = StringHolder(R.string.custom_list)
            isEnabled = isLoggedIn
            isSelectable = false
            onDrawerItemClickListener = { _, _, _ ->
                openProfileScreen()
                true
            }
        }
        myLikedMediaItem = PrimaryDrawerItem().apply {
            icon = ImageHolder(ContextCompat.getDrawable(this@MoviesActivity, R.drawable.ic_thumb_up))
            identifier = 5653L
            name = StringHolder(R.string.liked_media_items)
            isEnabled = isLoggedIn
            isSelectable = false
            onDrawerItemClickListener = { _, _, _ ->
                IntentNavigator.openLikedItems(this@MoviesActivity, false)
                true
            }
        }
        logoutDrawerItem = PrimaryDrawerItem().apply {
            icon = ImageHolder(ContextCompat.getDrawable(this@MoviesActivity, R.drawable.ic_exit_to_app))
            identifier = 5641L
            name = StringHolder(R.string.logout)
            isEnabled = isLoggedIn
            isSelectable = false
            // Revocation only starts when a stored access token exists; the LiveData result is
            // handled by onLogoutResult.
            onDrawerItemClickListener = { _, _, _ ->
                AppPrefs.getAccessToken(this@MoviesActivity).access_token?.let {
                    mAuthViewModel.revokeToken(it)
                        .observe(this@MoviesActivity) { onLogoutResult(it) }
                }
                true
            }
        }
    }

    /**
     * On success the stored token is cleared, which triggers the preference listener to rebuild
     * the drawer in its logged-out form. Both success and error reset the drawer highlight to
     * position 1; loading or other states are ignored.
     */
    private fun onLogoutResult(result: Resource<*>) {
        when (result) {
            is SuccessResource -> {
                MediaUtils.showShortToast(this, getString(R.string.logout_success))
                AppPrefs.clearAccessToken(this)
                mSlider.setSelectionAtPosition(1, false)
                return
            }
            is ErrorResource -> {
                MediaUtils.showShortToast(
                    this, getString(R.string.something_went_wrong_please_try_again_later)
                )
                mSlider.setSelectionAtPosition(1, false)
                return
            }
            else -> {
                return
            }
        }
    }

    /**
     * INVISIBLE rather than GONE keeps the stats row's space in the header, so the header height
     * does not change between login states.
     */
    private fun updateUserStatsVisibility() {
        val accessToken = AppPrefs.getAccessToken(this)
        if (accessToken.isUserLoggedIn()) {
            userStatsLayout?.visibility = View.VISIBLE
            userStatsLayout?.isEnabled = true
        } else {
            userStatsLayout?.visibility = View.INVISIBLE
            userStatsLayout?.isEnabled = false
        }
    }

    /**
     * isSyncRequired true means the drawer has not been built yet, so setUpDrawerItems creates it;
     * false updates the existing header, which therefore requires a previous call with true.
     */
    private fun setupProfileItem(isSyncRequired: Boolean = false) {
        val accessToken = AppPrefs.getAccessToken(this)
        if (accessToken.isUserLoggedIn()) {
            // When logged in, ProfileItemLoader runs on IO first and the profile item is built
            // afterwards from userSettings, so name, handle and avatar reflect whatever that load
            // left in place.
            ResourceLauncher.execute(
                onComplete = {
                    mProfileDrawerItem = ProfileDrawerItem().apply {
                        icon = ImageHolder(userSettings?.avatar + "")
                        identifier = 5640L
                        name = StringHolder(MediaUtils.entityDisplayName(userSettings))
                        description = StringHolder(MediaUtils.entityUserName(userSettings))
                    }
                    if (isSyncRequired) {
                        setUpDrawerItems()
                    } else {
                        mHeader.updateProfile(mProfileDrawerItem)
                    }
                    updateUserStatsVisibility()
                    setUpUserStats()
                    configureImageLoader()
                },
                block = {
                    withContext(Dispatchers.IO) {
                        ProfileItemLoader(this@MoviesActivity)()
                    }
                },
                dispatcher = Dispatchers.Main,
                scope = lifecycleScope
            )
        } else {
            // Logged-out path: a fixed placeholder profile inviting the user to sign in, built
            // synchronously with no IO step.
            mProfileDrawerItem = ProfileDrawerItem().apply {
                icon = ImageHolder(ContextCompat.getDrawable(this@MoviesActivity, R.drawable.fry))
                identifier = 5640L
                name = StringHolder(getString(R.string.login_for_awesome_stuff))
                description = StringHolder(getString(R.string.tap_to_sign_in_sign_up))
            }
            if (isSyncRequired) {
                setUpDrawerItems()
            } else {
                mHeader.updateProfile(mProfileDrawerItem)
            }
            updateUserStatsVisibility()
            configureImageLoader()
        }
    }

    /**
     * Titles follow the same tabIdsList used to build the fragments, so position i names fragment
     * i. For example, ids [4, 3] give the tabs "watched" then "played", and any id not listed,
     * such as 7, falls back to boxOffice.
     */
    private fun setUpTabs(tabIdsList: List<Long>) {
        TabLayoutMediator(mTabLayout, mViewPager) { tab : TabLayout.Tab, position : Int ->
            tab.text = getString(
                when (tabIdsList[position]) {
                    1L -> R.string.trending
                    2L -> R.string.popular
                    4L -> R.string.watched
                    3L -> R.string.played
                    5L -> R.string.collected
                    6L -> R.string.anticipated
                    else -> R.string.boxOffice
                }
            )
        }.attach()
    }

    /**
     * The empty title keeps the toolbar free of text, and the toggle links the toolbar's home
     * button to the drawer layout; syncState aligns the icon with the drawer's current open or
     * closed state.
     */
    private fun setUpToolbar() {
        mToolBar.title = ""
        setSupportActionBar(mToolBar)
        actionBarDrawerToggle = ActionBarDrawerToggle(
            this,
            mRootLayout,
            mToolBar,
            R.string.material_drawer_open,
            R.string.material_drawer_close
        )
        mRootLayout.addDrawerListener(actionBarDrawerToggle)
        actionBarDrawerToggle.syncState()
    }

    /**
     * Creates one TraktMoviesFragment for each saved movie tab id and passes that id under
     * "CONTENT_TYPE", in the same order as the tabs.
     */
    private fun setUpViewPager() {
        mMovieViewPagerAdapter = ReviewFragmentStateAdapter(supportFragmentManager, lifecycle)
        val tabIdsList = AppPrefs.getTabIds(mSharedPreferences, ContentTypes.movieType())
        val listFragments = tabIdsList.mapTo(ArrayList<Fragment>()) { contentTypeId ->
            TraktMoviesFragment().apply {
                val bundle = Bundle()
                bundle.putLong(
                    "CONTENT_TYPE", contentTypeId
                )
                arguments = bundle
            }
        }
        mMovieViewPagerAdapter.addFragments(listFragments)
        mViewPager.apply {
            adapter = mMovieViewPagerAdapter
            orientation = ViewPager2.ORIENTATION_HORIZONTAL
            // Keeps up to three pages on each side of the current one alive, so nearby tabs are
            // not rebuilt while swiping.
            offscreenPageLimit = 3
        }
        setUpTabs(tabIdsList)
    }

    /**
     * Both screen openers guard on login: a logged-out user gets a toast and the highlight goes
     * back to discover movies (5635L).
     */
    private fun openProfileScreen() {
        val isUserSignedIn = AppPrefs.getAccessToken(this).isUserLoggedIn()
        if (!isUserSignedIn) {
            MediaUtils.showShortToast(
                this, getString(R.string.login_to_continue)
            )
            mSlider.setSelection(5635L, false)
        } else {
            IntentNavigator.openCustomList(
                this, userSettings?.slug + "", false
            )
        }
    }

    private fun openMediaListScreen(
        type: String,
        userID: String,
        userName: String
    ) {
        val isUserSignedIn = AppPrefs.getAccessToken(this).isUserLoggedIn()
        if (!isUserSignedIn) {
            MediaUtils.showShortToast(
                this, getString(R.string.login_to_continue)
            )
            mSlider.setSelection(5635L, false)
        } else {
            IntentNavigator.openWatchlist(
                this, type, userID, true, userName, false
            )
        }
    }

    /**
     * Wraps the base context with the app's chosen locale before any resources are resolved, which
     * is why a language preference change is handled by recreating the activity.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LocaleHelper.localizeContext(newBase))
    }

    /**
     * When the drawer is open, back only closes it. Otherwise the first press shows a snackbar and
     * arms backPressedOnce for 2000 ms; a second press within that window leaves the screen, and
     * after it the flag resets so a later press starts over.
     */
    override fun onBackPressed() {
        if (mSlider.drawerLayout?.isDrawerOpen(mSlider) == true) {
            mSlider.drawerLayout?.closeDrawer(mSlider)
        } else {
            if (backPressedOnce) {
                super.onBackPressed()
                return
            }
            backPressedOnce = true
            Snackbar.make(mRootLayout, getString(R.string.onBackPressed_msg), Snackbar.LENGTH_SHORT).show()
            Handler().postDelayed(
                { backPressedOnce = false }, 2000
            )
        }
    }

    /**
     * The toggle must see configuration changes so its icon and state stay correct after rotation
     * or similar changes.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        actionBarDrawerToggle.onConfigurationChanged(newConfig)
    }

    /**
     * The theme is applied before super.onCreate and setContentView, so the inflated views already
     * use it; that is also why mSharedPreferences is read first.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this)
        MediaUtils.applyTheme(this, mSharedPreferences)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_movies)
        bindViews()
        setUpToolbar()
        setUpViewPager()
        // OnCreateLoader runs on IO before the drawer is built. Drawer items must exist before
        // setupProfileItem(true), and the stats and settings observers start only for a logged-in
        // user.
        ResourceLauncher.execute(
            onComplete = {
                createDrawerItemsFor(AppPrefs.getAccessToken(this@MoviesActivity).isUserLoggedIn())
                setupProfileItem(true)
                if (AppPrefs.getAccessToken(this@MoviesActivity).isUserLoggedIn()) {
                    setUpUserStats()
                    observeUserSettings(false)
                    observeLastActivity(false)
                }
                MediaUtils.logLogin(this@MoviesActivity)
            },
            block = {
                withContext(Dispatchers.IO) {
                    OnCreateLoader(this@MoviesActivity)()
                }
            },
            dispatcher = Dispatchers.Main,
            scope = lifecycleScope
        )
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.settings_menu, menu)
        return true
    }

    /**
     * Unregisters the listener added in bindViews so preference writes after destruction do not
     * reach this activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        mSharedPreferences.unregisterOnSharedPreferenceChangeListener(this)
    }

    /**
     * Handles an OAuth redirect delivered while the activity already exists: only a VIEW intent
     * whose data starts with the callback URI and carries a "code" query parameter reaches
     * handleAuthCode.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        intent?.let {
            val action = intent.action
            val data = intent.dataString
            if (Intent.ACTION_VIEW == action && data != null && data.startsWith("comexampleoauth://callback")) {
                val uri = Uri.parse(data)
                val authCode = uri.getQueryParameter("code")
                if (authCode != null) {
                    handleAuthCode(authCode)
                }
            }
        }
    }

    /**
     * Search opens its own screen; every other item goes to the drawer toggle, which handles the
     * home button and returns false for items it does not own.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_search -> {
                startActivity(Intent(this, SearchActivity::class.java))
                return super.onOptionsItemSelected(item)
            }
            else -> {
                return actionBarDrawerToggle.onOptionsItemSelected(item)
            }
        }
    }

    /**
     * Syncing again after restore keeps the toggle icon consistent with a drawer state restored
     * from savedInstanceState.
     */
    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        actionBarDrawerToggle.syncState()
    }

    /**
     * Every resume moves the drawer highlight back to position 1. An OAuth redirect carried by the
     * launching intent is processed here, and intent.data is cleared first so the same code is not
     * handled again on the next resume.
     */
    override fun onResume() {
        super.onResume()
        mSlider.setSelectionAtPosition(1, false)
        val dataString = intent.dataString
        if (dataString != null && dataString.startsWith("comexampleoauth://callback")) {
            val uri = Uri.parse(dataString)
            val authCode = uri.getQueryParameter("code")
            intent.data = null
            if (authCode != null) {
                handleAuthCode(authCode)
            }
        }
    }

    /**
     * Keys are matched with contains, and the checks run in order: theme, then login state, then
     * language and movie tabs. Theme, language and tab changes recreate the activity, because the
     * theme, locale and pager are all set up during creation.
     */
    override fun onSharedPreferenceChanged(p0: SharedPreferences?, key: String?) {
        if (key?.contains(getString(R.string.pref_theme_key)) == true) return recreate()
        // On login the items are rebuilt enabled and settings, a full sync and last activity are
        // requested; on logout the home tab is reset to 5635L, the items are rebuilt disabled, the
        // header shows the guest profile and the session is cleared.
        if (key?.contains("is_user_logged_in") == true) {
            if (AppPrefs.getAccessToken(this).isUserLoggedIn()) {
                createDrawerItemsFor(true)
                observeUserSettings(true)
                refreshSettingsSync()
                observeLastActivity(true)
            } else {
                MediaUtils.saveHomeTab(5635L, this, mSharedPreferences)
                createDrawerItemsFor(false)
                setupProfileItem()
                mAuthViewModel.clearSession(this)
            }
            // The slider still holds the item objects it was given earlier, so each rebuilt
            // login-dependent item is pushed through updateItem to make its new enabled state
            // visible.
            mSlider.updateItem(myMoviesDrawerItem)
            mSlider.updateItem(myShowsDrawerItem)
            mSlider.updateItem(myRatedMediaDrawerItem)
            mSlider.updateItem(myCalendarDrawerItem)
            mSlider.updateItem(myCollectionDrawerItem)
            mSlider.updateItem(myCommentsDrawerItem)
            mSlider.updateItem(myHistoryMediaDrawerItem)
            mSlider.updateItem(customListDrawerItem)
            mSlider.updateItem(myLikedMediaItem)
            mSlider.updateItem(logoutDrawerItem)
            return
        }
        if (key?.contains(getString(R.string.pref_app_language_key)) == true) return recreate()
        if (key?.contains("CODE_TABS_MOVIES") == true) return recreate()
    }
}
