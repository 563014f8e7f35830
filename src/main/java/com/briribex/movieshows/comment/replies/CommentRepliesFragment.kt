/*
 * Shows the paged replies to one comment and lets the user post a reply, like a reply, clear a
 * reply's spoiler flag or open the author's profile. The comment id comes from the fragment
 * arguments and is passed to the view model factory, so it must be read before the view model is
 * built. Four LiveData streams from the view model drive the adapter, the swipe spinner, the error
 * view and the empty view. Posting and liking go through the user repository, whose LiveData
 * results switch the dialog's controls and undo a failed like. The adapter's row actions come back
 * through the listener methods, each with an item position.
 */
package com.briribex.movieshows.comment.replies

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.paging.PagedList
import androidx.recyclerview.widget.LinearLayoutManager

import com.briribex.movieshows.R
import com.briribex.movieshows.ViewModelFactory
import com.briribex.movieshows.liked.adapter.CommentsAdapter
import com.briribex.movieshows.api.ApiClients
import com.briribex.movieshows.async.ErrorResource
import com.briribex.movieshows.async.LoadingResource
import com.briribex.movieshows.async.Resource
import com.briribex.movieshows.async.SuccessResource
import com.briribex.movieshows.callbacks.hide
import com.briribex.movieshows.callbacks.isValidIndex
import com.briribex.movieshows.callbacks.isValidIndexOf
import com.briribex.movieshows.callbacks.show
import com.briribex.movieshows.util.IntentNavigator.INSTANCE as IntentNavigator
import com.briribex.movieshows.util.MediaUtils
import com.briribex.movieshows.util.ValueFormatter.INSTANCE as ValueFormatter
import com.briribex.movieshows.base.CountsListener
import com.briribex.movieshows.base.PlayListener
import com.briribex.movieshows.base.ProgressCallback
import com.briribex.movieshows.databinding.FragmentCommentRepliesBinding
import com.briribex.movieshows.lists.SyncResult
import com.briribex.movieshows.lists.SyncState
import com.briribex.movieshows.models.trakt.postBody.PostCommentReply
import com.briribex.movieshows.models.trakt.traktMedia.CommentExtended
import com.briribex.movieshows.coroutines.TraktUserRepository as AuthViewModel
import com.briribex.movieshows.viewmodels.CommentsViewModel as CommentRepliesViewModel
import com.google.android.material.switchmaterial.SwitchMaterial
import com.google.android.material.textfield.TextInputEditText

/**
 * The fragment is passed to the adapter as all three listeners, so the overrides below handle the
 * actions from the reply rows.
 */
class CommentRepliesFragment : Fragment(), CountsListener, ProgressCallback,
    PlayListener {

    private lateinit var mAdapter: CommentsAdapter

    private lateinit var binding: FragmentCommentRepliesBinding
    private lateinit var mTraktCommentRepliesViewModel: CommentRepliesViewModel
    private lateinit var networkService: ApiClients

    private lateinit var mAuthViewModel: AuthViewModel
    private lateinit var mCheckBoxReplySpoilerAlert: SwitchMaterial
    private lateinit var mPostReplyBtn: Button
    private lateinit var mAddReviewDialog: Dialog
    private lateinit var mAddReviewProgress: ProgressBar
    private lateinit var mReplyEdittext: TextInputEditText

    /**
     * Empty until readCommentId runs, so any view model built before that would get an empty id.
     */
    private var commentId: String = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_comment_replies,container,false)
        // Must run before the comment view model factory is created, because the factory takes
        // commentId.
        readCommentId()
        setupReplyDialog()
        networkService = ApiClients(requireContext())

        val mSettingsViewModelFactory = ViewModelFactory.createSettingsViewModel(requireContext())

        mAuthViewModel = ViewModelProvider(this, mSettingsViewModelFactory)[AuthViewModel::class.java]

        val mCommentViewModelFactory = ViewModelFactory.createCommentViewModel(networkService, commentId)
        mTraktCommentRepliesViewModel =
            ViewModelProvider(this, mCommentViewModelFactory)[CommentRepliesViewModel::class.java]

        binding.closeReplyButton.setOnClickListener { onCancelReplyClicked(this, it) }
        binding.addCommentButton.setOnClickListener { showReplyDialog(this, it) }


        // A second call builds a new dialog and rebinds the four dialog fields and their
        // listeners, so from here on they all refer to this new dialog.
        setupReplyDialog()

        // The spinner starts on and is switched off only by renderRepliesState once refreshState
        // reports a value other than running.
        binding.repliesSwipeRefresh.isRefreshing = true

        binding.repliesRecycler.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)

        mAdapter = CommentsAdapter(this, this, this, true)

        //region data observers
        val refreshResult = mTraktCommentRepliesViewModel.refreshState
        // Every observer is tied to the view lifecycle, and the safe calls mean a null stream is
        // simply never observed.
        refreshResult?.observe(viewLifecycleOwner) { state ->
            renderRepliesState(this, state)
        }

        val status = mTraktCommentRepliesViewModel.networkState
        status?.observe(viewLifecycleOwner) { state ->
            appendReplies(this, state)
        }

        val initialLoading = mTraktCommentRepliesViewModel.initialLoading
        // The emitted flag toggles the no-content view directly: true shows it and false hides it.
        initialLoading?.observe(viewLifecycleOwner) { isEmpty ->
            updateEmptyView(this, isEmpty)
        }

        val result = mTraktCommentRepliesViewModel.pagedList
        result?.observe(viewLifecycleOwner) { pagedList ->
            submitReplies(this, pagedList)
        }

        //endregion

        //region recycler view binding
        binding.repliesRecycler.adapter = mAdapter
        // The widget shows its own spinner on a swipe, so this only needs to invalidate the data
        // source.
        binding.repliesSwipeRefresh.setOnRefreshListener {
            refreshReplies(this)
        }

        binding.retryButton.setOnClickListener { onRetryClicked(this, it) }

        return binding.root
    }

    private fun readCommentId() {
        // Throws if the "commentID" argument is missing, so the caller must always supply it.
        commentId = requireArguments().getString("commentID")!!
    }

    private fun refreshReplies(fragment: CommentRepliesFragment) {
        mTraktCommentRepliesViewModel.invalidate()
    }

    private fun onRetryClicked(fragment: CommentRepliesFragment, view: View) {
        // A retry is not started by a swipe, so the spinner has to be switched on by hand before
        // reloading.
        binding.repliesSwipeRefresh.isRefreshing = true
        mTraktCommentRepliesViewModel.invalidate()
    }

    private fun submitReplies(fragment: CommentRepliesFragment, pagedList: PagedList<CommentExtended>) {
        mAdapter.submitList(pagedList)
    }

    private fun updateEmptyView(fragment: CommentRepliesFragment, empty: Boolean) {
        val noContentView = binding.noContentView
        if (empty) {
            noContentView.show()
        } else {
            noContentView.hide()
        }
    }

    private fun appendReplies(fragment: CommentRepliesFragment, state: SyncResult) {
        fragment.mAdapter.setNetworkState(state)
    }

    private fun renderRepliesState(fragment: CommentRepliesFragment, refreshState: SyncResult) {
        // Compares the whole SyncResult with SyncResult.running, so any other value, including a
        // success, stops the spinner.
        val isRefreshing: Boolean = refreshState == SyncResult.running
        if (!isRefreshing) fragment.binding.repliesSwipeRefresh.isRefreshing = false
        // The error view shows only when the status is FAILED and is hidden for every other state.
        if (refreshState.status == SyncState.FAILED) fragment.binding.layoutErrorViewRoot.show()
        else fragment.binding.layoutErrorViewRoot.hide()
        // The refresh state goes to the adapter as well, just as networkState does in
        // appendReplies.
        fragment.mAdapter.setNetworkState(refreshState)
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupReplyDialog() {
        mAddReviewDialog = MediaUtils.createDialog(requireContext(), 4)
        // Each lookup uses !!, so the dialog layout must contain all four views or this throws.
        mAddReviewProgress = mAddReviewDialog.findViewById<ProgressBar>(R.id.progress_post_comment)!!
        mPostReplyBtn = mAddReviewDialog.findViewById<Button>(R.id.post_reply_button)!!
        mReplyEdittext = mAddReviewDialog.findViewById<TextInputEditText>(R.id.reply_edit_text)!!
        mCheckBoxReplySpoilerAlert =
            mAddReviewDialog.findViewById<SwitchMaterial>(R.id.check_box_reply_spoiler_alert)!!

        mReplyEdittext.setOnTouchListener { view, motionEvent -> onReplyTouch(view, motionEvent) }
        // Any dismissal clears the draft, so text typed before cancelling is thrown away.
        mAddReviewDialog.setOnDismissListener { dialog -> clearReplyText(this, dialog) }
        mPostReplyBtn.setOnClickListener { view -> onPostReplyClicked(this, view) }
    }

    private fun clearReplyText(fragment: CommentRepliesFragment, dialog: DialogInterface) {
        mReplyEdittext.setText("", TextView.BufferType.EDITABLE)
    }

    private fun onCancelReplyClicked(fragment: CommentRepliesFragment, view: View) {
        // The dialog is dismissed before leaving so it does not stay open over the previous
        // screen, and the back press is sent only while an activity is attached.
        mAddReviewDialog.dismiss()
        val activity = activity
        if (activity != null)
            requireActivity().onBackPressed()
    }

    private fun showReplyDialog(fragment: CommentRepliesFragment, view: View) {
        mAddReviewDialog.show()
    }

    // Keeps the parent from stealing scroll gestures while the reply field is touched
    private fun onReplyTouch(view: View, motionEvent: MotionEvent): Boolean {
        // Masking with ACTION_MASK removes the pointer index bits, so ACTION_UP is caught in
        // multi-touch events too, and the parent is allowed to intercept again.
        view.parent.requestDisallowInterceptTouchEvent(true)
        if ((motionEvent.action and MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
            view.parent.requestDisallowInterceptTouchEvent(false)
        }
        // Returning false lets the text field handle the touch itself, so the cursor and typing
        // still work.
        return false
    }

    private fun onPostReplyClicked(fragment: CommentRepliesFragment, view: View) {
        // Empty input returns silently without a toast, unlike input that is too short.
        if (mReplyEdittext.text.toString().isEmpty())
            return

        // A reply needs at least five words by countWords. For example, "great movie" counts as 2
        // and only shows the toast. Disabling the field and button stops a second post while the
        // request is in flight.
        if (ValueFormatter.countWords(mReplyEdittext.text.toString()) >= 5) {
            mReplyEdittext.isEnabled = false
            mPostReplyBtn.isEnabled = false
            val postCommentReply = PostCommentReply(
                mReplyEdittext.text.toString(), mCheckBoxReplySpoilerAlert.isChecked
            )
            val replyResponse =
                mAuthViewModel.replyToComment(commentId, postCommentReply)
            // Each accepted click observes a new LiveData from replyToComment.
            replyResponse.observe(viewLifecycleOwner) { resource ->
                onPostReplyResult(this, resource)
            }
        } else {
            MediaUtils.showShortToast(
                context,
                getString(R.string.word_count_less_than_five)
            )
        }
    }

    /**
     * Loading swaps the button for the progress bar. Success re-enables the controls, clears the
     * text and closes the dialog. An error re-enables the controls but keeps the text, so the user
     * can post again.
     */
    private fun onPostReplyResult(fragment: CommentRepliesFragment, resource: Resource<*>) {
        if (resource is LoadingResource)
            showPostProgress()
        else if (resource is SuccessResource) {
            resetPostState()
            mReplyEdittext.isEnabled = true
            mPostReplyBtn.isEnabled = true
            mReplyEdittext.setText("", TextView.BufferType.EDITABLE)
            mAddReviewDialog.dismiss()
        } else if (resource is ErrorResource<*>) {
            resetPostState()
            mReplyEdittext.isEnabled = true
            mPostReplyBtn.isEnabled = true
            MediaUtils.showShortToast(
                context,
                context?.getString(R.string.something_went_wrong_please_try_again_later)
            )
        }
    }

    private fun resetPostState() {
        mAddReviewProgress.hide()
        mPostReplyBtn.visibility = View.VISIBLE
    }

    private fun showPostProgress() {
        mAddReviewProgress.visibility = View.VISIBLE
        mPostReplyBtn.hide()
    }

    override fun onResume() {
        super.onResume()
        // Invalidates on every resume, including the first, so the replies reload whenever the
        // screen comes back to the foreground.
        mTraktCommentRepliesViewModel.invalidate()
    }

    /**
     * Left empty, so this callback has no effect on this screen.
     */
    override fun onEpisodeCountChanged(position: Int, tag: Int) {

    }

    override fun onPause() {
        super.onPause()
        // Clears the draft whenever the fragment pauses, so a partly typed reply does not survive
        // leaving the screen.
        mReplyEdittext.setText("", TextView.BufferType.EDITABLE)
    }

    /**
     * Used here as the like action, with an optimistic update: if isLiked is false, the row is
     * marked liked and likes goes up by one (a null count becomes 1), then the request is sent. An
     * already-liked row or a null isLiked does nothing.
     */
    override fun onPlayCountChanged(position: Int, tag: Int) {

        if (position.isValidIndexOf(mAdapter.currentList)) {
            val shownComments = mAdapter.currentList
            if (shownComments?.get(position)?.isLiked == false) {
                mAdapter.currentList?.get(position)?.isLiked = true
                if (mAdapter.currentList?.get(position) != null) {
                    mAdapter.currentList?.get(position)?.likes =
                        mAdapter.currentList?.get(position)?.likes?.plus(1) ?: 1
                }
                mAdapter.notifyItemChanged(position)

                // The same object is captured for onLiked, so an error can undo the change on
                // exactly this comment.
                val comment = mAdapter.currentList?.get(position)
                val likedResponse =
                    mAuthViewModel.likeComment(comment?.id.toString())
                likedResponse.observe(viewLifecycleOwner) { resource ->
                    onLiked(
                        this,
                        comment,
                        resource
                    )
                }
            }
        }
    }

    private fun onLiked(
        commentRepliesFragment: CommentRepliesFragment,
        comment: CommentExtended?,
        resource: Resource<*>
    ) {

        // Only an error is handled. It undoes the optimistic like, so a count of 3 goes back to 2
        // and a null count becomes 0.
        if (resource is ErrorResource<*>) {
            comment?.isLiked = false
            if (comment != null) {
                comment.likes =
                    comment.likes?.minus(1) ?: 0
            }
            // The position is looked up again with indexOf because the list may have changed since
            // the click, and nothing is redrawn if the comment is gone.
            mAdapter.currentList?.indexOf(comment)?.takeIf { it >= 0 }?.let { mAdapter.notifyItemChanged(it) }
        }
    }

    /**
     * Clears the spoiler flag on the row and rebinds it, and does nothing for an out-of-range
     * position.
     */
    override fun onRatingCountChanged(position: Int, tag: Int) {
        if (position.isValidIndexOf(mAdapter.currentList)) {
            mAdapter.currentList?.get(position)?.spoiler = false
            mAdapter.notifyItemChanged(position)
        }
    }

    /**
     * Left empty, so removal callbacks do not change this list.
     */
    override fun onItemRemoved(position: Int) {

    }

    override fun onProgressChanged(position: Int) {
        if (position.isValidIndexOf(mAdapter.currentList)) {
            // Reads the "slug" entry of the user ids, and a missing user or slug passes null to
            // openUserProfile.
            val username =
                mAdapter.currentList?.get(position)?.user?.ids?.get("slug")
            IntentNavigator
                .openUserProfile(requireContext(), username, false, false)
        }
    }

    override fun onPlayed(position: Int) {
        // Calls refresh rather than invalidate, the call that swipe, retry and resume use.
        mTraktCommentRepliesViewModel.refresh()
    }
}
