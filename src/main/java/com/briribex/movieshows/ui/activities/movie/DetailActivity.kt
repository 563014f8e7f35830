/*
 * Shows one movie's detail screen. It reads ids, title, year and backdrop from the launching
 * intent, fills a collapsing header, and hosts three tabbed fragments that all receive the same
 * argument bundle. onCreate runs in a fixed order: theme and preference listener, a headless
 * MediaActionsFragment reused by tag, intent extras, views and view model, toolbar, fragments,
 * then tabs. loadMovieData subscribes to three view model streams. Their results update the
 * header, the details fragment and the watch checkbox, and store traktMovie and backdropUrl for
 * later sharing and image loading. Sharing requests a Firebase short dynamic link and falls back
 * to a long link if that request fails.
 */
package com.briribex.movieshows.ui.activities.movie

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.preference.PreferenceManager

import com.briribex.movieshows.R
import com.briribex.movieshows.ViewModelFactory
import com.briribex.movieshows.adapters.TitledFragmentPagerAdapter
import com.briribex.movieshows.api.ApiClients
import com.briribex.movieshows.api.CachedApiClients
import com.briribex.movieshows.base.MapCallback
import com.briribex.movieshows.coroutines.MovieDetailViewModel
import com.briribex.movieshows.databinding.ActivityDetailBinding
import com.briribex.movieshows.lists.WatchFilter
import com.briribex.movieshows.models.trakt.traktMedia.TraktExtendedMovie
import com.briribex.movieshows.ui.MediaActionsFragment
import com.briribex.movieshows.ui.activities.extras.FullScreenImageActivity
import com.briribex.movieshows.ui.fragments.movie.MovieDetailsFragment
import com.briribex.movieshows.ui.fragments.movie.SimilarMoviesFragment
import com.briribex.movieshows.comment.replies.TraktMovieDetailFragment
import com.briribex.movieshows.async.ContentTypes
import com.briribex.movieshows.async.DateHelper
import com.briribex.movieshows.async.SuccessResource
import com.briribex.movieshows.util.LocaleHelper.INSTANCE as LocaleHelper
import com.briribex.movieshows.util.MediaUtils
import com.briribex.movieshows.util.ValueFormatter.INSTANCE as ValueFormatter
import com.briribex.movieshows.prefs.AppPrefs.INSTANCE as AppPrefs
import com.google.android.material.appbar.AppBarLayout
import com.google.firebase.dynamiclinks.DynamicLink
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.dynamiclinks.ShortDynamicLink

import kotlin.math.abs

/**
 * Also serves as the MapCallback listener for the MediaActionsFragment; of its callbacks only
 * onMovieWatchStatuses does any work here.
 */
class DetailActivity : AppCompatActivity(), SharedPreferences.OnSharedPreferenceChangeListener, MapCallback {
    private val tag = DetailActivity::class.java.simpleName
    private lateinit var binding: ActivityDetailBinding

    /**
     * -1 means the intent carried no id; the value is still passed to the fragments and used in
     * requests and links as it is.
     */
    private var tmdbId = -1
    /**
     * Holds -1 rather than null when the intent has no year, because readIntentExtras reads it
     * with getIntExtra's default.
     */
    private var year: Int? = null
    private lateinit var title: String
    private var isDynamicUrl = false
    private var imdbId: String? = null

    private lateinit var mSharedPreferences: SharedPreferences
    private lateinit var mTraktMovieDetailFragment: TraktMovieDetailFragment
    private lateinit var mDetailsFragment: MovieDetailsFragment
    private lateinit var mSimilarFragment: SimilarMoviesFragment
    private lateinit var mMovieViewPagerAdapter: TitledFragmentPagerAdapter
    private lateinit var detailsViewModel: MovieDetailViewModel
    /**
     * Read at click, scroll and share time rather than captured, so values set later by shareMovie
     * or the detail response take effect in those handlers.
     */
    private var backdropUrl: String? = null
    private var viewLessMediaFragment: MediaActionsFragment? = null
    /**
     * Null until the Trakt movie request succeeds; until then shares use the title as the link
     * description.
     */
    private var traktMovie: TraktExtendedMovie? = null
    private lateinit var movieActivityHelper: ApiClients
    private lateinit var adsHelper: CachedApiClients
    private lateinit var mAnimation: Animation
    private lateinit var movieBundle: Bundle
    private var traktId = -1

    public override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is applied before super.onCreate and before the layout is inflated, so the
        // inflated views pick it up.
        mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this)
        MediaUtils.applyTheme(this, mSharedPreferences)
        // Paired with the unregister in onDestroy; while registered, a theme preference change
        // recreates the screen.
        mSharedPreferences.registerOnSharedPreferenceChangeListener(this)
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_detail)
        MediaUtils.setTransparentStatusBar(window)
        val fragmentManager = this.supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        // After a configuration change the fragment manager restores the fragment under this tag,
        // so it is reused rather than added a second time.
        viewLessMediaFragment = fragmentManager.findFragmentByTag(TAG_VIEW_LESS_MEDIA) as? MediaActionsFragment
        if (viewLessMediaFragment == null) {
            viewLessMediaFragment = MediaActionsFragment()
            fragmentTransaction.add(viewLessMediaFragment!!, TAG_VIEW_LESS_MEDIA)
            fragmentTransaction.commit()
            // Runs the add right away so the fragment is attached before the listener is set and
            // before later calls reach it.
            fragmentManager.executePendingTransactions()
        }
        viewLessMediaFragment?.setListener(this)
        // Must run first: setupViews, setupToolbar and setupFragments all read title, backdropUrl,
        // the ids or movieBundle.
        readIntentExtras()
        setupViews()
        setupToolbar()
        // Comes after setupViews because loadMovieData inside it observes detailsViewModel, which
        // setupViews creates.
        setupFragments()
        setupTabs()
    }

    private fun readIntentExtras() {
        tmdbId = this.getIntent().getIntExtra("tmdb_id", -1)
        imdbId = this.getIntent().getStringExtra("imdb_id")
        year = this.getIntent().getIntExtra("year", -1)
        // A missing title becomes an empty string, so the lateinit field is always initialized.
        title = this.getIntent().getStringExtra("title") ?: ""
        backdropUrl = getIntent()?.getStringExtra("backdrop")
        isDynamicUrl = getIntent().getBooleanExtra("isDynamicURL", false)
        traktId = getIntent().getIntExtra("trakt_id", -1)

        //Prepare a bundle to pass to all the Fragments
        movieBundle = Bundle()
        // The same Bundle instance becomes the arguments of all three fragments; only the three
        // ids are put in it.
        movieBundle.putInt("tmdb_id", tmdbId)
        movieBundle.putString("imdb_id", imdbId)
        movieBundle.putInt("trakt_id", traktId)
    }

    private fun setupToolbar() {
        // A single space keeps the collapsing toolbar from drawing its own title; the title is set
        // on separate text views instead.
        binding.activityDetailCollapsingToolbar.setTitle(" ")
        this.setSupportActionBar(binding.activityDetailToolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(ContextCompat.getDrawable(this, R.drawable.ic_arrow_back_white))
        binding.activityDetailToolbarTitle.setText(title)
        // Example: an intent without "year" gives -1, so the year view keeps its layout text; a
        // later Trakt movie response can still set it in loadMovieData.
        if (year != -1) {
            binding.activityDetailYear.setText(year.toString())
        }
    }

    private fun setupViews() {
        movieActivityHelper = ApiClients(this)
        adsHelper = CachedApiClients(this, 0, 1)
        mAnimation = AnimationUtils.loadAnimation(this, R.anim.scale)
        // Logs the view with the title and the Trakt id as a string, which is "-1" when no Trakt
        // id was passed.
        MediaUtils.logSelectContent(MediaUtils.analyticsBundle("MOVIE", title, traktId.toString()), this)

        binding.activityDetailBackdropContainer.setOnClickListener { _ ->
            val fullScreenIntent = Intent(this@DetailActivity, FullScreenImageActivity::class.java)
            // The list has one entry, the backdrop path as it stands at click time, which may
            // still be null before the detail response arrives.
            fullScreenIntent.putExtra("image_path_array", arrayListOf(backdropUrl))
            fullScreenIntent.putExtra("current_item", 0)
            startActivity(fullScreenIntent)
        }
        binding.activityDetailShareButton.setOnClickListener { v ->
            v.startAnimation(mAnimation)
            shareMovie()
        }
        // The activity is the ViewModelStoreOwner, so the same MovieDetailViewModel is returned
        // after a configuration-change recreation.
        detailsViewModel = ViewModelProvider(
            this,
            ViewModelFactory.createWatchStatsViewModel(this)
        ).get(MovieDetailViewModel::class.java)
        binding.activityDetailTitle.setText(title)
        loadBackdrop(backdropUrl)
    }

    override fun attachBaseContext(newBase: Context?) {
        // Wraps the base context before any resources are resolved, so strings and layouts use the
        // context LocaleHelper returns.
        super.attachBaseContext(LocaleHelper.localizeContext(newBase))
    }

    override fun onBackPressed() {
        // When the intent set isDynamicURL, back starts MoviesActivity and then finishes;
        // otherwise it only finishes.
        if (isDynamicUrl) {
            val movieIntent = Intent(this@DetailActivity, MoviesActivity::class.java)
            startActivity(movieIntent)
        }
        finish()
    }

    public override fun onDestroy() {
        super.onDestroy()
        mSharedPreferences.unregisterOnSharedPreferenceChangeListener(this)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        if (id == android.R.id.home) {
            onBackPressed()
        }
        // Returns true for every item, so no menu item reaches the default handling, not only the
        // home button.
        return true
    }

    private fun recreateActivity() {
        this.recreate()
    }

    override fun onMovieWatchStatuses(listMoviesMap: HashMap<Int, WatchFilter>) {
        // The map is keyed by Trakt id; a movie with no entry falls to the else branch and shows
        // an unchecked full star.
        when (listMoviesMap[traktId]) {
            WatchFilter.WATCHED, WatchFilter.BOTH -> {
                binding.activityDetailWatchlistCheckBox.background = ContextCompat.getDrawable(this, R.drawable.star_to_favourite)
                binding.activityDetailWatchlistCheckBox.isChecked = true
            }
            // A movie that is only on the watchlist is checked but drawn with the half star,
            // unlike WATCHED or BOTH.
            WatchFilter.WATCHLIST -> {
                binding.activityDetailWatchlistCheckBox.background = ContextCompat.getDrawable(this, R.drawable.star_to_favourite_half)
                binding.activityDetailWatchlistCheckBox.isChecked = true
            }
            else -> {
                binding.activityDetailWatchlistCheckBox.background = ContextCompat.getDrawable(this, R.drawable.star_to_favourite)
                binding.activityDetailWatchlistCheckBox.isChecked = false
            }
        }
    }

    override fun onItemCountChanged(position: Int) {}

    /**
     * Called on every successful Trakt response while logged in; each call replaces the click
     * listener with one holding the latest details.
     */
    private fun bindTraktCheckBox(traktMovieDetails: TraktExtendedMovie?) {
        binding.activityDetailWatchlistCheckBox.visibility = View.VISIBLE
        binding.activityDetailWatchlistCheckBox.setOnClickListener { v ->
            if (traktMovieDetails?.ids == null) return@setOnClickListener
            binding.activityDetailWatchlistCheckBox.isChecked = !binding.activityDetailWatchlistCheckBox.isChecked
            v.startAnimation(mAnimation)
            // Passes the movie ids with a timestamp built from the release date: DateHelper turns
            // released into epoch seconds and then into an ISO timestamp, and the remaining
            // optional arguments are null.
            viewLessMediaFragment?.addToHistory(traktMovieDetails.ids, ContentTypes.defaultMediaType(), DateHelper.isoTimestampFromSeconds(DateHelper.toEpochSeconds(traktMovieDetails.released)), null, null, null, null, null, null)
        }
    }

    private fun loadBackdrop(backdropURL: String?) {
        // Registered once; the listener reads backdropUrl, which the detail response may fill later.
        binding.activityDetailAppBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
            val scrollAmount = abs(verticalOffset) - binding.activityDetailAppBar.totalScrollRange
            // The header views get 1 - alpha and the toolbar title gets alpha, so the two fade
            // against each other as the bar moves.
            val alpha = ValueFormatter.interpolate(scrollAmount, 0, binding.activityDetailAppBar.totalScrollRange, 0, 1).toFloat() + 1

            //Fade out the header and fade in the toolbar title as the view is scrolled
            binding.activityDetailHeaderLayout.alpha = 1 - alpha
            binding.activityDetailHeaderInfo.alpha = 1 - alpha
            binding.activityDetailToolbarTitle.alpha = alpha
            // Only the fully collapsed position takes the transformed image; every other offset
            // reloads the plain image.
            if (abs(verticalOffset) - binding.activityDetailAppBar.totalScrollRange == 0) {
                //Collapsed load and transform image
                MediaUtils.loadImageWithTransform(MediaUtils.largeImageUrl(backdropUrl), binding.activityDetailBackdropImage, null)
            } else {
                // Uses the current backdropUrl field, so a path filled in by the detail response
                // appears on the next offset change.
                MediaUtils.loadImage(MediaUtils.largeImageUrl(backdropUrl), binding.activityDetailBackdropImage, 0, null)
            }
        })
    }

    override fun onShowRatings(ratedMoviesMap: HashMap<Int, Int>) {}

    override fun onMovieRatings(ratedShowsMap: HashMap<Int, Int>) {}

    override fun onShowWatchStatuses(listShowsMap: HashMap<Int, WatchFilter>) {}

    override fun onSeasonRatings(ratedSeasonsMap: HashMap<Pair<Int, Int>, Int>) {}

    private fun setupTabs() {
        // Tab labels come from the adapter's page titles.
        binding.activityDetailTabs.setupWithViewPager(binding.activityDetailViewPager)
    }

    private fun setupFragments() {
        mMovieViewPagerAdapter = TitledFragmentPagerAdapter(this.supportFragmentManager)
        mDetailsFragment = MovieDetailsFragment()
        mSimilarFragment = SimilarMoviesFragment()
        mTraktMovieDetailFragment = TraktMovieDetailFragment()

        //Pass the bundle with data to fragments
        mDetailsFragment.arguments = movieBundle
        mSimilarFragment.arguments = movieBundle
        mTraktMovieDetailFragment.arguments = movieBundle
        // Page order is Trakt, About, Similar; setCurrentItem(1) below opens on About without
        // animating.
        mMovieViewPagerAdapter.addFragment(getString(R.string.trakt), mTraktMovieDetailFragment)
        mMovieViewPagerAdapter.addFragment(getString(R.string.about), mDetailsFragment)
        mMovieViewPagerAdapter.addFragment(getString(R.string.similar), mSimilarFragment)
        binding.activityDetailViewPager.setAdapter(mMovieViewPagerAdapter)
        // A limit of 3 exceeds the two neighbours any of the three pages can have, so no page is
        // destroyed when swiped away.
        binding.activityDetailViewPager.setOffscreenPageLimit(3)
        binding.activityDetailViewPager.setCurrentItem(1, false)

        // Load the movie data in the content language
        loadMovieData(MediaUtils.contentLanguageCode(this, mSharedPreferences))
    }

    /**
     * Used only when the short link request fails; it builds the same link locally without a
     * network call and shares the long URI.
     */
    private fun shareMovieFallback() {
        val builder = FirebaseDynamicLinks.getInstance()
        val link = builder.createDynamicLink()
                .setLink(Uri.parse("https://www." + getString(R.string.domain_prefix) + '/' + ContentTypes.mediaType() + '/' + tmdbId + '/' + traktId + '/' + imdbId + '/' + title + backdropUrl))
                .setDomainUriPrefix("https://" + getString(R.string.domain_prefix))
                .setAndroidParameters(DynamicLink.AndroidParameters.Builder().build())
                .setSocialMetaTagParameters(DynamicLink.SocialMetaTagParameters.Builder().setTitle(title).setDescription(
                        if (traktMovie?.overview != null) traktMovie?.overview else title).setImageUrl(Uri.parse(MediaUtils.smallImageUrl(backdropUrl))).build())
                .buildDynamicLink()
        // buildDynamicLink assembles the URI on the device, so there is no success or failure
        // callback here.
        val dynamicLinkUri = link.uri
        val sendIntent = Intent()
        sendIntent.action = Intent.ACTION_SEND
        sendIntent.putExtra(Intent.EXTRA_TEXT, MediaUtils.shareText(ContentTypes.mediaType(), dynamicLinkUri.toString(), title))
        sendIntent.type = "text/plain"
        startActivity(Intent.createChooser(sendIntent, resources.getText(R.string.send_to)))
    }

    /**
     * Normalizes backdropUrl first because the path is appended straight after the title in the
     * link: null or empty becomes "/", "abc" becomes "/abc", and "/abc" is left as it is.
     */
    private fun shareMovie() {
        MediaUtils.logEvent(this, "share", MediaUtils.analyticsBundle("MOVIE", title, traktId.toString()))
        //try adding a slash at backdropURL to avoid any problems
        if (backdropUrl == null)
            // This writes the field, so after a share the isNullOrEmpty check in the detail
            // observer no longer passes, and a later detail response does not replace the
            // backdrop.
            backdropUrl = "/"
        else if (backdropUrl?.isEmpty() == true || backdropUrl?.get(0) != '/') {
            backdropUrl = "/$backdropUrl"
        }
        // The toast shows because building a short link waits on a network request before the
        // chooser can open.
        MediaUtils.showShortToast(this, getString(R.string.generating_link_please_wait))
        val builder = FirebaseDynamicLinks.getInstance()
        builder.createDynamicLink()
                .setLink(Uri.parse("https://www." + getString(R.string.domain_prefix) + '/' + ContentTypes.mediaType() + '/' + tmdbId + '/' + traktId + '/' + imdbId + '/' + title + backdropUrl))
                .setDomainUriPrefix("https://" + getString(R.string.domain_prefix))
                .setSocialMetaTagParameters(DynamicLink.SocialMetaTagParameters.Builder().setTitle(title).setDescription(
                        if (traktMovie?.overview != null) traktMovie?.overview else title).setImageUrl(Uri.parse(MediaUtils.smallImageUrl(backdropUrl))).build())
                .setAndroidParameters(DynamicLink.AndroidParameters.Builder().build())
                .buildShortDynamicLink(ShortDynamicLink.Suffix.SHORT)
                .addOnSuccessListener { shortDynamicLink ->
                    val shortLink = shortDynamicLink.shortLink
                    // Runs only on success; the shared text comes from MediaUtils.shareText with
                    // the media type, the short link and the title.
                    val sendIntent = Intent()
                    sendIntent.action = Intent.ACTION_SEND
                    sendIntent.putExtra(Intent.EXTRA_TEXT, MediaUtils.shareText(ContentTypes.mediaType(), shortLink.toString(), title))
                    sendIntent.type = "text/plain"
                    startActivity(Intent.createChooser(sendIntent, resources.getText(R.string.send_to)))
                }
                .addOnFailureListener { _ -> shareMovieFallback() }
    }

    private fun loadMovieData(language: String) {
        // All three observers are bound to this activity's lifecycle. Trakt data is requested by
        // traktId, and the details request uses tmdbId.
        detailsViewModel.getTraktMovie(traktId.toString()).observe(this) { resource ->
            mDetailsFragment.onMovieResource(resource)
            if (resource is SuccessResource && resource.data != null) {
                traktMovie = resource.data
                traktMovie?.year?.let { binding.activityDetailYear.setText(it.toString()) }
                // The watch checkbox appears only for a logged-in user; otherwise it keeps its
                // layout visibility.
                if (AppPrefs.getAccessToken(this).isUserLoggedIn) {
                    // Passes the movie ids to the headless fragment's addToWatchlist on every
                    // successful emission, not only the first.
                    viewLessMediaFragment?.addToWatchlist(traktMovie?.ids)
                    bindTraktCheckBox(traktMovie!!)
                }
            }
        }
        detailsViewModel.getTranslations(traktId.toString(), language).observe(this) { resource ->
            mDetailsFragment.onTranslationResource(resource)
            if (resource is SuccessResource && resource.data != null) {
                // The intent title stays in the title field and is still what sharing and
                // analytics use. Only the first translation is shown; an
                // empty list leaves the displayed titles unchanged.
                val translation = resource
                        .data!!
                        .firstOrNull()
                if (translation != null) {
                    binding.activityDetailTitle.text = translation.title
                    binding.activityDetailToolbarTitle.text = translation.title
                }
            }
        }
        detailsViewModel.getMovieDetail(tmdbId.toString(), language).observe(this) { resource ->
            if (resource is SuccessResource && resource.data != null) {
                // Fills the backdrop only when neither the intent nor an earlier share set one; a
                // non-empty path already in the field is kept.
                if (backdropUrl.isNullOrEmpty()) {
                    // Falls back to the poster path when the response has no backdrop path.
                    val path = if (resource.data?.backdropPath != null) resource.data!!.backdropPath else resource.data!!.posterPath
                    backdropUrl = path
                    MediaUtils.loadImage(MediaUtils.largeImageUrl(path), binding.activityDetailBackdropImage, 0, null)
                }
            }
        }
    }

    override fun onSeasonWatchStatuses(listSeasonsMap: HashMap<Pair<Int, Int>, WatchFilter>) {}

    override fun onEpisodeRatings(ratedEpisodesMap: HashMap<Triple<Int, Int, Int>, Int>) {}

    override fun onEpisodeWatchStatuses(listEpisodesMap: HashMap<Triple<Int, Int, Int>, WatchFilter>) {}

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        // Kotlin's equals on a nullable String returns false for a null key here, so only the
        // theme key triggers recreation and other preference changes are ignored.
        if (key.equals(getString(R.string.pref_theme_key)))
            recreateActivity()
    }

    companion object {
        /**
         * Tag under which onCreate looks up, or adds, the headless MediaActionsFragment.
         */
        private const val TAG_VIEW_LESS_MEDIA = "ViewLessMediaFragment"
    }
}
