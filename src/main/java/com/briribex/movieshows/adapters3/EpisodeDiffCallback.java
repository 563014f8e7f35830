/*
 * DiffUtil item callback for TraktExtendedEpisode lists: an item's identity is its Trakt id, and
 * its contents are compared with null-safe equals.
 */
package com.briribex.movieshows.adapters3;

import androidx.recyclerview.widget.DiffUtil.ItemCallback;

import com.briribex.movieshows.models.trakt.extras.Ids;
import com.briribex.movieshows.models.trakt.traktMedia.TraktExtendedEpisode;

import kotlin.jvm.internal.Intrinsics;

public final class EpisodeDiffCallback extends ItemCallback<TraktExtendedEpisode> {
    EpisodeDiffCallback() {
    }

    @Override
    public boolean areContentsTheSame(TraktExtendedEpisode oldItem, TraktExtendedEpisode newItem) {
        // Relies on TraktExtendedEpisode's equals; DiffUtil calls this only for pairs that
        // areItemsTheSame accepted.
        return Intrinsics.areEqual(oldItem, newItem);
    }

    // Episodes are matched by their Trakt id
    @Override
    public boolean areItemsTheSame(TraktExtendedEpisode oldItem, TraktExtendedEpisode newItem) {
        Ids oldIds = oldItem.getIds();
        Integer oldTraktId = oldIds != null ? oldIds.getTrakt() : null;
        Ids newIds = newItem.getIds();
        // An episode whose Ids or Trakt id is null matches any other such episode, since two nulls
        // compare equal.
        return Intrinsics.areEqual(oldTraktId, newIds != null ? newIds.getTrakt() : null);
    }
}
