/*
 * Adds no behaviour to MediaItemViewHolder3; the subclass is only a distinct type, and its single
 * constructor forwards each argument to the parent as received.
 */
package com.briribex.movieshows.views.holders;

import android.content.Context;

import com.briribex.movieshows.base.CommentListener;
import com.briribex.movieshows.base.FavoriteListener;
import com.briribex.movieshows.base.HideListener;
import com.briribex.movieshows.base.ListDataSource;
import com.briribex.movieshows.base.SyncListener;
import com.briribex.movieshows.databinding.SingleRecyclerItemEpisodeSeasonBinding;
import com.briribex.movieshows.history.MediaItemViewHolder3;

/**
 * The episode and season row of the history list: MediaItemViewHolder3 under the name that
 * HistoryAdapter uses.
 */
public final class MediaItemViewHolder extends MediaItemViewHolder3 {
    /**
     * All seven arguments go through in order, leaving the binding of rows and the handling of
     * clicks to the parent.
     */
    public MediaItemViewHolder(SingleRecyclerItemEpisodeSeasonBinding binding, Context context, CommentListener moreNameListener, FavoriteListener longClicked, SyncListener itemClicked, HideListener moreItemClicked, ListDataSource listStatusProvider) {
        super(binding, context, moreNameListener, longClicked, itemClicked, moreItemClicked, listStatusProvider);
    }
}
