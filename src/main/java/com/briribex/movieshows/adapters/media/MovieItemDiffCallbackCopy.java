/*
 * Same comparison as MovieItemDiffCallback: both the item check and the content check compare only
 * getId(), null-safely. An entity whose other fields change keeps its row, and DiffUtil reports no
 * content change for it.
 */
package com.briribex.movieshows.adapters.media;

import androidx.recyclerview.widget.DiffUtil.ItemCallback;

import com.briribex.movieshows.db.entities.TraktMovieEntity;

import kotlin.jvm.internal.Intrinsics;

public final class MovieItemDiffCallbackCopy extends ItemCallback<TraktMovieEntity> {
    MovieItemDiffCallbackCopy() {
    }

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
