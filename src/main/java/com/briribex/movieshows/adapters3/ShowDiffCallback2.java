/*
 * Compares TraktShowEntity rows for ShowGridAdapter's DiffUtil by getId() alone, in both checks,
 * so an entry whose id is unchanged counts as unchanged even if its other fields differ.
 */
package com.briribex.movieshows.adapters3;

import androidx.recyclerview.widget.DiffUtil.ItemCallback;

import com.briribex.movieshows.db.entities.TraktShowEntity;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class ShowDiffCallback2 extends ItemCallback<TraktShowEntity> {
    ShowDiffCallback2() {
    }

    @Override
    public boolean areContentsTheSame(@NotNull TraktShowEntity oldItem, @NotNull TraktShowEntity newItem) {
        // Two null ids also compare equal.
        return Intrinsics.areEqual(oldItem.getId(), newItem.getId());
    }

    @Override
    public boolean areItemsTheSame(@NotNull TraktShowEntity oldItem, @NotNull TraktShowEntity newItem) {
        return Intrinsics.areEqual(oldItem.getId(), newItem.getId());
    }
}
