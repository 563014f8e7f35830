/*
 * Compares PeopleImages entries by file path for list diffing, using the same test for item
 * identity and for content equality.
 */
package com.briribex.movieshows.adapters.cast;

import androidx.recyclerview.widget.DiffUtil.ItemCallback;

import com.briribex.movieshows.models.tmdb.people.PeopleImages;

import kotlin.jvm.internal.Intrinsics;

public final class PeopleImagesDiffCallback extends ItemCallback<PeopleImages> {
    PeopleImagesDiffCallback() {}

    // Images are matched by their file path
    @Override
    public boolean areContentsTheSame(PeopleImages oldItem, PeopleImages newItem) {
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        return Intrinsics.areEqual(oldItem.getFile_path(), newItem.getFile_path());
    }

    @Override
    public boolean areItemsTheSame(PeopleImages oldItem, PeopleImages newItem) {
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        return Intrinsics.areEqual(oldItem.getFile_path(), newItem.getFile_path());
    }
}
