/*
 * Shows one season of a TV show. It reads the show ids, the season number and some flags from the
 * launching intent, then loads the show's seasons and the season's episodes through
 * TvShowViewModel LiveData. The episodes fill a vertical list and a full-screen pager inside a
 * PopupWindow. Once episodes arrive, loadSeasonData wires the link, share and comment buttons, and
 * for logged-in users also the watch, rating and review controls. Account actions go through a
 * MediaActionsFragment with no UI, found or added by tag, which calls back into the listener
 * methods at the bottom to refresh the star button, the rating section and the adapters. The
 * shared episodes list feeds both adapters and is patched in place by OMDb ratings and by rating
 * callbacks.
 */
package com.briribex.movieshows.ui.activities.tvShow

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.ImageButton
import android.widget.PopupWindow
import android.widget.ProgressBar
import android.widget.RatingBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.widget.ViewPager2
import com.briribex.movieshows.R
import com.briribex.movieshows.ViewModelFactory as ViewModelFactories
import com.briribex.movieshows.adapters3.EpisodeAdapter
import com.briribex.movieshows.base.EpisodeListener
import com.briribex.movieshows.base.FavoriteListener
import com.briribex.movieshows.base.MapCallback
import com.briribex.movieshows.base.ShowListener
import com.briribex.movieshows.base.VisibilityListener
import com.briribex.movieshows.coroutines.TraktUserRepository
import com.briribex.movieshows.coroutines.TvShowViewModel
import com.briribex.movieshows.databinding.ActivitySeasonDetailBinding
import com.briribex.movieshows.db.entities.user.UserSettingsEntity
import com.briribex.movieshows.ui.MediaActionsFragment
import com.briribex.movieshows.lists.MediaType
import com.briribex.movieshows.lists.WatchFilter
import com.briribex.movieshows.models.omdb.OMDBSeason
import com.briribex.movieshows.models.trakt.extras.Ids
import com.briribex.movieshows.models.trakt.traktMedia.Ratings
import com.briribex.movieshows.models.trakt.traktMedia.TraktExtendedEpisode
import com.briribex.movieshows.models.trakt.traktMedia.TraktExtendedSeason
import com.briribex.movieshows.async.ContentTypes
import com.briribex.movieshows.async.DateHelper
import com.briribex.movieshows.async.ErrorResource
import com.briribex.movieshows.async.LoadingResource
import com.briribex.movieshows.async.ResourceLauncher.INSTANCE as ResourceLauncher
import com.briribex.movieshows.async.SuccessResource
import com.briribex.movieshows.prefs.AppPrefs.INSTANCE as AppPrefs
import com.briribex.movieshows.callbacks.hide
import com.briribex.movieshows.callbacks.isValidIndexOf
import com.briribex.movieshows.callbacks.show
import com.briribex.movieshows.util.IntentNavigator.INSTANCE as IntentNavigator
import com.briribex.movieshows.util.LocaleHelper.INSTANCE as LocaleHelper
import com.briribex.movieshows.util.MediaUtils
import com.briribex.movieshows.utils.pager.ZoomOutPageTransformer as EpisodePageTransformer
import com.briribex.movieshows.utils.common.CommentPoster.INSTANCE as CommentPoster
import com.google.android.material.switchmaterial.SwitchMaterial
import com.google.android.material.textfield.TextInputEditText
import com.google.firebase.dynamiclinks.DynamicLink
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.dynamiclinks.ShortDynamicLink
import de.hdodenhof.circleimageview.CircleImageView
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.briribex.movieshows.async.launch
import kotlinx.coroutines.withContext

/**
 * Implements several listener interfaces so the episode adapters and MediaActionsFragment can
 * report clicks and account results back here. The episode callbacks treat their Int argument as
 * an index into episodes and do nothing when isValidIndexOf rejects it.
 */
class SeasonDetailActivity : AppCompatActivity(), SharedPreferences.OnSharedPreferenceChangeListener,
    EpisodeListener, ShowListener, VisibilityListener, FavoriteListener, MapCallback {
    private lateinit var binding: ActivitySeasonDetailBinding
    private lateinit var detailsViewModel: TvShowViewModel
    private lateinit var sharedPreferences: SharedPreferences
    /**
     * Set by readIntentExtras with a default of 1, so it is non-null for everything that runs
     * after that call in onCreate. It is put directly into URLs, search queries and the toolbar
     * subtitle.
     */
    private var seasonNum: Int? = null
    /**
     * Built from the tmdb_id, trakt_id and imdb_id extras, with -1 for a missing numeric id. Its
     * trakt id keys the season ratings request and the watch-status lookup.
     */
    private var ids: Ids? = null
    /**
     * True when launched from a deep link. Together with isFromWatchedShow it decides whether back
     * navigation opens the parent show first.
     */
    private var isDynamicUrl = false
    private var isDynamicEpisode = false
    private var isFromWatchedShow = false
    /**
     * Only read when isDynamicEpisode is set. It holds the 1-based episode whose page the pager
     * jumps to after the episodes load.
     */
    private var dynamicEpisodeNum: Int? = null
    /**
     * The entry picked out of the show's season list in fetchEpisodes by matching number. It stays
     * null until then, or when no season matches, and every use reads its ids or number through a
     * safe call.
     */
    private var traktSeason: TraktExtendedSeason? = null
    private lateinit var animation: Animation
    /**
     * Fragment with no UI that performs the history, watchlist, rating and rating-lookup calls.
     * Other classes can read it, but it is only assigned in onCreate.
     */
    var viewLessMediaFragment: MediaActionsFragment? = null
        private set
    private lateinit var authViewModel: TraktUserRepository
    private lateinit var userRateAvatar: CircleImageView
    private lateinit var rateLayout: ConstraintLayout
    private lateinit var rateTimeProgress: ProgressBar
    private lateinit var ratingsBar: RatingBar
    private lateinit var rateThisMediaBtn: Button
    private lateinit var userName: TextView
    private lateinit var rateThisMediaText: TextView
    private lateinit var editRatingBtn: TextView
    private lateinit var addReview: TextView
    private lateinit var addReviewProgress: ProgressBar
    private lateinit var addReviewDialog: Dialog
    private lateinit var replyEditText: TextInputEditText
    private lateinit var checkBoxReplySpoilerAlert: SwitchMaterial
    private lateinit var postReplyBtn: Button
    private var showName: String = ""
    private lateinit var addReviewEpisodeProgress: ProgressBar
    private lateinit var addReviewEpisodeDialog: Dialog
    private lateinit var replyEpisodeEditText: TextInputEditText
    private lateinit var checkBoxReplyEpisodeSpoilerAlert: SwitchMaterial
    private lateinit var postReplyEpisodeBtn: Button
    /**
     * Replaced as a whole when episodes load, then changed in place by OMDb ratings and
     * onEpisodeRated. The same list is submitted to both adapters, and all position-based
     * callbacks index into it.
     */
    private var episodes: MutableList<TraktExtendedEpisode> = ArrayList()
    private var episodesAdapter: EpisodeAdapter? = null
    private lateinit var episodeDetailToolbarClose: ImageButton
    private lateinit var episodeDetailToolbar: Toolbar
    private lateinit var episodeLargeViewPager: ViewPager2
    private var episodeLargeAdapter: EpisodeAdapter? = null
    private lateinit var episodeLargeView: View
    private lateinit var popupWindow: PopupWindow
    /**
     * recreate destroys the activity and runs onCreate again, which applies the theme from
     * preferences before the views are inflated.
     */
    private fun recreateForTheme() {
        recreate()
    }
    /**
     * Shows the season star button. A tap flips its checked state at once, before the fragment
     * call, and onSeasonWatchStatuses later sets the state the fragment reports.
     */
    private fun setupFavouriteButton(traktSeason: TraktExtendedSeason?) {
        binding.activitySeasonDetailAddToFavouriteProgress.hide()
        binding.addToFavourite.visibility = View.VISIBLE
        binding.addToFavourite.setOnClickListener { view ->
            binding.addToFavourite.isChecked = !binding.addToFavourite.isChecked
            view.startAnimation(animation)
            // The season's release date is turned into epoch seconds and then into an ISO
            // timestamp for the history call. If traktSeason is null, a null date goes into
            // DateHelper.
            viewLessMediaFragment?.addToHistory(
                ids,
                ContentTypes.seasonType,
                DateHelper.isoTimestampFromSeconds(DateHelper.toEpochSeconds(traktSeason?.released)),
                seasonNum,
                seasonIds = traktSeason?.ids,
                position = null
            )
        }
    }

    /**
     * Despite the name, this button opens the Trakt comments screen for the season. It passes the
     * show ids and the season ids, and no episode ids.
     */
    private fun setupAddToListButton() {
        binding.rateMovieItem.visibility = View.VISIBLE
        binding.rateMovieItem.setOnClickListener {
            IntentNavigator.openTraktMediaComments(
                this,
                ContentTypes.seasonType,
                seasonNum.toString(),
                null, ids,
                traktSeason?.ids, null
            )
        }
    }

    /**
     * Builds the season review dialog once and keeps its views in fields. It is only called from
     * loadSeasonData for logged-in users, so these fields stay uninitialised for other users.
     */
    @SuppressLint("ClickableViewAccessibility", "InflateParams")
    private fun setupSeasonReviewDialog() {
        // The child views are looked up with !!, so the dialog built by createDialog with the
        // value 4 must contain all four ids or this throws.
        addReviewDialog = MediaUtils.createDialog(this, 4)
        addReviewProgress = addReviewDialog.findViewById(R.id.progress_post_comment)!!
        postReplyBtn = addReviewDialog.findViewById(R.id.post_reply_button)!!
        replyEditText = addReviewDialog.findViewById(R.id.reply_edit_text)!!
        checkBoxReplySpoilerAlert = addReviewDialog.findViewById(R.id.check_box_reply_spoiler_alert)!!
        addReview.visibility = View.VISIBLE
        replyEditText.setOnTouchListener { view, event ->
            // Disallow the touch request for parent scroll on touch of child view
            view.parent.requestDisallowInterceptTouchEvent(true)
            // ACTION_MASK removes the pointer-index bits, so ACTION_UP is recognised for any
            // pointer. Returning false below leaves the event to the edit text, so typing and
            // cursor placement still work.
            if (event.action and MotionEvent.ACTION_MASK == MotionEvent.ACTION_UP) {
                view.parent.requestDisallowInterceptTouchEvent(false)
            }
            false
        }
        // Clearing the text on dismiss means each opening starts empty, whether the comment was
        // posted or abandoned.
        addReviewDialog.setOnDismissListener {
            replyEditText.setText("", TextView.BufferType.EDITABLE)
        }
        // The two progress toggles are passed as lambdas so CommentPoster can swap the post button
        // and the spinner while the request runs. The spoiler switch is read at tap time.
        postReplyBtn.setOnClickListener {
            CommentPoster.postComment(WeakReference(this), WeakReference(this), authViewModel, traktSeason?.ids, checkBoxReplySpoilerAlert.isChecked,
                { showSeasonReplyProgress() }, { showReplyButton() }, replyEditText,
                postReplyBtn, addReviewDialog, MediaType.SEASON
            )
        }
        addReview.setOnClickListener { addReviewDialog.show() }
    }

    /**
     * Copies IMDb ratings from OMDb into the episodes already loaded. A null IMDb id skips the
     * request entirely.
     */
    private fun fetchOmdbSeason(imdbID: String?, seasonNum: String) {
        if (imdbID == null) return
        detailsViewModel.getOmdbSeason(imdbID, seasonNum).observe(this) {
            // Loading and error resources, and a success without data, are ignored, so the
            // episodes are left untouched in those cases.
            val omdbSeason = (it as? SuccessResource)?.data as OMDBSeason?
            if (omdbSeason != null) {
                ResourceLauncher.launch(
                    {
                        // The pager adapter receives the same list object that the other block
                        // patches with imdbRatings.
                        episodeLargeAdapter?.submitList(episodes)
                    },
                    {
                        // Matching compares the Trakt episode number, as text, with OMDb's episode
                        // string, so episode 3 matches "3". OMDb entries with no matching episode
                        // are dropped, and unmatched episodes keep their current rating.
                        withContext(Dispatchers.Default) {
                            omdbSeason.episodes?.forEach { omdbEpisode ->
                                episodes.find { episode -> episode.episodeNum.toString() == omdbEpisode.episode }
                                    ?.imdbRatings = omdbEpisode.imdbRating
                            }
                        }
                    },
                    Dispatchers.Main,
                    coroutineScope = lifecycleScope
                )
            }
        }
    }

    /**
     * Builds the episode review dialog with the same layout and touch handling as the season one.
     * It is only called for logged-in users, from loadSeasonData.
     */
    @SuppressLint("ClickableViewAccessibility", "InflateParams")
    private fun setupEpisodeReviewDialog() {
        // This dialog's post-button listener is set in onEpisodeSelected, where the target
        // episode is known.
        addReviewEpisodeDialog = MediaUtils.createDialog(this, 4)
        addReviewEpisodeProgress = addReviewEpisodeDialog.findViewById(R.id.progress_post_comment)!!
        postReplyEpisodeBtn = addReviewEpisodeDialog.findViewById(R.id.post_reply_button)!!
        replyEpisodeEditText = addReviewEpisodeDialog.findViewById(R.id.reply_edit_text)!!
        checkBoxReplyEpisodeSpoilerAlert = addReviewEpisodeDialog.findViewById(R.id.check_box_reply_spoiler_alert)!!
        // Same scrolling rule as the season dialog: the parent is kept from intercepting while the
        // finger is down, and this is released on ACTION_UP.
        replyEpisodeEditText.setOnTouchListener { view, event ->
            // Disallow the touch request for parent scroll on touch of child view
            view.parent.requestDisallowInterceptTouchEvent(true)
            if (event.action and MotionEvent.ACTION_MASK == MotionEvent.ACTION_UP) {
                view.parent.requestDisallowInterceptTouchEvent(false)
            }
            false
        }
        // Cleared on dismiss because the dialog and its edit text are reused for every episode.
        addReviewEpisodeDialog.setOnDismissListener {
            replyEpisodeEditText.setText("", TextView.BufferType.EDITABLE)
        }
    }

    /**
     * Drives the Trakt rating chart from the season ratings LiveData. Loading shows the spinner,
     * success shows the chart and summary, and an error shows the error view.
     */
    private fun fetchRatings() {
        // seasonNum.toString() turns season 2 into "2". The trakt id is -1 when the extra was
        // missing.
        detailsViewModel.getRatingsForSeason(ids?.trakt, seasonNum.toString()).observe(this) {
            when (it) {
                is LoadingResource -> {
                    showRatingsProgress()
                }
                is SuccessResource -> {
                    // Despite its name, showRatingsLoading makes the chart and summary visible and
                    // hides the spinner. It runs before the null check, so a success without data
                    // shows the container but draws no chart.
                    showRatingsLoading()
                    binding.ratingsContainer.visibility = View.VISIBLE
                    val traktRatings = it.data as Ratings?
                    traktRatings?.let { ratings ->
                        MediaUtils.setupRatingChart(
                            this, ratings, binding.detailMovieRatingsLineChart, sharedPreferences
                        )
                        showRatingsSummary(ratings)
                    }
                }
                is ErrorResource -> {
                    showRatingsLoading()
                    showRatingsError()
                }
            }
        }
    }

    /**
     * Wires the three external-link buttons. Each URL is built at tap time, so it uses whatever
     * season ids are loaded by then.
     */
    private fun setupSeasonButtons() {
        binding.ratingsLayout.visibility = View.VISIBLE
        binding.traktButton.setOnClickListener {
            MediaUtils.openLink(
                this,
                MediaUtils.traktSeasonSearchUrl(traktSeason?.ids?.trakt)
            )
        }
        binding.tmdbButton.setOnClickListener {
            MediaUtils.openLink(
                this,
                MediaUtils.tmdbSeasonUrl(ids?.tmdb, seasonNum)
            )
        }
        // The query is the show name followed by the season, for example "<showName> Season 2".
        binding.googleButton.setOnClickListener {
            MediaUtils.openLink(
                this,
                MediaUtils.googleSearchUrl(
                    "$showName Season $seasonNum"
                )
            )
        }
    }

    /**
     * Loads in two stages: the show's season list first, so traktSeason can be found, and only
     * then the season's episodes in the content language.
     */
    private fun fetchEpisodes(id: String, language: String) {
        detailsViewModel.getTraktSeasons(id).observe(this) {
            when (it) {
                is LoadingResource -> {
                    binding.tvshowBottomEpisodesActivityProgressView.show()
                }
                is SuccessResource -> {
                    val seasons = it.data as List<TraktExtendedSeason>?
                    seasons?.let { seasonList ->
                        for (i in 0..seasonList.lastIndex) {
                            if (seasonList[i].number == seasonNum) {
                                traktSeason = seasonList[i]
                                break
                            }
                        }
                        // The episodes observer is attached inside the seasons success branch.
                        // Episodes are never requested if the season list fails or comes back
                        // null.
                        detailsViewModel.getTraktEpisodes(
                            id,
                            seasonNum.toString(),
                            language
                        ).observe(this@SeasonDetailActivity) { result ->
                            when (result) {
                                is SuccessResource -> {
                                    val episodesResult: List<TraktExtendedEpisode>? =
                                        result.data as List<TraktExtendedEpisode>?
                                    if (!episodesResult.isNullOrEmpty()) {
                                        episodes = episodesResult.toMutableList()
                                        // loadSeasonData is reached only from here, after both the
                                        // episodes and the matched season are set. That is why the
                                        // buttons and dialogs that need them are wired there and
                                        // not in onCreate.
                                        loadSeasonData()
                                    } else {
                                        binding.tvshowBottomEpisodesActivityProgressView.hide()
                                        binding.tvshowBottomEpisodesActivityErrorView.text =
                                            getString(R.string.no_episodes_available)
                                        binding.tvshowBottomEpisodesActivityErrorView.visibility =
                                            View.VISIBLE
                                    }
                                }
                                is ErrorResource -> {
                                    binding.tvshowBottomEpisodesActivityProgressView.hide()
                                    binding.tvshowBottomEpisodesActivityErrorView.text =
                                        getString(R.string.something_went_wrong_please_try_again_later)
                                    binding.tvshowBottomEpisodesActivityErrorView.visibility =
                                        View.VISIBLE
                                }
                            }
                        }
                    }
                }
                is ErrorResource -> {
                    binding.tvshowBottomEpisodesActivityProgressView.hide()
                    binding.tvshowBottomEpisodesActivityErrorView.text =
                        getString(R.string.something_went_wrong_please_try_again_later)
                    binding.tvshowBottomEpisodesActivityErrorView.visibility = View.VISIBLE
                }
            }
        }
    }
    /**
     * Must run before setupViews and fetchEpisodes, which read the ids, seasonNum and showName set
     * here.
     */
    private fun readIntentExtras() {
        intent.apply {
            val tmDbID = getIntExtra("tmdb_id", -1)
            val traktID = getIntExtra("trakt_id", -1)
            val imdbID = getStringExtra("imdb_id")
            ids = Ids(
                trakt = traktID,
                imdb = imdbID,
                tmdb = tmDbID
            )
            // A missing season extra opens season 1.
            seasonNum = getIntExtra("seasonNum", 1)
            showName = getStringExtra("showName") ?: ""
            isDynamicUrl = getBooleanExtra("isDynamicURL", false)
            isDynamicEpisode = getBooleanExtra("isDynamicEpisode", false)
            isFromWatchedShow = getBooleanExtra("isFromWatchedShow", false)
            // The episode number is only read from the intent for episode deep links. Otherwise
            // dynamicEpisodeNum stays null.
            if (isDynamicEpisode) {
                dynamicEpisodeNum = getIntExtra("dynamicEpisodeNum", 1)
            }
        }
    }
    /**
     * Picks one of two states for the rating section from the value countEpisodes returns for this
     * show and season. With no value, or when refresh is true, the star bar and rate button are
     * shown. Otherwise the existing value is shown as text with an edit button.
     */
    private fun updateRatingUi(refresh: Boolean) {
        val rating = viewLessMediaFragment?.countEpisodes(ids?.trakt, seasonNum)
        if (rating == null || refresh) {
            // The stored value is halved for the 5-star bar, so a stored 8 shows as 4.0 stars when
            // editing. With no stored value, the bar keeps whatever it already shows.
            rating?.let { ratingsBar.rating = it.toFloat() / 2 }
            editRatingBtn.hide()
            rateThisMediaBtn.visibility = View.VISIBLE
            ratingsBar.visibility = View.VISIBLE
            // The avatar border is yellow when the fragment's user settings mark the user as vip.
            // It is white otherwise, including when the settings are not loaded yet.
            val starColor: Int = if (viewLessMediaFragment?.userSettings?.vip == true) {
                ContextCompat.getColor(this, R.color.imdb_yellow)
            } else {
                ContextCompat.getColor(this, R.color.white)
            }
            userRateAvatar.setBorderColor(starColor)
            MediaUtils.loadPlaceholderImage(
                viewLessMediaFragment?.userSettings?.avatar + "", userRateAvatar
            )
            rateThisMediaText.text = getString(R.string.rate_this_season)
            userName.text = MediaUtils.entityDisplayName(viewLessMediaFragment?.userSettings)
        } else {
            editRatingBtn.visibility = View.VISIBLE
            rateThisMediaBtn.hide()
            ratingsBar.hide()
            val starColor: Int = if (viewLessMediaFragment?.userSettings?.vip == true) {
                ContextCompat.getColor(this, R.color.imdb_yellow)
            } else {
                ContextCompat.getColor(this, R.color.white)
            }
            userRateAvatar.setBorderColor(starColor)
            MediaUtils.loadPlaceholderImage(
                viewLessMediaFragment?.userSettings?.avatar + "", userRateAvatar
            )
            rateThisMediaText.text =
                MediaUtils.userRatingText(
                    rating,
                    this@SeasonDetailActivity
                )
            userName.text = MediaUtils.entityDisplayName(viewLessMediaFragment?.userSettings)
            // Edit calls this method again with refresh set, which brings back the bar preloaded
            // with the current value.
            editRatingBtn.setOnClickListener { updateRatingUi(true) }
        }
    }
    private fun showEpisodeReplyButton() {
        addReviewEpisodeProgress.hide()
        postReplyEpisodeBtn.visibility = View.VISIBLE
    }

    /**
     * Halves the 10-point Trakt score for the 5-star bar, so 8.4 is printed as "8.4" and shown as
     * 4.2 stars. String.format uses the default locale, so the decimal separator follows the
     * device settings.
     */
    private fun showRatingsSummary(ratings: Ratings) {
        binding.traktRatings.traktRating.text = String.format("%.1f", ratings.rating)
        binding.traktRatings.traktRatingStar.numStars = 5
        binding.traktRatings.traktRatingStar.rating =(ratings.rating / 2)
        binding.traktRatings.ratingCount.text = ratings.votes.toString()
    }

    private fun showReplyButton() {
        addReviewProgress.hide()
        postReplyBtn.visibility = View.VISIBLE
    }

    /**
     * Runs once the episodes have loaded. Link and share buttons are wired for everyone, while the
     * watch, rate and review controls are only set up when the access token marks the user as
     * logged in.
     */
    private fun loadSeasonData() {
        setupAddToListButton()
        fetchOmdbSeason(ids?.imdb, seasonNum.toString())
        setupSeasonButtons()
        binding.shareButton.visibility = View.VISIBLE
        binding.shareButton.setOnClickListener {
            it.startAnimation(animation)
            shareSeason()
        }
        if (AppPrefs.getAccessToken(this@SeasonDetailActivity).isUserLoggedIn) {
            viewLessMediaFragment?.addSeasonToWatchlist(ids, traktSeason?.number)
            setupFavouriteButton(traktSeason)
            setupRateSection()
            setupSeasonReviewDialog()
            setupEpisodeReviewDialog()
        }
        // Runs last, so the list, and the popup for a deep-linked episode, appear only after the
        // controls above are wired.
        showEpisodeRecyclerView(episodes)
    }
    /**
     * Shows the chart and summary and hides the spinner. It runs on both success and error, and on
     * error showRatingsError then takes over.
     */
    private fun showRatingsLoading() {
        binding.detailMovieRatingsLineChart.visibility = View.VISIBLE
        binding.traktRatingsLinearLayout.visibility = View.VISIBLE
        binding.activityDetailProgressView.hide()
    }
    /**
     * Builds the full-screen episode pager inside a PopupWindow. It is created from setupViews,
     * but the popup is only shown for a deep-linked episode or from onEpisodeRemoved.
     */
    private fun setupEpisodeLargeView() {
        // Inflate your ViewPager layout
        episodeLargeView =
            LayoutInflater.from(this).inflate(R.layout.fragment_episode_detail, null, false)

        // Find views by ID
        episodeDetailToolbar = episodeLargeView.findViewById(R.id.fragment_episode_detail_toolbar)
        episodeDetailToolbarClose =
            episodeLargeView.findViewById(R.id.fragment_episode_detail_toolbar_close)
        episodeLargeViewPager = episodeLargeView.findViewById(R.id.fragment_episode_detail_view_pager)
        // The adapter-building block captures this variable, so the adapter gets whatever the
        // other block has assigned by the time it runs.
        var userSettings: UserSettingsEntity? = null
        ResourceLauncher.launch(
            {
                episodeLargeAdapter = EpisodeAdapter(
                    this, null,
                    this,
                    this,
                    AppPrefs.getAccessToken(this).isUserLoggedIn,
                    ContentTypes.largeEpisodeType,
                    ids,
                    AppPrefs.getAccessToken(this),
                    sharedPreferences,
                    userSettings,
                    viewLessMediaFragment
                )
                episodeLargeViewPager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
                episodeLargeViewPager.adapter = episodeLargeAdapter
                episodeLargeViewPager.setPageTransformer(EpisodePageTransformer())

                // Create a PopupWindow
                popupWindow = PopupWindow(
                    episodeLargeView,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    true
                )

                popupWindow.animationStyle = R.style.PopupAnimation
                popupWindow.isOutsideTouchable = true
                popupWindow.isFocusable = true

                // Set an OnClickListener for the close button in your layout
                episodeDetailToolbarClose.setOnClickListener {
                    closeEpisodeLarge(it)
                }
            },
            {
                // Reads the user settings from the fragment for the pager adapter built in the
                // other block.
                userSettings = viewLessMediaFragment?.userSettings
            },
            Dispatchers.Main,
            coroutineScope = lifecycleScope
        )
    }

    private fun closeEpisodeLarge(view: View) {
        // Close the ViewPager (popup window)
        popupWindow.dismiss()
    }
    /**
     * Fallback share path, used when the short-link request fails. It builds the long dynamic link
     * locally, with no network round trip, and shares it as plain text.
     */
    private fun shareEpisodeDynamicLink(episodeNum: String, position: Int) {
        val builder = StringBuilder()
        // The link path is type, tmdb id, imdb id, trakt id, show name, season and episode, joined
        // by slashes, e.g. .../<episode type>/10/<imdb id>/20/<showName>/2/3 for season 2, episode
        // 3. A null id is appended as the text "null".
        builder.append("https://www.")
            .append(getString(R.string.domain_prefix)).append('/')
            .append(ContentTypes.episodeType).append('/')
            .append(ids?.tmdb)
            .append('/').append(ids?.imdb)
            .append('/').append(ids?.trakt)
            .append('/').append(showName)
            .append('/').append(seasonNum)
            .append('/').append(episodeNum)
        val dynamicLink = FirebaseDynamicLinks.getInstance().createDynamicLink()
            .setLink(Uri.parse(builder.toString()))
            .setDomainUriPrefix("https://" + getString(R.string.domain_prefix))
            .setSocialMetaTagParameters(
                DynamicLink.SocialMetaTagParameters.Builder()
                    .setTitle(MediaUtils.seasonEpisodeLabel(seasonNum, episodeNum.toInt()))
                    .setDescription(episodes[position].overview ?: showName)
                    .setImageUrl(Uri.parse(MediaUtils.smallImageUrl(episodes[position].still_path)))
                    .build()
            )
            .setAndroidParameters(DynamicLink.AndroidParameters.Builder().build())
            .buildDynamicLink()
        val dynamicLinkUri: Uri = dynamicLink.uri
        val shareIntent = Intent()
        shareIntent.action = Intent.ACTION_SEND
        shareIntent.putExtra(
            Intent.EXTRA_TEXT,
            MediaUtils.shareText(
                ContentTypes.episodeType,
                dynamicLinkUri.toString(),
                showName,
                seasonNum.toString(),
                episodeNum
            )
        )
        shareIntent.type = "text/plain"
        startActivity(
            Intent.createChooser(
                shareIntent,
                resources.getText(R.string.send_to)
            )
        )
    }
    /**
     * Looks up the rating widgets inside rateLayout, so these ids must exist inside that layout.
     * The listeners are only attached for logged-in users.
     */
    private fun setupRateLayout() {
        this.rateLayout.apply {
            editRatingBtn = findViewById(R.id.edit_rating_btn)
            rateTimeProgress = findViewById(R.id.rate_layout_progress)
            userRateAvatar = findViewById(R.id.user_avatar)
            userName = findViewById(R.id.user_name)
            rateThisMediaText = findViewById(R.id.rate_this_media_text)
            rateThisMediaBtn = findViewById(R.id.btn_rate_it)
            ratingsBar = findViewById(R.id.ratingBar)
        }
        if (AppPrefs.getAccessToken(this@SeasonDetailActivity).isUserLoggedIn) {
            addReview.visibility = View.VISIBLE
            rateLayout.visibility = View.VISIBLE
            // The star bar only animates on change. Its value is read later, when the rate button
            // is tapped.
            ratingsBar.onRatingBarChangeListener =
                RatingBar.OnRatingBarChangeListener { ratingBar: RatingBar?, _: Float, _: Boolean ->
                    ratingsBar.startAnimation(animation)
                }
            rateThisMediaBtn.setOnClickListener {
                // The bar is disabled and the button replaced by a spinner until onSeasonRatings
                // restores them after the fragment reports back.
                ratingsBar.isEnabled = false
                rateThisMediaBtn.hide()
                rateTimeProgress.visibility = View.VISIBLE
                if (ids != null) {
                    // The 5-star value is doubled to the 10-point scale and truncated, so 3.5
                    // stars sends 7.
                    viewLessMediaFragment?.rateMedia(
                        ids!!, ContentTypes.seasonType, (ratingsBar.rating * 2).toInt(),
                        traktSeason?.ids, null, seasonNum, null
                    )
                }
            }
        }
    }

    /**
     * Preferred episode share path. It logs the share, asks Firebase for a short link
     * asynchronously and opens the system chooser from the success callback. On failure it calls
     * shareEpisodeDynamicLink with the same arguments.
     */
    private fun shareEpisode(episodeNum: String, position: Int) {
        MediaUtils.logEvent(
            this,
            "share",
            MediaUtils.analyticsBundle("EPISODE", showName, ids?.trakt.toString(), seasonNum, episodeNum.toIntOrNull())
        )
        MediaUtils.showShortToast(this, getString(R.string.generating_link_please_wait))
        val builder = StringBuilder()
        builder.append("https://www.")
            .append(getString(R.string.domain_prefix)).append('/')
            .append(ContentTypes.episodeType).append('/')
            .append(ids?.tmdb)
            .append('/').append(ids?.imdb)
            .append('/').append(ids?.trakt)
            .append('/').append(showName)
            .append('/').append(seasonNum)
            .append('/').append(episodeNum)
        FirebaseDynamicLinks.getInstance().createDynamicLink()
            .setLink(Uri.parse(builder.toString()))
            .setDomainUriPrefix("https://" + getString(R.string.domain_prefix))
            .setAndroidParameters(DynamicLink.AndroidParameters.Builder().build())
            .setSocialMetaTagParameters(
                DynamicLink.SocialMetaTagParameters.Builder()
                    .setTitle(MediaUtils.seasonEpisodeLabel(seasonNum, episodeNum.toInt()))
                    .setDescription(episodes[position].overview ?: showName)
                    .setImageUrl(Uri.parse(MediaUtils.smallImageUrl(episodes[position].still_path)))
                    .build()
            )
            .buildShortDynamicLink(ShortDynamicLink.Suffix.SHORT)
            .addOnSuccessListener {
                val shortLink: Uri? = it.shortLink
                val shareIntent = Intent()
                shareIntent.action = Intent.ACTION_SEND
                shareIntent.putExtra(
                    Intent.EXTRA_TEXT, MediaUtils.shareText(
                        ContentTypes.episodeType,
                        shortLink.toString(),
                        showName,
                        seasonNum.toString(),
                        episodeNum
                    )
                )
                shareIntent.type = "text/plain"
                startActivity(
                    Intent.createChooser(
                        shareIntent,
                        resources.getText(R.string.send_to)
                    )
                )
            }
            .addOnFailureListener {
                shareEpisodeDynamicLink(episodeNum, position)
            }
    }

    /**
     * The order matters: the view models must exist before fetchEpisodes runs, and the adapters
     * take ids and viewLessMediaFragment. So readIntentExtras and the fragment setup in onCreate
     * must come first.
     */
    private fun setupViews() {
        this.addReview = findViewById(R.id.trakt_add_a_review)
        this.rateLayout = findViewById(R.id.rate_movie_item)
        binding.toolbar.title = showName
        binding.toolbar.subtitle = "${getString(R.string.season)} $seasonNum"
        MediaUtils.logSelectContent(
            MediaUtils.analyticsBundle("SEASON", showName, ids?.trakt.toString(), seasonNum),
            this
        )
        setSupportActionBar(binding.toolbar)
        supportActionBar!!.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        // Both view models are scoped to this activity through the given factories. They are kept
        // across recreate and configuration changes along with the activity's ViewModelStore.
        detailsViewModel =
            ViewModelProvider(this, ViewModelFactories.createOmdbRatingsViewModel(this))[TvShowViewModel::class.java]
        authViewModel = ViewModelProvider(this, ViewModelFactories.createSettingsViewModel(this))[TraktUserRepository::class.java]
        // Both the list adapter and the pager adapter report to this activity. They fill different
        // listener slots and pass different ContentTypes values, and this one gets no user
        // settings.
        episodesAdapter = EpisodeAdapter(
            this,
            this,
            null,
            null,
            AppPrefs.getAccessToken(this@SeasonDetailActivity).isUserLoggedIn,
            ContentTypes.episodeListType,
            this@SeasonDetailActivity.ids,
            AppPrefs.getAccessToken(
                this@SeasonDetailActivity
            ),
            sharedPreferences,
            null, viewLessMediaFragment
        )
        binding.episodesRecycler.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.episodesRecycler.adapter = episodesAdapter
        setupEpisodeLargeView()
        // Clears any list before the load starts, so the spinner and error views begin from a
        // known state.
        episodesAdapter?.submitList(null)
        binding.tvshowBottomEpisodesActivityErrorView.hide()

        // Loaded last. It is only used inside click listeners that fire after setup.
        animation = AnimationUtils.loadAnimation(this, R.anim.scale)
    }
    /**
     * Season version of shareEpisodeDynamicLink. It builds the long link locally with no episode
     * segment, and the preview carries only the show name as its title.
     */
    private fun shareSeasonDynamicLink() {
        val builder = StringBuilder()
        builder.append("https://www.")
            .append(getString(R.string.domain_prefix)).append('/')
            .append(ContentTypes.seasonType).append('/')
            .append(ids?.tmdb)
            .append('/').append(ids?.imdb)
            .append('/').append(ids?.trakt)
            .append('/').append(showName)
            .append('/').append(seasonNum)
        val dynamicLink = FirebaseDynamicLinks.getInstance().createDynamicLink()
            .setLink(Uri.parse(builder.toString()))
            .setDomainUriPrefix("https://" + getString(R.string.domain_prefix))
            .setSocialMetaTagParameters(
                DynamicLink.SocialMetaTagParameters.Builder().setTitle(showName).build()
            )
            .setAndroidParameters(DynamicLink.AndroidParameters.Builder().build())
            .buildDynamicLink()
        val dynamicLinkUri: Uri = dynamicLink.uri
        val shareIntent = Intent()
        shareIntent.action = Intent.ACTION_SEND
        shareIntent.putExtra(
            Intent.EXTRA_TEXT,
            MediaUtils.shareText(
                ContentTypes.seasonType,
                dynamicLinkUri.toString(),
                showName,
                seasonNum.toString()
            )
        )
        shareIntent.type = "text/plain"
        startActivity(
            Intent.createChooser(
                shareIntent,
                resources.getText(R.string.send_to)
            )
        )
    }
    /**
     * Season share entry point, used by the share button. It follows the same
     * short-link-then-fallback flow as shareEpisode, with no episode segment in the path.
     */
    private fun shareSeason() {
        MediaUtils.logEvent(
            this,
            "share",
            MediaUtils.analyticsBundle("SEASON", showName, ids?.trakt.toString(), seasonNum)
        )
        MediaUtils.showShortToast(this, getString(R.string.generating_link_please_wait))
        val builder = StringBuilder()
        builder.append("https://www.")
            .append(getString(R.string.domain_prefix)).append('/')
            .append(ContentTypes.seasonType).append('/')
            .append(ids?.tmdb)
            .append('/').append(ids?.imdb)
            .append('/').append(ids?.trakt)
            .append('/').append(showName)
            .append('/').append(seasonNum)
        FirebaseDynamicLinks.getInstance().createDynamicLink()
            .setLink(Uri.parse(builder.toString()))
            .setDomainUriPrefix("https://" + getString(R.string.domain_prefix))
            .setSocialMetaTagParameters(
                DynamicLink.SocialMetaTagParameters.Builder().setTitle(showName).build()
            )
            .setAndroidParameters(DynamicLink.AndroidParameters.Builder().build())
            .buildShortDynamicLink(ShortDynamicLink.Suffix.SHORT)
            .addOnSuccessListener {
                val shortLink: Uri? = it.shortLink
                val shareIntent = Intent()
                shareIntent.action = Intent.ACTION_SEND
                shareIntent.putExtra(
                    Intent.EXTRA_TEXT, MediaUtils.shareText(
                        ContentTypes.seasonType,
                        shortLink.toString(),
                        showName,
                        seasonNum.toString()
                    )
                )
                shareIntent.type = "text/plain"
                startActivity(
                    Intent.createChooser(
                        shareIntent,
                        resources.getText(R.string.send_to)
                    )
                )
            }
            .addOnFailureListener {
                shareSeasonDynamicLink()
            }
    }
    /**
     * Shown while CommentPoster posts an episode comment; showEpisodeReplyButton reverses it.
     */
    private fun showEpisodeReplyProgress() {
        addReviewEpisodeProgress.visibility = View.VISIBLE
        postReplyEpisodeBtn.hide()
    }

    /**
     * Runs in lifecycleScope, so the UI updates are tied to the activity's lifecycle. For an
     * episode deep link it also opens the pager popup.
     */
    private fun showEpisodeRecyclerView(list: List<TraktExtendedEpisode>) {
        lifecycleScope.launch {
            binding.tvshowBottomEpisodesActivityErrorView.hide()
            binding.tvshowBottomEpisodesActivityProgressView.hide()
            binding.episodesRecycler.visibility = View.VISIBLE
            episodesAdapter?.submitList(list)
            if (isDynamicEpisode) {
                episodeLargeAdapter?.submitList(episodes)
                if (!isDestroyed) {
                    // Posting to the root delays showAtLocation until the view is attached and has
                    // a window token. Showing a PopupWindow before the activity window is attached
                    // fails.
                    binding.seasonDetailRoot.post {
                        popupWindow.showAtLocation(binding.seasonDetailRoot, Gravity.BOTTOM, 0, 100)
                    }
                }
                // dynamicEpisodeNum is 1-based and pager pages are 0-based, so episode 5 opens
                // page 4, and a missing number opens page 0.
                episodeLargeViewPager.setCurrentItem((dynamicEpisodeNum ?: 1) - 1, false)
            }
        }
    }

    /**
     * In the error branch this runs after showRatingsLoading, so the chart made visible there is
     * hidden again.
     */
    private fun showRatingsError() {
        binding.detailMovieRatingsLineChart.hide()
        binding.traktRatingsLinearLayout.hide()
        binding.ratingsErrorView.visibility = View.VISIBLE
    }

    private fun showSeasonReplyProgress() {
        addReviewProgress.visibility = View.VISIBLE
        postReplyBtn.hide()
    }

    private fun showRatingsProgress() {
        binding.detailMovieRatingsLineChart.hide()
        binding.traktRatingsLinearLayout.hide()
        binding.activityDetailProgressView.visibility = View.VISIBLE
    }

    /**
     * Shows and fills the rating section for logged-in users. setupRateLayout must run before
     * updateRatingUi, because updateRatingUi uses the widgets it looks up.
     */
    private fun setupRateSection() {
        rateLayout.visibility = View.VISIBLE
        ids?.let {
            viewLessMediaFragment?.removeSeasonFromWatchlist(it, seasonNum)
        }
        setupRateLayout()
        updateRatingUi(false)
    }

    /**
     * Wraps the base context before anything else, so resources and inflation use the language
     * from LocaleHelper.
     */
    final override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LocaleHelper.localizeContext(newBase))
    }
    /**
     * Opened from a deep link and not from a watched show, back goes to the show detail screen
     * first. In every case the activity then finishes.
     */
    override fun onBackPressed() {
        if (isDynamicUrl && !isFromWatchedShow) {
            IntentNavigator.openTvShowDetail(
                ids?.tmdb,
                ids?.imdb,
                showName,
                null,
                this,
                null, false,
                ids?.trakt
            )
        }
        finish()
    }
    /**
     * The theme is applied and the preference listener registered before super.onCreate, so the
     * theme is in effect when the window and views are created.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this)
        MediaUtils.applyTheme(this, sharedPreferences)
        sharedPreferences.registerOnSharedPreferenceChangeListener(this)
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_season_detail)

        // The fragment is looked up by tag, so a recreated activity reuses the existing one
        // instead of adding a second.
        val transaction = supportFragmentManager.beginTransaction()
        val fragment =
            supportFragmentManager.findFragmentByTag("ViewLessMediaFragment") as? MediaActionsFragment

        if (fragment == null) {
            viewLessMediaFragment = MediaActionsFragment()
            transaction.add(
                viewLessMediaFragment!!,
                "ViewLessMediaFragment"
            )
            // commitNow attaches the fragment synchronously, so the calls that follow in this
            // onCreate can use it.
            transaction.commitNow()
            supportFragmentManager.executePendingTransactions()
        } else {
            viewLessMediaFragment = fragment
        }
        // The listener is set on both paths, so a reused fragment reports to this new activity
        // instance.
        viewLessMediaFragment?.setListener(this)
        readIntentExtras()
        setupViews()
        // A missing trakt extra sends "-1" as the id. Ratings are fetched after the episode
        // request starts and do not wait for it.
        fetchEpisodes(
            ids?.trakt.toString(),
            MediaUtils.contentLanguageCode(this, sharedPreferences)
        )
        viewLessMediaFragment?.addSeasonToHistory(ids, seasonNum)
        viewLessMediaFragment?.removeSeasonFromHistory(ids, seasonNum)
        fetchRatings()
    }
    /**
     * Dismisses the popup if it was created, so its window is not leaked when the activity goes
     * away. The preference listener registered in onCreate is removed here.
     */
    override fun onDestroy() {
        if (::popupWindow.isInitialized) popupWindow.dismiss()
        super.onDestroy()
        sharedPreferences.unregisterOnSharedPreferenceChangeListener(this)
    }
    /**
     * The toolbar up arrow goes through onBackPressed, including the deep-link redirect.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return false
    }
    /**
     * Any changed key whose text contains the theme key triggers a recreate. Other preference
     * changes are ignored.
     */
    override fun onSharedPreferenceChanged(
        sharedPreferences: SharedPreferences?,
        key: String?
    ) {
        if (key != null) {
            if (key.contains(getString(R.string.pref_theme_key))) recreateForTheme()
        }
    }
    /**
     * Opens an external page for the episode at position. The flags are checked in the order IMDb,
     * Trakt, TMDB, Google and the first true one wins; if none is true, nothing opens.
     */
    override fun onVisibilityChanged(
        position: Int, isTrakt: Boolean, isTmdb: Boolean,
        isGoogle: Boolean, isIMDb: Boolean
    ) {
        if (position.isValidIndexOf(episodes)) {
            val episode = episodes[position]
            val uri = when {
                isIMDb -> {
                    MediaUtils.imdbUrl(episode.ids?.imdb)
                }
                isTrakt -> {
                    MediaUtils.traktEpisodeSearchUrl(episode.ids?.trakt)
                }
                isTmdb -> {
                    // TMDB episode links use the show's tmdb id with the episode's own season and
                    // episode numbers, not the activity's seasonNum.
                    MediaUtils.tmdbEpisodeUrl(
                        ids?.tmdb,
                        episode.seasonNum,
                        episode.episodeNum
                    )
                }
                isGoogle -> {
                    MediaUtils.googleSearchUrl(
                        "$showName Season $seasonNum Episode ${episode.episodeNum}"
                    )
                }
                else -> return
            }
            MediaUtils.openLink(this, uri)
        }
    }
    /**
     * The map argument is not read here; both adapters are rebound in full.
     */
    override fun onEpisodeWatchStatuses(listEpisodesMap: HashMap<Triple<Int, Int, Int>, WatchFilter>) {
        episodesAdapter?.notifyDataSetChanged()
        episodeLargeAdapter?.notifyDataSetChanged()
    }
    /**
     * Copies the request flag, the ratings and any non-empty overview from the detailed episode
     * into the shared list. It then rebinds only that page of the pager.
     */
    override fun onEpisodeRated(
        position: Int, traktRatings: Ratings?,
        traktDetailEpisode: TraktExtendedEpisode?, requestInProgress: Boolean
    ) {
        if (position.isValidIndexOf(episodes)) {
            episodes[position].isRequestInProgress = requestInProgress
            episodes[position].traktRatings = traktRatings
            if (traktDetailEpisode != null && !traktDetailEpisode.overview.isNullOrEmpty()) {
                episodes[position].overview =
                    traktDetailEpisode.overview + ""
            }

            episodeLargeAdapter?.notifyItemChanged(position)
        }
    }
    /**
     * Despite its name, this callback shares the episode at position.
     */
    override fun onShowSelected(position: Int) {
        if (position.isValidIndexOf(episodes)) shareEpisode(
            episodes[position].episodeNum.toString(), position
        )
    }

    fun onEpisodeClicked(position: Int) {}
    /**
     * The post button's listener is replaced on each selection, so the comment goes to the episode
     * selected last. It needs setupEpisodeReviewDialog to have run, which happens only for
     * logged-in users.
     */
    override fun onEpisodeSelected(position: Int) {
        if (position.isValidIndexOf(episodes)) {
            postReplyEpisodeBtn.setOnClickListener {
                CommentPoster.postComment(WeakReference(this),
                    WeakReference(this),
                    authViewModel, episodes[position].ids,
                    checkBoxReplyEpisodeSpoilerAlert.isChecked, { showEpisodeReplyProgress() },
                    { showEpisodeReplyButton() }, replyEpisodeEditText,
                    postReplyEpisodeBtn, addReviewEpisodeDialog, MediaType.EPISODE
                )
            }
            addReviewEpisodeDialog.show()
        }
    }
    /**
     * Sends the episode at position to addToHistory with its release time, show ids, episode ids,
     * season ids and the position itself.
     */
    override fun onShowRemoved(position: Int) {
        if (position.isValidIndexOf(episodes)) {
            viewLessMediaFragment?.addToHistory(
                ids, ContentTypes.episodeType,
                DateHelper.isoTimestampFromSeconds(DateHelper.toEpochSeconds(episodes[position].released)),
                seasonNum, episodes[position].episodeNum, episodes[position].ids, traktSeason?.ids, position = position
            )
        }
    }

    /**
     * Makes the same addToHistory call as onShowRemoved for the episode at position.
     */
    override fun onFavorited(position: Int) {
        if (position.isValidIndexOf(episodes)) {
            viewLessMediaFragment?.addToHistory(
                ids, ContentTypes.episodeType,
                DateHelper.isoTimestampFromSeconds(DateHelper.toEpochSeconds(episodes[position].released)),
                seasonNum, episodes[position].episodeNum, episodes[position].ids, traktSeason?.ids, position = position
            )
        }
    }

    /**
     * Treats its argument as a 0-based index into episodes. It opens the pager popup on that page
     * and logs a select-content event with the same value as the episode number.
     */
    override fun onEpisodeRemoved(episode_num: Int) {
        if (episode_num.isValidIndexOf(episodes)) {
            episodeLargeAdapter?.submitList(episodes)
            if (!isDestroyed) {
                binding.seasonDetailRoot.post {
                    popupWindow.showAtLocation(binding.seasonDetailRoot, Gravity.BOTTOM, 0, 100)
                }
            }
            episodeLargeViewPager.setCurrentItem(episode_num, false)
            MediaUtils.logSelectContent(
                MediaUtils.analyticsBundle("EPISODE", showName, ids?.trakt.toString(),seasonNum, episode_num),
                this
            )
        }
    }

    /**
     * Show-level ratings have no effect on this screen.
     */
    override fun onShowRatings(ratedShowsMap: HashMap<Int, Int>) {}

    /**
     * Called when the fragment reports season ratings. It re-enables the bar and button disabled
     * during rating, hides the spinner and rebuilds the section from the stored value, which may
     * hide the button again.
     */
    override fun onSeasonRatings(ratedSeasonsMap: HashMap<Pair<Int, Int>, Int>) {
        ratingsBar.isEnabled = true
        rateThisMediaBtn.visibility = View.VISIBLE
        rateTimeProgress.hide()
        updateRatingUi(false)
    }

    /**
     * Opens the comments screen for the episode at position, with the show, season and episode
     * ids.
     */
    override fun onSeasonSelected(position: Int) {
        if (position.isValidIndexOf(episodes)) {
            IntentNavigator.openTraktMediaComments(
                this, ContentTypes.episodeType, seasonNum.toString(),
                episodes[position].episodeNum.toString(), ids, traktSeason?.ids, episodes[position].ids
            )
        }
    }

    /**
     * The map argument is not read here; both adapters are rebound in full.
     */
    override fun onEpisodeRatings(ratedEpisodesMap: HashMap<Triple<Int, Int, Int>, Int>) {
        episodesAdapter?.notifyDataSetChanged()
        episodeLargeAdapter?.notifyDataSetChanged()
    }

    override fun onMovieWatchStatuses(listMoviesMap: HashMap<Int, WatchFilter>) {}
    override fun onMovieRatings(ratedMoviesMap: HashMap<Int, Int>) {}

    /**
     * Looks up this season by the pair (show trakt id, season number). Watched and both show the
     * full star checked, watchlist shows the half star checked, and default or no entry shows the
     * full star unchecked.
     */
    override fun onSeasonWatchStatuses(listSeasonsMap: HashMap<Pair<Int, Int>, WatchFilter>) {
        when (listSeasonsMap[Pair(ids?.trakt, seasonNum)]) {
            WatchFilter.WATCHED -> {
                binding.addToFavourite.background =
                    ContextCompat.getDrawable(this, R.drawable.star_to_favourite)
                binding.addToFavourite.isChecked = true
            }
            WatchFilter.WATCHLIST -> {
                binding.addToFavourite.background =
                    ContextCompat.getDrawable(this, R.drawable.star_to_favourite_half)
                binding.addToFavourite.isChecked = true
            }
            WatchFilter.BOTH -> {
                binding.addToFavourite.background =
                    ContextCompat.getDrawable(this, R.drawable.star_to_favourite)
                binding.addToFavourite.isChecked = true
            }
            WatchFilter.DEFAULT, null -> {
                binding.addToFavourite.background =
                    ContextCompat.getDrawable(this, R.drawable.star_to_favourite)
                binding.addToFavourite.isChecked = false
            }
        }
    }

    override fun onShowWatchStatuses(listShowsMap: HashMap<Int, WatchFilter>) {}

    override fun onItemCountChanged(count: Int) {}
}
