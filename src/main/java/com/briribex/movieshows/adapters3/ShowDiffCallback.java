/*
 * Diff callback for TraktShowEntity lists in which both the identity check and the content check
 * compare only getId. A show that keeps its id while other fields change therefore counts as
 * unchanged, and its row is not rebound.
 */
package com.briribex.movieshows.adapters3;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.briribex.movieshows.db.entities.TraktShowEntity;

import kotlin.jvm.internal.Intrinsics;

public final class ShowDiffCallback extends DiffUtil.ItemCallback<TraktShowEntity> {

    ShowDiffCallback() {}

    @Override
    public boolean areItemsTheSame(@NonNull TraktShowEntity oldItem, @NonNull TraktShowEntity newItem) {
        return Intrinsics.areEqual(oldItem.getId(), newItem.getId());
    }

    @Override
    public boolean areContentsTheSame(@NonNull TraktShowEntity oldItem, @NonNull TraktShowEntity newItem) {
        return Intrinsics.areEqual(oldItem.getId(), newItem.getId());
    }
}
