/*
 * Shows a TV show's Trakt rating, its rating chart and a pager of its top comments. Logged-in
 * users also get a form to rate the show and a dialog to post a comment. onCreateView reads the
 * show ids from the arguments and binds the views. It then observes two view-model streams,
 * ratings and comments, whose Loading, Success and Error states only switch views between
 * progress, content and error. The comments list is kept so that callbacks from the pager adapter
 * can map a page position back to a comment. Rating is a round trip: onRateClicked locks the form
 * and calls syncRatings, and onMovieRatings unlocks it and redraws it through updateRatingView.
 */
package com.briribex.movieshows.comment.replies

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.content.SharedPreferences
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RatingBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.preference.PreferenceManager
import androidx.viewpager.widget.ViewPager

import com.briribex.movieshows.R
import com.briribex.movieshows.ViewModelFactory
import com.briribex.movieshows.adapters.ReviewPagerAdapter
import com.briribex.movieshows.async.ContentTypes
import com.briribex.movieshows.async.ErrorResource
import com.briribex.movieshows.async.LoadingResource
import com.briribex.movieshows.async.Resource
import com.briribex.movieshows.async.SuccessResource
import com.briribex.movieshows.callbacks.hide
import com.briribex.movieshows.callbacks.isValidIndex
import com.briribex.movieshows.prefs.AppPrefs.INSTANCE as AppPrefs
import com.briribex.movieshows.util.IntentNavigator.INSTANCE as IntentNavigator
import com.briribex.movieshows.util.MediaUtils
import com.briribex.movieshows.base.CountCallback
import com.briribex.movieshows.base.ProgressCallback
import com.briribex.movieshows.coroutines.TvShowViewModel as DetailsViewModel
import com.briribex.movieshows.lists.MediaType
import com.briribex.movieshows.models.trakt.extras.Ids
import com.briribex.movieshows.models.trakt.traktMedia.CommentExtended
import com.briribex.movieshows.models.trakt.traktMedia.Ratings
import com.briribex.movieshows.ui.AbstractWatchMediaFragment
import com.briribex.movieshows.utils.common.CommentPoster.INSTANCE as CommentPoster
import com.github.mikephil.charting.charts.BarChart
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.switchmaterial.SwitchMaterial
import com.google.android.material.textfield.TextInputEditText

import de.hdodenhof.circleimageview.CircleImageView

import io.noties.markwon.Markwon

import java.lang.ref.WeakReference

class TraktShowDetailFragment : AbstractWatchMediaFragment(), CountCallback, ProgressCallback {

    /**
     * Last non-empty comment list from onReviewsChanged, the same list given to the pager adapter,
     * so adapter positions index straight into it. It stays empty until the first non-empty
     * success.
     */
    private var comments: List<CommentExtended> = emptyList()
    private lateinit var viewModel: DetailsViewModel
    private lateinit var contentLayout: ConstraintLayout
    private lateinit var progressView: ProgressBar
    private lateinit var errorView: TextView
    private lateinit var rootLayout: FrameLayout
    private lateinit var reviewProgress: ProgressBar
    private lateinit var sharedPreferences: SharedPreferences
    private lateinit var reviewsPager: ViewPager
    private lateinit var ratingsChart: BarChart
    private lateinit var traktRatingLayout: LinearLayout
    private lateinit var spoilerAlertSwitch: SwitchMaterial
    private lateinit var dotsLayout: LinearLayout
    private lateinit var traktStarsBar: RatingBar
    private lateinit var ratingsBar: RatingBar
    private lateinit var traktRatingView: TextView
    private lateinit var mainView: View
    private lateinit var ratingCountView: TextView
    private lateinit var serverErrorView: TextView
    private lateinit var reviewErrorView: TextView
    private lateinit var addReviewProgress: ProgressBar
    private lateinit var userAvatar: CircleImageView
    private lateinit var noReviewView: TextView
    private lateinit var addReviewView: TextView
    private lateinit var rateLayout: ConstraintLayout
    private lateinit var rateProgress: ProgressBar
    /**
     * This and the other dialog and rate-form views are assigned only on the logged-in path of
     * onCreateView, so they are unset for guests.
     */
    private lateinit var addReviewDialog: Dialog
    private lateinit var replyEditText: TextInputEditText
    private lateinit var postReplyButton: Button
    private lateinit var reviewsAdapter: ReviewPagerAdapter
    private lateinit var readMoreSheet: BottomSheetDialog
    private lateinit var readMoreAuthor: TextView
    private lateinit var readMoreContent: TextView
    private lateinit var scaleAnimation: Animation
    private lateinit var showAllCommentsView: TextView
    private lateinit var editRatingButton: TextView
    /**
     * Filled by readArguments before any load starts. It stays null only if that has not run yet.
     */
    private var traktIds: Ids? = null

    private lateinit var rateThisMediaText: TextView
    private lateinit var userNameView: TextView
    private lateinit var rateThisMediaButton: Button

    /**
     * Rebuilds the page indicator from scratch on each call, one dot per review, with only the
     * selected index drawn active. For example, position 1 with maxSize 3 gives inactive, active,
     * inactive. The margins are raw pixels, not dp.
     */
    private fun updateDots(currentSlidePosition: Int, maxSize: Int) {
        if (dotsLayout.childCount > 0) {
            dotsLayout.removeAllViews()
        }
        for (i in 0 until maxSize) {
            val dot = ImageView(context)
            val imageResource =
                    if (i == currentSlidePosition) R.drawable.active_dot else R.drawable.inactive_dot
            dot.setImageDrawable(ContextCompat.getDrawable(requireContext(), imageResource))
            val lp = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                                               LinearLayout.LayoutParams.WRAP_CONTENT)
            lp.setMargins(8, 0, 8, 0)
            dotsLayout.addView(dot, lp)
        }
    }

    // Shows the rating form when nothing is rated yet or when editing, otherwise the saved rating.
    private fun updateRatingView(forEdit: Boolean) {
        // getSeasonCount is used here as the user's stored rating for this Trakt id on a ten-point
        // scale. Null means the user has not rated the show yet.
        val rating = getSeasonCount(traktIds?.trakt)
        if (rating == null || forEdit) {
            // In edit mode the bar is prefilled with half the stored value, so a saved 8 shows as
            // 4 stars.
            if (rating != null) {
                ratingsBar.rating = rating.toFloat() / 2
            }
            hide(editRatingButton)
            rateThisMediaButton.visibility = View.VISIBLE
            ratingsBar.visibility = View.VISIBLE
            // VIP users get a yellow avatar border and everyone else a white one. The same rule is
            // repeated in the branch below.
            userAvatar.borderColor = if (peekUserSettings()?.vip == true) {
                ContextCompat.getColor(requireContext(), R.color.imdb_yellow)
            } else {
                ContextCompat.getColor(requireContext(), R.color.white)
            }
            MediaUtils.loadPlaceholderImage("${peekUserSettings()?.avatar}", userAvatar)
            rateThisMediaText.text = context?.getString(R.string.rate_this_show)
            userNameView.text = MediaUtils.entityDisplayName(peekUserSettings())
        } else {
            editRatingButton.visibility = View.VISIBLE
            hide(rateThisMediaButton)
            hide(ratingsBar)
            userAvatar.borderColor = if (peekUserSettings()?.vip == true) {
                ContextCompat.getColor(requireContext(), R.color.imdb_yellow)
            } else {
                ContextCompat.getColor(requireContext(), R.color.white)
            }
            MediaUtils.loadPlaceholderImage("${peekUserSettings()?.avatar}", userAvatar)
            rateThisMediaText.text = MediaUtils.userRatingText(rating, context)
            userNameView.text = MediaUtils.entityDisplayName(peekUserSettings())
            // Tapping edit redraws this view with forEdit = true, which switches it back to the
            // rating form.
            editRatingButton.setOnClickListener { onEditRatingClick(it) }
        }
    }

    private fun onEditRatingClick(view: View) = updateRatingView(true)

    private fun showTraktRating(ratings: Ratings) {
        // One decimal place in the default locale, so 8.46 shows as "8.5", or "8,5" in a locale
        // that uses a comma. The stars get half the ten-point value, so 8.46 gives 4.23 of 5
        // stars.
        traktRatingView.text = String.format("%.1f", ratings.rating)
        traktStarsBar.numStars = 5
        traktStarsBar.rating = ratings.rating / 2
        ratingCountView.text = ratings.votes.toString()
    }


    /**
     * Builds a new adapter with this fragment as both callbacks: onCountChanged opens the
     * read-more sheet and onProgressChanged opens the author's profile. The indicator starts on
     * page 0.
     */
    private fun setupReviews(reviews: List<CommentExtended>) {
        val pagerAdapter =
                ReviewPagerAdapter(requireContext(), reviews, this, this)
        reviewsAdapter = pagerAdapter
        reviewsPager.adapter = pagerAdapter
        updateDots(0, reviews.size)
        reviewsPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) = Unit
            override fun onPageScrollStateChanged(state: Int) = Unit
            // The listener captures reviews.size from this call, so the dot count follows the list
            // that built this adapter.
            override fun onPageSelected(position: Int) = updateDots(position, reviews.size)
        })
    }

    private fun showErrorState() {
        hide(contentLayout)
        errorView.visibility = View.VISIBLE
    }

    private fun showNoReviews() {
        hide(reviewsPager)
        noReviewView.visibility = View.VISIBLE
    }

    private fun setPostingState() {
        addReviewProgress.visibility = View.VISIBLE
        hide(postReplyButton)
    }

    private fun showProgress() {
        hide(contentLayout)
        progressView.visibility = View.VISIBLE
    }

    private fun showReviewError() {
        hide(reviewsPager)
        reviewErrorView.visibility = View.VISIBLE
    }

    private fun showReviewProgress() {
        hide(reviewsPager)
        reviewProgress.visibility = View.VISIBLE
    }

    @SuppressLint("InflateParams")
    private fun showReviewReadMore(commentExtended: CommentExtended) {
        // The view is inflated with a null parent because BottomSheetDialog.setContentView
        // attaches it. A new sheet is created on every call.
        val sheet = layoutInflater.inflate(R.layout.bottom_review_read_more_sheet, null)
        readMoreSheet = BottomSheetDialog(requireContext())
        readMoreSheet.setContentView(sheet)

        readMoreAuthor = readMoreSheet.findViewById(R.id.review_read_more_author)!!
        readMoreContent = readMoreSheet.findViewById(R.id.review_read_more_content)!!
        readMoreContent.movementMethod = ScrollingMovementMethod()

        // Falls back to the user name when the display name is null or empty. Both can be null,
        // which leaves the author text empty.
        readMoreAuthor.text =
                if (commentExtended.user?.name.isNullOrEmpty()) commentExtended.user?.userName else commentExtended.user?.name

        Markwon.create(requireContext())
                .setMarkdown(readMoreContent, commentExtended.comment)

        // Set after the markdown is rendered so that links in the comment respond to taps.
        readMoreContent.movementMethod = LinkMovementMethod.getInstance()

        readMoreSheet.setCancelable(false)
        // Back press does not cancel the sheet, but a tap outside it dismisses it.
        readMoreSheet.setCanceledOnTouchOutside(true)
        readMoreSheet.show()
    }

    private fun showRateLayout() {
        rateLayout.visibility = View.VISIBLE
        // Queries the user's rated shows first, then binds the rate views that updateRatingView
        // needs. updateRatingView would fail on unset lateinit views if it ran before
        // bindRateViews.
        traktIds?.let { queryRatedShows(it) }
        bindRateViews()
        updateRatingView(false)
    }

    private fun loadReviews(showTraktId: Int?, orderBy: String?) {
        // The comments are ordered by orderBy. Observing with viewLifecycleOwner stops updates
        // once this fragment's view is destroyed.
        viewModel.getComments(showTraktId, orderBy, 1, 5).observe(viewLifecycleOwner) { resource ->
            onReviewsChanged(resource)
        }
    }

    private fun onReviewsChanged(resource: Resource<List<CommentExtended>?>) {
        if (resource is LoadingResource) {
            showReviewProgress()
        } else if (resource is SuccessResource) {
            // Success first reveals the pager and hides its progress, then hides the pager again
            // if the list is null or empty and shows the no-review text instead.
            showReviews()
            val reviews = resource.data
            reviews?.let {
                if (it.isNotEmpty()) {
                    // The list is stored before setupReviews so that taps on the new adapter's
                    // pages always resolve against the same list.
                    comments = it
                    setupReviews(it)
                } else {
                    showNoReviews()
                }
            } ?: showNoReviews()
        } else if (resource is ErrorResource) {
            // On error the progress is cleared through showReviews, then the pager is hidden again
            // and the error text is shown.
            showReviews()
            showReviewError()
        }
    }

    private fun loadRatings(showTraktId: Int?) {
        viewModel.getShowRatings(showTraktId).observe(viewLifecycleOwner) { resource ->
            onRatingsChanged(resource)
        }
    }

    private fun onRatingsChanged(resource: Resource<Ratings?>) {
        if (resource is LoadingResource) {
            showProgress()
        } else if (resource is SuccessResource) {
            showContent()
            // A success with null data only reveals the content. The chart and the Trakt rating
            // keep their layout defaults.
            resource.data?.let { ratings ->
                MediaUtils.setupRatingChart(requireContext(), ratings, ratingsChart, sharedPreferences)
                showTraktRating(ratings)
            }
        } else if (resource is ErrorResource) {
            // showContent hides the spinner, then showErrorState hides the content again and shows
            // the error view.
            showContent()
            showErrorState()
        }
    }

    private fun readArguments() {
        // getInt returns 0 for a missing key and getString returns null, so absent arguments
        // produce ids of 0 and a null imdb id. requireArguments throws if no bundle was set at
        // all.
        val tmdbId = requireArguments().getInt("tmdb_id")
        val traktId = requireArguments().getInt("trakt_id")
        val imdbId = requireArguments().getString("imdb_id")

        traktIds = Ids(traktId, imdb = imdbId, tmdb = tmdbId)
    }

    /**
     * Reverses the locked state from onRateClicked: the bar is enabled again, the rate button is
     * shown and the spinner is hidden. It then redraws from the stored rating, and the map
     * argument is not read.
     */
    override fun onMovieRatings(ratedShowsMap: HashMap<Int, Int>) {
        ratingsBar.isEnabled = true
        rateThisMediaButton.visibility = View.VISIBLE
        hide(rateProgress)
        updateRatingView(false)
    }

    private fun resetPostState() {
        hide(addReviewProgress)
        postReplyButton.visibility = View.VISIBLE
    }


    private fun showContent() {
        contentLayout.visibility = View.VISIBLE
        hide(progressView)
    }


    /**
     * No bounds check here: the position comes from the adapter built on this same comments list,
     * so it is expected to be in range.
     */
    override fun onCountChanged(position: Int) = showReviewReadMore(comments[position])

    override fun onProgressChanged(position: Int) {
        // Skips out-of-range positions and a detached fragment. requireContext would throw if the
        // fragment had no context.
        if (isValidIndex(position, comments) && context != null) {
            // The profile is opened by the author's "slug" id, which may be null if the user or
            // ids are missing.
            val ownerSlug: String? = comments[position].user?.ids?.get("slug")
            IntentNavigator.openUserProfile(requireContext(), ownerSlug, false, false)
        }
    }


    private fun showReviews() {
        reviewsPager.visibility = View.VISIBLE
        hide(reviewProgress)
    }

    /**
     * Looked up inside rateLayout, not mainView, so these ids must exist in the included rate
     * item.
     */
    private fun bindRateViews() {
        rateLayout.run {
            editRatingButton = findViewById(R.id.edit_rating_btn)
            rateProgress = findViewById(R.id.rate_layout_progress)
            userAvatar = findViewById(R.id.user_avatar)
            userNameView = findViewById(R.id.user_name)
            rateThisMediaText = findViewById(R.id.rate_this_media_text)
            rateThisMediaButton = findViewById(R.id.btn_rate_it)
            ratingsBar = findViewById(R.id.ratingBar)
            ratingsBar.setOnRatingBarChangeListener { ratingBar, rating, fromUser ->
                onRatingBarChanged(ratingBar, rating, fromUser)
            }
            rateThisMediaButton.setOnClickListener { onRateClicked(it) }
        }
    }

    /**
     * Any change to the bar, by the user or by code, replays the scale animation on it. The rating
     * value itself is not used here.
     */
    private fun onRatingBarChanged(ratingBar: RatingBar,
                                   rating: Float,
                                   fromUser: Boolean) = ratingsBar.startAnimation(scaleAnimation)

    private fun onRateClicked(view: View) {
        // Locks the bar and swaps the button for a spinner so the rating cannot be sent twice
        // while syncRatings runs. onMovieRatings undoes this.
        ratingsBar.isEnabled = false
        hide(rateThisMediaButton)
        rateProgress.visibility = View.VISIBLE
        traktIds?.let { ids ->
            // The bar shows five stars, the rating is sent on a ten-point scale.
            val rating = (ratingsBar.rating * 2).toInt()
            syncRatings(ids, ContentTypes.showsType(), rating, null ,
                        null ,null , null)
        }
    }

    private fun bindViews() {
        // mainView must already be inflated, since every lookup below runs on it. The rate views
        // are not bound here but in bindRateViews.
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(
            requireContext()
        )
        scaleAnimation = AnimationUtils.loadAnimation(context, R.anim.scale)
        mainView.run {
            rateLayout = findViewById(R.id.rate_movie_item)
            rootLayout = findViewById(R.id.fragment_trakt_show_detail_root)
            reviewProgress = findViewById(R.id.trakt_review_progress)
            dotsLayout = findViewById(R.id.movie_reviews_dots_container)
            reviewsPager = findViewById(R.id.trakt_reviews_view_pager)
            traktRatingLayout = findViewById(R.id.detail_trakt_rating)
            traktRatingView = traktRatingLayout.findViewById(R.id.trakt_rating)
            traktStarsBar = traktRatingLayout.findViewById(R.id.trakt_rating_star)
            ratingCountView = traktRatingLayout.findViewById(R.id.rating_count)
            ratingsChart = findViewById(R.id.detail_movie_ratings_line_chart)
            contentLayout =
                    findViewById(R.id.activity_detail_nested_constraint_layout)
            serverErrorView = findViewById(R.id.detail_activity_server_error_view)
            progressView = findViewById(R.id.activity_detail_progress_view)
            errorView = findViewById(R.id.detail_activity_error_view)
            showAllCommentsView = findViewById(R.id.movie_trakt_show_all_comments)
            reviewErrorView = findViewById(R.id.trakt_movie_review_error)
            noReviewView = findViewById(R.id.trakt_movie_no_review)
            addReviewView = findViewById(R.id.trakt_add_a_review)
            // The view model is scoped to this fragment through ViewModelProvider(this, factory),
            // so it lives as long as the fragment, not the activity.
            viewModel = ViewModelFactory.createOmdbRatingsViewModel(requireContext())
                    .let { ViewModelProvider(this@TraktShowDetailFragment, it) }
                    .get(DetailsViewModel::class.java)
        }
    }

    @SuppressLint("ClickableViewAccessibility", "InflateParams")
    private fun setupAddReviewDialog() {
        addReviewDialog = MediaUtils.createDialog(requireContext(), 4)
        addReviewDialog.run {
            // The non-null assertions throw if the dialog layout lacks any of these ids.
            addReviewProgress = findViewById(R.id.progress_post_comment)!!
            postReplyButton = findViewById(R.id.post_reply_button)!!
            replyEditText = findViewById(R.id.reply_edit_text)!!
            spoilerAlertSwitch = findViewById(R.id.check_box_reply_spoiler_alert)!!
        }
        // The add-review link is revealed only here, on the logged-in path.
        addReviewView.visibility = View.VISIBLE

        replyEditText.setOnTouchListener { view, motionEvent ->
            onReplyTouch(view, motionEvent)
        }

        addReviewDialog.setOnDismissListener { dialog ->
            clearReplyText(dialog)
        }

        // Both click handlers are set after all the dialog views are bound, since onPostReply
        // reads them.
        postReplyButton.setOnClickListener { onPostReply(it) }
        addReviewView.setOnClickListener { onAddReviewClick(it) }
    }

    private fun onReplyTouch(view: View, motionEvent: MotionEvent): Boolean {
        // Stops the dialog's scrolling parent from taking over touches on the edit text, so long
        // replies scroll inside the field. Control goes back to the parent when the finger lifts.
        view.parent.requestDisallowInterceptTouchEvent(true)
        // ACTION_MASK strips the pointer index bits so that ACTION_UP is recognised in multi-touch
        // events as well.
        if (motionEvent.action and MotionEvent.ACTION_MASK == MotionEvent.ACTION_UP) {
            view.parent.requestDisallowInterceptTouchEvent(false)
        }
        // Returning false lets the edit text still handle the touch itself, for example moving the
        // cursor and taking focus.
        return false
    }

    private fun clearReplyText(dialog: DialogInterface) {
        // Clears the draft on every dismiss, so reopening the dialog starts empty whether or not
        // the post was sent.
        replyEditText.setText("", TextView.BufferType.EDITABLE)
    }

    private fun onPostReply(view: View?) {
        // Context and fragment are passed as weak references, so CommentPoster holding them does
        // not keep them alive. The two lambdas let it switch the button and spinner between
        // posting and idle.
        CommentPoster.postComment(
            WeakReference(requireContext()),
            WeakReference(this@TraktShowDetailFragment),
            authViewModel,
            traktIds,
            spoilerAlertSwitch.isChecked,
            { setPostingState() },
            { resetPostState() },
            replyEditText,
            postReplyButton,
            addReviewDialog,
            MediaType.SHOW
        )
    }

    private fun onAddReviewClick(view: View) = addReviewDialog.show()

    private fun setupShowAllComments() {
        showAllCommentsView.visibility = View.VISIBLE
        showAllCommentsView.setOnClickListener {
            onShowAllCommentsClick(it)
        }
    }

    private fun onShowAllCommentsClick(view: View) {
        // Opens the full comment list for this show's ids. If arguments were missing, traktIds
        // carries the 0 and null ids from readArguments.
        IntentNavigator.openTraktMediaComments(requireContext(),
                                          ContentTypes.showsType(),
                                          null, null, traktIds, null, null
                                        )
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // The steps below run in a fixed order. The layout is inflated before bindViews and the
        // ids are read before either load, because both read traktIds.
        mainView = inflater.inflate(R.layout.fragment_trakt_show_detail, container, false)
        readArguments()
        bindViews()
        loadRatings(traktIds?.trakt)
        loadReviews(traktIds?.trakt, "likes")
        setupShowAllComments()
        // The rate form and the comment dialog are set up only for logged-in users, so their views
        // stay unset otherwise.
        if (AppPrefs.getAccessToken(context).isUserLoggedIn()) {
            showRateLayout()
            setupAddReviewDialog()
        }
        return mainView
    }
}
