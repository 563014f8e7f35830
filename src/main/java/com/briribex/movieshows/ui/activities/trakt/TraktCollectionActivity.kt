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
import com.briribex.movieshows.comment.replies.CollectionFragment
import com.briribex.movieshows.databinding.ActivityCollectionBinding
import com.briribex.movieshows.util.IntentNavigator.INSTANCE as IntentNavigator
import com.briribex.movieshows.util.LocaleHelper.INSTANCE as LocaleHelper
import com.briribex.movieshows.util.MediaUtils
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/**
 * Activity for showing the Trakt collection
 */
class TraktCollectionActivity : AppCompatActivity() {
    private lateinit var binding: ActivityCollectionBinding
    private lateinit var preferences: SharedPreferences
    private lateinit var pagerAdapter: ReviewFragmentStateAdapter
    private lateinit var moviesFragment: CollectionFragment
    private lateinit var showsFragment: CollectionFragment

    private var userId: String? = null
    private var currentUser = false

    private var dynamicUrl = false

    /**
     * Called when the activity is created. It sets up the UI elements and initializes the data.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        preferences = PreferenceManager.getDefaultSharedPreferences(this)
        // The theme is applied before super.onCreate and before inflation, so whatever it sets is
        // in place when the views are created.
        MediaUtils.applyTheme(this, preferences)
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_trakt_collection)
        // This must run before setupViewPager, because createArguments copies userId and
        // currentUser into the fragment bundles. In the reverse order the pages would get null and
        // false.
        readIntentExtras()
        setupToolbar()
        // The adapter is set here, before setupTabLayout, because TabLayoutMediator.attach throws
        // without one.
        setupViewPager()
        setupTabLayout()
    }

    /**
     * Retrieves user information and dynamic URL flag from the intent extras.
     */
    private fun readIntentExtras() {
        // This is null if the extra is absent, and that null is passed on unchanged in each
        // bundle.
        userId = intent.getStringExtra("user_id")
        currentUser = intent.getBooleanExtra("is_current_user", false)
        dynamicUrl = intent.getBooleanExtra("isDynamicURL", false)
    }

    /**
     * Sets up the toolbar with the sort overflow icon and back navigation.
     */
    private fun setupToolbar() {
        setSupportActionBar(binding.toolbar)
        // The items from collection_sort_menu that do not fit on the toolbar are shown behind this
        // sort icon.
        binding.toolbar.overflowIcon = ContextCompat.getDrawable(this, R.drawable.ic_sort_white_24dp)
        supportActionBar?.run {
            setDisplayHomeAsUpEnabled(true)
            setHomeAsUpIndicator(R.drawable.ic_arrow_back_white)
        }
    }

    /**
     * Sets up the ViewPager2 with fragments for displaying movie and show collections.
     */
    private fun setupViewPager() {
        pagerAdapter = ReviewFragmentStateAdapter(supportFragmentManager, lifecycle)
        moviesFragment = CollectionFragment()
        showsFragment = CollectionFragment()

        // The two pages differ only in "type". Each gets its own bundle from createArguments.
        moviesFragment.arguments = createArguments("movie")
        showsFragment.arguments = createArguments("show")

        // The add order gives movies at 0 and shows at 1, matching setTabTitle.
        pagerAdapter.addFragment(moviesFragment)
        pagerAdapter.addFragment(showsFragment)

        binding.viewPager.apply {
            adapter = pagerAdapter
            orientation = ViewPager2.ORIENTATION_HORIZONTAL
            // With two pages, this keeps the other page alive, so switching tabs does not recreate
            // it.
            offscreenPageLimit = 2
        }
    }

    /**
     * Creates a bundle of arguments to pass to collection fragments.
     *
     * @param type The type of collection, either "movie" or "show".
     * @return A [Bundle] containing user information and the collection type.
     */
    private fun createArguments(type: String): Bundle {
        // A new bundle is built on every call, so the two fragments never share one.
        val bundle = Bundle()
        bundle.putString("user_id", userId)
        bundle.putString("type", type)
        bundle.putBoolean("is_current_user", currentUser)
        return bundle
    }

    /**
     * Sets up the TabLayout and associates it with the ViewPager2.
     */
    private fun setupTabLayout() {
        val activity = this
        TabLayoutMediator(
            binding.tabLayout, binding.viewPager
        ) { tab, position -> setTabTitle(activity, tab, position) }
            .attach()
    }

    /**
     * Sets the title of the tab based on its position.
     *
     * @param activity The current activity.
     * @param tab The tab to set the title for.
     * @param position The position of the tab.
     */
    private fun setTabTitle(activity: TraktCollectionActivity, tab: TabLayout.Tab, position: Int) {
        // Only position 0 is labeled as movies. Any later page would be labeled as TV shows.
        tab.text = activity.getString(if (position == 0) R.string.movies else R.string.tv_shows)
    }

    /**
     * Attaches a base context to the activity, allowing for localization.
     *
     * @param newBase The base context.
     */
    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(LocaleHelper.localizeContext(newBase))
    }

    /**
     * Handles the back button press. If the activity was opened from a dynamic URL,
     * it hands over to [IntentNavigator.openMovies] before finishing.
     */
    override fun onBackPressed() {
        // Only a launch from a dynamic URL hands over to openMovies. Every launch finishes.
        if (dynamicUrl) {
            IntentNavigator.openMovies(this)
        }
        finish()
    }

    /**
     * Creates the options menu for sorting collections.
     *
     * @param menu The menu to inflate.
     * @return The result of the superclass implementation.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.collection_sort_menu, menu)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Handles menu item selections.
     *
     * @param item The selected menu item.
     * @return The result of the superclass implementation.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // Up is routed through onBackPressed so it matches Back. The super result is still
            // returned.
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }
}
