/*
 * Pages LikedMedia entries into a RecyclerView, picking a row layout from each entry's type string
 * and adding one status row after the items while a sync state other than success is set.
 * setNetworkState updates that state and sends the insert, remove or change notice for the status
 * row. getItemCount and getItemViewType both read the same state to place that row.
 * onCreateViewHolder builds LikedMediaViewHolder rows with the markwon instance and listeners
 * given to the constructor, and onBindViewHolder fills only comment and list rows.
 */
package com.briribex.movieshows.liked.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.briribex.movieshows.base.HideListener;
import com.briribex.movieshows.base.PlayListener;
import com.briribex.movieshows.base.ProgressCallback;
import com.briribex.movieshows.base.RatingListener;
import com.briribex.movieshows.base.SyncListener;
import com.briribex.movieshows.base.UpdateCallback;
import com.briribex.movieshows.databinding.SingleRecyclerItemErrorRetryBinding;
import com.briribex.movieshows.databinding.SingleRecyclerItemProgressBinding;
import com.briribex.movieshows.databinding.SingleRecyclerLikedMediaBinding;
import com.briribex.movieshows.lists.SyncResult;
import com.briribex.movieshows.lists.SyncResultFactory;
import com.briribex.movieshows.lists.SyncState;
import com.briribex.movieshows.models.trakt.traktMedia.LikedMedia;
import com.briribex.movieshows.callbacks.ViewExtensionsKt;
import com.briribex.movieshows.history.LikedMediaViewHolder;
import com.briribex.movieshows.history.PlaceholderViewHolder;
import com.briribex.movieshows.history.RetryViewHolder;

import java.util.Objects;

public final class LikedMediaAdapter extends androidx.paging.PagedListAdapter<LikedMedia, RecyclerView.ViewHolder> {
    public static final LikedMediaCompanion Companion = new LikedMediaCompanion(null);
    /**
     * One static diff callback is shared by every instance and handed to the PagedListAdapter
     * constructor.
     */
    private static final LikedMediaDiffCallback diffCallback = new LikedMediaDiffCallback();

    /**
     * Set from the parent in each onCreateViewHolder call; null until the first row is created.
     */
    private Context context;
    /**
     * View type returned for the status row while loading; onCreateViewHolder maps it to the
     * progress layout.
     */
    private int progressViewType;
    /**
     * Current sync state; null means no status row, as does the success state.
     */
    private SyncResult networkState;
    private final io.noties.markwon.Markwon markwon;
    private PlayListener retryClick;
    private SyncListener hideListener;
    private ProgressCallback userListener;
    private RatingListener commentListener;
    private HideListener itemListener;
    private UpdateCallback infoItemListener;

    /**
     * Returned for entries of any other type and for the failed status row; it has no branch of
     * its own in onCreateViewHolder, so it ends in the final retry layout branch.
     */
    private final int defaultViewType = 1;
    /**
     * Used for entries whose type is "comment"; 5619 marks "list" entries.
     */
    private final int commentViewType = 5618;
    private final int networkViewType = 2;

    public LikedMediaAdapter(io.noties.markwon.Markwon markwon, PlayListener retryClick, SyncListener hideListener,
            ProgressCallback userListener, RatingListener commentListener,
            HideListener itemListener, UpdateCallback infoItemListener) {
        super(diffCallback);
        this.markwon = markwon;
        this.retryClick = retryClick;
        this.hideListener = hideListener;
        this.userListener = userListener;
        this.commentListener = commentListener;
        this.itemListener = itemListener;
        this.infoItemListener = infoItemListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder holder;
        // Comment and list entries share one layout and holder; bindComment or bindList in
        // onBindViewHolder decides what it shows.
        if (viewType == commentViewType) {
            SingleRecyclerLikedMediaBinding binding = SingleRecyclerLikedMediaBinding.inflate(inflater, parent, false);
            holder = new LikedMediaViewHolder(binding, parent.getContext(), markwon, hideListener,
                    userListener, commentListener, itemListener, infoItemListener);
        } else if (viewType == 5619) {
            SingleRecyclerLikedMediaBinding binding = SingleRecyclerLikedMediaBinding.inflate(inflater, parent, false);
            holder = new LikedMediaViewHolder(binding, parent.getContext(), markwon, hideListener,
                    userListener, commentListener, itemListener, infoItemListener);
        } else if (viewType == progressViewType) {
            SingleRecyclerItemProgressBinding binding = SingleRecyclerItemProgressBinding.inflate(inflater, parent, false);
            holder = new PlaceholderViewHolder(binding);
        } else {
            // Reached for any other view type, including defaultViewType, so those rows get the
            // error-and-retry layout wired to retryClick.
            SingleRecyclerItemErrorRetryBinding errorBinding = SingleRecyclerItemErrorRetryBinding.inflate(inflater, parent, false);
            holder = new RetryViewHolder(errorBinding, retryClick);
        }
        return holder;
    }

    /**
     * Compares footer visibility before and after the change. Removes the footer one past the last
     * item when it goes away and inserts it there when it appears. Refreshes the last position
     * when it stays and the state differs.
     */
    public final void setNetworkState(SyncResult newNetworkState) {
        // The old state is kept before the field is overwritten, since shouldShowNetworkFooter
        // reads the field and cannot see it afterwards.
        SyncResult previousState = this.networkState;
        boolean previousExtraRow = shouldShowNetworkFooter();
        this.networkState = newNetworkState;
        boolean newExtraRow = shouldShowNetworkFooter();
        if (previousExtraRow != newExtraRow) {
            // super.getItemCount() counts only list items, so the status row's index equals it;
            // with 20 items the row is inserted or removed at 20.
            int itemCount = super.getItemCount();
            if (previousExtraRow) {
                notifyItemRemoved(itemCount);
            } else {
                notifyItemInserted(itemCount);
            }
        } else if (newExtraRow && !Objects.equals(previousState, newNetworkState)) {
            // Here getItemCount() includes the status row, so with 21 rows in total index 20 is
            // the row itself.
            notifyItemChanged(getItemCount() - 1);
        }
    }

    // A footer row is shown while a state is set and it is not the loaded state
    private boolean shouldShowNetworkFooter() {
        SyncResult state = this.networkState;
        // Compared with equals, so any SyncResult equal to the success value hides the row.
        return state != null && !state.equals(SyncResult.Companion.getSuccess());
    }

    // The status row comes after the list's items.
    @Override
    public int getItemCount() {
        return super.getItemCount() + (shouldShowNetworkFooter() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        androidx.paging.PagedList<LikedMedia> currentList = getCurrentList();
        // Positions at or past the list size, such as the status row, have no entry and start as
        // defaultViewType.
        LikedMedia media = currentList == null || position >= currentList.size() ? null : currentList.get(position);
        String type = media == null ? null : media.getType();
        int viewType = "comment".equals(type) ? commentViewType : "list".equals(type) ? 5619 : defaultViewType;
        SyncResult state = this.networkState;
        if (state != null) {
            SyncResultFactory factory = SyncResult.Companion;
            if (!state.equals(factory.getSuccess())) {
                // While loading, the last position becomes progressViewType. On FAILED, the last
                // position, or every position when getItemCount() is 0, becomes defaultViewType.
                if (Objects.equals(this.networkState, factory.getRunning()) && position == getItemCount() - 1) {
                    viewType = progressViewType;
                } else {
                    SyncResult current = this.networkState;
                    if ((current != null ? current.getStatus() : null) == SyncState.FAILED
                            && (position == getItemCount() - 1 || getItemCount() == 0)) {
                        viewType = defaultViewType;
                    }
                }
            }
        }
        return viewType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The status row lies outside the current list and is never bound here; for other valid
        // positions only comment and list view types call a bind method.
        if (ViewExtensionsKt.isValidIndex(position, getCurrentList())) {
            int viewType = getItemViewType(position);
            if (viewType == commentViewType) {
                ((LikedMediaViewHolder) holder).bindComment(getItem(position));
            } else if (viewType == 5619) {
                ((LikedMediaViewHolder) holder).bindList(getItem(position));
            }
        }
    }
}
