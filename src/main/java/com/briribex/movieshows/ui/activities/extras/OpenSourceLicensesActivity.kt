/*
 * Lists the libraries the app credits in a RecyclerView and opens a library's page in a Custom Tab
 * when its row reports through the CountsListener rating callback. onCreate applies the theme
 * before inflating. setupViews then registers for preference changes, builds the list, sets up the
 * toolbar and RecyclerView, and finally builds one CustomTabsIntent that every later link reuses.
 * The activity passes itself to LicensesAdapter as the listener, so the callback's position
 * indexes the same data list the adapter shows. A theme preference change recreates the screen,
 * and onDestroy unregisters the listener.
 */
package com.briribex.movieshows.ui.activities.extras

import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.browser.customtabs.CustomTabsIntent.Builder
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import com.briribex.movieshows.R
import com.briribex.movieshows.adapter.LicensesAdapter
import com.briribex.movieshows.base.CountsListener
import com.briribex.movieshows.databinding.ActivityOpenSourceBaseBinding
import com.briribex.movieshows.models.OpenSourceLicenses
import com.briribex.movieshows.async.ContentTypes
import com.briribex.movieshows.util.LocaleHelper.INSTANCE as LocaleHelper
import com.briribex.movieshows.util.MediaUtils

class OpenSourceLicensesActivity : AppCompatActivity(),
    SharedPreferences.OnSharedPreferenceChangeListener, CountsListener {

    /**
     * buildLicenseList fills this once in setupViews. The adapter and onRatingCountChanged both
     * read it, so its order is the row order.
     */
    private lateinit var data: ArrayList<OpenSourceLicenses>
    private lateinit var mSharedPreferences: SharedPreferences
    /**
     * Built at the end of setupViews and shared by every link opened from the list.
     */
    private lateinit var customTabsIntent: CustomTabsIntent
    private lateinit var builder: Builder
    private lateinit var binding: ActivityOpenSourceBaseBinding

    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(LocaleHelper.localizeContext(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this)
        MediaUtils.applyTheme(this, mSharedPreferences)
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_open_source_licenses)
        setupViews()
    }

    override fun onDestroy() {
        super.onDestroy()
        mSharedPreferences.unregisterOnSharedPreferenceChangeListener(this)
    }

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        // A null key compares unequal, so only the theme key triggers recreate.
        if (key.equals(getString(R.string.pref_theme_key))) {
            recreateActivity()
        }
    }

    private fun recreateActivity() {
        recreate()
    }

    /**
     * Home finishes this activity. True is returned for every item, so no item reaches the
     * superclass handler.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return true
    }

    private fun setupViews() {
        mSharedPreferences.registerOnSharedPreferenceChangeListener(this)
        data = buildLicenseList()

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(ContextCompat.getDrawable(this, R.drawable.ic_arrow_back_white))
        binding.recyclerView.adapter = LicensesAdapter(data, this)
        binding.recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        // The fixed-size flag tells RecyclerView that adapter changes do not alter its own size.
        binding.recyclerView.setHasFixedSize(true)

        // The toolbar is tinted with the primary color and the share item and page title are
        // shown, matching the links on the about screen.
        builder = Builder()
        builder.addDefaultShareMenuItem()
        builder.setShowTitle(true)
        builder.setToolbarColor(ContextCompat.getColor(this, R.color.colorPrimary))
        customTabsIntent = builder.build()
    }

    /**
     * Of the CountsListener callbacks, only the rating one does work here; the episode, play and
     * removal callbacks are left empty.
     */
    override fun onEpisodeCountChanged(position: Int, itemType: Int) {}

    override fun onPlayCountChanged(position: Int, itemType: Int) {}

    override fun onRatingCountChanged(position: Int, itemType: Int) {
        // position must be a valid index into data. For example, 1 opens the second entry's
        // libGithubUrl, and an index past the end throws.
        customTabsIntent.launchUrl(this, Uri.parse(data[position].libGithubUrl))
    }

    override fun onItemRemoved(adapterPosition: Int) {}

    /**
     * Builds the fixed list in display order. Each entry passes a name, a link, a description and
     * a version string.
     */
    private fun buildLicenseList() : ArrayList<OpenSourceLicenses>{
        val data = ArrayList<OpenSourceLicenses>()
        data.add(
            OpenSourceLicenses(
                "EventBus",
                "https://github.com/greenrobot/EventBus",
                "EventBus is an Android optimized publish/subscribe event bus.",
                "3.0.0"
            )
        )
        data.add(
            OpenSourceLicenses(
                "Glide",
                "https://github.com/bumptech/glide",
                "Glide is a fast and efficient open source media management and image " +
                        "loading framework for Android that wraps media decoding, memory " +
                        "and disk caching, and resource pooling into a simple and easy to " +
                        "use interface.",
                "4.0.0"
            )
        )
        data.add(
            OpenSourceLicenses(
                "Gson",
                "https://github.com/google/gson",
                "A Java serialization/deserialization library to convert Java Objects into JSON and back",
                "2.8.0"
            )

        )
        data.add(
            OpenSourceLicenses(
                "Markwon",
                "https://github.com/noties/Markwon",
                "Markwon is a markdown library for Android. It parses markdown following " +
                        "commonmark-spec with the help of amazing commonmark-java library and " +
                        "renders result as Android-native Spannables. No HTML is involved as an " +
                        "intermediate step. No WebView is required. It's extremely fast, feature-rich and extensible.",
                "3.0.1"
            )
        )
        data.add(
            OpenSourceLicenses(
                "MaterialDrawer",
                "https://github.com/mikepenz/MaterialDrawer",
                "MaterialDrawer is the flexible, easy to use, all in one drawer library for your android project",
                "6.1.2"
            )
        )
        data.add(
            OpenSourceLicenses(
                "MPAndroidChart",
                "https://github.com/PhilJay/MPAndroidChart",
                "A powerful \uD83D\uDE80 Android chart view / graph view library, supporting line- bar- " +
                        "pie- radar- bubble- and candlestick charts as well as scaling, dragging and animations.",
                "2.0.8"
            )
        )
        data.add(
            OpenSourceLicenses(
                "Retrofit",
                "https://github.com/square/retrofit",
                "Type-safe HTTP client for Android and Java.",
                "2.1"
            )
        )
        // The last entry passes blank strings plus a fifth argument from
        // ContentTypes.defaultType(), unlike the four-argument entries above.
        data.add(
            OpenSourceLicenses(
                "",
                "",
                "",
                "",
                ContentTypes.defaultType()
            )
        )
        return data
    }

}
