/*
 * Shows a paged list of comments followed by at most one status row that reflects the current
 * network state. setNetworkState records the state and tells the RecyclerView whether that row was
 * added, removed or changed. getItemCount adds the row when hasActiveNetworkState is true, and
 * getItemViewType picks a progress, retry or comment type for each position. onCreateViewHolder
 * turns that type into a holder, and onBindViewHolder fills only comment holders, applying the
 * spoilerHidden flag given at construction to every comment.
 */
package com.briribex.movieshows.liked.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.briribex.movieshows.base.CountsListener;
import com.briribex.movieshows.base.PlayListener;
import com.briribex.movieshows.base.ProgressCallback;
import com.briribex.movieshows.databinding.ItemTraktReviewBinding;
import com.briribex.movieshows.databinding.SingleRecyclerItemErrorRetryBinding;
import com.briribex.movieshows.databinding.SingleRecyclerItemProgressBinding;
import com.briribex.movieshows.lists.SyncResult;
import com.briribex.movieshows.lists.SyncResultFactory;
import com.briribex.movieshows.lists.SyncState;
import com.briribex.movieshows.models.trakt.traktMedia.CommentExtended;
import com.briribex.movieshows.history.CommentViewHolder;
import com.briribex.movieshows.history.PlaceholderViewHolder;
import com.briribex.movieshows.history.RetryViewHolder;

import java.util.Objects;

public final class CommentsAdapter extends PagedListAdapter<CommentExtended, RecyclerView.ViewHolder> {
   /**
    * Shared by every instance and passed to super, so PagedListAdapter uses it to compare old and
    * new pages when a new list is submitted.
    */
   private static final CommentDiffCallback DIFF_CALLBACK = new CommentDiffCallback();
   public static final ItemCallbackCompanion companion = new ItemCallbackCompanion(null);
   /**
    * Replaced with the parent's context each time a holder is created.
    */
   private Context context;
   private final int errorViewType;
   private final int itemViewType;
   private int loadingViewType;
   /**
    * Null until setNetworkState is first called; both null and the factory's success value mean
    * there is no status row.
    */
   private SyncResult networkState;
   private final CountsListener onLikeCommentClick;
   private final PlayListener retryClick;
   /**
    * Passed unchanged to every bindComment call and fixed for the adapter's lifetime.
    */
   private final boolean spoilerHidden;
   private final ProgressCallback userClick;

   public CommentsAdapter(ProgressCallback userClick, CountsListener onLikeCommentClick, PlayListener retryClick, boolean spoilerHidden) {
      super(DIFF_CALLBACK);
      this.userClick = userClick;
      this.onLikeCommentClick = onLikeCommentClick;
      this.retryClick = retryClick;
      this.spoilerHidden = spoilerHidden;
      // These codes are returned by getItemViewType and tested by onCreateViewHolder, which checks
      // loadingViewType first, then itemViewType, and gives a retry holder to any other type.
      this.itemViewType = 2;
      this.errorViewType = 1;
   }

   /**
    * True only when a state is set and it differs from the factory's success value: for example
    * null gives false and the running state gives true.
    */
   private final boolean hasActiveNetworkState() {
      SyncResult state = this.networkState;
      boolean active;
      if (state != null && !Objects.equals(state, SyncResult.factory.getSuccess())) {
         active = true;
      } else {
         active = false;
      }

      return active;
   }

   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      LayoutInflater inflater = LayoutInflater.from(parent.getContext());
      Context parentContext = parent.getContext();
      this.context = parentContext;
      RecyclerView.ViewHolder holder;
      if (viewType == this.loadingViewType) {
         SingleRecyclerItemProgressBinding progressBinding = SingleRecyclerItemProgressBinding.inflate(inflater, parent, false);
         holder = new PlaceholderViewHolder(progressBinding);
      } else if (viewType == this.itemViewType) {
         ItemTraktReviewBinding reviewBinding = ItemTraktReviewBinding.inflate(inflater, parent, false);
         parentContext = parent.getContext();
         // Comment holders receive the user and like callbacks given to this adapter, so clicks on
         // a comment reach the caller.
         holder = new CommentViewHolder(reviewBinding, parentContext, false, this.userClick, this.onLikeCommentClick);
      } else {
         SingleRecyclerItemErrorRetryBinding retryBinding = SingleRecyclerItemErrorRetryBinding.inflate(inflater, parent, false);
         // The retry holder gets retryClick here, at creation, so the error row needs no binding
         // later.
         holder = new RetryViewHolder(retryBinding, this.retryClick);
      }

      return holder;
   }

   /**
    * Whether a status row shows is compared before and after the change. With 20 comments, going
    * from null to running inserts row 20, running to a failed state keeps the row and changes row
    * 20, failed to success removes row 20, and setting an equal state again sends no notification.
    */
   public final void setNetworkState(SyncResult newNetworkState) {
      SyncResult previousState = this.networkState;
      // Must be read before networkState is overwritten, because it reflects the old state.
      boolean hadExtraRow = this.hasActiveNetworkState();
      this.networkState = newNetworkState;
      boolean hasExtraRow = this.hasActiveNetworkState();
      if (hadExtraRow != hasExtraRow) {
         // The status row sits at the index super.getItemCount() returns, one past the last
         // comment, and it is inserted or removed there when the flag flips.
         int count = super.getItemCount();
         if (hadExtraRow) {
            this.notifyItemRemoved(count);
         } else {
            this.notifyItemInserted(count);
         }
      } else if (hasExtraRow && !Objects.equals(previousState, newNetworkState)) {
         // Both the old and the new state show a row, so only its content changes; getItemCount()
         // - 1 is that row's index.
         this.notifyItemChanged(this.getItemCount() - 1);
      }

   }

   // The status row comes after the list's items.
   @Override
   public int getItemCount() {
      return super.getItemCount() + (hasActiveNetworkState() ? 1 : 0);
   }

   @Override
   public int getItemViewType(int position) {
      // Only the last position can be a status row. For example, 20 comments while running give 21
      // items: position 20 returns loadingViewType and positions 0 to 19 return itemViewType.
      SyncResult state = this.networkState;
      if (state != null) {
         SyncResultFactory factory = SyncResult.factory;
         if (!Objects.equals(state, factory.getSuccess())) {
            if (Objects.equals(this.networkState, factory.getRunning()) && position == this.getItemCount() - 1) {
               return this.loadingViewType;
            }

            state = this.networkState;
            SyncState status;
            if (state != null) {
               status = state.getStatus();
            } else {
               status = null;
            }

            // A failed state puts the retry type at the last position; the zero-count test also
            // covers a list with no rows at all.
            if (status == SyncState.FAILED && (position == this.getItemCount() - 1 || this.getItemCount() == 0)) {
               return this.errorViewType;
            }
         }
      }

      return this.itemViewType;
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      // Progress and retry rows carry no per-position data, so only comment holders are bound;
      // PagedListAdapter.getItem may return null for a placeholder entry, and that null is passed
      // on as is.
      if (holder instanceof CommentViewHolder) {
         ((CommentViewHolder) holder).bindComment(this.getItem(position), this.spoilerHidden);
      }

   }
}
