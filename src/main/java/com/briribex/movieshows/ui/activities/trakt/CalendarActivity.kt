package com.briribex.movieshows.ui.activities.trakt

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.preference.PreferenceManager
import androidx.viewpager2.widget.ViewPager2
import com.briribex.movieshows.R
import com.briribex.movieshows.adapters.ReviewFragmentStateAdapter
import com.briribex.movieshows.comment.replies.CalendarMovieFragment
import com.briribex.movieshows.comment.replies.ShowFilterFragment
import com.briribex.movieshows.databinding.ActivityMainBinding
import com.briribex.movieshows.util.IntentNavigator.INSTANCE as IntentNavigator
import com.briribex.movieshows.util.LocaleHelper.INSTANCE as LocaleHelper
import com.briribex.movieshows.util.MediaUtils
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/**
 * Activity for viewing calendar entries, including movie and TV show entries.
 *
 * This activity utilizes a [ViewPager2] to switch between different types of media entries.
 * It also features a [TabLayout] for easy navigation between movie and show entries,
 * and handles theme application based on user preferences.
 */
class CalendarActivity : AppCompatActivity() {
    private lateinit var binding: ActivityMainBinding
    private lateinit var preferences: SharedPreferences
    private var dynamicUrl = false
    private lateinit var pagerAdapter: ReviewFragmentStateAdapter
    private lateinit var calendarMovieFragment: CalendarMovieFragment
    private lateinit var calendarShowFragment: ShowFilterFragment

    /**
     * Lifecycle method called when the activity is starting.
     * Loads user preferences, applies the theme, initializes UI bindings,
     * and sets up the toolbar and view pager.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is applied before super.onCreate and before any layout is inflated, so
        // whatever it sets on the activity is already in place when the views are created.
        preferences = PreferenceManager.getDefaultSharedPreferences(this)
        MediaUtils.applyTheme(this, preferences)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_calendar)
        // The toolbar, viewPager and tabLayout used by the later setup steps are all read from
        // this binding.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_calendar)

        readIntentExtras()
        setupToolbar()
    }

    /**
     * Reads any extra data from the intent that started this activity.
     * This data is used to determine whether the activity was opened from a dynamic URL.
     */
    private fun readIntentExtras() {
        // If the extra is absent this is false, so a normal launch only finishes on back.
        dynamicUrl = intent.getBooleanExtra("isDynamicURL", false)
    }

    /**
     * Sets up the toolbar with a sort overflow icon, a title, and home navigation.
     * Also initializes the view pager and tabs for media entries.
     */
    private fun setupToolbar() {
        // The items from calendar_menu_item that do not fit on the toolbar are shown behind this
        // sort icon.
        binding.toolbar.overflowIcon = ContextCompat.getDrawable(this, R.drawable.ic_sort_white_24dp)
        binding.toolbar.title = getString(R.string.calendar)
        setSupportActionBar(binding.toolbar)

        supportActionBar?.run {
            setDisplayHomeAsUpEnabled(true)
            setHomeAsUpIndicator(
                ContextCompat.getDrawable(
                    this@CalendarActivity,
                    R.drawable.ic_arrow_back_white
                )
            )
        }

        // The view pager must be set up before the tabs, because TabLayoutMediator.attach throws
        // if the ViewPager2 has no adapter yet.
        setupViewPager()
        setupTabLayout()
    }

    /**
     * Sets up the [ViewPager2] with fragments for movie and TV show entries.
     * Both fragments share the same (empty) argument bundle.
     */
    private fun setupViewPager() {
        // One Bundle instance is given to both fragments, so anything put into it would reach both
        // pages.
        val bundle = Bundle()

        // Initialize the ViewPager2 adapter and fragments
        pagerAdapter = ReviewFragmentStateAdapter(supportFragmentManager, lifecycle)

        calendarMovieFragment = CalendarMovieFragment()
        calendarShowFragment = ShowFilterFragment()

        // Add fragments to the adapter
        calendarMovieFragment.arguments = bundle
        calendarShowFragment.arguments = bundle
        // The order of addFragment fixes the positions: movies at 0, shows at 1. This must match
        // setTabTitle.
        pagerAdapter.addFragment(calendarMovieFragment)
        pagerAdapter.addFragment(calendarShowFragment)

        // Set up ViewPager2 with the adapter and properties
        binding.viewPager.apply {
            adapter = pagerAdapter
            orientation = ViewPager2.ORIENTATION_HORIZONTAL
            // With only two pages, any limit of 1 or more keeps the other page alive, so switching
            // tabs does not recreate it.
            offscreenPageLimit = 2
        }
    }

    /**
     * Sets up the [TabLayout] to display tabs for different media categories (e.g., Movies and TV Shows).
     * The tabs are tied to the [ViewPager2] for synchronized scrolling and selection.
     */
    private fun setupTabLayout() {
        val activity = this
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            setTabTitle(activity, tab, position)
        }.attach()
    }

    /**
     * Sets the title of a tab based on its position.
     * Tab 0 shows the movies label, every other tab the TV shows label.
     */
    private fun setTabTitle(activity: CalendarActivity, tab: TabLayout.Tab, position: Int) {
        // Only position 0 is labeled as movies. Any page added after the second would also be
        // labeled as TV shows.
        tab.text = activity.getString(if (position == 0) R.string.movies else R.string.tv_shows)
    }

    /**
     * Attaches the base context to allow for localization.
     */
    override fun attachBaseContext(base: Context?) {
        // Localization happens here, before onCreate, so getString and resource lookups in this
        // activity use the localized context.
        val localizedContext = LocaleHelper.localizeContext(base)
        super.attachBaseContext(localizedContext)
    }

    /**
     * Handles back button press.
     * If the activity was opened from a dynamic URL, hands over to [IntentNavigator.openMovies] first.
     * The activity is finished in either case.
     */
    override fun onBackPressed() {
        if (dynamicUrl) {
            // Only a launch from a dynamic URL hands over to openMovies. Every other launch simply
            // finishes.
            IntentNavigator.openMovies(this)
        }
        finish()
    }

    /**
     * Inflates the options menu on the toolbar.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.calendar_menu_item, menu)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Handles options menu selections.
     * Triggers onBackPressed if the Home/Up button is selected.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // Up goes through onBackPressed so it behaves exactly like Back. The super result is
            // still returned even when home was handled.
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }
}
