package com.briribex.movieshows.liked.adapter;

import com.briribex.movieshows.models.trakt.traktMedia.CommentExtended;

/**
 * Diff rules for CommentExtended rows. The constructor is package-private, so instances come only
 * from this package.
 */
public final class CommentDiffCallback extends androidx.recyclerview.widget.DiffUtil.ItemCallback<CommentExtended> {
    CommentDiffCallback() {}

    // Same comment when the ids match
    @Override
    public boolean areItemsTheSame(CommentExtended oldItem, CommentExtended newItem) {
        return oldItem.getId() == newItem.getId();
    }

    // Same content when the items are equal
    @Override
    public boolean areContentsTheSame(CommentExtended oldItem, CommentExtended newItem) {
        // Depends on CommentExtended.equals. If equals compares identity, every refreshed object
        // counts as changed.
        return oldItem.equals(newItem);
    }
}
