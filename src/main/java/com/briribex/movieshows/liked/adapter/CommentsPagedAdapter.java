/*
 * Shows a paged list of Trakt user comments in a RecyclerView, adding one status row after the
 * items while a load is running or has failed. setNetworkState stores the shared networkState and
 * notifies the insert, removal or change of that row. getItemCount and getItemViewType read the
 * same state to size the list and choose each row's type. onCreateViewHolder turns that type into
 * a progress, comment or retry holder, and onBindViewHolder fills only comment rows.
 */
package com.briribex.movieshows.liked.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import androidx.paging.PagedListAdapter;

import com.briribex.movieshows.base.CountsListener;
import com.briribex.movieshows.base.PlayListener;
import com.briribex.movieshows.base.ProgressCallback;
import com.briribex.movieshows.databinding.ItemTraktReviewBinding;
import com.briribex.movieshows.databinding.SingleRecyclerItemErrorRetryBinding;
import com.briribex.movieshows.databinding.SingleRecyclerItemProgressBinding;
import com.briribex.movieshows.lists.SyncResult;
import com.briribex.movieshows.lists.SyncResultFactory;
import com.briribex.movieshows.lists.SyncState;
import com.briribex.movieshows.models.trakt.traktMedia.TraktUserCommentItem;
import com.briribex.movieshows.history.CommentViewHolder;
import com.briribex.movieshows.history.PlaceholderViewHolder;
import com.briribex.movieshows.history.RetryViewHolder;

import kotlin.jvm.internal.Intrinsics;

public final class CommentsPagedAdapter extends PagedListAdapter<TraktUserCommentItem, RecyclerView.ViewHolder> {
    public static final Companion Companion = new Companion(null);
    /**
     * One static instance is shared by every adapter and handed to the superclass, which uses it
     * to diff successive paged lists.
     */
    private static final CommentDiffCallback2 DIFF_CALLBACK = new CommentDiffCallback2();
    private final int errorViewType;
    private final boolean isSignedIn;
    private final CountsListener likeCommentClickListener;
    private int loadingViewType;
    private SyncResult networkState;
    private final PlayListener retryClickListener;
    private final ProgressCallback userClickListener;
    private final int itemViewType = 2;

    /**
     * The sign-in flag and the user and like listeners go to each comment holder, and the retry
     * listener goes to each retry holder. The error type 1 and the item type 2 must stay distinct
     * so that each row maps to one kind of holder.
     */
    public CommentsPagedAdapter(boolean isSignedIn, ProgressCallback userClick, CountsListener onLikeCommentClick, PlayListener retryClick) {
        super(DIFF_CALLBACK);
        this.isSignedIn = isSignedIn;
        this.userClickListener = userClick;
        this.likeCommentClickListener = onLikeCommentClick;
        this.retryClickListener = retryClick;
        this.errorViewType = 1;
    }

    // A loading or error row is appended while the state is set and not a success.
    private boolean hasExtraRow() {
        SyncResult syncResult = this.networkState;
        return (syncResult == null || Intrinsics.areEqual(syncResult, SyncResult.factory.getSuccess())) ? false : true;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // Types are tested in order, loading and then item; any other value, including the error
        // type, gets a retry row.
        if (viewType == this.loadingViewType) {
            SingleRecyclerItemProgressBinding progressBinding = SingleRecyclerItemProgressBinding.inflate(layoutInflater, parent, false);
            return new PlaceholderViewHolder(progressBinding);
        } else if (viewType == this.itemViewType) {
            ItemTraktReviewBinding reviewBinding = ItemTraktReviewBinding.inflate(layoutInflater, parent, false);
            Context context = parent.getContext();
            return new CommentViewHolder(reviewBinding, context, this.isSignedIn, this.userClickListener, this.likeCommentClickListener);
        } else {
            SingleRecyclerItemErrorRetryBinding retryBinding = SingleRecyclerItemErrorRetryBinding.inflate(layoutInflater, parent, false);
            return new RetryViewHolder(retryBinding, this.retryClickListener);
        }
    }

    public final void setNetworkState(SyncResult newNetworkState) {
        // The old state and the old row flag must be read before the field is overwritten, because
        // hasExtraRow reads networkState.
        SyncResult previousState = this.networkState;
        boolean hadExtraRow = hasExtraRow();
        this.networkState = newNetworkState;
        boolean hasExtraRow = hasExtraRow();
        if (hadExtraRow != hasExtraRow) {
            // super.getItemCount counts only list items, so it is also the status row's index:
            // with 20 comments the row sits at position 20.
            int itemCount = super.getItemCount();
            if (hadExtraRow) {
                notifyItemRemoved(itemCount);
            } else {
                notifyItemInserted(itemCount);
            }
        } else if (hasExtraRow && !Intrinsics.areEqual(previousState, newNetworkState)) {
            notifyItemChanged(getItemCount() - 1);
        }
    }

    // The status row comes after the list's items.
    @Override
    public int getItemCount() {
        return super.getItemCount() + (hasExtraRow() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        SyncResult syncResult = this.networkState;
        if (syncResult != null) {
            SyncResultFactory factory = SyncResult.factory;
            if (!Intrinsics.areEqual(syncResult, factory.getSuccess())) {
                // While the state equals the running result, only the last position becomes the
                // spinner; every other row keeps the item type.
                if (Intrinsics.areEqual(this.networkState, factory.getRunning()) && position == getItemCount() - 1) {
                    return this.loadingViewType;
                }
                SyncResult currentState = this.networkState;
                // Failure is matched by status rather than equality, so any FAILED result counts,
                // and the error row is also used when getItemCount() gives 0.
                if ((currentState == null ? null : currentState.getStatus()) == SyncState.FAILED
                        && (position == getItemCount() - 1 || getItemCount() == 0)) {
                    return this.errorViewType;
                }
            }
        }
        return this.itemViewType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Progress and retry rows need no binding here. getItem may give null for a placeholder
        // slot, and then null is passed on to the holder.
        if (holder instanceof CommentViewHolder) {
            CommentViewHolder commentViewHolder = (CommentViewHolder) holder;
            TraktUserCommentItem item = getItem(position);
            commentViewHolder.bindEditable(item == null ? null : item.getTraktCommentExtended());
        }
    }
}
