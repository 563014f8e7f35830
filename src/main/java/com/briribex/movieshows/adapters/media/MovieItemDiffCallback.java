/*
 * DiffUtil item callback for TraktMovieEntity, used by MovieListAdapter's paging. Both checks
 * compare only getId() through Intrinsics.areEqual. Two entries with the same id therefore count
 * as unchanged even when other fields differ, and two null ids count as equal.
 */
package com.briribex.movieshows.adapters.media;

import androidx.recyclerview.widget.DiffUtil.ItemCallback;

import com.briribex.movieshows.db.entities.TraktMovieEntity;

import kotlin.jvm.internal.Intrinsics;

public final class MovieItemDiffCallback extends ItemCallback<TraktMovieEntity> {
    MovieItemDiffCallback() {}

    @Override
    public boolean areContentsTheSame(TraktMovieEntity oldItem, TraktMovieEntity newItem) {
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        return Intrinsics.areEqual(oldItem.getId(), newItem.getId());
    }

    @Override
    public boolean areItemsTheSame(TraktMovieEntity oldItem, TraktMovieEntity newItem) {
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        return Intrinsics.areEqual(oldItem.getId(), newItem.getId());
    }

}
