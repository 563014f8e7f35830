/*
 * Shows a user's movie or show lists as swipeable tabbed pages, with intent extras choosing the
 * list type, whose lists they are, and whether a third recommendations page is added. onCreate
 * applies the theme, reads the extras, then init finds views, registers for preference changes and
 * builds the pager and tabs before setupToolbar sets the title. A theme preference change
 * recreates the activity, and the listener is removed in onDestroy. init also launches work that
 * loads user settings on the IO dispatcher and sets isCurrentUser from whether userId equals the
 * settings slug.
 */
package com.briribex.movieshows.ui.activities.trakt

import android.content.Context
import android.os.Bundle
import android.content.SharedPreferences
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.preference.PreferenceManager
import androidx.viewpager2.widget.ViewPager2
import com.briribex.movieshows.ViewModelFactory
import com.briribex.movieshows.R
import com.briribex.movieshows.adapters.ReviewFragmentStateAdapter
import com.briribex.movieshows.async.ResourceLauncher.INSTANCE as ResourceLauncher
import com.briribex.movieshows.async.launch
import com.briribex.movieshows.db.entities.user.UserSettingsEntity
import com.briribex.movieshows.ui.fragments.trakt.myMedia.RecommendationsFragment
import com.briribex.movieshows.ui.fragments.trakt.myMedia.ToWatchFragment
import com.briribex.movieshows.ui.fragments.trakt.myMedia.WatchedFragment
import com.briribex.movieshows.util.IntentNavigator.INSTANCE as IntentNavigator
import com.briribex.movieshows.util.LocaleHelper.INSTANCE as LocaleHelper
import com.briribex.movieshows.util.MediaUtils
import com.briribex.movieshows.coroutines.TraktUserRepository as AuthViewModel
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class WatchlistActivity : AppCompatActivity(), SharedPreferences.OnSharedPreferenceChangeListener {
    //"movie" or "show"
    private var listType: String? = null
    /**
     * Starts true, but readIntentExtras replaces it with false when the extra is missing; it
     * decides the tab mode, the toolbar title and whether recommendations appear.
     */
    private var isCurrentUser = true
    private var userId: String? = null
    private var userName: String? = ""
    /**
     * When true, leaving the screen opens the movies screen before this one finishes.
     */
    private var isDynamicUrl = false

    //UI elements
    private lateinit var mViewPager: ViewPager2
    private lateinit var mTabLayout: TabLayout
    private lateinit var mToolBar: Toolbar
    private lateinit var rootLayout: CoordinatorLayout
    private lateinit var mSharedPreferences: SharedPreferences
    private lateinit var authViewModel: AuthViewModel
    /**
     * Null until the IO load in init assigns it; its slug is compared with userId.
     */
    private var userSettings: UserSettingsEntity? = null
    private lateinit var mMovieViewPagerAdapter: ReviewFragmentStateAdapter
    private lateinit var mToWatchFragment: ToWatchFragment
    private lateinit var mWatchedFragment: WatchedFragment
    private lateinit var mRecommendationsFragment: RecommendationsFragment

    override fun attachBaseContext(newBase: Context) = super.attachBaseContext(LocaleHelper.localizeContext(newBase))

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is applied before super.onCreate and setContentView so the layout inflates
        // with it.
        mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this)
        MediaUtils.applyTheme(this, mSharedPreferences)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_watchlist)
        // Extras must be read before init, because setupViewPager and setupTabs read isCurrentUser
        // and listType.
        readIntentExtras()
        init()
        // Runs after init, which assigns mToolBar.
        setupToolbar()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        // The toolbar's overflow icon is replaced with a sort icon in setupToolbar, so this menu
        // opens from that icon.
        inflater.inflate(R.menu.watchlist_sort_menu, menu)
        return super.onCreateOptionsMenu(menu)
    }


    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in init so the preferences stop calling back into a
        // destroyed activity.
        mSharedPreferences.unregisterOnSharedPreferenceChangeListener(this)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The Up arrow goes through onBackPressed so the dynamic-URL handling applies to it too.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        // The movies screen is opened first, then this activity finishes either way.
        if (isDynamicUrl) {
            IntentNavigator.openMovies(this)
        }
        finish()
    }

    private fun readIntentExtras() {
        listType = intent?.getStringExtra("type")
        // A missing extra gives false here, not the field's default of true.
        isCurrentUser = intent.getBooleanExtra("is_current_user", false)
        userId = intent.getStringExtra("user_id")
        userName = intent.getStringExtra("userName")
        isDynamicUrl = intent.getBooleanExtra("isDynamicURL", false)
    }

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        // A null key compares unequal, so only a theme change recreates the activity and reruns
        // applyTheme in onCreate.
        if (key.equals(getString(R.string.pref_theme_key))) {
            reloadActivity()
        }
    }

    private fun reloadActivity() {
        recreate()
    }

    private fun setupTabs() {
        // The current user gets three tabs, so they scroll; otherwise two fixed tabs fill the
        // width.
        mTabLayout.tabMode =
            if (isCurrentUser) TabLayout.MODE_SCROLLABLE else TabLayout.MODE_FIXED

        TabLayoutMediator(mTabLayout, mViewPager) { tab: TabLayout.Tab, position: Int ->
            tab.text = getString(
                when (position) {
                    // Position 2 exists only when setupViewPager added the recommendations page.
                    0 -> R.string.to_watch
                    1 -> R.string.watched
                    else -> R.string.recommendations
                }
            )
        }.attach()
    }

    private fun setupToolbar() {
        // If listType is neither "movie" nor "show", the title is left as the layout set it.
        if (isCurrentUser) {
            if (listType == "movie") {
                mToolBar.title = getString(R.string.my_movies)
            } else if (listType == "show") {
                mToolBar.title = getString(R.string.my_tv_shows)
            }
        } else {
            if (listType == "movie") {
                mToolBar.title = "$userName's ${getString(R.string.movies)}"
            } else if (listType == "show") {
                mToolBar.title = "$userName's ${getString(R.string.tv_shows)}"
            }
        }
        val overflow_two_ic =
            ContextCompat.getDrawable(this, R.drawable.ic_sort_white_24dp)
        mToolBar.overflowIcon = overflow_two_ic
        setSupportActionBar(mToolBar)
        // setSupportActionBar has just installed mToolBar, so an action bar is present here.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
    }

    private fun setupViewPager() {
        // The same bundle is shared by every page, so all pages see the same type and user.
        val args = Bundle()
        args.putString("type", listType)
        args.putBoolean("is_current_user", isCurrentUser)
        args.putString("user_id", userId)
        args.putString("userName", userName)
        mMovieViewPagerAdapter = ReviewFragmentStateAdapter(
            supportFragmentManager,
            lifecycle
        )
        mToWatchFragment = ToWatchFragment()
        mWatchedFragment = WatchedFragment()
        mToWatchFragment.arguments = args
        mWatchedFragment.arguments = args
        mMovieViewPagerAdapter.addFragment(mToWatchFragment)
        mMovieViewPagerAdapter.addFragment(mWatchedFragment)
        // Only the current user gets a recommendations page, making three pages instead of two.
        if (isCurrentUser) {
            mRecommendationsFragment = RecommendationsFragment()
            mRecommendationsFragment.arguments = args
            mMovieViewPagerAdapter.addFragment(mRecommendationsFragment)
        }
        mViewPager.adapter = mMovieViewPagerAdapter
        mViewPager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        // A default-tab preference of 2 opens on position 1, Watched, without animation; any other
        // value stays on position 0.
        if (MediaUtils.defaultMyMediaTab(mSharedPreferences) == 2) mViewPager.setCurrentItem(1, false)
        // A limit of 3 covers every page, so all of them stay alive while swiping.
        mViewPager.setOffscreenPageLimit(3)
    }

    private fun init() {
        mToolBar = findViewById(R.id.activity_fav_toolbar)
        mViewPager = findViewById(R.id.activity_fav_view_pager)
        mTabLayout = findViewById(R.id.activity_fav_tab_layout)
        rootLayout = findViewById(R.id.activity_fav_root_layout)
        mSharedPreferences.registerOnSharedPreferenceChangeListener(this)
        // ViewModelProvider scopes authViewModel to this activity, so a recreated activity gets it
        // back instead of a new one.
        authViewModel =
            ViewModelProvider(this, ViewModelFactory.createSettingsViewModel(this))
                .get(AuthViewModel::class.java)
        // The pager needs its adapter before setupTabs, because TabLayoutMediator.attach throws
        // when the ViewPager2 has none.
        setupViewPager()
        setupTabs()
        val dispatcherMain = Dispatchers.Main
        val scope = lifecycleScope
        // The first lambda sets isCurrentUser from the loaded slug; the second performs the load,
        // with Main as dispatcher and the lifecycle scope.
        ResourceLauncher.launch(
            { isCurrentUser = userId == userSettings?.slug },
            {
                // The settings read runs on the IO dispatcher so the main thread is not blocked.
                withContext(Dispatchers.IO) {
                    userSettings = authViewModel.loadSettingsEntity()
                }
            },
            dispatcherMain,
            scope
        )
    }

}
