/*
 * Shows a vertical list of patrons and turns taps on a row into navigation. The patron list is
 * read once from Contributors when the activity is constructed, and the adapter and every callback
 * share it, so a position reported by the adapter indexes the same list. The activity is handed to
 * PatronsAdapter as both its HideListener and its ProgressListener, and each callback checks the
 * position with isValidIndex before reading the list. onCreate must apply the theme and set up the
 * binding before the toolbar and list setup, because both of those read the binding.
 */
package com.briribex.movieshows.ui.activities.extras

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.briribex.movieshows.R
import com.briribex.movieshows.api.CachedApiClients
import com.briribex.movieshows.base.HideListener
import com.briribex.movieshows.base.ProgressListener
import com.briribex.movieshows.callbacks.isValidIndex
import com.briribex.movieshows.credits.Contributors.INSTANCE as Contributors
import com.briribex.movieshows.util.IntentNavigator.INSTANCE as IntentNavigator
import com.briribex.movieshows.util.LocaleHelper.INSTANCE as LocaleHelper
import com.briribex.movieshows.util.MediaUtils
import com.briribex.movieshows.databinding.ToolbarRecyclerBinding
import com.briribex.movieshows.models.extras.Patron
import com.briribex.movieshows.adapter.PatronsAdapter

class PatronsActivity : AppCompatActivity(), HideListener, ProgressListener {
    private lateinit var binding: ToolbarRecyclerBinding
    private lateinit var pageState: CachedApiClients
    private lateinit var sharedPreferences: SharedPreferences

    private val patrons: List<Patron> = Contributors.getPatrons()

    private fun setUpToolbar() {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(ContextCompat.getDrawable(this, R.drawable.ic_arrow_back_white))
        pageState = CachedApiClients(this)
    }

    private fun setUpRecyclerView() {
        with(binding.recyclerView) {
            adapter = PatronsAdapter(patrons, this@PatronsActivity, this@PatronsActivity)
            layoutManager = LinearLayoutManager(this@PatronsActivity, RecyclerView.VERTICAL, false)
        }
    }

    override fun onHidden(position: Int) {
        // Positions that isValidIndex rejects are ignored; a valid one opens the patron's user
        // profile by slug.
        if (isValidIndex(position, patrons)) {
            val patron: Patron = patrons[position]
            IntentNavigator.openUserProfile(this, patron.slug, false, false)
        }
    }

    override fun attachBaseContext(newBase: Context) {
        // Wraps the base context with LocaleHelper before anything is created from it, so
        // resources resolve through the localized context.
        super.attachBaseContext(LocaleHelper.localizeContext(newBase))
    }

    override fun onCollected(position: Int) {
        if (isValidIndex(position, patrons)) {
            // Builds the patron's page address from the slug through MediaUtils.traktUserUrl and
            // opens it.
            MediaUtils.openLink(this, MediaUtils.traktUserUrl(patrons[position].slug))
        }
    }

    override fun onWatched(position: Int) {
        if (isValidIndex(position, patrons)) MediaUtils.openLink(
            this,
            patrons[position].socialMediaUrl
        )
    }

    override fun onRated(position: Int) {
        if (isValidIndex(position, patrons)) MediaUtils.openLink(
            this,
            patrons[position].otherMediaUrl
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this)
        // The theme is applied before super.onCreate so that the views created from here on use
        // it.
        MediaUtils.applyTheme(this, sharedPreferences)
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_patrons)
        setUpToolbar()
        setUpRecyclerView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // The Up arrow closes this screen, but the superclass handler's result is still
            // returned.
            finish()
        }
        return super.onOptionsItemSelected(item)
    }
}
