/*
 * Tells ListAdapter how to compare releases: two entries are the same item when their countries
 * are equal, and unchanged when the whole objects are equal.
 */
package com.briribex.movieshows.adapter;

import androidx.recyclerview.widget.DiffUtil;

import com.briribex.movieshows.models.trakt.traktMedia.TraktRelease;

import java.util.Objects;

public final class ReleaseDiffCallback extends DiffUtil.ItemCallback<TraktRelease> {
    ReleaseDiffCallback() {
    }

    @Override
    public boolean areContentsTheSame(TraktRelease traktRelease, TraktRelease traktRelease2) {
        return Objects.equals(traktRelease, traktRelease2);
    }

    @Override
    public boolean areItemsTheSame(TraktRelease traktRelease, TraktRelease traktRelease2) {
        // Objects.equals also treats two null countries as a match.
        return Objects.equals(traktRelease.getCountry(), traktRelease2.getCountry());
    }
}
