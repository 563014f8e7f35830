/*
 * Shows a paged list of items the user liked, either lists or comments depending on the "type"
 * argument, and handles the row actions the adapter reports back by position. onCreateView
 * inflates the binding and reads the type, then loads user settings on IO; only after that, on the
 * main thread, does it build the view model and adapter and start observing refresh state, network
 * state, the empty flag and the paged list. Each row callback looks the item up in the adapter's
 * current list and branches on whether type equals "list". Deletion goes through a confirm dialog
 * or happens directly, marking the row deleted and asking the repository to unlike the list or
 * delete by comment id. The host activity must implement NoteListener, which receives comment ids.
 */
package com.briribex.movieshows.trakt.likes

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.paging.PagedList
import com.briribex.movieshows.R
import com.briribex.movieshows.ViewModelFactory
import com.briribex.movieshows.liked.adapter.LikedMediaAdapter
import com.briribex.movieshows.api.ApiClients
import com.briribex.movieshows.base.HideListener
import com.briribex.movieshows.base.NoteListener
import com.briribex.movieshows.base.PlayListener
import com.briribex.movieshows.base.ProgressCallback
import com.briribex.movieshows.base.RatingListener
import com.briribex.movieshows.base.SyncListener
import com.briribex.movieshows.base.UpdateCallback
import com.briribex.movieshows.databinding.FragmentLikedBinding
import com.briribex.movieshows.db.entities.user.UserSettingsEntity
import com.briribex.movieshows.lists.SyncResult
import com.briribex.movieshows.lists.SyncState
import com.briribex.movieshows.models.trakt.traktMedia.LikedMedia
import com.briribex.movieshows.ui.activities.trakt.TraktMediaCommentsActivity
import com.briribex.movieshows.async.ContentTypes
import com.briribex.movieshows.async.ResourceLauncher.INSTANCE as ResourceLauncher
import com.briribex.movieshows.async.launch
import com.briribex.movieshows.callbacks.hide
import com.briribex.movieshows.callbacks.isValidIndex
import com.briribex.movieshows.callbacks.show
import com.briribex.movieshows.util.IntentNavigator.INSTANCE as IntentNavigator
import com.briribex.movieshows.util.MediaUtils
import com.briribex.movieshows.prefs.AppPrefs.INSTANCE as AppPrefs
import com.briribex.movieshows.coroutines.TraktUserRepository as AuthViewModel
import com.briribex.movieshows.viewmodels.LikedMediaViewModel
import com.google.android.material.bottomsheet.BottomSheetDialog
import io.noties.markwon.Markwon
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Passed as six listener arguments to the adapter, so every row action arrives here as an adapter
 * position.
 */
class LikedMediaFragment : Fragment(), SyncListener, PlayListener, ProgressCallback, UpdateCallback, RatingListener,
    HideListener {

    /**
     * Host activity, set in onAttach and cleared in onDetach; it receives comment ids from
     * onRatingSelected.
     */
    private var listener: NoteListener? = null

    private lateinit var networkService: ApiClients
    private lateinit var likedMediaViewModel: LikedMediaViewModel
    private lateinit var authViewModel: AuthViewModel
    private lateinit var adapter: LikedMediaAdapter
    private lateinit var binding: FragmentLikedBinding
    private lateinit var confirmDeleteDialog: Dialog
    private lateinit var confirmDeleteOkButton: Button
    private lateinit var confirmDeleteCancelButton: Button
    private lateinit var reviewReadMoreSheet: BottomSheetDialog
    private lateinit var reviewReadMoreAuthor: TextView
    private lateinit var reviewReadMoreContent: TextView
    /**
     * Holds the "type" argument; with no argument, toString on null stores the text "null", so
     * every list check takes the non-list branch.
     */
    private var type: String = ""
    private var userSettings: UserSettingsEntity? = null

    //
    // onDeleteConfirmed
    //
    private fun onDeleteConfirmed(position: Int, view: View) {
        // The item is marked and sent for deletion before the dialog closes, using the position
        // captured in onSynced.
        deleteItem(position)
        confirmDeleteDialog.dismiss()
    }

    private fun readType() {
        type = arguments?.getString("type").toString()
    }

    private fun initViewModels() {
        // Kept in a field because setup later passes it to the liked-media view model factory.
        networkService = ApiClients(requireContext())

        val viewModelFactory = ViewModelFactory.createSettingsViewModel(requireContext())

        authViewModel = ViewModelProvider(this, viewModelFactory).get(AuthViewModel::class.java)

        // Setup waits for the settings load: the callback runs on the main dispatcher in
        // lifecycleScope after the IO block ends, so adapter and likedMediaViewModel stay
        // uninitialized until then.
        ResourceLauncher.launch(
            callback = {
                setup()
            },
            block = {
                withContext(Dispatchers.IO) {
                    userSettings = authViewModel.loadSettingsEntity()
                }
            },
            dispatcher = Dispatchers.Main,
            coroutineScope = lifecycleScope,
        )
    }

    //
    // setup
    //
    private fun setup() {
        // The factory receives type, so readType must run before initViewModels.
        val viewModelFactory = ViewModelFactory.createCommentRepliesViewModel(networkService, type)

        likedMediaViewModel = ViewModelProvider(this, viewModelFactory)
            .get(LikedMediaViewModel::class.java)

        binding.recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)

        val markwon: Markwon = Markwon.create(requireContext())
        adapter = LikedMediaAdapter(markwon, this, this, this, this, this, this)

        // The spinner starts on and is cleared by onLoadStateChanged once the refresh state is
        // anything other than running.
        binding.swipeRefresh.isRefreshing = true

        // Refresh state and network state both reach the adapter, but only refresh state drives
        // the spinner and the error view.
        likedMediaViewModel.refreshState?.observe(viewLifecycleOwner, Observer<SyncResult> {
            onLoadStateChanged(it)
        })

        likedMediaViewModel.networkState?.observe(viewLifecycleOwner, Observer<SyncResult> {
            onItemsChanged(it)
        })

        likedMediaViewModel.hasData?.observe(viewLifecycleOwner, Observer<Boolean> {
            onEmptyStateChanged(it)
        })

        likedMediaViewModel.pagedList?.observe(viewLifecycleOwner, Observer<PagedList<LikedMedia>> {
            onPagedListChanged(it)
        })

        binding.recyclerView.adapter = adapter

        binding.swipeRefresh.setOnRefreshListener {
            onRefreshTriggered()
        }

        binding.retryButton.setOnClickListener {
            onRetryClicked(it)
        }
    }

    //
    // onLoadStateChanged
    //
    private fun onLoadStateChanged(networkState: SyncResult) {
        // For example, a finished or failed refresh stops the spinner, while a running one leaves
        // it spinning.
        if (networkState != SyncResult.running) {
            binding.swipeRefresh.isRefreshing = false
        }

        // The error view with the retry button is visible only while the status is FAILED.
        if (networkState.status == SyncState.FAILED) {
            show(binding.layoutErrorViewRoot)
        }
        else {
            hide(binding.layoutErrorViewRoot)
        }

        adapter.setNetworkState(networkState)
    }

    //
    // onItemsChanged
    //
    private fun onItemsChanged(networkState: SyncResult) {
        adapter.setNetworkState(networkState)
    }

    //
    // onEmptyStateChanged
    //
    private fun onEmptyStateChanged(empty: Boolean) {
        if (empty) {
            show(binding.noContentText)
        }
        else {
            hide(binding.noContentText)
        }
    }

    //
    // onPagedListChanged
    //
    private fun onPagedListChanged(likedMedia: PagedList<LikedMedia>) {
        adapter.submitList(likedMedia)
    }

    //
    // onRefreshTriggered
    //
    private fun onRefreshTriggered() {
        // The swipe gesture already shows the spinner, so only the refresh call is needed here.
        likedMediaViewModel.refresh()
    }

    //
    // onRetryClicked
    //
    private fun onRetryClicked(view: View?) {
        // A retry click starts no gesture, so the spinner is switched on by hand before
        // refreshing.
        binding.swipeRefresh.isRefreshing = true
        likedMediaViewModel.refresh()
    }

    //
    // initDeleteDialog
    //
    private fun initDeleteDialog() {
        // Only the cancel button gets its listener here; the OK listener is set in onSynced so it
        // knows which position to delete.
        confirmDeleteDialog = MediaUtils.showConfirmDeleteDialog(requireContext())

        confirmDeleteOkButton = confirmDeleteDialog.findViewById(R.id.select_region_ok)
        confirmDeleteCancelButton = confirmDeleteDialog.findViewById(R.id.select_region_cancel)

        confirmDeleteCancelButton.setOnClickListener { view ->
            onDeleteCancelled(view)
        }
    }

    //
    // onDeleteCancelled
    //
    private fun onDeleteCancelled(view: View) {
        confirmDeleteDialog.dismiss()
    }

    //
    // initReviewReadMoreSheet
    //
    private fun initReviewReadMoreSheet() {
        val reviewReadMoreSheetView = layoutInflater.inflate(R.layout.bottom_review_read_more_sheet, null)
        reviewReadMoreSheet = BottomSheetDialog(requireContext())
        reviewReadMoreSheet.setContentView(reviewReadMoreSheetView)
        // Both views are forced non-null, so the sheet layout must contain these ids.
        reviewReadMoreAuthor = reviewReadMoreSheet.findViewById(R.id.review_read_more_author)!!
        reviewReadMoreContent = reviewReadMoreSheet.findViewById(R.id.review_read_more_content)!!
        // Later replaced by LinkMovementMethod in onUpdated, once content with links is shown.
        reviewReadMoreContent.movementMethod = ScrollingMovementMethod()
        reviewReadMoreSheet.setCancelable(false)
        reviewReadMoreSheet.setCanceledOnTouchOutside(true)
    }

    //
    // deleteItem
    //
    private fun deleteItem(position: Int) {
        // Assumes the position is in range; onSynced checks it with isValidIndex before the dialog
        // or direct delete.
        val likedMediaItem = adapter.currentList?.get(position)
        // The flag is set on the item in place and notifyItemChanged makes the row rebind so it
        // reflects the deleted state.
        likedMediaItem?.isDeleted = true

        adapter.notifyItemChanged(position)

        // Slug of the list owner; for comment items the list may be null, but the username is used
        // only in the list branch.
        val username = adapter.currentList?.get(position)?.list?.user?.ids?.get("slug")

        // toString turns a missing trakt id into the text "null".
        val editListId = adapter.currentList?.get(position)?.list?.ids?.trakt.toString()

        if (type == "list") {
            authViewModel.unlikeList(username, editListId)
        }
        else {
            // Non-list items are removed by their comment id as a string.
            authViewModel.deleteList(likedMediaItem?.comment?.id.toString())
        }
    }

    //
    // onHidden
    //
    override fun onHidden(position: Int) {
        // Ignores positions outside the current list; only list items open anything.
        if (isValidIndex(position, adapter.currentList)) {
            val likedMediaItem = adapter.currentList?.get(position)

            if (type == "list") {
                IntentNavigator
                    .openCustomListItem(requireContext(), likedMediaItem?.list)
            }
        }
    }

    //
    // onRatingSelected
    //
    override fun onRatingSelected(position: Int) {
        if (isValidIndex(position, adapter.currentList)) {
            val likedMediaItem = adapter.currentList?.get(position)

            if (type == "list") {
                // trakt_id is empty; the list is identified by listId together with the owner slug
                // in user_id.
                val intent = Intent(context, TraktMediaCommentsActivity::class.java)
                intent.putExtra("trakt_id", "")
                intent.putExtra("item_type", ContentTypes.listType())

                val listId =  likedMediaItem?.list?.ids?.trakt.toString()
                intent.putExtra("listId", listId)

                val userId = likedMediaItem?.list?.user?.ids?.get("slug")
                intent.putExtra("user_id", userId)

                context?.startActivity(intent)
            }
            else {
                // Comment ids go to the host activity through the NoteListener.
                val cId = likedMediaItem?.comment?.id.toString()
                listener?.onNoteChanged(cId)
            }
        }
    }

    //
    // onAttach
    //
    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Fails fast so listener can be used without a type check later.
        if (context !is NoteListener) {
            throw RuntimeException("$context must implement a fragment listener")
        }

        listener = context
    }

    //
    // onProgressChanged
    //
    override fun onProgressChanged(position: Int) {
        if (isValidIndex(position, adapter.currentList)) {
            val likedMediaItem = adapter.currentList?.get(position)

            // Both branches open the same screen with the same flags and differ only in whose slug
            // they pass: the list owner or the comment author.
            if (type == "list") {
                val userId = likedMediaItem?.list?.user?.ids?.get("slug")

                IntentNavigator
                    .openRatedMedia(requireContext(), userId, true, false)
            }
            else {
                val userId = likedMediaItem?.comment?.user?.ids?.get("slug")

                IntentNavigator
                    .openRatedMedia(requireContext(), userId, true, false)
            }
        }
    }

    //
    // onCreateView
    //
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Binding is created first because setup, which may run later, touches its views.
        binding = DataBindingUtil
            .inflate(inflater, R.layout.fragment_liked_media, container, false)

        // Order matters: type before view models, and the dialog and sheet exist before any row
        // callback can reach them.
        readType()
        initViewModels()
        initDeleteDialog()
        initReviewReadMoreSheet()

        return binding.root
    }

    //
    // onPlayed
    //
    override fun onPlayed(position: Int) {
        // Retries loading regardless of the position passed in.
        likedMediaViewModel.retry()
    }

    //
    // onDetach
    //
    override fun onDetach() {
        super.onDetach()

        listener = null
    }

    //
    // onUpdated
    //
    override fun onUpdated(position: Int) {
        if (isValidIndex(position, adapter.currentList)) {
            val likedMediaItem = adapter.currentList?.get(position)

            val isList = type == "list"

            if (isList) {
                // For lists the sheet shows the title and the markdown description; missing text
                // renders as an empty string.
                reviewReadMoreAuthor.text = likedMediaItem?.list?.title

                val markwon: Markwon = Markwon.create(requireContext())
                markwon.setMarkdown(reviewReadMoreContent, likedMediaItem?.list?.description ?: "")
                // LinkMovementMethod makes rendered links clickable and still scrolls the text.
                reviewReadMoreContent.movementMethod = LinkMovementMethod.getInstance()
            }
            else {
                // For comments the sheet shows the author's display name and the comment's
                // markdown.
                reviewReadMoreAuthor.text = MediaUtils.extendedDisplayName(likedMediaItem?.comment?.user)

                val markwon: Markwon = Markwon.create(requireContext())
                markwon.setMarkdown(reviewReadMoreContent, likedMediaItem?.comment?.comment ?: "")
                reviewReadMoreContent.movementMethod = LinkMovementMethod.getInstance()
            }

            reviewReadMoreSheet.show()
        }
    }

    //
    // onSynced
    //
    override fun onSynced(position: Int) {
        if (isValidIndex(position, adapter.currentList)) {
            // When isDeleteMediaConfirmationEnabled returns false the dialog is shown; when it
            // returns true the item is deleted at once.
            if (!AppPrefs.isDeleteMediaConfirmationEnabled(context)) {
                confirmDeleteDialog.show()

                // The OK listener is replaced on each call, so it always deletes the position from
                // the latest request.
                confirmDeleteOkButton.setOnClickListener { v ->
                    onDeleteConfirmed(position, v)
                }
            }
            else {
                deleteItem(position)
            }
        }
    }
}
