package com.briribex.movieshows.liked.adapter;

import androidx.recyclerview.widget.DiffUtil.ItemCallback;

import com.briribex.movieshows.models.trakt.traktMedia.TraktHistoryItem;

import kotlin.jvm.internal.Intrinsics;

/**
 * Compares history entries for list diffing: identity by the history id, content by the whole
 * entry.
 */
public final class HistoryItemDiffCallback extends ItemCallback<TraktHistoryItem> {
    HistoryItemDiffCallback() {
    }

    @Override
    public boolean areItemsTheSame(TraktHistoryItem oldItem, TraktHistoryItem newItem) {
        return Intrinsics.areEqual(oldItem.getId(), newItem.getId());
    }

    @Override
    public boolean areContentsTheSame(TraktHistoryItem oldItem, TraktHistoryItem newItem) {
        return Intrinsics.areEqual(oldItem, newItem);
    }
}
