/*
 * Shows a TV show's detail screen. It reads ids, title, year and backdrop from the launching
 * intent, builds a collapsing header and a four-tab pager whose fragments all receive the same id
 * bundle, then observes three ViewModel streams (Trakt show, translations, TMDB detail) and pushes
 * each result into the header and the details and seasons fragments. A MediaActionsFragment with
 * no view, found or added by tag, reports watch statuses back through the MapCallback methods,
 * which set the star check box, and records history when the star is clicked. The share button
 * builds a Firebase dynamic link from the same ids. onCreate fixes the order: theme, layout,
 * actions fragment, extras, toolbar, views and ViewModels, pager (which starts loading), tabs.
 */
package com.briribex.movieshows.ui.activities.tvShow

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
import com.briribex.movieshows.async.DateHelper
import com.briribex.movieshows.async.ContentTypes
import com.briribex.movieshows.async.SuccessResource
import com.briribex.movieshows.prefs.AppPrefs.INSTANCE as AppPrefs
import com.briribex.movieshows.util.LocaleHelper.INSTANCE as LocaleHelper
import com.briribex.movieshows.common.utils.MathHelper
import com.briribex.movieshows.util.MediaUtils
import com.briribex.movieshows.databinding.ActivityTvshowDetailBinding
import com.briribex.movieshows.ui.MediaActionsFragment
import com.briribex.movieshows.comment.replies.TraktShowDetailFragment
import com.briribex.movieshows.tvshow.coroutines.ShowDetailsFragment
import com.briribex.movieshows.tvshow.coroutines.ShowSeasonsFragment
import com.briribex.movieshows.tvshow.coroutines.SimilarShowsFragment
import com.briribex.movieshows.lists.WatchFilter
import com.briribex.movieshows.models.trakt.traktMedia.TraktExtendedTVShow
import com.briribex.movieshows.ui.activities.extras.FullScreenImageActivity
import com.briribex.movieshows.coroutines.TraktUserRepository as AuthViewModel
import com.briribex.movieshows.coroutines.TvShowViewModel as DetailsViewModel
import com.google.android.material.appbar.AppBarLayout
import com.google.firebase.dynamiclinks.DynamicLink
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks

import kotlin.math.abs

class TVShowDetailActivity : AppCompatActivity(), SharedPreferences.OnSharedPreferenceChangeListener, MapCallback {
    private lateinit var binding: ActivityTvshowDetailBinding
    private var year: Int? = null
    private lateinit var title: String
    /**
     * True when the screen was opened from a shared link; onBackPressed then opens TVShowActivity
     * so the user does not leave the app.
     */
    private var isDynamicUrl = false
    /**
     * May be null or empty on entry; the TMDB detail observer fills it, and generateShareLink
     * rewrites it to start with "/".
     */
    private var backdropUrl: String? = null
    private var imdbId: String? = null
    /**
     * -1 marks an id extra that was absent; both ids are passed to the fragments and into the
     * share link as they are.
     */
    private var tmdbId = -1
    private var traktId = -1
    /**
     * Holds the actions fragment with no view. After a recreate it is the instance found by tag,
     * so it does not change across theme changes.
     */
    private var viewLessMediaFragment: MediaActionsFragment? = null
    /**
     * Stays null until the Trakt request succeeds; until then share links use the title as their
     * description.
     */
    private var traktShow: TraktExtendedTVShow? = null
    private lateinit var dataHelper: ApiClients
    private lateinit var listHelper: CachedApiClients
    private lateinit var mAnimation: Animation
    private lateinit var showBundle: Bundle
    private val tag = TVShowDetailActivity::class.java.simpleName

    // UI
    private lateinit var mSimilarShowFragment: SimilarShowsFragment
    private lateinit var mDetailsFragment: ShowDetailsFragment
    private lateinit var mSeasonsFragment: ShowSeasonsFragment
    private lateinit var mTraktShowDetailsFragment: TraktShowDetailFragment
    private lateinit var mMovieViewPagerAdapter: TitledFragmentPagerAdapter
    private lateinit var mSharedPreferences: SharedPreferences

    // ViewModels
    private lateinit var authViewModel: AuthViewModel
    private lateinit var detailsViewModel: DetailsViewModel
    /**
     * Must run before setupToolbar and setupViewPager, which read title, year and showBundle.
     * Missing string extras become null, or "" for the title.
     */
    private fun readIntentExtras() {
        tmdbId = intent.getIntExtra("tmdb_id", -1)
        imdbId = intent.getStringExtra("imdb_id")
        year = intent.getIntExtra("year", -1)
        title = intent.getStringExtra("title") ?: ""
        backdropUrl = intent?.getStringExtra("backdrop")
        isDynamicUrl = intent.getBooleanExtra("isDynamicURL", false)
        traktId = intent.getIntExtra("trakt_id", -1)
        // A single Bundle instance is handed to all four pager fragments, so they all see the same
        // tmdb, imdb and trakt ids.
        showBundle = Bundle()
        showBundle.putInt("tmdb_id", tmdbId)
        showBundle.putString("imdb_id", imdbId)
        showBundle.putInt("trakt_id", traktId)
    }

    private fun setupToolbar() {
        mAnimation = AnimationUtils.loadAnimation(this, R.anim.scale)
        binding.collapsingToolbar.title = " "
        setSupportActionBar(binding.toolbar)
        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true)
        }
        if (supportActionBar != null) {
            supportActionBar!!.setHomeAsUpIndicator(ContextCompat.getDrawable(this, R.drawable.ic_arrow_back_white))
        }
        binding.customTitle.text = title
        // year comes from getIntExtra with a -1 default, so it is not null here; the text is
        // written only when the extra was present.
        if (year == null || year != -1) binding.genreTextView.text = year.toString()
    }

    /**
     * Creates the ViewModels that loadShowDetails observes, so it must run before setupViewPager.
     */
    private fun initViews() {
        dataHelper = ApiClients(this)
        listHelper = CachedApiClients(this, 0, 1, 2, null)
        mAnimation = AnimationUtils.loadAnimation(this, R.anim.scale)
        MediaUtils.logSelectContent(MediaUtils.analyticsBundle("SHOW", title, traktId.toString()), this)
        // Opens the backdrop full screen as a one-item image list starting at index 0; it uses
        // whatever backdropUrl holds at click time.
        binding.backdropImageOverlay.setOnClickListener { v: View? ->
            val intent = Intent(
                this,
                FullScreenImageActivity::class.java
            )
            intent.putExtra("image_path_array", arrayListOf(backdropUrl))
            intent.putExtra("current_item", 0)
            startActivity(intent)
        }
        binding.shareButton.setOnClickListener { v: View ->
            v.startAnimation(mAnimation)
            generateShareLink()
        }
        //Initialize ViewModel
        detailsViewModel = ViewModelProvider(
            this,
            ViewModelFactory.createOmdbRatingsViewModel(this)
        )[DetailsViewModel::class.java]
        authViewModel = ViewModelProvider(
            this,
            ViewModelFactory.createSettingsViewModel(this)
        )[AuthViewModel::class.java]
        binding.showTitleTextView.text = title
        loadBackdrop(backdropUrl)
    }

    /**
     * Ignores its parameter and reads the backdropUrl field instead, so a backdrop filled in later
     * by the TMDB observer is used on the next scroll.
     */
    private fun loadBackdrop(backdropURL: String?) {
        // Fades the header views while collapsing; the fully collapsed state loads the transformed image
        binding.appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout: AppBarLayout?, verticalOffset: Int ->
            val position = abs(verticalOffset) - binding.appBarLayout.totalScrollRange
            // position runs from minus totalScrollRange (expanded) up to 0 (fully collapsed). With
            // a range of 300 and an offset of -100, position is -200. The header views fade by 1 -
            // scrollProgress while the custom title uses scrollProgress, so one layer fades in as
            // the other fades out.
            val scrollProgress = MathHelper.interpolate(position, 0, binding.appBarLayout.totalScrollRange, 0, 1) + 1
            binding.addToFavouriteLayout.alpha = (1.0 - scrollProgress).toFloat()
            binding.titleContainer.alpha = (1.0 - scrollProgress).toFloat()
            binding.customTitle.alpha = scrollProgress
            // Every offset change reloads the backdrop. Only at position 0, when fully collapsed,
            // does it use the transformed load; at any other offset it uses the plain one.
            if (abs(verticalOffset) - binding.appBarLayout.totalScrollRange == 0) MediaUtils.loadImageWithTransform(
                MediaUtils.largeImageUrl(backdropUrl),
                binding.activityTvshowDetailBackdropImage,
                null
            ) else MediaUtils.loadImage(
                MediaUtils.largeImageUrl(backdropUrl),
                binding.activityTvshowDetailBackdropImage,
                placeholderImage = null
            )
        })
    }

    private fun setupTabs() {
        binding.tabLayout.setupWithViewPager(binding.viewPager)
    }

    /**
     * Tab order is Trakt, About, Seasons, Similar, and the pager opens on index 1 (About) without
     * animation. Loading starts at the end because the observers write into mDetailsFragment and
     * mSeasonsFragment, which must already exist.
     */
    private fun setupViewPager() {
        mMovieViewPagerAdapter = TitledFragmentPagerAdapter(supportFragmentManager)
        mDetailsFragment = ShowDetailsFragment()
        mSeasonsFragment = ShowSeasonsFragment()
        mSimilarShowFragment = SimilarShowsFragment()
        mTraktShowDetailsFragment = TraktShowDetailFragment()
        mTraktShowDetailsFragment.arguments = showBundle
        mSimilarShowFragment.arguments = showBundle
        mDetailsFragment.arguments = showBundle
        mSeasonsFragment.arguments = showBundle
        mMovieViewPagerAdapter.addFragment(getString(R.string.trakt), mTraktShowDetailsFragment)
        mMovieViewPagerAdapter.addFragment(getString(R.string.about), mDetailsFragment)
        mMovieViewPagerAdapter.addFragment(getString(R.string.seasons), mSeasonsFragment)
        mMovieViewPagerAdapter.addFragment(getString(R.string.similar), mSimilarShowFragment)
        binding.viewPager.adapter = mMovieViewPagerAdapter
        // A limit of 4 covers all four pages, so swiping does not destroy the fragments that the
        // observers call directly.
        binding.viewPager.offscreenPageLimit = 4
        binding.viewPager.setCurrentItem(1, false)
        loadShowDetails(MediaUtils.contentLanguageCode(this, mSharedPreferences))
    }

    /**
     * Runs only when the short link fails. It builds the long link locally with buildDynamicLink,
     * with no network call, so sharing still goes ahead. backdropUrl has already been given its
     * leading "/" by generateShareLink.
     */
    private fun shareShowLink() {
        val dynamicLinkUri: Uri
        val dynamicLink = FirebaseDynamicLinks.getInstance()
            .createDynamicLink()
            .setLink(
                Uri.parse(
                    "https://www." + getString(R.string.domain_prefix) + '/' + ContentTypes.showType() + '/' + tmdbId + '/' + traktId + '/' + imdbId + '/' + title + backdropUrl
                )
            )
            .setDomainUriPrefix("https://" + getString(R.string.domain_prefix))
            .setSocialMetaTagParameters(
                DynamicLink.SocialMetaTagParameters.Builder().setTitle(title).setDescription(
                    traktShow?.overview ?: title
                ).setImageUrl(Uri.parse(MediaUtils.smallImageUrl(backdropUrl))).build()
            )
            .setAndroidParameters(DynamicLink.AndroidParameters.Builder().build())
            .buildDynamicLink()
        dynamicLinkUri = dynamicLink.uri
        val sharingIntent = Intent()
        sharingIntent.action = Intent.ACTION_SEND
        sharingIntent.putExtra(
            Intent.EXTRA_TEXT, MediaUtils.shareText(
                ContentTypes.showType(),
                dynamicLinkUri.toString(),
                title
            )
        )
        sharingIntent.type = "text/plain"
        startActivity(Intent.createChooser(sharingIntent, resources.getText(R.string.send_to)))
    }

    /**
     * Logs the share, then makes sure the backdrop begins with "/". A null becomes "/" and "abc"
     * becomes "/abc", so it can be appended straight after the title. The link path is
     * type/tmdbId/traktId/imdbId/title+backdrop, for example
     * ".../<type>/1399/1390/tt0944947/Show/x.jpg". The short-link request is asynchronous, so the
     * toast covers the wait.
     */
    private fun generateShareLink() {
        MediaUtils.logEvent(this, "share", MediaUtils.analyticsBundle("SHOW", title, traktId.toString()))
        if (backdropUrl == null) backdropUrl = "/"
        if (backdropUrl.isNullOrEmpty() || !backdropUrl!!.startsWith("/")) backdropUrl = "/$backdropUrl"
        MediaUtils.showShortToast(this, getString(R.string.generating_link_please_wait))
        FirebaseDynamicLinks.getInstance()
            .createDynamicLink()
            .setLink(
                Uri.parse(
                    "https://www." + getString(R.string.domain_prefix) + '/' + ContentTypes.showType() + '/' + tmdbId + '/' + traktId + '/' + imdbId + '/' + title + backdropUrl
                )
            )
            .setDomainUriPrefix("https://" + getString(R.string.domain_prefix))
            .setSocialMetaTagParameters(
                DynamicLink.SocialMetaTagParameters.Builder().setTitle(title)
                    .setDescription(traktShow?.overview ?: title)
                    .setImageUrl(Uri.parse(MediaUtils.smallImageUrl(backdropUrl)))
                    .build()
            )
            .setAndroidParameters(DynamicLink.AndroidParameters.Builder().build())
            .buildShortDynamicLink(2)
            .addOnSuccessListener { shortDynamicLink ->
                val dynamicLink = shortDynamicLink.shortLink
                // Runs on success: the returned short link is wrapped in the share text and sent
                // through a chooser as plain text.
                val sharingIntent = Intent()
                sharingIntent.action = Intent.ACTION_SEND
                sharingIntent.putExtra(
                    Intent.EXTRA_TEXT,
                    MediaUtils.shareText(
                        ContentTypes.showType(),
                        dynamicLink.toString(),
                        title
                    )
                )
                sharingIntent.type = "text/plain"
                startActivity(
                    Intent.createChooser(
                        sharingIntent,
                        resources.getText(R.string.send_to)
                    )
                )
            }
            // Short link failed: share a long dynamic link instead
            .addOnFailureListener { e: Exception? -> shareShowLink() }
    }

    /**
     * Sets up three independent observers on the same lifecycle, each tied to this activity. The
     * Trakt and translation results go to the fragments whatever their state, so the fragments can
     * show loading or error states themselves. Only successful, non-null data changes the
     * activity's own views and fields.
     */
    private fun loadShowDetails(language: String) {
        detailsViewModel.getTraktShow(traktId.toString()).observe(this) { traktMovieResource ->
            mDetailsFragment.onShowResource(traktMovieResource)
            mSeasonsFragment.onMediaResourceChanged(traktMovieResource)
            if (traktMovieResource is SuccessResource) if (traktMovieResource.data != null) {
                traktShow = traktMovieResource.data
                // Replaces the intent year in the header with the year from Trakt when one is
                // present.
                if (traktShow!!.year != null) {
                    binding.genreTextView.text = traktShow!!.year.toString()
                }
                // The watchlist star is shown only for a logged-in user. The show's ids are passed
                // to the actions fragment's removeFromWatchlist before the toggle is wired.
                if (AppPrefs.getAccessToken(this).isUserLoggedIn) {
                    if (viewLessMediaFragment != null) viewLessMediaFragment!!.removeFromWatchlist(
                        traktShow!!.ids
                    )
                    showWatchlistToggle(traktShow!!)
                }
            }
        }
        detailsViewModel.getTranslations(traktId.toString(), language)
            .observe(this) { translationResource ->
                mDetailsFragment.onTranslationResource(translationResource)
                mSeasonsFragment.onTranslationsChanged(translationResource)
                if (translationResource is SuccessResource) if (translationResource.data != null) {
                    // Only the first translation is used. It overwrites both the large title and
                    // the collapsed toolbar title; an empty list leaves the intent title in place.
                    val translation =
                        translationResource.data!!.firstOrNull()
                    if (translation != null) {
                        binding.showTitleTextView.text = translation.title
                        binding.customTitle.text = translation.title
                    }
                }
            }
        detailsViewModel.getTvShowDetail(tmdbId.toString(), language)
            .observe(this) { resource ->
                if (resource is SuccessResource) {
                    if (resource.data != null) {
                        val showDetail = resource.data
                        // Acts only when no backdrop came in the intent. It prefers backdrop_path
                        // and falls back to poster_path, then stores the choice in the field so
                        // the full-screen view, the scroll listener and share links use it.
                        if (backdropUrl.isNullOrEmpty()) {
                            backdropUrl =
                                if (showDetail!!.backdrop_path != null) showDetail.backdrop_path else showDetail.poster_path
                            MediaUtils.loadImage(MediaUtils.largeImageUrl(backdropUrl), binding.activityTvshowDetailBackdropImage, placeholderImage = null)
                        }
                    }
                }
            }
    }

    /**
     * Makes the star visible. A click does nothing while the show has no ids; otherwise it flips
     * the check box and asks the actions fragment to add the show to history.
     */
    private fun showWatchlistToggle(traktExtendedTVShow: TraktExtendedTVShow) {
        binding.addToFavouriteCheckBox.visibility = View.VISIBLE
        binding.addToFavouriteCheckBox.setOnClickListener { v: View ->
            if (traktExtendedTVShow.ids == null) return@setOnClickListener
            binding.addToFavouriteCheckBox.isChecked = !binding.addToFavouriteCheckBox.isChecked
            v.startAnimation(mAnimation)
            viewLessMediaFragment?.addToHistory(
                traktExtendedTVShow.ids,
                ContentTypes.showType(),
                DateHelper.isoTimestampFromSeconds(DateHelper.toEpochSeconds(traktExtendedTVShow.released)), position = null
            )
        }
    }

    /**
     * With isDynamicUrl set, TVShowActivity is started before this screen finishes; otherwise the
     * activity just finishes.
     */
    public override fun onBackPressed() {
        if (isDynamicUrl) {
            startActivity(Intent(this@TVShowDetailActivity, TVShowActivity::class.java))
        }
        finish()
    }

    /**
     * Wraps the base context so that every resource read, including the tab titles and share
     * strings, uses the app's chosen locale.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LocaleHelper.localizeContext(newBase))
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        // Preferences are read, and the theme applied, before super.onCreate and setContentView,
        // so the layout inflates with that theme.
        mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this)
        mSharedPreferences.registerOnSharedPreferenceChangeListener(this)
        MediaUtils.applyTheme(this, mSharedPreferences)
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(
            this, R.layout.activity_tvshow_detail
        )
        MediaUtils.setTransparentStatusBar(window)
        val transaction = supportFragmentManager.beginTransaction()
        // After a recreate the fragment manager already holds the actions fragment; reusing it by
        // tag avoids adding a second copy.
        var existingFragment: Any? = supportFragmentManager.findFragmentByTag("ViewLessMediaFragment")
        if (existingFragment is MediaActionsFragment) {
            viewLessMediaFragment = existingFragment
        }
        if (viewLessMediaFragment == null) {
            viewLessMediaFragment = MediaActionsFragment()
            transaction.add(viewLessMediaFragment!!, "ViewLessMediaFragment")
            transaction.commit()
            // Runs the add right away so the fragment is attached before setListener and before
            // any observer calls it.
            supportFragmentManager.executePendingTransactions()
        }
        viewLessMediaFragment?.setListener(this)
        readIntentExtras()
        setupToolbar()
        initViews()
        setupViewPager()
        setupTabs()
    }

    public override fun onDestroy() {
        super.onDestroy()
        // Matches the registration in onCreate; after this, preference changes no longer reach a
        // destroyed activity.
        mSharedPreferences.unregisterOnSharedPreferenceChangeListener(this)
    }

    /**
     * The toolbar up arrow goes through onBackPressed, so a screen opened from a link also returns
     * to TVShowActivity. Every item reports as handled.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) onBackPressed()
        return true
    }

    /**
     * Any key that starts with the theme key recreates the activity, so onCreate applies the new
     * theme and the actions fragment is reused by tag.
     */
    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        if (key!!.startsWith(getString(R.string.pref_theme_key))) {
            recreate()
        }
    }

    override fun onItemCountChanged(position: Int) {}
    /**
     * Looks up this show by traktId. WATCHLIST shows the half star checked; WATCHED or BOTH shows
     * the full star checked. A missing entry or any other value shows the full star unchecked.
     */
    override fun onShowWatchStatuses(listShowsMap: HashMap<Int, WatchFilter>) {
        when (listShowsMap[traktId]) {
            WatchFilter.WATCHLIST -> {
                binding.addToFavouriteCheckBox.background =
                    ContextCompat.getDrawable(this, R.drawable.star_to_favourite_half)
                binding.addToFavouriteCheckBox.isChecked = true
            }

            WatchFilter.BOTH, WatchFilter.WATCHED -> {
                binding.addToFavouriteCheckBox.background =
                    ContextCompat.getDrawable(this, R.drawable.star_to_favourite)
                binding.addToFavouriteCheckBox.isChecked = true
            }

            else -> {
                binding.addToFavouriteCheckBox.background =
                    ContextCompat.getDrawable(this, R.drawable.star_to_favourite)
                binding.addToFavouriteCheckBox.isChecked = false
            }
        }
    }

    /**
     * The remaining MapCallback methods are left empty because this screen only shows the show's
     * own watch status.
     */
    override fun onMovieWatchStatuses(listMoviesMap: HashMap<Int, WatchFilter>) {}
    override fun onEpisodeWatchStatuses(listEpisodesMap: HashMap<Triple<Int, Int, Int>, WatchFilter>) {}
    override fun onSeasonWatchStatuses(listSeasonsMap: HashMap<Pair<Int, Int>, WatchFilter>) {}
    override fun onMovieRatings(ratedMoviesMap: HashMap<Int, Int>) {}
    override fun onShowRatings(ratedShowsMap: HashMap<Int, Int>) {}
    override fun onSeasonRatings(ratedSeasonsMap: HashMap<Pair<Int, Int>, Int>) {}
    override fun onEpisodeRatings(ratedEpisodesMap: HashMap<Triple<Int, Int, Int>, Int>) {}
}
