/*
 * Shows the about screen: the version text, credit links, and buttons that share the app, email
 * the developer, open the store, the privacy policy, the licenses screen and the translators page.
 * onCreate reads the default preferences, applies the theme, inflates the data-bound layout, then
 * wires the views and click handlers. setupViews registers this activity as a preference listener
 * and onDestroy unregisters it. A change to the theme preference recreates the activity, so the
 * theme is applied again.
 */
package com.briribex.movieshows.ui.activities.extras

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.preference.PreferenceManager
import androidx.browser.customtabs.CustomTabsIntent.Builder
import androidx.core.content.ContextCompat
import com.briribex.movieshows.R
import com.briribex.movieshows.databinding.ActivityAboutBinding
import com.briribex.movieshows.async.ContentTypes
import com.briribex.movieshows.util.IntentNavigator.INSTANCE as IntentNavigator
import com.briribex.movieshows.util.LocaleHelper.INSTANCE as LocaleHelper
import com.briribex.movieshows.util.MediaUtils
import io.noties.markwon.Markwon

class AboutActivity : AppCompatActivity(), SharedPreferences.OnSharedPreferenceChangeListener {

    private lateinit var mSharedPreferences: SharedPreferences

    private lateinit var binding: ActivityAboutBinding

    /**
     * Every resource lookup, including the getString calls below, goes through the context
     * returned by LocaleHelper.localizeContext, because it is installed as the base before
     * onCreate runs.
     */
    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(LocaleHelper.localizeContext(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Preferences are loaded and the theme is applied before super.onCreate and before the
        // layout is inflated, so the views are built with the selected theme.
        mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this)
        MediaUtils.applyTheme(this, mSharedPreferences)
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_about)
        // setupViews must come after the binding is set, since it reads binding views and installs
        // the toolbar as the action bar.
        setupViews()
        setupClickListeners()
    }

    private fun openLicenses() {
        startActivity(
            Intent(this, OpenSourceLicensesActivity::class.java)
        )
    }

    private fun openPrivacyPolicy() {
        MediaUtils.openLink(this, "https://app-pages.example/privacypolicy/")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in setupViews, so preference changes stop reaching an
        // activity that has been destroyed.
        mSharedPreferences.unregisterOnSharedPreferenceChangeListener(this)
    }

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        // key may be null, and the nullable equals then returns false. Only the theme key triggers
        // recreate, which runs onCreate again and re-applies the theme; any other key is ignored.
        if(key.equals(getString(R.string.pref_theme_key))) {
            recreateActivity()
        }
    }

    private fun recreateActivity() {
        recreate()
    }

    private fun setupClickListeners() {
        binding.shareAppButton.setOnClickListener { shareApp() }
        binding.writeEmailBugButton.setOnClickListener {
            // The bug-report body is app info, device model and Android version joined with no
            // separator added here, followed by the heart emoji string.
            MediaUtils.sendEmail(
                this,
                getString(R.string.my_email),
                getString(R.string.bug_report_subject),
                ContentTypes.appInfo() + ContentTypes.deviceModel() + ContentTypes.androidVersion() + getString(
                    R.string.heart_emoji
                )
            )
        }
        binding.writeEmailButton.setOnClickListener {
            MediaUtils.sendEmail(this, getString(R.string.my_email))
        }
        binding.rateUsButton.setOnClickListener { MediaUtils.openPlayStore(this) }
        binding.privacyPolicyButton.setOnClickListener { openPrivacyPolicy() }
        binding.licensesButton.setOnClickListener { openLicenses() }
        binding.translatorsButton.setOnClickListener { IntentNavigator.openTranslator(this) }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    private fun shareApp() {
        // The share text is the try-it message with the share URL from ContentTypes appended
        // directly.
        val shareText = getString(R.string.give_a_try_message) + ContentTypes.shareUrl(this)
        val shareIntent = Intent()
        shareIntent.action = Intent.ACTION_SEND
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareText)
        shareIntent.type = "text/plain"
        startActivity(
            Intent.createChooser(
                shareIntent,
                resources.getText(R.string.send_to)
            )
        )
    }

    private fun setupViews() {
        mSharedPreferences.registerOnSharedPreferenceChangeListener(this)
        binding.appVersionInfo.text = "1.1.54.5 (215)"

        // Each credit link builds its own Custom Tab with a share item, the page title and the
        // primary color on the toolbar.
        binding.traktLink.setOnClickListener {
            val builder = Builder()
            builder.addDefaultShareMenuItem()
            builder.setShowTitle(true)
            builder.setToolbarColor(ContextCompat.getColor(this, R.color.colorPrimary))
            val customTabsIntent = builder.build()
            customTabsIntent.launchUrl(this, Uri.parse(getString(R.string.trakt_link)))
        }

        binding.tmdbLink.setOnClickListener {
            val builder = Builder()
            builder.addDefaultShareMenuItem()
            builder.setShowTitle(true)
            builder.setToolbarColor(ContextCompat.getColor(this, R.color.colorPrimary))
            val customTabsIntent = builder.build()
            customTabsIntent.launchUrl(this, Uri.parse(getString(R.string.tmdb_link)))
        }

        val markdown = Markwon.create(this)
        // The double asterisks make Markwon render the translator string in bold after the
        // designer label.
        markdown.setMarkdown(binding.screenshotDesigner, getString(R.string.screenshots_designed_by) + " **" + getString(R.string.turkish_translator) + "**")
        binding.screenshotDesigner.setOnClickListener { MediaUtils.openLink(this, getString(R.string.screenshot_designer_url)) }

        setSupportActionBar(binding.aboutToolbar)
        // The !! holds because setSupportActionBar has just installed the toolbar as the action
        // bar.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
    }

}
