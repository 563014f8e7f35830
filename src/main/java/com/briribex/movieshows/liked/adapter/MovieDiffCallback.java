/*
 * DiffUtil item callback for TraktExtendedMovie rows. Identity is the Trakt id from each movie's
 * Ids, and content equality is the movies' own equals.
 */
package com.briribex.movieshows.liked.adapter;

import androidx.recyclerview.widget.DiffUtil.ItemCallback;

import com.briribex.movieshows.models.trakt.extras.Ids;
import com.briribex.movieshows.models.trakt.traktMedia.TraktExtendedMovie;

import kotlin.jvm.internal.Intrinsics;

public final class MovieDiffCallback extends ItemCallback<TraktExtendedMovie> {
    MovieDiffCallback() {
    }

    // Same item when both carry the same Trakt id
    @Override
    public boolean areItemsTheSame(TraktExtendedMovie oldItem, TraktExtendedMovie newItem) {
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
        newIds = newItem.getIds();
        // areEqual treats two nulls as equal, so two movies with missing Ids or missing Trakt ids
        // count as the same item.
        return Intrinsics.areEqual(trakt, newIds == null ? null : newIds.getTrakt());
    }

    @Override
    public boolean areContentsTheSame(TraktExtendedMovie oldItem, TraktExtendedMovie newItem) {
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        // Any difference that TraktExtendedMovie.equals detects makes DiffUtil report the row as
        // changed.
        return Intrinsics.areEqual(oldItem, newItem);
    }
}
