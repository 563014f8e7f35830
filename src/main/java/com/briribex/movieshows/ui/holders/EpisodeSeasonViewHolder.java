/*
 * Adds nothing to MediaItemViewHolder3: the subclass exists only as a separate type, and its
 * constructor hands every argument to the parent unchanged.
 */
package com.briribex.movieshows.ui.holders;

import android.content.Context;

import com.briribex.movieshows.base.CommentListener;
import com.briribex.movieshows.base.FavoriteListener;
import com.briribex.movieshows.base.HideListener;
import com.briribex.movieshows.base.ListDataSource;
import com.briribex.movieshows.base.SyncListener;
import com.briribex.movieshows.databinding.SingleRecyclerItemEpisodeSeasonBinding;
import com.briribex.movieshows.history.MediaItemViewHolder3;

/**
 * The episode and season row of the custom list items: MediaItemViewHolder3 under the name that
 * CustomListAdapter uses.
 */
public final class EpisodeSeasonViewHolder extends MediaItemViewHolder3 {
    /**
     * The binding, context, four listeners and status provider go straight through, so all binding
     * and click handling stays the parent's.
     */
    public EpisodeSeasonViewHolder(SingleRecyclerItemEpisodeSeasonBinding binding, Context context, CommentListener moreNameListener, FavoriteListener longClicked, SyncListener itemClicked, HideListener moreItemClicked, ListDataSource listStatusProvider) {
        super(binding, context, moreNameListener, longClicked, itemClicked, moreItemClicked, listStatusProvider);
    }
}
