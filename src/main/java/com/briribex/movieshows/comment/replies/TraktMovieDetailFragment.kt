/*
 * Shows Trakt data for one movie: the community rating with a chart, a pager of top comments and,
 * for logged-in users, a rating control and an add-review dialog. onCreateView reads the ids from
 * the arguments, binds the views and the view model, then observes two LiveData streams whose
 * Loading, Success and Error states switch between progress, content and error views. Ratings are
 * kept on a ten-point scale and shown as five stars by halving. The `comments` list is shared with
 * the pager callbacks, which look up a review by page index to open a read-more sheet or the
 * author's profile. Submitting a rating hides the button behind a progress bar until onShowRatings
 * restores it.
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
import com.briribex.movieshows.callbacks.isValidIndexOf as isValidIndex
import com.briribex.movieshows.prefs.AppPrefs.INSTANCE as AppPrefs
import com.briribex.movieshows.util.IntentNavigator.INSTANCE as IntentNavigator
import com.briribex.movieshows.util.MediaUtils
import com.briribex.movieshows.base.CountCallback
import com.briribex.movieshows.base.ProgressCallback
import com.briribex.movieshows.coroutines.MovieDetailViewModel
import com.briribex.movieshows.lists.MediaType
import com.briribex.movieshows.models.trakt.auth.AccessToken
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
import java.util.HashMap

/**
 * Implements CountCallback and ProgressCallback so that ReviewPagerAdapter, which receives this
 * fragment as both, can report taps on a review by its page position.
 */
class TraktMovieDetailFragment : AbstractWatchMediaFragment(), CountCallback, ProgressCallback {
    /**
     * Built once in readArguments and then read by every loader, poster and navigation call; the
     * Trakt id passed on from it is nullable.
     */
    private var ids: Ids? = null

    private lateinit var editRatingBtn: TextView
    private lateinit var rateTimeProgress: ProgressBar
    private lateinit var rateThisMediaText: TextView
    private lateinit var userRateAvatar: CircleImageView
    private lateinit var userName: TextView
    private lateinit var ratingsLinearLayout: LinearLayout
    private lateinit var traktRating: TextView
    private lateinit var traktStars: RatingBar
    private lateinit var ratingCount: TextView
    private lateinit var rateThisMediaBtn: Button
    private lateinit var addReviewProgress: ProgressBar
    private lateinit var postReplyBtn: Button
    private lateinit var replyEditText: TextInputEditText
    private lateinit var spoilerAlertCheckBox: SwitchMaterial
    private lateinit var reviewProgressBar: ProgressBar
    private lateinit var viewPager: ViewPager
    private lateinit var dotsLayout: LinearLayout
    private lateinit var constraintLayout: ConstraintLayout
    private lateinit var noReviewView: TextView
    private lateinit var reviewErrorView: TextView
    private lateinit var showAllCommentsTextView: TextView
    private lateinit var addReviewView: TextView
    private lateinit var rateLayout: ConstraintLayout
    private lateinit var ratingsBar: RatingBar
    private lateinit var addReviewDialog: Dialog
    private lateinit var reviewReadMoreSheet: BottomSheetDialog
    private lateinit var reviewReadMoreAuthor: TextView
    private lateinit var reviewReadMoreContent: TextView
    private lateinit var animation: Animation
    private lateinit var sharedPreferences: SharedPreferences
    private lateinit var authAccessToken: AccessToken
    private lateinit var mainView: View
    private lateinit var barChart: BarChart
    private lateinit var detailRoot: FrameLayout
    private lateinit var reviewPagerAdapter: ReviewPagerAdapter
    private lateinit var serverErrorView: TextView
    private lateinit var progressView: ProgressBar
    private lateinit var errorView: TextView
    /**
     * Starts empty and is replaced only by a non-empty successful load, so its indices line up
     * with the pages that setupReviews gives the pager.
     */
    private var comments = listOf<CommentExtended>()
    private lateinit var detailsViewModel: MovieDetailViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        mainView = inflater.inflate(R.layout.fragment_trakt_movie_detail, container, false)
        // Order matters: the loaders read `ids`, and initViews creates detailsViewModel and the
        // views that the result handlers show and hide.
        readArguments()
        initViews()
        loadRatings(ids?.trakt)
        loadComments(ids?.trakt)
        setupShowAllComments()
        // The rate layout and the review dialog are built only for a logged-in user, so for guests
        // their lateinit fields stay unset and nothing may touch them.
        authAccessToken = AppPrefs.getAccessToken(context)
        if (authAccessToken.isUserLoggedIn) {
            showRateLayout()
            setupAddReviewDialog()
        }
        return mainView
    }

    /**
     * Picks between two states: the editable bar with the rate button, used when no rating is
     * stored or when forEdit is true, or the stored rating as text with an edit button.
     */
    private fun updateRateSection(forEdit: Boolean) {
        val existingRating = getEpisodeRating(ids?.trakt)
        if (existingRating == null || forEdit) {
            // A stored rating is on a ten-point scale, so a stored 8 puts the bar at 4.0 stars
            // when editing.
            existingRating?.let { ratingsBar.rating = (it.toFloat() / 2) }
            editRatingBtn.hide()
            rateThisMediaBtn.visibility = View.VISIBLE
            ratingsBar.visibility = View.VISIBLE

            // The avatar border is yellow when the user settings mark the user as vip, and white
            // otherwise or when no settings are available.
            userRateAvatar.borderColor = if (peekUserSettings()?.vip == true) ContextCompat.getColor(
                requireContext(),
                R.color.imdb_yellow
            ) else ContextCompat.getColor(requireContext(), R.color.white)
            MediaUtils.loadPlaceholderImage(
                peekUserSettings()?.avatar + "",
                userRateAvatar
            )
            rateThisMediaText.text = context?.getString(R.string.rate_this_movie)
            userName.text = MediaUtils.entityDisplayName(peekUserSettings())
        } else {
            editRatingBtn.visibility = View.VISIBLE
            rateThisMediaBtn.hide()
            ratingsBar.hide()
            userRateAvatar.borderColor = if (peekUserSettings()?.vip == true) ContextCompat.getColor(
                requireContext(),
                R.color.imdb_yellow
            ) else ContextCompat.getColor(requireContext(), R.color.white)
            MediaUtils.loadPlaceholderImage(
                peekUserSettings()?.avatar + "",
                userRateAvatar
            )
            // The let only guards the smart cast, since this branch is reached only with a
            // non-null rating.
            existingRating?.let { rateThisMediaText.text = MediaUtils.userRatingText(it, context) }
            userName.text = MediaUtils.entityDisplayName(peekUserSettings())
            // Tapping edit re-enters this method with forEdit set, which brings back the bar
            // preset to the stored value.
            editRatingBtn.setOnClickListener { onEditRatingClicked(it) }
        }
    }

    private fun onEditRatingClicked(view: View) {
        updateRateSection(true)
    }

    private fun showTraktRating(ratings: Ratings) {
        // A rating of 7.34 shows as "7.3" and fills 3.67 of the 5 stars; format uses the default
        // locale, so the decimal separator can be a comma.
        traktRating.text = "%.1f".format(ratings.rating)
        traktStars.numStars = 5
        traktStars.rating = ratings.rating / 2
        ratingCount.text = ratings.votes.toString()
    }

    /**
     * Called only with a non-empty list, so the pager always gets at least one page and one dot.
     */
    private fun setupReviews(b: List<CommentExtended>) {
        reviewPagerAdapter = ReviewPagerAdapter(
            requireContext(),
            b,
            this@TraktMovieDetailFragment, this@TraktMovieDetailFragment
        )
        viewPager.adapter = reviewPagerAdapter
        // The dots are drawn once for the first page, because the listener below fires only on
        // later page changes.
        updateDots(0, b.size)
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageSelected(position: Int) {
                updateDots(position, b.size)
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageScrollStateChanged(state: Int) {}
        })
    }

    private fun showErrorState() {
        constraintLayout.hide()
        errorView.visibility = View.VISIBLE
    }

    private fun showNoReviews() {
        viewPager.hide()
        noReviewView.visibility = View.VISIBLE
    }

    private fun showPostingProgress() {
        addReviewProgress.visibility = View.VISIBLE
        postReplyBtn.hide()
    }

    private fun showDetailProgress() {
        constraintLayout.hide()
        progressView.visibility = View.VISIBLE
    }

    private fun showReviewError() {
        viewPager.hide()
        reviewErrorView.visibility = View.VISIBLE
    }

    private fun showReviewProgress() {
        viewPager.hide()
        reviewProgressBar.visibility = View.VISIBLE
    }

    @SuppressLint("InflateParams")
    private fun showReadMoreSheet(commentExtended: CommentExtended) {
        // Inflated with no parent because the bottom sheet supplies the container through
        // setContentView.
        val view = layoutInflater.inflate(R.layout.bottom_review_read_more_sheet, null)
        reviewReadMoreSheet = BottomSheetDialog(requireContext())
        reviewReadMoreSheet.setContentView(view)
        // The views are looked up on the sheet after setContentView, so they are found only in
        // that inflated layout.
        reviewReadMoreAuthor = reviewReadMoreSheet.findViewById(R.id.review_read_more_author)!!
        reviewReadMoreContent = reviewReadMoreSheet.findViewById(R.id.review_read_more_content)!!
        reviewReadMoreContent.movementMethod = ScrollingMovementMethod()
        // Uses the display name when it is non-empty and falls back to the user name otherwise.
        val author =
            if (commentExtended.user?.name.isNullOrEmpty()) commentExtended.user?.userName else commentExtended.user?.name
        reviewReadMoreAuthor.text = author
        val markwon = Markwon.create(requireContext())
        markwon.setMarkdown(reviewReadMoreContent, commentExtended.comment)
        // LinkMovementMethod is itself a scrolling method, so it replaces the one set above while
        // keeping scrolling and making links in the rendered markdown tappable.
        reviewReadMoreContent.movementMethod = LinkMovementMethod.getInstance()
        // Called in this order, the later setCanceledOnTouchOutside(true) leaves the sheet
        // dismissible by touching outside it.
        reviewReadMoreSheet.setCancelable(false)
        reviewReadMoreSheet.setCanceledOnTouchOutside(true)
        reviewReadMoreSheet.show()
    }

    private fun showRateLayout() {
        rateLayout.visibility = View.VISIBLE
        ids?.let { queryRatedMovies(it) }
        // bindRateLayout must come before updateRateSection, which writes to the views it looks
        // up.
        bindRateLayout()
        updateRateSection(false)
    }

    private fun loadComments(traktId: Int?) {
        // Observing with viewLifecycleOwner stops updates once the fragment's view is destroyed.
        detailsViewModel.getComments(traktId, "likes", 1, 5).observe(viewLifecycleOwner) { resource ->
            handleCommentsResult(resource)
        }
    }

    /**
     * showReviewContent runs first in both outcomes to drop the progress bar; the no-review and
     * error views then hide the pager again, so swapping the order would leave the pager showing.
     */
    private fun handleCommentsResult(resource: Resource<*>) {
        when (resource) {
            is LoadingResource -> {
                showReviewProgress()
            }
            is SuccessResource<*> -> {
                showReviewContent()
                // Unchecked cast of the payload; a null or empty list is treated the same as no
                // reviews.
                val list = resource.data as List<CommentExtended>?
                if (list.isNullOrEmpty()) {
                    showNoReviews()
                } else {
                    comments = list
                    setupReviews(list)
                }
            }
            is ErrorResource -> {
                showReviewContent()
                showReviewError()
            }
        }
    }

    private fun loadRatings(traktId: Int?) {
        detailsViewModel.getRatings(traktId).observe(viewLifecycleOwner) { resource ->
            handleRatingsResult(resource)
        }
    }

    /**
     * On success with null ratings the content is shown but the chart and numbers keep their
     * layout defaults; on error the content is shown and then hidden again behind the error view.
     */
    private fun handleRatingsResult(resource: Resource<*>) {
        when (resource) {
            is LoadingResource -> {
                showDetailProgress()
            }
            is SuccessResource<*> -> {
                showDetailContent()
                val ratings = resource.data as Ratings?
                if (ratings != null) {
                    MediaUtils.setupRatingChart(
                        requireContext(),
                        ratings,
                        barChart,
                        sharedPreferences
                    )
                    showTraktRating(ratings)
                }
            }
            is ErrorResource -> {
                showDetailContent()
                showErrorState()
            }
        }
    }

    private fun readArguments() {
        // requireArguments throws when the fragment has no arguments; Bundle.getInt returns 0 for
        // a missing id, and getString returns null for a missing IMDb id.
        ids = Ids(
            requireArguments().getInt("trakt_id"),
            imdb = requireArguments().getString("imdb_id"),
            tmdb = requireArguments().getInt("tmdb_id")
        )
    }

    private fun showPostButton() {
        addReviewProgress.hide()
        postReplyBtn.visibility = View.VISIBLE
    }

    private fun showDetailContent() {
        constraintLayout.visibility = View.VISIBLE
        progressView.hide()
    }

    private fun showReviewContent() {
        viewPager.visibility = View.VISIBLE
        reviewProgressBar.hide()
    }


    /**
     * Runs only for logged-in users; the views it finds belong to the included rate layout, not to
     * the main layout.
     */
    private fun bindRateLayout() {
        editRatingBtn = rateLayout.findViewById(R.id.edit_rating_btn)
        rateTimeProgress = rateLayout.findViewById(R.id.rate_layout_progress)
        userRateAvatar = rateLayout.findViewById(R.id.user_avatar)
        userName = rateLayout.findViewById(R.id.user_name)
        rateThisMediaText = rateLayout.findViewById(R.id.rate_this_media_text)
        rateThisMediaBtn = rateLayout.findViewById(R.id.btn_rate_it)
        ratingsBar = rateLayout.findViewById(R.id.ratingBar)
        ratingsBar.setOnRatingBarChangeListener { bar, rating, fromUser ->
            onRatingChanged(
                bar,
                rating,
                fromUser
            )
        }
        rateThisMediaBtn.setOnClickListener { onRateClicked(it) }
    }

    /**
     * Animates on every change, including the value set by updateRateSection, since fromUser is
     * not checked.
     */
    private fun onRatingChanged(bar: RatingBar, rating: Float, fromUser: Boolean) {
        ratingsBar.startAnimation(animation)
    }

    /**
     * The bar and button stay disabled and hidden until onShowRatings re-enables them; for
     * example, 3.5 stars is sent as 7.
     */
    private fun onRateClicked(view: View) {
        ratingsBar.isEnabled = false
        rateThisMediaBtn.hide()
        rateTimeProgress.visibility = View.VISIBLE
        // The bar shows half of the ten-point rating that is sent
        ids?.let { syncRatings(
            it,
            ContentTypes.movies(),
            (ratingsBar.rating * 2).toInt(), null, null, null, null
        ) }
    }

    /**
     * Must run before any loader: it creates the view model and every view that the result
     * handlers toggle.
     */
    private fun initViews() {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(requireContext())
        animation = AnimationUtils.loadAnimation(context, R.anim.scale)
        detailRoot = mainView.findViewById(R.id.fragment_trakt_movie_detail_root)
        rateLayout = mainView.findViewById(R.id.rate_movie_item)
        reviewProgressBar = mainView.findViewById(R.id.trakt_review_progress)
        dotsLayout = mainView.findViewById(R.id.movie_reviews_dots_container)
        viewPager = mainView.findViewById(R.id.trakt_reviews_view_pager)
        ratingsLinearLayout = mainView.findViewById(R.id.detail_trakt_rating)
        traktRating = ratingsLinearLayout.findViewById(R.id.trakt_rating)
        traktStars = ratingsLinearLayout.findViewById(R.id.trakt_rating_star)
        ratingCount = ratingsLinearLayout.findViewById(R.id.rating_count)
        barChart = mainView.findViewById(R.id.detail_movie_ratings_line_chart)
        constraintLayout = mainView.findViewById(R.id.activity_detail_nested_constraint_layout)
        serverErrorView = mainView.findViewById(R.id.detail_activity_server_error_view)
        progressView = mainView.findViewById(R.id.activity_detail_progress_view)
        errorView = mainView.findViewById(R.id.detail_activity_error_view)
        showAllCommentsTextView = mainView.findViewById(R.id.movie_trakt_show_all_comments)
        reviewErrorView = mainView.findViewById(R.id.trakt_movie_review_error)
        noReviewView = mainView.findViewById(R.id.trakt_movie_no_review)
        addReviewView = mainView.findViewById(R.id.trakt_add_a_review)
        val dataSourceViewModelFactory =
            ViewModelFactory.createWatchStatsViewModel(requireContext())
        // The view model is scoped to this fragment, so it is shared by both loaders and survives
        // configuration changes.
        detailsViewModel = ViewModelProvider(this, dataSourceViewModelFactory)
            .get(MovieDetailViewModel::class.java)
    }

    @SuppressLint("ClickableViewAccessibility", "InflateParams")
    private fun setupAddReviewDialog() {
        // findViewById on the dialog works only because createDialog has already given it its
        // content view.
        addReviewDialog = MediaUtils.createDialog(requireContext(), 4)
        addReviewProgress = addReviewDialog.findViewById(R.id.progress_post_comment)!!
        postReplyBtn = addReviewDialog.findViewById(R.id.post_reply_button)!!
        replyEditText = addReviewDialog.findViewById(R.id.reply_edit_text)!!
        spoilerAlertCheckBox = addReviewDialog.findViewById(R.id.check_box_reply_spoiler_alert)!!
        // The add-review link becomes visible only here, so guests never see it.
        addReviewView.visibility = View.VISIBLE
        replyEditText.setOnTouchListener { view, event -> onReplyTouch(view, event) }
        addReviewDialog.setOnDismissListener { onAddReviewDismissed(it) }
        postReplyBtn.setOnClickListener { onPostReplyClicked(it) }
        addReviewView.setOnClickListener { onAddReviewClicked(it) }
    }

    // Keeps the parent from intercepting touches until the finger is lifted
    private fun onReplyTouch(view: View, event: MotionEvent): Boolean {
        view.parent.requestDisallowInterceptTouchEvent(true)
        val action = event.action
        when (action and MotionEvent.ACTION_MASK) {
            MotionEvent.ACTION_UP -> {
                view.parent.requestDisallowInterceptTouchEvent(false)
            }
        }
        return false
    }

    private fun onAddReviewDismissed(di: DialogInterface) {
        // Clears the draft on dismiss so the dialog opens empty the next time.
        replyEditText.setText("", TextView.BufferType.EDITABLE)
    }

    /**
     * The weak references let the poster hold the context and fragment without keeping them alive;
     * the two lambdas swap the post button with its progress bar.
     */
    private fun onPostReplyClicked(view: View?) {
        CommentPoster.postComment(
            WeakReference(requireContext()),
            WeakReference(this),
            authViewModel, ids, spoilerAlertCheckBox.isChecked,
            { showPostingProgress() },
            { showPostButton() }, replyEditText,
            postReplyBtn, addReviewDialog, MediaType.MOVIE
        )
    }

    private fun onAddReviewClicked(view: View) {
        addReviewDialog.show()
    }

    private fun setupShowAllComments() {
        // Shown for every user, unlike the rating and review controls.
        showAllCommentsTextView.visibility = View.VISIBLE
        showAllCommentsTextView.setOnClickListener { onShowAllCommentsClicked(it) }
    }

    private fun onShowAllCommentsClicked(view: View) {
        // Only the movie's ids are passed; the other slots of the call stay null.
        IntentNavigator.openTraktMediaComments(
            requireContext(),
            ContentTypes.movies(),
            null, null, ids, null, null
        )
    }

    /**
     * Rebuilds every dot on each call; with maxSize 3 and position 1 it draws inactive, active,
     * inactive. The margins are in pixels.
     */
    private fun updateDots(currentSlidePosition: Int, maxSize: Int) {
        if (dotsLayout.childCount > 0) {
            dotsLayout.removeAllViews()
        }
        val dots = arrayOfNulls<ImageView>(maxSize)
        for (i in 0 until maxSize) {
            dots[i] = ImageView(context)
            dots[i]!!.setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    if (i == currentSlidePosition) R.drawable.active_dot else R.drawable.inactive_dot
                )
            )
            val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            params.setMargins(8, 0, 8, 0)
            dotsLayout.addView(dots[i], params)
        }
    }

    /**
     * Opens the full text of the tapped review; the position comes from the pager adapter and
     * indexes `comments`.
     */
    override fun onCountChanged(position: Int) {
        showReadMoreSheet(comments[position])
    }

    /**
     * The map is not read here; the section is rebuilt from the stored rating after re-enabling
     * the controls that onRateClicked hid.
     */
    override fun onShowRatings(ratedMoviesMap: HashMap<Int, Int>) {
        ratingsBar.isEnabled = true
        rateThisMediaBtn.visibility = View.VISIBLE
        rateTimeProgress.hide()
        updateRateSection(false)
    }

    override fun onProgressChanged(position: Int) {
        // Checks the index and the context because the tap can arrive after the list changed or
        // the fragment detached; the profile is opened by the author's "slug" id.
        if (position.isValidIndex(comments) && context != null) {
            IntentNavigator.openUserProfile(
                requireContext(),
                comments[position].user?.ids?.get("slug"), false, false
            )
        }
    }
}
