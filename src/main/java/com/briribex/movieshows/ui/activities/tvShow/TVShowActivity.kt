/*
 * Runs the TV show browsing screen: a ViewPager2 of TraktShowsFragment tabs, a Material drawer
 * whose account header shows the Trakt profile and watch stats, and the handling of the OAuth
 * callback. onCreate applies the theme, builds the views, toolbar and pages, then starts a profile
 * load whose success block builds the drawer items and header. When a token is present, it also
 * fetches settings, stats and last activity. setupDrawerItems must run before setupDrawer, which
 * adds those lateinit items. Preference changes for login, theme, language and show tabs arrive
 * through onSharedPreferenceChanged, which either rebuilds the drawer items in place or recreates
 * the activity.
 */
package com.briribex.movieshows.ui.activities.tvShow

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
import com.briribex.movieshows.async.ContentTypes
import com.briribex.movieshows.async.ErrorResource
import com.briribex.movieshows.async.Resource
import com.briribex.movieshows.async.ResourceLauncher.INSTANCE as ResourceLauncher
import com.briribex.movieshows.async.launch
import com.briribex.movieshows.async.SuccessResource
import com.briribex.movieshows.prefs.AppPrefs.INSTANCE as AppPrefs
import com.briribex.movieshows.util.IntentNavigator.INSTANCE as IntentNavigator
import com.briribex.movieshows.util.LocaleHelper.INSTANCE as LocaleHelper
import com.briribex.movieshows.util.MediaUtils
import com.briribex.movieshows.util.TraktAuth.INSTANCE as TraktAuth
import com.briribex.movieshows.util.ValueFormatter.INSTANCE as ValueFormatter
import com.briribex.movieshows.coroutines.TraktShowViewModel
import com.briribex.movieshows.coroutines.TraktUserRepository
import com.briribex.movieshows.db.entities.user.UserSettingsEntity
import com.briribex.movieshows.tvshow.coroutines.TraktShowsFragment
import com.briribex.movieshows.models.trakt.lastActivities.LastActivity
import com.briribex.movieshows.models.trakt.user.UserSettings
import com.briribex.movieshows.repository.WorkScheduler.INSTANCE as WorkScheduler
import com.briribex.movieshows.ui.activities.extras.AboutActivity
import com.briribex.movieshows.ui.activities.extras.SettingsActivity
import com.briribex.movieshows.ui.activities.extras.SupportActivity
import com.briribex.movieshows.ui.activities.search.SearchActivity
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.mikepenz.materialdrawer.holder.ImageHolder
import com.mikepenz.materialdrawer.holder.StringHolder
import com.mikepenz.materialdrawer.model.DividerDrawerItem
import com.mikepenz.materialdrawer.model.PrimaryDrawerItem
import com.mikepenz.materialdrawer.model.ProfileDrawerItem
import com.mikepenz.materialdrawer.util.AbstractDrawerImageLoader
import com.mikepenz.materialdrawer.util.DrawerImageLoader
import com.mikepenz.materialdrawer.util.addStickyFooterItem
import com.mikepenz.materialdrawer.util.updateItem
import com.mikepenz.materialdrawer.widget.AccountHeaderView
import com.mikepenz.materialdrawer.widget.MaterialDrawerSliderView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TVShowActivity : AppCompatActivity(), SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Set by the first back press and reset 2000 ms later by a posted callback, so that only a
     * second press inside that window leaves the screen.
     */
    private var isBackPressedOnce = false
    private lateinit var mShowViewModel: TraktShowViewModel
    /**
     * Serves settings, stats, token requests, revocation and session clearing; it is not private,
     * so other code can reach it.
     */
    lateinit var mAuthViewModel: TraktUserRepository
    private lateinit var mViewPager: ViewPager2
    private lateinit var mTabLayout: TabLayout
    private lateinit var mToolBar: Toolbar
    private lateinit var mRootLayout: DrawerLayout
    private lateinit var mSharedPreferences: SharedPreferences
    private lateinit var mSlider: MaterialDrawerSliderView
    private lateinit var actionBarDrawerToggle: ActionBarDrawerToggle
    /**
     * These four header views are looked up only after setupDrawer has built the account header.
     * They stay null before then, so every use goes through a safe call or an early return.
     */
    private var watchedItemsView: TextView? = null
    private var watchedTimeView: TextView? = null
    private var ratedItemsView: TextView? = null
    private var userStatsLayout: LinearLayout? = null
    private lateinit var mHeader: AccountHeaderView
    private lateinit var mProfileDrawerItem: ProfileDrawerItem
    private lateinit var mMovieViewPagerAdapter: ReviewFragmentStateAdapter
    private lateinit var mDiscoverMoviesDrawerItem: PrimaryDrawerItem
    private lateinit var mDiscoverShowsDrawerItem: PrimaryDrawerItem
    private lateinit var myMoviesDrawerItem: PrimaryDrawerItem
    private lateinit var myShowsDrawerItem: PrimaryDrawerItem
    private lateinit var myCalendarDrawerItem: PrimaryDrawerItem
    private lateinit var myCollectionDrawerItem: PrimaryDrawerItem
    private lateinit var myCommentsDrawerItem: PrimaryDrawerItem
    private lateinit var myRatedMediaDrawerItem: PrimaryDrawerItem
    private lateinit var myHistoryMediaDrawerItem: PrimaryDrawerItem
    private lateinit var customListDrawerItem: PrimaryDrawerItem
    private lateinit var myLikedMediaItem: PrimaryDrawerItem
    private lateinit var logoutDrawerItem: PrimaryDrawerItem
    /**
     * Filled on an IO dispatcher from mAuthViewModel.loadSettingsEntity. Drawer click handlers
     * read its slug and userName when they are tapped, not when they are built, so they see the
     * latest value.
     */
    var userSettings: UserSettingsEntity? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is applied before super.onCreate and setContentView, so the layout inflates
        // with the chosen theme. The same preferences instance is kept for tab ids and listener
        // registration.
        mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this).also { sharedPreferences ->
            MediaUtils.applyTheme(this, sharedPreferences)
        }
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tvshow)
        // Order matters here: initViews creates the view models and the drawer toggle needs the
        // toolbar and root layout. The pager needs mSharedPreferences, which is already set above.
        initViews()
        setupToolbar()
        setupViewPager()

        // The success block relies on the profile work done on IO in the loading block. The drawer
        // items and header are built only there, so mSlider is empty until this coroutine
        // finishes.
        ResourceLauncher.launch(
            onSuccess = {
                setupDrawerItems(AppPrefs.getAccessToken(this).isUserLoggedIn)
                setupProfileItem(true)
                if (AppPrefs.getAccessToken(this).isUserLoggedIn) {
                    // Settings, stats and last activity are fetched only with a token. Passing
                    // false means a settings error is ignored and a null last activity is still
                    // cached.
                    setUpUserStats()
                    observeAndUpdateSettings(false)
                    observeLastActivity(false)
                }
                MediaUtils.logLogin(this)
            },
            onLoading = {
                withContext(Dispatchers.IO) {
                    LoadProfileOnCreate()
                }
            },
            dispatcher = Dispatchers.Main,
            scope = lifecycleScope
        )
    }

    private fun initImageLoader() {
        // The drawer's image loader is global to DrawerImageLoader. It ignores the passed
        // placeholder, always shows R.drawable.fry while loading, and skips Glide once the
        // activity is destroyed, because Glide.with would otherwise be called on a destroyed
        // activity.
        DrawerImageLoader.init(object : AbstractDrawerImageLoader() {
            override fun set(imageView: ImageView, uri: Uri, placeholder: Drawable, tag: String?) {
                if (!isDestroyed)
                    Glide.with(this@TVShowActivity)
                        .load(uri)
                        .apply(RequestOptions().placeholder(R.drawable.fry))
                        .into(imageView)
            }

            override fun cancel(imageView: ImageView) {
                if (!isDestroyed)
                    Glide.with(this@TVShowActivity)
                        .clear(imageView)
            }
        })
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.settings_menu, menu)
        return true
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // Syncs the hamburger indicator with the drawer's open state after the activity's state
        // has been restored.
        actionBarDrawerToggle.syncState()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        actionBarDrawerToggle.onConfigurationChanged(newConfig)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Search opens its own screen. Every other item, including the home button, is handed to
        // the drawer toggle, which opens or closes the drawer.
        if (item.itemId == R.id.action_search) {
            startActivity(Intent(this, SearchActivity::class.java))
            return super.onOptionsItemSelected(item)
        }
        return actionBarDrawerToggle.onOptionsItemSelected(item)
    }

    private fun initViews() {
        mToolBar = findViewById(R.id.activity_tvshow_toolbar)
        mViewPager = findViewById(R.id.activity_tvshow_view_pager)
        mTabLayout = findViewById(R.id.activity_tvshow_tab_layout)
        mRootLayout = findViewById(R.id.activity_tvshow_root_layout)
        mSlider = findViewById(R.id.slider_shows)
        // The three background jobs are scheduled on every creation of this screen, including each
        // recreate after a theme or language change.
        WorkScheduler.scheduleUpdateDatabase(this)
        WorkScheduler.scheduleRefreshToken(this)
        WorkScheduler.scheduleUpcomingNotification(this)
        mAuthViewModel =
            ViewModelProvider(this, ViewModelFactory.createSettingsViewModel(this))[TraktUserRepository::class.java]
        mShowViewModel =
            ViewModelProvider(this, ViewModelFactory.createShowWatchStatsViewModel(this))[TraktShowViewModel::class.java]

        // Paired with the unregister call in onDestroy, so the activity stops receiving preference
        // callbacks once it is gone.
        mSharedPreferences.registerOnSharedPreferenceChangeListener(this)

    }

    private fun setupToolbar() {
        mToolBar.title = " "
        setSupportActionBar(mToolBar)
        actionBarDrawerToggle =
            ActionBarDrawerToggle(this, mRootLayout, mToolBar, R.string.material_drawer_open, R.string.material_drawer_close)
        mRootLayout.addDrawerListener(actionBarDrawerToggle)
        actionBarDrawerToggle.syncState()
    }

    private fun setupViewPager() {
        mMovieViewPagerAdapter =
            ReviewFragmentStateAdapter(supportFragmentManager, lifecycle)
        // Tab ids come from preferences for the show content type. Each id becomes one page, in
        // list order, and setupTabs labels the pages from the same list, so page and label
        // positions line up.
        val tabIds = AppPrefs.getTabIds(
            mSharedPreferences, ContentTypes.showType()
        )
        val catFragments = ArrayList<Fragment>()
        for (id in tabIds) {
            val bundle = Bundle().apply {
                // The tab id is passed to each fragment under the key CONTENT_TYPE.
                putLong("CONTENT_TYPE", id)
            }
            val fragment = TraktShowsFragment().apply { arguments = bundle }
            catFragments.add(fragment)
        }
        mMovieViewPagerAdapter.addFragments(catFragments)
        mViewPager.adapter = mMovieViewPagerAdapter
        mViewPager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        // Keeps up to three pages on each side of the current one alive, so switching between
        // nearby tabs does not rebuild their fragments.
        mViewPager.offscreenPageLimit = 3
        setupTabs(tabIds)
    }

    private fun observeUserStats() {
        userSettings?.let {
            // Returns without fetching when there are no settings or when the slug is null or
            // blank, because the stats request is keyed by slug.
            val slug = it.slug?.takeIf { s -> s.isNotBlank() } ?: return
            mAuthViewModel.fetchUserStats(slug).observe(this) { resource ->
                if (resource is SuccessResource) {
                    // On success, the stats are saved on IO first and the header views are
                    // refreshed afterwards, so setUpUserStats reads the newly stored rows. Loading
                    // and error resources are ignored.
                    resource.data?.let { stats ->
                        ResourceLauncher.launch(
                            onSuccess = {
                                setUpUserStats()
                            },
                            onLoading = {
                                withContext(Dispatchers.IO) {
                                    SaveUserStats(stats)
                                }
                            },
                            dispatcher = Dispatchers.Main,
                            scope = lifecycleScope
                        )
                    }
                }
            }
        }
    }

    /**
     * Rebuilds every drawer item as a new object. Items tied to the account are enabled only when
     * isLoggedIn is true. After a login change, the caller must push the new objects into mSlider
     * with updateItem, matched by identifier.
     */
    private fun setupDrawerItems(isLoggedIn: Boolean) {
        mDiscoverMoviesDrawerItem = PrimaryDrawerItem().apply {
            icon = ImageHolder(
                ContextCompat.getDrawable(
                    this@TVShowActivity,
                    R.drawable.ic_compass
                )
            )
            identifier = 5635L
            name = StringHolder(R.string.discover_movies)
            isSelectable = false
            // Moving to movies finishes this activity, so back does not return to the shows
            // screen.
            onDrawerItemClickListener = { _, _, _ ->
                IntentNavigator.openMovies(this@TVShowActivity)
                finish()
                true
            }
        }

        mDiscoverShowsDrawerItem = PrimaryDrawerItem().apply {
            icon = ImageHolder(
                ContextCompat.getDrawable(
                    this@TVShowActivity,
                    R.drawable.ic_compass
                )
            )
            identifier = 5636L
            name = StringHolder(R.string.discover_shows)
            // Has no click listener. This is the item setupDrawer selects, marking the current
            // screen.
            isSelectable = false
        }

        myMoviesDrawerItem = PrimaryDrawerItem().apply {
            icon = ImageHolder(
                ContextCompat.getDrawable(
                    this@TVShowActivity,
                    R.drawable.ic_movie
                )
            )
            identifier = 5637L
            name = StringHolder(R.string.my_movies)
            isSelectable = false
            isEnabled = isLoggedIn
            onDrawerItemClickListener = { _, _, _ ->
                openUserLists("movie", userSettings?.slug + "", userSettings?.userName + "")
                true
            }
        }

        myShowsDrawerItem = PrimaryDrawerItem().apply {
            icon = ImageHolder(
                ContextCompat.getDrawable(
                    this@TVShowActivity,
                    R.drawable.ic_tv
                )
            )
            identifier = 5638L
            name = StringHolder(R.string.my_tv_shows)
            isEnabled = isLoggedIn
            isSelectable = false
            onDrawerItemClickListener = { _, _, _ ->
                openUserLists("show", userSettings?.slug + "", userSettings?.userName + "")
                true
            }
        }

        myRatedMediaDrawerItem = PrimaryDrawerItem().apply {
            icon = ImageHolder(
                ContextCompat.getDrawable(
                    this@TVShowActivity,
                    R.drawable.ic_stars_black_24dp
                )
            )
            identifier = 5646L
            name = StringHolder(R.string.rated_items)
            isEnabled = isLoggedIn
            isSelectable = false
            onDrawerItemClickListener = { _, _, _ ->
                IntentNavigator.openRatedMedia(this@TVShowActivity, userSettings?.slug + "", true, false)
                true
            }
        }

        myCalendarDrawerItem = PrimaryDrawerItem().apply {
            icon = ImageHolder(
                ContextCompat.getDrawable(
                    this@TVShowActivity,
                    R.drawable.ic_date_range_black_24dp
                )
            )
            identifier = 5656L
            name = StringHolder(R.string.calendar)
            isEnabled = isLoggedIn
            isSelectable = false
            onDrawerItemClickListener = { _, _, _ ->
                IntentNavigator.openCalendar(this@TVShowActivity, false)
                true
            }
        }

        myCollectionDrawerItem = PrimaryDrawerItem().apply {
            icon = ImageHolder(
                ContextCompat.getDrawable(
                    this@TVShowActivity,
                    R.drawable.ic_baseline_collections_bookmark_24
                )
            )
            identifier = 5657L
            name = StringHolder(R.string.collection)
            isEnabled = isLoggedIn
            isSelectable = false
            onDrawerItemClickListener = { _, _, _ ->
                IntentNavigator.openTraktCollection(this@TVShowActivity, userSettings?.slug + "", true, false)
                true
            }
        }

        myCommentsDrawerItem = PrimaryDrawerItem().apply {
            icon = ImageHolder(
                ContextCompat.getDrawable(
                    this@TVShowActivity,
                    R.drawable.ic_outline_mode_comment_24px
                )
            )
            identifier = 5659L
            name = StringHolder(R.string.comments)
            isEnabled = isLoggedIn
            isSelectable = false
            onDrawerItemClickListener = { _, _, _ ->
                IntentNavigator.openUserComments(this@TVShowActivity, userSettings?.userName)
                true
            }
        }

        myHistoryMediaDrawerItem = PrimaryDrawerItem().apply {
            icon = ImageHolder(
                ContextCompat.getDrawable(
                    this@TVShowActivity,
                    R.drawable.ic_history
                )
            )
            identifier = 5655L
            name = StringHolder(R.string.history)
            isEnabled = isLoggedIn
            isSelectable = false
            onDrawerItemClickListener = { _, _, _ ->
                IntentNavigator.openUserHistory(this@TVShowActivity, userSettings?.slug + "", true, false)
                true
            }
        }

        customListDrawerItem = PrimaryDrawerItem().apply {
            icon = ImageHolder(
                ContextCompat.getDrawable(
                    this@TVShowActivity,
                    R.drawable.ic_list
                )
            )
            identifier = 5643L
            name = StringHolder(R.string.custom_list)
            isEnabled = isLoggedIn
            isSelectable = false
            onDrawerItemClickListener = { _, _, _ ->
                openCustomListsScreen()
                true
            }
        }

        myLikedMediaItem = PrimaryDrawerItem().apply {
            icon = ImageHolder(
                ContextCompat.getDrawable(
                    this@TVShowActivity,
                    R.drawable.ic_thumb_up
                )
            )
            identifier = 5653L
            name = StringHolder(R.string.liked_media_items)
            isEnabled = isLoggedIn
            isSelectable = false
            onDrawerItemClickListener = { _, _, _ ->
                IntentNavigator.openLikedItems(this@TVShowActivity, false)
                true
            }
        }

        logoutDrawerItem = PrimaryDrawerItem().apply {
            icon = ImageHolder(
                ContextCompat.getDrawable(
                    this@TVShowActivity,
                    R.drawable.ic_exit_to_app
                )
            )
            identifier = 5641L
            name = StringHolder(R.string.logout)
            isEnabled = isLoggedIn
            isSelectable = false
            onDrawerItemClickListener = { _, _, _ ->
                val access = AppPrefs.getAccessToken(this@TVShowActivity)
                access.access_token?.let {
                    mAuthViewModel.revokeToken(it).observe(this@TVShowActivity) { result ->
                        onLogoutResult(result)
                    }
                }
                true
            }
        }
    }

    private fun setupDrawer() {
        // Needs mProfileDrawerItem from setupProfileItem and all items from setupDrawerItems.
        // Items are listed in drawer order, with dividers between the movies, shows and personal
        // groups.
        mHeader = buildAccountHeader(mProfileDrawerItem)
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
                icon = ImageHolder(
                    ContextCompat.getDrawable(
                        this@TVShowActivity,
                        R.drawable.ic_settings
                    )
                )
                identifier = 5642L
                name = StringHolder(R.string.primary_settings_item)
                onDrawerItemClickListener = { _, _, _ ->
                    startActivity(Intent(this@TVShowActivity, SettingsActivity::class.java))
                    true
                }
            },
            PrimaryDrawerItem().apply {
                icon = ImageHolder(
                    ContextCompat.getDrawable(
                        this@TVShowActivity,
                        R.drawable.ic_info_outline
                    )
                )
                identifier = 5639L
                name = StringHolder(R.string.primary_about_item)
                onDrawerItemClickListener = { _, _, _ ->
                    startActivity(Intent(this@TVShowActivity, AboutActivity::class.java))
                    true
                }
            },
            logoutDrawerItem
        )

        // The support item sits in the sticky footer, so it stays visible outside the scrolling
        // list.
        mSlider.addStickyFooterItem(
            PrimaryDrawerItem().apply {
                icon = ImageHolder(
                    ContextCompat.getDrawable(
                        this@TVShowActivity,
                        R.drawable.ic_heart_outline
                    )
                )
                identifier = 5660L
                name = StringHolder(this@TVShowActivity.getString(R.string.support_development))
                onDrawerItemClickListener = { _, _, _ ->
                    startActivity(Intent(this@TVShowActivity, SupportActivity::class.java))
                    true
                }
            }
        )

        // Selects the discover-shows item by its identifier, without firing a click, so the drawer
        // marks this screen as current.
        mSlider.setSelection(5636L, false)
        supportActionBar!!.setDisplayHomeAsUpEnabled(false)
        // The stats views live inside the account header layout, so they can only be found after
        // the header is attached to the slider.
        val mHeaderView = mSlider.accountHeader!!
        userStatsLayout = mHeaderView.findViewById(R.id.material_drawer_account_header_user_stats)
        watchedItemsView = mHeaderView.findViewById(R.id.material_drawer_account_header_watched_items)
        watchedTimeView = mHeaderView.findViewById(R.id.material_drawer_account_header_watched_time)
        ratedItemsView = mHeaderView.findViewById(R.id.material_drawer_account_header_rated_items)
    }

    private fun openCustomListsScreen() {
        val access = AppPrefs.getAccessToken(this)
        // Logged-out taps show a toast and move the selection back to the discover-shows item.
        if (!access.isUserLoggedIn) {
            MediaUtils.showShortToast(this@TVShowActivity, getString(R.string.login_to_continue))
            mSlider.setSelection(5636L, false)
        } else {
            IntentNavigator.openCustomList(this@TVShowActivity, userSettings?.slug + "", false)
        }
    }

    private fun onLogoutResult(result: Resource<*>) {
        // Both outcomes reset the drawer selection. Only a successful revocation clears the stored
        // token.
        if (result is SuccessResource) {
            MediaUtils.showShortToast(this@TVShowActivity, getString(R.string.logout_success))
            AppPrefs.clearAccessToken(this@TVShowActivity)
            mSlider.setSelectionAtPosition(4, false)
        } else if (result is ErrorResource) {
            MediaUtils.showShortToast(this@TVShowActivity, getString(R.string.something_went_wrong_please_try_again_later))
            mSlider.setSelectionAtPosition(4, false)
        }
    }

    /**
     * When update is true, the whole drawer is built through setupDrawer. When it is false, only
     * the existing header is updated, which requires that an earlier call with true has already
     * set mHeader.
     */
    private fun setupProfileItem(update: Boolean = false) {
        val isLogin = AppPrefs.getAccessToken(this).isUserLoggedIn
        if (isLogin) {
            ResourceLauncher.launch(
                onSuccess = {
                    mProfileDrawerItem = ProfileDrawerItem().apply {
                        // The avatar is passed as a URL string and loaded through the Glide loader
                        // installed by initImageLoader below.
                        icon = ImageHolder(userSettings?.avatar + "")
                        identifier = 5640L
                        name = StringHolder(MediaUtils.entityDisplayName(userSettings))
                        description = StringHolder(MediaUtils.entityUserName(userSettings))
                    }
                    if (update) {
                        setupDrawer()
                    } else {
                        mHeader.updateProfile(mProfileDrawerItem)
                    }
                    updateUserStatsVisibility()
                    setUpUserStats()
                    initImageLoader()
                },
                onLoading = {
                    withContext(Dispatchers.IO) {
                        // The settings entity is loaded on IO before the success block reads
                        // userSettings for the name, description and avatar.
                        userSettings = mAuthViewModel.loadSettingsEntity()
                    }
                },
                dispatcher = Dispatchers.Main,
                scope = lifecycleScope
            )
        } else {
            // Logged out, the header shows a placeholder image and prompt texts instead of user
            // data.
            mProfileDrawerItem = ProfileDrawerItem().apply {
                icon = ImageHolder(ContextCompat.getDrawable(this@TVShowActivity, R.drawable.fry))
                identifier = 5640L
                name = StringHolder(getString(R.string.login_for_awesome_stuff))
                description = StringHolder(getString(R.string.tap_to_sign_in_sign_up))
            }
            if (update) {
                setupDrawer()
                updateUserStatsVisibility()
            } else {
                mHeader.updateProfile(mProfileDrawerItem)
            }
            updateUserStatsVisibility()
            initImageLoader()

        }
    }

    private fun setupTabs(tabIdsList: List<Long>) {
        // Labels each tab from its id. For example, ids [1, 2, 9] give trending, popular and
        // boxOffice, since any unlisted id falls through to boxOffice.
        TabLayoutMediator(mTabLayout, mViewPager) { tab: TabLayout.Tab, position: Int ->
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

    private fun buildAccountHeader(profileDrawerItem: ProfileDrawerItem): AccountHeaderView =
        AccountHeaderView(this@TVShowActivity).apply {
            attachToSliderView(mSlider)
            addProfiles(profileDrawerItem)
            // Tapping the profile image starts Trakt authorization, with the callback URI that
            // onResume and onNewIntent look for, only when the user is logged out.
            onAccountHeaderProfileImageListener = { _, _, _ ->
                if (!AppPrefs.getAccessToken(this@TVShowActivity).isUserLoggedIn) TraktAuth.launchAuthorization(this@TVShowActivity, "exampleappoauth20://callback")
                false
            }
        }

    private fun setUpUserStats() {
        // The three stat rows are loaded one after another on IO, then applied on the main thread.
        // Nothing is written unless show stats exist.
        lifecycleScope.launch {
            val showStats = withContext(Dispatchers.IO) {
                LoadShowStats()
            }

            val seasonStats = withContext(Dispatchers.IO) {
                LoadSeasonStats()
            }

            val episodeStats = withContext(Dispatchers.IO) {
                LoadEpisodeStats()
            }

            if (showStats != null) {
                watchedItemsView?.text = ValueFormatter.formatCount(showStats.watched, this@TVShowActivity)
                episodeStats?.let {
                    // Watch time comes from episode minutes divided by 60. Without episode stats,
                    // it reads 0 hrs.
                    watchedTimeView?.text = "${ValueFormatter.formatCount(it.minutes / 60, this@TVShowActivity)} hrs"
                }?: run {
                    watchedTimeView?.text = "0 hrs"
                }
                val showRatings = showStats.ratings
                // Missing season or episode stats count as zero. For example, 10 show ratings, no
                // season stats and 3 episode ratings display as 13.
                val seasonRatings = seasonStats?.ratings ?: 0
                val episodeRatings = episodeStats?.ratings ?: 0
                ratedItemsView?.text = ValueFormatter.formatCount(showRatings + seasonRatings + episodeRatings, this@TVShowActivity)
            }
        }
    }

    private fun openUserLists(type: String, userID: String, userName: String) {
        val access = AppPrefs.getAccessToken(this)
        if (!access.isUserLoggedIn) {
            MediaUtils.showShortToast(this@TVShowActivity, getString(R.string.login_to_continue))
            // A logged-out tap moves the selection back to discover-shows before returning, so the
            // disabled list is never opened.
            mSlider.setSelection(5636L, false)
            return
        }
        IntentNavigator.openWatchlist(this, type, userID, true, userName, false)
    }

    private fun updateUserStatsVisibility() {
        val isLogin = AppPrefs.getAccessToken(this).isUserLoggedIn
        // Does nothing until setupDrawer has found the stats layout. INVISIBLE keeps the layout's
        // space in the header while hiding it.
        val layout = userStatsLayout ?: return
        if (isLogin) {
            layout.visibility = View.VISIBLE
            layout.isEnabled = true
        } else {
            layout.visibility = View.INVISIBLE
            layout.isEnabled = false
        }
    }

    private fun observeAndUpdateSettings(isSharedPrefChanged: Boolean) {
        // On success, the fetched settings are cached and reloaded as an entity before the profile
        // and stats are refreshed, so both read the new data.
        mAuthViewModel.fetchUserSettings().observe(this) { result ->
            when (result) {
                is SuccessResource -> {
                    ResourceLauncher.launch(
                        onSuccess = {
                            setupProfileItem()
                            observeUserStats()
                        },
                        onLoading = {
                            mAuthViewModel.cacheUserSettings(result.data as UserSettings)
                            userSettings = mAuthViewModel.loadSettingsEntity()
                        },
                        dispatcher = Dispatchers.Main,
                        scope = lifecycleScope
                    )
                }

                is ErrorResource -> {
                    // Errors count only when this was triggered by a login preference change. The
                    // token is then cleared and the logged-out profile is shown. At startup,
                    // errors are ignored.
                    if (isSharedPrefChanged) {
                        MediaUtils.showLongToast(this, getString(R.string.something_went_wrong_please_try_again_later))
                        AppPrefs.clearAccessToken(this)
                        setupProfileItem()
                    }
                }

                else -> Unit
            }
        }
    }

    private fun observeLastActivity(isPrefChanged: Boolean) {
        // A result that is not a success is treated as a null last activity.
        mAuthViewModel.fetchLastActivity().observe(this) { result ->
            val lastActivity = if (result is SuccessResource) result.data as LastActivity? else null
            // After a fresh login with no last activity, the rated-shows sync flag is turned off.
            // In every other case the value, possibly null, is cached on IO.
            if (isPrefChanged && lastActivity == null) {
                AppPrefs.setRatedShowsSync(this, false)
            } else {
                ResourceLauncher.launch(
                    onLoading = {
                        mAuthViewModel.cacheLastActivities(lastActivity, this@TVShowActivity)
                    },
                    dispatcher = Dispatchers.IO,
                    scope = lifecycleScope
                )
            }
        }
    }

    override fun attachBaseContext(newBase: Context) {
        // Wraps the base context with the app's chosen locale, so resources resolve in that
        // language. A language preference change recreates the activity so this runs again.
        super.attachBaseContext(LocaleHelper.localizeContext(newBase))
    }

    /**
     * The OAuth redirect can arrive as the launch intent. onNewIntent does not replace intent, so
     * its data is cleared once read, and a later resume does not exchange the same code again.
     */
    override fun onResume() {
        super.onResume()
        // Resets the drawer's selection to position 4 without firing a click, each time the screen
        // comes back.
        mSlider.setSelectionAtPosition(4, false)
        val data = intent.dataString
        // The comparison with true also covers a launch intent with no data.
        if (data?.startsWith("exampleappoauth20://callback") == true) {
            val code = Uri.parse(data).getQueryParameter("code")
            intent.data = null
            code?.let { handleAuthCode(it) }
        }
    }

    private fun handleAuthCode(code: String) {
        val access = AppPrefs.getAccessToken(this)
        // Already logged in, a code arriving again is ignored instead of being exchanged.
        if (access.isUserLoggedIn) return

        // The token result is passed to TraktAuth.handleAuthResult.
        mAuthViewModel.requestAccessToken(code, "exampleappoauth20://callback").observe(this) { result ->
            TraktAuth.handleAuthResult(this, result)
        }
    }

    /**
     * Only ACTION_VIEW intents with the callback prefix and a code query parameter are handled
     * here.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        intent?.let {
            val action = it.action
            val data = it.dataString
            if (Intent.ACTION_VIEW == action && data != null && data.startsWith("exampleappoauth20://callback")) {
                val code = Uri.parse(data).getQueryParameter("code")
                // A callback without a code query parameter is ignored.
                code?.let { authCode -> handleAuthCode(authCode) }
            }
        }
    }

    private fun enqueueFullSync() {
        // Passes the activity twice, as its two leading arguments, and false as the third.
        WorkScheduler.enqueueFullSync(this, this, false)
    }

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        val currentKey = getString(R.string.pref_theme_key)
        // The nullable key is compared with equals, so a null key matches none of the branches and
        // nothing happens.
        val isThemeChanged = key.equals(currentKey)
        if (isThemeChanged) {
            recreateActivity()
        } else if (key.equals("is_user_logged_in")) {
            val isLogin = AppPrefs.getAccessToken(this).isUserLoggedIn
            // Logging in enables the items, fetches settings with error handling on, enqueues a
            // full sync and refreshes last activity. Logging out saves 5635L as the home tab,
            // disables the items, shows the logged-out profile and clears the session.
            if (isLogin) {
                setupDrawerItems(true)
                observeAndUpdateSettings(true)
                enqueueFullSync()
                observeLastActivity(true)
            } else {
                MediaUtils.saveHomeTab(5635L, this, mSharedPreferences)
                setupDrawerItems(false)
                setupProfileItem()
                mAuthViewModel.clearSession(this)
            }
            // setupDrawerItems made new item objects, so each one is pushed into the slider to
            // replace the old item with the same identifier, showing the new enabled state.
            updateMenuItem(myMoviesDrawerItem)
            updateMenuItem(myShowsDrawerItem)
            updateMenuItem(myCalendarDrawerItem)
            updateMenuItem(myCollectionDrawerItem)
            updateMenuItem(myCommentsDrawerItem)
            updateMenuItem(myRatedMediaDrawerItem)
            updateMenuItem(myHistoryMediaDrawerItem)
            updateMenuItem(customListDrawerItem)
            updateMenuItem(myLikedMediaItem)
            updateMenuItem(logoutDrawerItem)
        } else if (key.equals(getString(R.string.pref_app_language_key)) || key.equals("CODE_TABS_SHOWS")) {
            recreateActivity()
        }
    }

    private fun updateMenuItem(menuItem: PrimaryDrawerItem) {
        mSlider.updateItem(menuItem)
    }

    private fun recreateActivity() {
        recreate()
    }

    override fun onDestroy() {
        super.onDestroy()
        mSharedPreferences.unregisterOnSharedPreferenceChangeListener(this)
    }

    override fun onBackPressed() {
        val drawer = mSlider.drawerLayout
        // Back closes an open drawer first. Otherwise a second press within 2000 ms leaves. For
        // example, a press at 0 ms shows the snackbar and a press at 1500 ms exits, while a press
        // at 2500 ms shows it again.
        if (drawer != null && drawer.isDrawerOpen(mSlider)) drawer.closeDrawer(mSlider)
        else if (isBackPressedOnce) super.onBackPressed()
        else {
            isBackPressedOnce = true
            Snackbar.make(mRootLayout, getString(R.string.onBackPressed_msg), Snackbar.LENGTH_SHORT).show()
            Handler().postDelayed({ isBackPressedOnce = false }, 2000)
        }
    }

}
