/*
 * Hosts a search screen with four tabbed result pages (movies, shows, people, lists) and forwards
 * queries to them. onCreate applies the theme before super.onCreate, then builds the views, the
 * action bar, a pager of four SearchFragment pages told apart by item_type, and the tab titles.
 * The search view is wired only once the options menu is created. Typed text waits 700 ms on a
 * shared Handler, while a submit is sent at once; both go through dispatchQueryToFragments and log
 * an analytics search event, and a theme preference change recreates the activity.
 */
package com.briribex.movieshows.ui.activities.search

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Handler
import android.view.Menu
import android.view.MenuItem

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.preference.PreferenceManager
import androidx.viewpager2.widget.ViewPager2

import com.briribex.movieshows.R
import com.briribex.movieshows.async.ContentTypes
import com.briribex.movieshows.util.LocaleHelper.INSTANCE as LocaleHelper
import com.briribex.movieshows.util.MediaUtils
import com.briribex.movieshows.adapters.ReviewFragmentStateAdapter as ViewPagerAdapter
import com.briribex.movieshows.search.SearchFragment
import com.ferfalk.simplesearchview.SimpleSearchView
import com.ferfalk.simplesearchview.utils.DimensUtils
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.firebase.analytics.FirebaseAnalytics

class SearchActivity : AppCompatActivity(), SharedPreferences.OnSharedPreferenceChangeListener {
    private lateinit var viewPager: ViewPager2
    private lateinit var tabLayout: TabLayout
    private lateinit var toolbar: Toolbar
    private lateinit var simpleSearchView: SimpleSearchView

    private lateinit var handler: Handler
    private lateinit var pagerAdapter: ViewPagerAdapter

    private lateinit var preferences: SharedPreferences

    private lateinit var analytics: FirebaseAnalytics

    /**
     * Distance in dp from the left edge for the reveal animation center, converted to pixels in
     * setupSearchView.
     */
    private val revealMargin = 40

    private fun logSearchEvent(searchTerm: String?) {
        val bundle = Bundle()
        // Appending an empty string turns a null term into the text "null" instead of a null
        // parameter.
        bundle.putString(FirebaseAnalytics.Param.SEARCH_TERM, searchTerm + "")
        analytics.logEvent(FirebaseAnalytics.Event.SEARCH, bundle)
    }

    private fun recreateActivity() {
        recreate()
    }

    private fun dispatchQueryToFragments(query: String?) {
        // The fragment manager holds the pages that the pager shows: after a recreation these are
        // the restored fragments, not the new instances that setupViewPager builds.
        for (f in supportFragmentManager.fragments.filterIsInstance<SearchFragment>()) {
            // A null query becomes an empty string; every attached SearchFragment receives it,
            // including pages not on screen.
            f.setSearchQuery(query.orEmpty())
        }
    }

    private fun setupActionBar() {
        supportActionBar!!.setTitle(resources.getString(R.string.search))
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
    }

    private fun setupSearchView(menu: Menu) {

        val item = menu.findItem(R.id.search)
        simpleSearchView.setMenuItem(item)

        val revealCenter = simpleSearchView.revealAnimationCenter
        revealCenter.x = DimensUtils.convertDpToPx(revealMargin, this)
        // The search view starts closed in initViews and is opened here as soon as the menu
        // exists.
        simpleSearchView.showSearch()

        simpleSearchView.setOnQueryTextListener(
            object : SimpleSearchView.OnQueryTextListener {
                override fun onQueryTextChange(query: String?): Boolean {
                    // Empty or null text returns early without clearing the handler, so a delayed
                    // search already queued still runs.
                    if (query.isNullOrEmpty()) {
                        return false
                    }

                    // Removing pending callbacks restarts the wait on each change: typing "a",
                    // "ab", "abc" less than 700 ms apart dispatches only "abc", 700 ms after the
                    // last change.
                    handler.removeCallbacksAndMessages(null)
                    // Delay the search query
                    handler.postDelayed({
                        dispatchQueryToFragments(query)
                        logSearchEvent(query)
                    }, 700)
                    return false
                }

                override fun onQueryTextSubmit(query: String?): Boolean {
                    if (query.isNullOrEmpty()) {
                        return false
                    }

                    // Submit dispatches at once, outside the handler; a delayed dispatch already
                    // queued still runs afterwards, and returning true marks the submit as
                    // handled.
                    dispatchQueryToFragments(query)
                    logSearchEvent(query)
                    return true
                }

                override fun onQueryTextCleared(): Boolean {
                    return false
                }
            },
        )
    }

    private fun setupTabs() {
        TabLayoutMediator(
            tabLayout,
            viewPager,
            TabLayoutMediator.TabConfigurationStrategy { tab, position ->
                tab.setText(
                    getString(
                        when (position) {
                            // Positions must match the order fragments are added in
                            // setupViewPager; any position past 2 is titled as lists.
                            0 -> R.string.movie
                            1 -> R.string.tv_show
                            2 -> R.string.people
                            else -> R.string.lists
                        },
                    ),
                )
            },
        ).attach()
    }

    private fun setupViewPager() {
        pagerAdapter = ViewPagerAdapter(supportFragmentManager, lifecycle)

        val movieSearchFragment = SearchFragment()
        val showSearchFragment = SearchFragment()
        val personSearchFragment = SearchFragment()
        val listSearchFragment = SearchFragment()

        val movieBundle = Bundle()
        // The four pages differ only by the item_type argument, taken from ContentTypes.
        movieBundle.putInt("item_type", ContentTypes.movie())
        val showBundle = Bundle()
        showBundle.putInt("item_type", ContentTypes.tvShow())
        val personBundle = Bundle()
        personBundle.putInt("item_type", ContentTypes.person())
        val listBundle = Bundle()
        listBundle.putInt("item_type", ContentTypes.list())

        movieSearchFragment.arguments = movieBundle
        showSearchFragment.arguments = showBundle
        personSearchFragment.arguments = personBundle
        listSearchFragment.arguments = listBundle

        // The order of addFragment calls fixes each page's position, which the tab titles in
        // setupTabs rely on.
        pagerAdapter.addFragment(movieSearchFragment)
        pagerAdapter.addFragment(showSearchFragment)
        pagerAdapter.addFragment(personSearchFragment)
        pagerAdapter.addFragment(listSearchFragment)

        viewPager.adapter = pagerAdapter
        viewPager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        // A limit of 3 lets the pager keep all four pages created, so each can receive a
        // dispatched query.
        viewPager.offscreenPageLimit = 3
    }

    private fun initViews() {
        // The no-argument Handler binds to the calling thread's Looper, here the main thread, so
        // delayed dispatches run on the UI thread.
        handler = Handler()
        analytics = FirebaseAnalytics.getInstance(this)
        viewPager = findViewById(R.id.activity_search_view_pager)
        tabLayout = findViewById(R.id.activity_search_tab_layout)
        toolbar = findViewById(R.id.activity_search_toolbar)
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white)
        simpleSearchView = findViewById(R.id.searchView)
        simpleSearchView.closeSearch(true)
    }

    override fun attachBaseContext(newBase: Context?) {
        // Wraps the base context so resources load in the locale LocaleHelper selects.
        super.attachBaseContext(LocaleHelper.localizeContext(newBase))
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        // The search view gets the first chance at the result; only results it does not handle go
        // to the superclass.
        if (!simpleSearchView.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        preferences = PreferenceManager.getDefaultSharedPreferences(this)
        preferences.registerOnSharedPreferenceChangeListener(this)
        // The theme is applied before super.onCreate and setContentView so the layout inflates
        // with it.
        MediaUtils.applyTheme(this, preferences)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search)

        initViews()
        setupActionBar()
        setupViewPager()
        // setupTabs must come after setupViewPager, because TabLayoutMediator.attach throws if the
        // pager has no adapter yet.
        setupTabs()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.options_menu, menu)
        setupSearchView(menu)
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the handler keeps a pending delayed search from reaching fragments after
        // destruction.
        handler.removeCallbacksAndMessages(null)
        preferences.unregisterOnSharedPreferenceChangeListener(this)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        if (id == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onSharedPreferenceChanged(
        sharedPreferences: SharedPreferences?,
        key: String,
    ) {
        // Any key starting with the theme key triggers a recreation, which re-runs onCreate and
        // applies the new theme.
        if (key.startsWith(getString(R.string.pref_theme_key))) {
            recreateActivity()
        }
    }
}
