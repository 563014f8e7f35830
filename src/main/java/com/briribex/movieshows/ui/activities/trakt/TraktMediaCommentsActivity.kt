/*
 * Shows a paged list of Trakt comments for one movie, show, season, episode or list, and lets the
 * user sort, like, reply to and post comments. onCreate applies the theme and reads the intent
 * extras into the id, type and number fields before it builds the comment view model from them, so
 * that order must be kept. The view model's LiveData then drives the swipe spinner, the error and
 * empty views, and the adapter's list. Taps in the adapter come back through the listener
 * callbacks. Those callbacks change single comments in place, open the replies fragment or a
 * profile, or reload the list. Posting goes through a dialog that is set up once and hands its
 * fields to CommentPoster.
 */
package com.briribex.movieshows.ui.activities.trakt

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.briribex.movieshows.R
import com.briribex.movieshows.ViewModelFactory
import com.briribex.movieshows.api.ApiClients
import com.briribex.movieshows.async.ContentTypes
import com.briribex.movieshows.async.ErrorResource
import com.briribex.movieshows.async.SuccessResource
import com.briribex.movieshows.base.CountsListener
import com.briribex.movieshows.base.PlayListener
import com.briribex.movieshows.base.ProgressCallback
import com.briribex.movieshows.callbacks.hide
import com.briribex.movieshows.callbacks.isValidIndex
import com.briribex.movieshows.callbacks.show
import com.briribex.movieshows.comment.replies.CommentRepliesFragment
import com.briribex.movieshows.coroutines.TraktUserRepository
import com.briribex.movieshows.databinding.ActivityMediaCommentsBinding
import com.briribex.movieshows.liked.adapter.CommentsAdapter
import com.briribex.movieshows.lists.MediaType
import com.briribex.movieshows.lists.SyncResult
import com.briribex.movieshows.lists.SyncState
import com.briribex.movieshows.models.trakt.extras.Ids
import com.briribex.movieshows.prefs.AppPrefs.INSTANCE as AppPrefs
import com.briribex.movieshows.util.IntentNavigator.INSTANCE as IntentNavigator
import com.briribex.movieshows.util.LocaleHelper.INSTANCE as LocaleHelper
import com.briribex.movieshows.util.MediaUtils
import com.briribex.movieshows.utils.common.CommentPoster.INSTANCE as CommentPoster
import com.briribex.movieshows.utils.common.SharedHolder.INSTANCE as SharedHolder
import com.briribex.movieshows.viewmodels.CommentsViewModel2
import com.google.android.material.switchmaterial.SwitchMaterial
import com.google.android.material.textfield.TextInputEditText
import java.lang.ref.WeakReference

/**
 * The adapter reports taps through the three listener interfaces, and here each callback does what
 * its body shows, whatever its name suggests: a like, revealing a spoiler, opening replies,
 * opening a profile or refreshing.
 */
class TraktMediaCommentsActivity : AppCompatActivity(),
        SharedPreferences.OnSharedPreferenceChangeListener,
        CountsListener,
        ProgressCallback,
        PlayListener {

    private lateinit var binding: ActivityMediaCommentsBinding

    private lateinit var mAuthViewModel: TraktUserRepository
    private lateinit var mSharedPreferences: SharedPreferences
    /**
     * Holds a ContentTypes value, which defaults to movieType when the extra is absent; it picks
     * which ids a new comment is posted against and which type string the view model is built
     * with.
     */
    private var itemType: Int? = null
    private var itemIds: Ids? = null
    private var seasonIds: Ids? = null
    private var episodeIds: Ids? = null
    private var seasonNum: String? = null
    private var episodeNum: String? = null
    private var listId: String? = null
    private var userId: String? = null
    /**
     * One of "newest", "oldest", "likes" or "replies"; swipe refresh and retry reuse it, so a
     * reload keeps the chosen order.
     */
    private var sortOrder: String = "newest"
    private lateinit var mAdapter: CommentsAdapter

    private lateinit var networkService: ApiClients

    private lateinit var mFragmentTransaction: FragmentTransaction
    /**
     * A single instance is created in onCreate and reused for every open, and its arguments are
     * replaced each time.
     */
    private lateinit var mReplyFragment: Fragment

    /**
     * Shared across opens; each open overwrites "commentID", so the fragment only ever sees the
     * last tapped comment.
     */
    private val replyArguments = Bundle()

    private lateinit var mAddReviewDialog: Dialog
    private lateinit var mAddReviewProgress: ProgressBar
    private lateinit var mCheckBoxReplySpoilerAlert: SwitchMaterial
    private lateinit var mReplyEdittext: TextInputEditText
    private lateinit var mPostReplyBtn: Button

    /**
     * Set to true before the transaction commits, so a second tap that comes before the back stack
     * changes does not add the fragment twice; the back stack listener sets it again from the
     * entry count.
     */
    private var isReplyOpen: Boolean = false
    private lateinit var mTraktMediaCommentsViewModel: CommentsViewModel2

    /**
     * This and showPostProgress are passed to CommentPoster as the before and after callbacks,
     * switching between the spinner and the button.
     */
    private fun showPostButton() {
        hide(mAddReviewProgress)
        mPostReplyBtn.visibility = View.VISIBLE
    }

    private fun showPostProgress() {
        mAddReviewProgress.visibility = View.VISIBLE
        hide(mPostReplyBtn)
    }

    /**
     * The order is stored first because invalidateOptionsMenu runs onCreateOptionsMenu again,
     * which ticks the item matching sortOrder; the spinner stays on until networkState stops being
     * running.
     */
    private fun sortComments(sortBy: String) {
        sortOrder = sortBy
        closeOptionsMenu()
        invalidateOptionsMenu()
        closeOptionsMenu()
        binding.swipeRefresh.isRefreshing = true
        mTraktMediaCommentsViewModel.changeSort(sortBy)
    }

    private fun restartActivity() {
        recreate()
    }

    @SuppressLint("ClickableViewAccessibility", "InflateParams")
    private fun initReplyDialog() {
        mAddReviewDialog = MediaUtils.createDialog(
                this,
                4)

        mAddReviewProgress = mAddReviewDialog.findViewById(R.id.progress_post_comment)
        mPostReplyBtn = mAddReviewDialog.findViewById(R.id.post_reply_button)
        mReplyEdittext = mAddReviewDialog.findViewById(R.id.reply_edit_text)
        mCheckBoxReplySpoilerAlert = mAddReviewDialog.findViewById(R.id.check_box_reply_spoiler_alert)

        // Keep touch events in the edit text while it is being scrolled
        mReplyEdittext.setOnTouchListener { v, event ->
            v.parent.requestDisallowInterceptTouchEvent(true)
            when (event.action and MotionEvent.ACTION_MASK) {
                MotionEvent.ACTION_UP -> v.parent.requestDisallowInterceptTouchEvent(false)
            }
            false
        }

        // Clears the draft on dismiss, so the next time the dialog opens it starts empty.
        mAddReviewDialog.setOnDismissListener {
            mReplyEdittext.setText("", TextView.BufferType.EDITABLE)
        }

        mPostReplyBtn.setOnClickListener {
            // For lists the id is parsed from listId, so "123" gives Ids(123) and a non-numeric
            // slug gives Ids(null); an unknown type gives null ids.
            val ids = when (itemType) {
                ContentTypes.listType() -> Ids(listId?.toIntOrNull())
                ContentTypes.movieType(), ContentTypes.showType() -> itemIds
                ContentTypes.seasonType() -> seasonIds
                ContentTypes.episodeType() -> episodeIds
                else -> null
            }

            val isChecked = mCheckBoxReplySpoilerAlert.isChecked

            // Any type that is not matched, lists included, is posted as MediaType.LIST.
            val mediaType = when (itemType) {
                ContentTypes.movieType() -> MediaType.MOVIE
                ContentTypes.showType() -> MediaType.SHOW
                ContentTypes.seasonType() -> MediaType.SEASON
                ContentTypes.episodeType() -> MediaType.EPISODE
                else -> MediaType.LIST
            }

            // The activity is passed twice as weak references, along with the progress and button
            // callbacks and the two string resources shown for a too-short comment and for a
            // failure.
            CommentPoster.postComment(WeakReference(this), WeakReference(this), mAuthViewModel, ids, isChecked,
                    { showPostProgress() },
                    { showPostButton() },
                    mReplyEdittext,
                    mPostReplyBtn,
                    mAddReviewDialog,
                    mediaType, R.string.word_count_less_than_five, R.string.something_went_wrong_please_try_again_later)
        }
    }

    /**
     * The ids arrive as JSON strings and are parsed with SharedHolder's fromJson. Season and
     * episode numbers are read only for the matching types. The list type requires "listId" and
     * "user_id", and the !! throws if either is missing.
     */
    private fun readIntentExtras() {
        val sharedData = SharedHolder
        itemIds = sharedData.sharedValue.fromJson(intent.getStringExtra("item_ids"), Ids::class.java)
        seasonIds = sharedData.sharedValue.fromJson(intent.getStringExtra("season_ids"), Ids::class.java)
        episodeIds = sharedData.sharedValue.fromJson(intent.getStringExtra("episode_ids"), Ids::class.java)
        itemType = intent?.getIntExtra("item_type", ContentTypes.movieType())
        if (itemType == ContentTypes.seasonType()) {
            seasonNum = intent.getStringExtra("seasonNum")
        }
        if (itemType == ContentTypes.episodeType()) {
            seasonNum = intent.getStringExtra("seasonNum")
            episodeNum = intent.getStringExtra("episodeNum")
        }
        if (itemType == ContentTypes.listType()) {
            listId = intent.getStringExtra("listId")!!
            userId = intent.getStringExtra("user_id")!!
        }
    }

    /**
     * Left empty; the adapter's episode count callback has no effect on this screen.
     */
    override fun onEpisodeCountChanged(position: Int, type: Int) {

    }

    /**
     * Likes the tapped comment at once and only undoes it if the request fails. For example, likes
     * 4 shows as 5, and an error sets it back to 4. An already liked comment is skipped, so a tap
     * never unlikes it, and a logged-out user gets the login snackbar instead.
     */
    override fun onPlayCountChanged(position: Int, type: Int) {
        if (!AppPrefs.getAccessToken(this).isUserLoggedIn) {
            MediaUtils.showLoginSnackbar(this)
            return
        }
        if (isValidIndex(position, mAdapter.currentList)) {
            val comment = mAdapter.currentList?.get(position)
            if (comment != null && !comment.isLiked) {
                comment.isLiked = true
                comment.likes = comment.likes + 1
                mAdapter.notifyItemChanged(position)
                // Each tap adds a new observer tied to this activity's lifecycle, so it is removed
                // when the activity is destroyed.
                mAuthViewModel.likeComment(comment.id.toString()).observe(this, Observer { result ->
                    result?.let { results ->
                        when (results) {
                            is SuccessResource -> {
                            }
                            is ErrorResource -> {
                                // On failure the like is undone on the tapped comment, returning its
                                // count to the value before the tap.
                                comment.let {
                                    it.isLiked = false
                                    it.likes = it.likes - 1
                                }
                                // The index is looked up again because the list may have been
                                // refreshed since the tap; if the comment is gone, indexOf returns
                                // -1 and no item is redrawn.
                                mAdapter.currentList?.indexOf(comment)?.takeIf { it >= 0 }?.let { mAdapter.notifyItemChanged(it) }
                            }
                        }
                    }
                })
            }
        }
    }

    /**
     * Clears the spoiler flag on the tapped comment and redraws it, which shows the hidden text.
     */
    override fun onRatingCountChanged(position: Int, type: Int) {
        if (isValidIndex(position, mAdapter.currentList)) {
            mAdapter.currentList?.get(position)?.spoiler = false
            mAdapter.notifyItemChanged(position)
        }
    }

    /**
     * Opens the replies fragment for the tapped comment, sliding it up from the bottom. It is
     * ignored while replies are already open, and logged-out users are shown the login snackbar.
     */
    override fun onItemRemoved(position: Int) {
        if (isReplyOpen) {
            return
        }
        if (!AppPrefs.getAccessToken(this).isUserLoggedIn) {
            MediaUtils.showLoginSnackbar(this)
            return
        }
        if (isValidIndex(position, mAdapter.currentList)) {
            if (!mReplyFragment.isAdded) {
                isReplyOpen = true
                mFragmentTransaction = supportFragmentManager.beginTransaction()
                val comment = mAdapter.currentList?.get(position)
                replyArguments.putString("commentID", comment?.id.toString())
                mReplyFragment.arguments = replyArguments
                val tag = CommentRepliesFragment::class.java.simpleName
                mFragmentTransaction.setCustomAnimations(R.anim.bottom_up, R.anim.bottom_down, R.anim.bottom_up,
                        R.anim.bottom_down)
                        .add(R.id.activity_media_comments_root_layout, mReplyFragment, tag)
                        .addToBackStack(tag)
                        .commit()
            }
        }
    }

    /**
     * Wraps the context before the base is attached, so every resource this activity loads uses
     * the locale that LocaleHelper picks.
     */
    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(LocaleHelper.localizeContext(newBase))
    }

    /**
     * Opens the profile of the comment's author by the "slug" entry of the user's ids; the slug
     * can be null if the comment or user is missing.
     */
    override fun onProgressChanged(position: Int) {
        if (isValidIndex(position, mAdapter.currentList)) {
            val comment = mAdapter.currentList?.get(position)
            val user = comment?.user
            val slug = user?.ids?.get("slug")
            IntentNavigator.openUserProfile(this, slug, false, false)
        }
    }

    override fun onPlayed(position: Int) {
        mTraktMediaCommentsViewModel.refresh()
    }

    /**
     * Back first closes the open replies fragment; only when none is added does it leave the
     * activity.
     */
    override fun onBackPressed() {
        if (mReplyFragment.isAdded) {
            supportFragmentManager.popBackStackImmediate()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * The theme is applied before super.onCreate and before the layout is inflated, so that the
     * views are built with it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this)
        MediaUtils.applyTheme(this, mSharedPreferences)
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_trakt_comments)

        // This must run before the view model factory below, which reads the fields it fills.
        readIntentExtras()

        binding.toolbar.overflowIcon = ContextCompat.getDrawable(this, R.drawable.ic_sort_white_24dp)
        setSupportActionBar(binding.toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        val close = ContextCompat.getDrawable(this, R.drawable.ic_round_clear_24px)
        close?.setTint(ContextCompat.getColor(this, R.color.white))
        supportActionBar!!.setHomeAsUpIndicator(close)

        networkService = ApiClients(this)

        mSharedPreferences.registerOnSharedPreferenceChangeListener(this)

        val userInfoFactory = ViewModelFactory.createSettingsViewModel(this)

        mAuthViewModel = ViewModelProvider(this, userInfoFactory).get(TraktUserRepository::class.java)

        val userSlug = userId ?: ""
        val listSlug = listId ?: ""
        val traktId = itemIds?.trakt.toString()

        val seasonNumber = seasonNum ?: ""
        val episodeNumber = episodeNum ?: ""

        // Shadows the field with the type string the comments factory expects; an unknown type
        // becomes an empty string.
        val itemType = when (itemType) {
            ContentTypes.movieType() -> "movie"
            ContentTypes.showType() -> "show"
            ContentTypes.seasonType() -> "season"
            ContentTypes.episodeType() -> "episode"
            ContentTypes.listType() -> "list"
            else -> ""
        }

        val commentsFactory = ViewModelFactory.createCustomListItemViewModel(networkService, userSlug, listSlug, itemType, traktId, seasonNumber, episodeNumber)
        mTraktMediaCommentsViewModel = ViewModelProvider(this, commentsFactory).get(CommentsViewModel2::class.java)

        mReplyFragment = CommentRepliesFragment()
        // Keeps isReplyOpen true while any back stack entry exists, including after the fragment
        // is popped by back.
        supportFragmentManager.addOnBackStackChangedListener {
            isReplyOpen = supportFragmentManager.backStackEntryCount != 0
        }

        // The spinner shows until the first networkState that is not running arrives.
        binding.swipeRefresh.setRefreshing(true)

        val linearLayoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.recyclerView.layoutManager = linearLayoutManager

        // The activity is passed as all three listeners, so every adapter callback lands in the
        // overrides above.
        mAdapter = CommentsAdapter(this, this, this, false)
        // The dialog must exist before the menu's add comment item can be tapped, because that tap
        // calls show on it.
        initReplyDialog()

        // Any state other than running stops the spinner, a FAILED state shows the error view, and
        // every state is passed to the adapter.
        mTraktMediaCommentsViewModel.networkState?.observe(this, Observer { networkState ->
            if (networkState != SyncResult.factory.running) {
                binding.swipeRefresh.setRefreshing(false)
            }
            if (networkState.status == SyncState.FAILED) {
                show(binding.layoutErrorViewRoot)
            } else {
                hide(binding.layoutErrorViewRoot)
            }
            mAdapter.setNetworkState(networkState)
        })
        mTraktMediaCommentsViewModel.refreshState?.observe(this, Observer { refreshState -> mAdapter.setNetworkState(refreshState) })

        // The Boolean from loading is used as an emptiness flag here: true shows the no content
        // view and false hides it.
        mTraktMediaCommentsViewModel.loading?.observe(this, Observer { isEmpty ->
            if (isEmpty) {
                show(binding.noContentView)
            } else {
                hide(binding.noContentView)
            }
        })
        mTraktMediaCommentsViewModel.pagedList?.observe(this, Observer { comments -> mAdapter.submitList(comments) })
        binding.recyclerView.adapter = mAdapter
        // Swipe refresh and retry both reload by calling changeSort with the unchanged order.
        binding.swipeRefresh.setOnRefreshListener { mTraktMediaCommentsViewModel.changeSort(sortOrder) }
        binding.retryButton.setOnClickListener {
            binding.swipeRefresh.isRefreshing = true
            mTraktMediaCommentsViewModel.changeSort(sortOrder)
        }
    }

    /**
     * The add comment item shows only for logged-in users. The item matching sortOrder is ticked,
     * and an unknown order leaves all items unticked; both paths return true.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.comment_sort_menu, menu)
        menu.findItem(R.id.action_add_comment).isVisible = AppPrefs.getAccessToken(this).isUserLoggedIn
        when (sortOrder) {
            "newest" -> menu.findItem(R.id.action_newest).isChecked = true
            "oldest" -> menu.findItem(R.id.action_oldest).isChecked = true
            "likes" -> menu.findItem(R.id.action_likes).isChecked = true
            "replies" -> menu.findItem(R.id.action_replies).isChecked = true
            else -> return true
        }

        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters the listener registered in onCreate, so a destroyed activity no longer
        // reacts to preference changes.
        mSharedPreferences.unregisterOnSharedPreferenceChangeListener(this)
    }

    /**
     * Home finishes the activity, and add comment opens the dialog. Any other item falls through
     * to the "replies" sort, so a menu item that is not listed also sorts by replies.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        val itemId = item.itemId
        if (itemId == android.R.id.home) {
            finish()
        } else {
            if (itemId == R.id.action_add_comment) {
                mAddReviewDialog.show()
                return true
            }
            val order = when (itemId) {
                R.id.action_newest -> "newest"
                R.id.action_oldest -> "oldest"
                R.id.action_likes -> "likes"
                else -> "replies"
            }
            sortComments(order)
        }

        return true
    }

    /**
     * Only the theme key recreates the activity so the new theme is applied; every other key is
     * ignored.
     */
    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        if (key == getString(R.string.pref_theme_key)) {
            restartActivity()
        }
    }
}
