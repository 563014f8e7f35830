/*
 * DiffUtil item callback for TraktUserCommentItem lists: an item's identity is the id of its
 * extended comment data, and its contents are compared with null-safe equals.
 */
package com.briribex.movieshows.liked.adapter;

import androidx.recyclerview.widget.DiffUtil.ItemCallback;

import com.briribex.movieshows.models.trakt.traktMedia.TraktUserCommentItem;

import kotlin.jvm.internal.Intrinsics;

public final class CommentDiffCallback2 extends ItemCallback<TraktUserCommentItem> {
    CommentDiffCallback2() {
    }

    @Override
    public boolean areContentsTheSame(TraktUserCommentItem oldItem, TraktUserCommentItem newItem) {
        return Intrinsics.areEqual(oldItem, newItem);
    }

    // Comments are matched by the id of their extended comment data
    @Override
    public boolean areItemsTheSame(TraktUserCommentItem oldItem, TraktUserCommentItem newItem) {
        // Two items without extended comment data both yield null and so count as the same item.
        return Intrinsics.areEqual(oldItem.getTraktCommentExtended() != null ? oldItem.getTraktCommentExtended().getId() : null, newItem.getTraktCommentExtended() != null ? newItem.getTraktCommentExtended().getId() : null);
    }
}
