package com.briribex.movieshows.liked.adapter;

import androidx.recyclerview.widget.DiffUtil.ItemCallback;

import com.briribex.movieshows.models.trakt.extras.Ids;
import com.briribex.movieshows.models.trakt.traktMedia.TraktExtendedTVShow;

import kotlin.jvm.internal.Intrinsics;

/**
 * Compares shows for list diffing, the show twin of MovieDiffCallback: identity by Trakt id,
 * content by the whole show object.
 */
public final class CustomListSortModeFComparator extends ItemCallback<TraktExtendedTVShow> {
    CustomListSortModeFComparator() {
    }

    // Same item when both carry the same Trakt id
    @Override
    public boolean areItemsTheSame(TraktExtendedTVShow oldItem, TraktExtendedTVShow newItem) {
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        Ids oldIds = oldItem.getIds();
        Integer trakt;
        Ids newIds;
        if (oldIds == null) {
            trakt = null;
        } else {
            trakt = oldIds.getTrakt();
        }
        // A show without ids counts as having a null id, so two shows that both lack ids match
        // each other.
        newIds = newItem.getIds();
        return Intrinsics.areEqual(trakt, newIds == null ? null : newIds.getTrakt());
    }

    /**
     * Content check compares the two show objects as a whole, not only their ids.
     */
    @Override
    public boolean areContentsTheSame(TraktExtendedTVShow oldItem, TraktExtendedTVShow newItem) {
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        return Intrinsics.areEqual(oldItem, newItem);
    }
}
