/*
 * Shows one user's comments as a paged list, taking the user id from the launching intent.
 * onCreate first builds the dialogs and toolbar, then runs UserCommentsSettingsLoader on the IO
 * dispatcher. Only after that does it create the comments view model and the adapter, and then it
 * keeps collecting the stored media-type filter. The adapter reports taps through the
 * ProgressCallback, CountsListener and PlayListener methods, which act on rows by position in
 * adapter.currentList. In edit mode those taps edit or delete the user's own comments; otherwise
 * they like comments or open a replies fragment. The nested observer classes pass list contents
 * and sync states back into this activity's adapter and views.
 */
package com.briribex.movieshows.ui.activities.trakt

import android.app.Dialog
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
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
import androidx.lifecycle.lifecycleScope
import androidx.paging.PagedList
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.briribex.movieshows.R
import com.briribex.movieshows.ViewModelFactory
import com.briribex.movieshows.liked.adapter.CommentsPagedAdapter
import com.briribex.movieshows.api.ApiClients
import com.briribex.movieshows.base.CountsListener
import com.briribex.movieshows.base.PlayListener
import com.briribex.movieshows.base.ProgressCallback
import com.briribex.movieshows.databinding.ActivityUserCommentsBinding
import com.briribex.movieshows.comment.replies.CommentRepliesFragment
import com.briribex.movieshows.lists.SyncResult
import com.briribex.movieshows.lists.SyncState
import com.briribex.movieshows.models.trakt.postBody.PostComment
import com.briribex.movieshows.models.trakt.traktMedia.TraktUserCommentItem
import com.briribex.movieshows.async.ErrorResource
import com.briribex.movieshows.async.LoadingResource
import com.briribex.movieshows.async.Resource
import com.briribex.movieshows.async.SuccessResource
import com.briribex.movieshows.callbacks.hide
import com.briribex.movieshows.callbacks.isValidIndex
import com.briribex.movieshows.callbacks.show
import com.briribex.movieshows.callbacks.showToast
import com.briribex.movieshows.util.IntentNavigator.INSTANCE as IntentNavigator
import com.briribex.movieshows.util.LocaleHelper.INSTANCE as LocaleHelper
import com.briribex.movieshows.util.MediaUtils
import com.briribex.movieshows.util.ValueFormatter.INSTANCE as ValueFormatter
import com.briribex.movieshows.prefs.AppPrefs.INSTANCE as AppPrefs
import com.briribex.movieshows.prefs.FilterPrefs
import com.briribex.movieshows.coroutines.TraktUserRepository as AuthViewModel
import com.briribex.movieshows.viewmodels.UserCommentsViewModel
import com.google.android.material.switchmaterial.SwitchMaterial
import com.google.android.material.textfield.TextInputEditText
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class UserCommentsActivity : AppCompatActivity(), ProgressCallback, CountsListener, PlayListener {

    /**
     * True while a replies fragment is on the back stack; onItemRemoved does nothing while it is
     * set.
     */
    private var isReplyOpen = false
    /**
     * One CommentRepliesFragment instance, reused for every comment; its arguments are replaced
     * before each add.
     */
    private lateinit var mReplyFragment: Fragment
    private var fragmentTransaction: FragmentTransaction? = null
    private lateinit var adapter: CommentsPagedAdapter
    private lateinit var mConfirmDeleteDialog: Dialog
    private lateinit var mConfirmDeleteDialogBtnCancel: Button
    private lateinit var mSharedPreferences: SharedPreferences
    private lateinit var mConfirmDeleteDialogBtnOk: Button
    /**
     * Read once, when the adapter is built, and again on every row callback to choose between
     * owner actions and viewer actions.
     */
    private var isEditMode = false
    private lateinit var authViewModel: AuthViewModel
    /**
     * Current media-type filter; the values used are "all", "movie", "show", "season", "episode"
     * and "list", matching the options menu items.
     */
    private var mediaTypeFilter = "all"
    private lateinit var traktUserCommentsViewModel: UserCommentsViewModel
    private lateinit var mAddReviewDialog: Dialog
    private lateinit var mCheckBoxReplySpoilerAlert: SwitchMaterial
    private lateinit var mAddReviewProgress: ProgressBar
    private lateinit var mReplyEdittext: TextInputEditText
    private lateinit var mPostReplyBtn: Button
    private lateinit var binding: ActivityUserCommentsBinding
    private lateinit var filterPrefs: FilterPrefs

    override fun onCreate(savedInstanceState: Bundle?) {

        mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this)

        // The theme is applied before super.onCreate and before inflation, because views take
        // their theme when they are inflated.
        MediaUtils.applyTheme(this, mSharedPreferences)

        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_user_comments)

        setupToolbar()
        setupConfirmDeleteDialog()
        setupAddReviewDialog()

        val userId = intent?.getStringExtra("user_id")

        // The spinner starts at once and is turned off by CommentsStateObserver when a state other
        // than SyncResult.running arrives.
        binding.swipeRefresh.isRefreshing = true

        filterPrefs = FilterPrefs(this, "general_filters")

        authViewModel = ViewModelProvider(this, ViewModelFactory.createSettingsViewModel(this))
            .get(AuthViewModel::class.java)

        mReplyFragment = CommentRepliesFragment()

        // Pressing back or popping the fragment changes the back stack, and updateBackStackState
        // then clears isReplyOpen.
        supportFragmentManager.addOnBackStackChangedListener {
            updateBackStackState()

        }

        lifecycleScope.launch {

            // withContext suspends this coroutine until the loader finishes, so isEditMode already
            // holds the loader's result when the adapter is created below.
            withContext(Dispatchers.IO, UserCommentsSettingsLoader(this@UserCommentsActivity, userId))

            // traktUserCommentsViewModel and adapter are lateinit and only assigned inside this
            // coroutine; reading them before this point throws
            // UninitializedPropertyAccessException.
            traktUserCommentsViewModel = ViewModelProvider(
                this@UserCommentsActivity,
                ViewModelFactory.createUserProfileViewModel(
                    ApiClients(this@UserCommentsActivity),
                    userId ?: ""
                )
            )
                .get(UserCommentsViewModel::class.java)

            binding.recyclerView.layoutManager =
                LinearLayoutManager(
                    this@UserCommentsActivity,
                    RecyclerView.VERTICAL,
                    false
                )

            adapter = CommentsPagedAdapter(
                isEditMode,
                this@UserCommentsActivity,
                this@UserCommentsActivity,
                this@UserCommentsActivity
            )

            binding.recyclerView.adapter = adapter

            binding.swipeRefresh.setOnRefreshListener {
                // A pull to refresh reloads with the filter that is currently selected rather than
                // resetting it.
                traktUserCommentsViewModel.changeSort(mediaTypeFilter)
            }

            // The retry button lives in the error layout that CommentsStateObserver shows on
            // SyncState.FAILED.
            binding.retryButton.setOnClickListener {

                binding.swipeRefresh.isRefreshing = true
                traktUserCommentsViewModel.changeSort(mediaTypeFilter)

            }

            // This has to be the last step: collect suspends this coroutine until the flow
            // completes, so nothing placed after it would run.
            observeFilterPreferences()
        }
    }

    /**
     * Each stored filter value is handed to UserCommentsStateCollector, which works on this
     * activity through the companion accessors.
     */
    private suspend fun observeFilterPreferences() {
        filterPrefs
            .userCommentsType
            .collect(
                UserCommentsStateCollector(
                    this
                )
            )
    }

    /**
     * Shows the no-content view for true and hides it for false; a null value throws at the !!
     * operator.
     */
    class EmptyStateObserver(private val activity: UserCommentsActivity) :
        Observer<Boolean?> {

        override fun onChanged(isListEmpty: Boolean?) {
            updateEmptyState(isListEmpty!!)
        }

        private fun updateEmptyState(isListEmpty: Boolean) {
            if (isListEmpty)
                show(activity.binding.noContentView)
            else
                hide(activity.binding.noContentView)
        }
    }

    private fun hideReplyProgress() {

        hide(mAddReviewProgress)
        mPostReplyBtn.visibility = View.VISIBLE

    }

    private fun setupConfirmDeleteDialog() {

        mConfirmDeleteDialog = MediaUtils.showConfirmDeleteDialog(this)
        mConfirmDeleteDialogBtnOk = mConfirmDeleteDialog.findViewById(R.id.select_region_ok)
        mConfirmDeleteDialogBtnCancel = mConfirmDeleteDialog.findViewById(R.id.select_region_cancel)

        mConfirmDeleteDialogBtnCancel.setOnClickListener { mConfirmDeleteDialog.dismiss() }
    }

    private fun setupAddReviewDialog() {

        mAddReviewDialog = MediaUtils.createDialog(this, 4)

        mAddReviewProgress = mAddReviewDialog.findViewById(R.id.progress_post_comment)
        mPostReplyBtn = mAddReviewDialog.findViewById(R.id.post_reply_button)
        mReplyEdittext = mAddReviewDialog.findViewById(R.id.reply_edit_text)

        mCheckBoxReplySpoilerAlert = mAddReviewDialog.findViewById(R.id.check_box_reply_spoiler_alert)

        mAddReviewDialog.setOnDismissListener {

            mReplyEdittext.setText("", TextView.BufferType.EDITABLE)

        }
    }

    /**
     * The value is saved here, and the reload happens when filterPrefs emits it again.
     */
    private fun filterByType(type: String) {

        mediaTypeFilter = type
        closeOptionsMenu()
        binding.swipeRefresh.isRefreshing = true
        // No reload starts here. The new type is written to filterPrefs, and the collector of
        // userCommentsType reacts to it.
        lifecycleScope.launch { filterPrefs.setStringValue(mediaTypeFilter) }

    }

    /**
     * Forwards each sync state to the adapter only; unlike CommentsStateObserver, it does not
     * touch the spinner or the error view.
     */
    class NetworkStateObserver(private val activity: UserCommentsActivity) :
        Observer<SyncResult?> {

        override fun onChanged(networkState: SyncResult?) {

            submitNetworkState(networkState!!)
        }

        private fun submitNetworkState(networkState: SyncResult) {
            activity.adapter.setNetworkState(networkState)
        }
    }

    // A reply fragment is open while anything is on the back stack
    private fun updateBackStackState() {
        isReplyOpen = supportFragmentManager.backStackEntryCount != 0
    }

    /**
     * Hands each new PagedList to the adapter, which replaces what it shows.
     */
    class CommentsListObserver(private val activity: UserCommentsActivity) :
        Observer<PagedList<TraktUserCommentItem>?> {

        override fun onChanged(list: PagedList<TraktUserCommentItem>?) {
            submitList(list)
        }

        private fun submitList(list: PagedList<TraktUserCommentItem>?) {
            activity.adapter.submitList(list)
        }
    }

    /**
     * Expects a non-null state, because null throws at the !! operator.
     */
    class CommentsStateObserver(private val activity: UserCommentsActivity) :
        Observer<SyncResult?> {

        override fun onChanged(networkState: SyncResult?) {
            handleNetworkState(networkState!!)
        }

        private fun handleNetworkState(networkState: SyncResult) {

            // The spinner stays on only while the state equals SyncResult.running. Any other state
            // ends it.
            val running = networkState == SyncResult.running

            if (!running) {
                activity.binding.swipeRefresh.isRefreshing = false
            }

            // The error layout follows the status: visible only for FAILED and hidden for every
            // other status.
            if (networkState.status == SyncState.FAILED) {

                show(activity.binding.layoutErrorViewRoot)

            } else {

                hide(activity.binding.layoutErrorViewRoot)

            }

            activity.adapter.setNetworkState(networkState)

        }
    }

    private fun setupToolbar() {

        // The sort icon replaces the overflow icon, so the filter menu opens from it.
        val drawable = ContextCompat.getDrawable(this, R.drawable.ic_sort_white_24dp)

        binding.toolbar.overflowIcon = drawable

        binding.toolbar.title = getString(R.string.comments)

        setSupportActionBar(binding.toolbar)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        supportActionBar?.setHomeAsUpIndicator(
            ContextCompat.getDrawable(
                this,
                R.drawable.ic_arrow_back_white
            )
        )
    }

    private fun showReplyProgress() {

        mAddReviewProgress.visibility = View.VISIBLE
        hide(mPostReplyBtn)
    }

    /**
     * The row is marked deleted and redrawn straight away, without waiting for the result of
     * deleteComment.
     */
    private fun deleteComment(position: Int, view: View) {

        val commentItem = adapter.currentList?.get(position)

        authViewModel.deleteComment(
            commentItem?.traktCommentExtended?.id.toString()
        )

        adapter.currentList?.get(position)?.traktCommentExtended?.apply { isDeleted = true }

        adapter.notifyItemChanged(position)

        mConfirmDeleteDialog.dismiss()
    }

    /**
     * Reached from the dialog's post button in edit mode, and sends the edited text for the
     * comment at position.
     */
    private fun submitReply(item: TraktUserCommentItem?, position: Int, view: View) {

        // An empty field is ignored without a message.
        if (mReplyEdittext.text.toString().isEmpty()) return

        // The text must have at least five words: "great film" counts 2 and only shows a toast,
        // while a five-word text goes on to be posted.
        if (ValueFormatter.countWords(mReplyEdittext.text.toString()) < 5) {

            showToast(getString(R.string.word_count_less_than_five))

        } else {

            // The field and the button stay disabled until a SuccessResource or ErrorResource
            // result arrives.
            mReplyEdittext.isEnabled = false
            mPostReplyBtn.isEnabled = false

            val postComment = PostComment().apply {

                this.comment = mReplyEdittext.text.toString()
                this.spoiler = mCheckBoxReplySpoilerAlert.isChecked

            }

            authViewModel.updateComment(
                item?.traktCommentExtended?.id.toString(),
                postComment
            ).observe(
                this
            ) { result ->

                when (result) {

                    is LoadingResource -> {

                        showReplyProgress()

                    }

                    is SuccessResource -> {

                        hideReplyProgress()

                        mReplyEdittext.isEnabled = true
                        mPostReplyBtn.isEnabled = true

                        // On success the row's comment and spoiler flag are overwritten in place
                        // with what was posted, then the row is redrawn.
                        adapter.currentList?.get(position)?.traktCommentExtended?.apply {
                            comment = postComment.comment
                            spoiler = postComment.spoiler
                        }

                        adapter.notifyItemChanged(position)

                        mAddReviewDialog.dismiss()

                    }

                    is ErrorResource -> {

                        hideReplyProgress()

                        mReplyEdittext.isEnabled = true
                        mPostReplyBtn.isEnabled = true

                        // Dismissing the dialog also clears the typed text through the dismiss
                        // listener, so a failed edit has to be typed again.
                        mAddReviewDialog.dismiss()

                        showToast(getString(R.string.something_went_wrong))

                    }


                }

            }
        }
    }

    /**
     * In edit mode this fills the edit dialog from the row; otherwise it likes the comment.
     */
    override fun onPlayCountChanged(position: Int, type: Int) {

        if (!isValidIndex(position, adapter.currentList)) return

        val item = adapter.currentList?.get(position)

        if (isEditMode) {

            mCheckBoxReplySpoilerAlert.isChecked = item?.traktCommentExtended?.spoiler ?: false
            mReplyEdittext.setText(
                item?.traktCommentExtended?.comment ?: "",
                TextView.BufferType.EDITABLE
            )

            mAddReviewDialog.show()

            // Each call replaces the button's listener, so a post always targets the item and
            // position of the row opened last.
            mPostReplyBtn.setOnClickListener { view ->

                submitReply(item, position, view)

            }

        } else {

            // The like shows at once: isLiked becomes true and likes goes, for example, from 10 to
            // 11. Rows already liked, or without a loaded comment, are skipped.
            if (item?.traktCommentExtended?.isLiked == false) {

                adapter.currentList?.get(position)?.traktCommentExtended?.apply {
                    isLiked = true
                    likes += 1
                }

                adapter.notifyItemChanged(position)

                authViewModel.likeComment(item?.traktCommentExtended?.id.toString())
                    .observe(
                        this
                    ) { result -> handleLikeResult(item, result) }
            }
        }
    }

    override fun onEpisodeCountChanged(position: Int, type: Int) {

    }

    /**
     * Only an error is handled: the like is undone, so 11 goes back to 10.
     */
    private fun handleLikeResult(item: TraktUserCommentItem?, result: Resource<*>) {

        when (result) {

            is ErrorResource -> {

                item?.traktCommentExtended?.apply {
                    isLiked = false
                    likes -= 1
                }

                // The row is found again with indexOf because the list may have changed since the
                // tap; an index of -1 means the item is gone and nothing is redrawn.
                adapter.currentList?.indexOf(item)?.takeIf { it >= 0 }?.let { adapter.notifyItemChanged(it) }
            }

        }

    }

    /**
     * Clears the spoiler flag on the row's comment and redraws the row, so its text is no longer
     * marked as a spoiler.
     */
    override fun onRatingCountChanged(position: Int, type: Int) {

        if (!isValidIndex(position, adapter.currentList)) return

        adapter.currentList?.get(position)?.traktCommentExtended?.apply {

            spoiler = false

        }

        adapter.notifyItemChanged(position)
    }

    override fun onItemRemoved(position: Int) {

        if (isReplyOpen) return

        if (!isValidIndex(position, adapter.currentList)) return

        if (isEditMode) {

            // Deletes at once when the preference is set, otherwise asks first
            if (AppPrefs.isDeleteMediaConfirmationEnabled(this)) {

                val commentItem = adapter.currentList?.get(position)

                authViewModel.deleteComment(
                    commentItem?.traktCommentExtended?.id.toString()
                )

                adapter.currentList?.get(position)?.traktCommentExtended?.apply {
                    isDeleted = true
                }

                adapter.notifyItemChanged(position)

            } else {

                mConfirmDeleteDialog.show()

                // The OK listener is replaced each time the dialog opens, so it deletes the row
                // that was tapped last.
                mConfirmDeleteDialogBtnOk.setOnClickListener { view ->

                    deleteComment(position, view)

                }

            }

        } else {

            // The isVisible check keeps the same fragment instance from being added while it is
            // already showing.
            if (!mReplyFragment.isVisible) {

                isReplyOpen = true

                fragmentTransaction = supportFragmentManager.beginTransaction()

                val bundle = Bundle()

                val item = adapter.currentList?.get(position)

                // The replies fragment reads the comment id from the "commentID" argument.
                bundle.putString("commentID", item?.traktCommentExtended?.id.toString())

                mReplyFragment.arguments = bundle
                // The fragment is added on top of the list rather than replacing it, and goes on
                // the back stack so back removes it.
                fragmentTransaction?.setCustomAnimations(
                    R.anim.bottom_up,
                    R.anim.bottom_down,
                    R.anim.bottom_up,
                    R.anim.bottom_down
                )
                    ?.add(
                        R.id.activity_user_comments_root_layout,
                        mReplyFragment,
                        CommentRepliesFragment::class.java.simpleName
                    )
                    ?.addToBackStack(CommentRepliesFragment::class.java.simpleName)
                    ?.commit()
            }
        }
    }

    override fun attachBaseContext(newBase: Context) {
        // The base context is wrapped before any resources are resolved, so strings follow the
        // app's locale setting.
        super.attachBaseContext(LocaleHelper.localizeContext(newBase))
    }

    /**
     * Opens the profile of the row's comment author.
     */
    override fun onProgressChanged(position: Int) {

        if (!isValidIndex(position, adapter.currentList)) return

        val item = adapter.currentList?.get(position)
        IntentNavigator.openUserProfile(this, item?.traktCommentExtended?.user?.userName, false, false)
    }

    override fun onPlayed(position: Int) {
        // Reloads the comments through the view model.
        traktUserCommentsViewModel.refresh()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {

        val inflater = menuInflater
        inflater.inflate(R.menu.select_media_type_menu, menu)
        // The person filter item in the shared menu is hidden.
        menu?.findItem(R.id.action_person_only)?.isVisible = false

        // The menu item that matches the current filter is checked; an unknown value checks "all",
        // the same as the default.
        menu?.findItem(
            when(mediaTypeFilter) {

                "all" -> R.id.action_all
                "movie" -> R.id.action_movies_only
                "show" -> R.id.action_shows_only
                "season" -> R.id.action_seasons_only
                "episode" -> R.id.action_episodes_only
                "list" -> R.id.action_lists_only
                else -> R.id.action_all

            }
        )?.isChecked = true

        return super.onCreateOptionsMenu(menu)
    }

    override fun onBackPressed() {

        // Back first closes the replies fragment by popping the back stack, and leaves the
        // activity only when that fragment is not visible.
        if (mReplyFragment.isVisible)
            supportFragmentManager.popBackStack()
        else
            super.onBackPressed()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        when (item.itemId) {
            android.R.id.home -> finish()
            R.id.action_all -> filterByType("all")
            R.id.action_shows_only -> filterByType("show")
            R.id.action_movies_only -> filterByType("movie")
            R.id.action_seasons_only -> filterByType("season")
            R.id.action_episodes_only -> filterByType("episode")
            R.id.action_lists_only -> filterByType("list")
        }

        // The tapped item is marked checked for every id, home included.
        item.isChecked = true

        return super.onOptionsItemSelected(item)

    }

    /**
     * UserCommentsSettingsLoader's result: the comments are the signed-in user's own, so the adapter
     * offers edit and delete.
     */
    fun setOwnComments(ownComments: Boolean) {
        // Set once, before the adapter is built, which is the point where the adapter receives
        // isEditMode.
        isEditMode = ownComments
    }

    /** The accessors that UserCommentsStateCollector calls. */
    companion object {
        /**
         * Stores the filter without saving it to filterPrefs or reloading the list.
         */
        @JvmStatic
        fun setSortBy(activity: UserCommentsActivity, sortBy: String) {
            activity.mediaTypeFilter = sortBy
        }

        @JvmStatic
        fun getSortBy(activity: UserCommentsActivity): String = activity.mediaTypeFilter

        @JvmStatic
        fun getUserCommentsViewModel(activity: UserCommentsActivity): UserCommentsViewModel =
            activity.traktUserCommentsViewModel
    }
}
