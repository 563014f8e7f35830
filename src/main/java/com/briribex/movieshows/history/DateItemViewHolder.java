/*
 * Shows one date row for a history, custom-list or rated Trakt item, with one bind method per item
 * type that all follow the same steps. Each bind first collapses the row when the item is marked
 * deleted. Otherwise it restores the row to full width and wrapped height, then copies the item's
 * date string into mediaDate. The layout params are reset on every bind because a recycled holder
 * may still carry the zero size left by a deleted item.
 */
package com.briribex.movieshows.history;

import androidx.recyclerview.widget.RecyclerView;

import com.briribex.movieshows.databinding.SingleRecyclerItemDisplayDateBindingBase;
import com.briribex.movieshows.models.trakt.traktMedia.TraktCustomListItemExtended;
import com.briribex.movieshows.models.trakt.traktMedia.TraktHistoryItem;
import com.briribex.movieshows.models.trakt.traktMedia.TraktRatedMediaExtended;

public final class DateItemViewHolder extends RecyclerView.ViewHolder {
    private final SingleRecyclerItemDisplayDateBindingBase binding;

    public DateItemViewHolder(SingleRecyclerItemDisplayDateBindingBase binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public final void bindHistoryItem(TraktHistoryItem traktHistoryItem) {
        // A deleted item becomes GONE with a 0 by 0 size, so it takes no space in the list; a null
        // item counts as not deleted and falls through to the visible path.
        if (traktHistoryItem != null ? traktHistoryItem.isDeleted() : false) {
            this.binding.getRoot().setVisibility(8);
            this.binding.getRoot().setLayoutParams(new RecyclerView.LayoutParams(0, 0));
            return;
        }
        this.binding.getRoot().setVisibility(0);
        this.binding.getRoot().setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
        // With a null item or a null date the text view keeps whatever a previous bind put there.
        if ((traktHistoryItem == null ? null : traktHistoryItem.getDate()) != null) {
            this.binding.mediaDate.setText(traktHistoryItem.getDate());
        }
    }

    public final void bindCustomListItem(TraktCustomListItemExtended traktCustomListItemExtended) {
        // Same collapse-or-restore rule as bindHistoryItem, applied to a custom-list entry.
        if (traktCustomListItemExtended != null ? traktCustomListItemExtended.isDeleted() : false) {
            this.binding.getRoot().setVisibility(8);
            this.binding.getRoot().setLayoutParams(new RecyclerView.LayoutParams(0, 0));
            return;
        }
        this.binding.getRoot().setVisibility(0);
        this.binding.getRoot().setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
        if ((traktCustomListItemExtended == null ? null : traktCustomListItemExtended.getDate()) != null) {
            this.binding.mediaDate.setText(traktCustomListItemExtended.getDate());
        }
    }

    /**
     * Rated entries go through the same three steps.
     */
    public final void bindRatedItem(TraktRatedMediaExtended traktRatedMediaExtended) {
        if (traktRatedMediaExtended != null ? traktRatedMediaExtended.isDeleted() : false) {
            this.binding.getRoot().setVisibility(8);
            this.binding.getRoot().setLayoutParams(new RecyclerView.LayoutParams(0, 0));
            return;
        }
        this.binding.getRoot().setVisibility(0);
        this.binding.getRoot().setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
        if ((traktRatedMediaExtended == null ? null : traktRatedMediaExtended.getDate()) != null) {
            this.binding.mediaDate.setText(traktRatedMediaExtended.getDate());
        }
    }
}
