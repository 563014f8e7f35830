package com.briribex.movieshows.ui.activities.extras

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.briribex.movieshows.R
import com.briribex.movieshows.adapter.TranslatorAdapter
import com.briribex.movieshows.base.HideListener
import com.briribex.movieshows.databinding.ToolbarRecyclerBaseBinding
import com.briribex.movieshows.models.TranslatorPerson
import com.briribex.movieshows.async.ContentTypes
import com.briribex.movieshows.callbacks.isValidIndex
import com.briribex.movieshows.util.LocaleHelper.INSTANCE as LocaleHelper
import com.briribex.movieshows.util.MediaUtils

/**
 * A simple [AppCompatActivity] subclass acting as "Translator" section.
 * It is responsible for handling interactions with the app translators.
 */
class TranslatorActivity : AppCompatActivity(), HideListener {

    /** The app's translators displayed in the recycler view list */
    private var translators: ArrayList<TranslatorPerson> = ArrayList()

    /** Shared preferences for accessing and modifying app settings */
    private lateinit var mSharedPreferences: SharedPreferences

    /**
     * Data binding object for the toolbar and recycler view
     * of the app's translators */
    private lateinit var binding: ToolbarRecyclerBaseBinding

    /**
     *  Opens the link of the clicked translator.
     **/
    override fun onHidden(position: Int) {
                    // A position outside translators is ignored.
                    when (isValidIndex(position, translators)) {
                        true -> {
                            // Positions 0 and 6 open with openLinkWithOptions and all others with
                            // openLink. This depends on the order returned by
                            // ContentTypes.translators, so reordering that list changes which
                            // entries get it.
                            when (position) {
                                0 -> {
                                    MediaUtils.openLinkWithOptions(this,
                                            translators[position].link)
                                }
                                6 -> {
                                    MediaUtils.openLinkWithOptions(this,
                                            translators[position].link)
                                }
                                else -> {
                                    MediaUtils.openLink(this, translators[position].link)
                                }
                            }
                        }
                        else -> { /** DO NOTHING */
                        }
                    }
    }

    /** Localizes the context and attaches it to the top of the stack for this theme. */
    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(LocaleHelper.localizeContext(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        /** Retrieve the default shared preferences for the application. */
        mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this)
        /** Set the theme for this activity based on the user settings */
        MediaUtils.applyTheme(this, mSharedPreferences)
        // The theme is set before super.onCreate so it applies before the layout is inflated.
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this,
                R.layout.activity_translator)
        /** Set the action bar and enable back navigation using up button */
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Replaces the default up arrow with this drawable.
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white)

        /**
         *  Load the translators.
         *  Set the adapter using the translators and the current activity as the click listener.
         **/
        translators = ContentTypes.translators(this)
        // onHidden indexes translators by adapter position, so the adapter must be built from this
        // same list in this order.
        val adapter = TranslatorAdapter(translators, this)

        /** Set the adapter for the recycler view displaying the translators */
        with(binding.recyclerView) {
            // this.adapter targets the RecyclerView property. The bare name refers to the local
            // val, which takes precedence over the receiver member.
            this.adapter = adapter
            /** Set the layout manager to a linear layout */
            this.layoutManager = LinearLayoutManager(this@TranslatorActivity,
                    RecyclerView.VERTICAL,
                    false)
            // Item changes do not resize the RecyclerView itself.
            setHasFixedSize(true)
        }
    }

    /**
     * Dynamically handles options item selection.
     *
     * @param item The MenuItem that was selected.
     * @return True if the item was successfully handled, false otherwise.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
                    // Up finishes the activity, but the call still falls through, and the result
                    // from super is returned.
                    finish()
                }
             return super.onOptionsItemSelected(item)
    }
}
