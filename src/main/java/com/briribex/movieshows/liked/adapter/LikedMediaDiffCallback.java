/*
 * DiffUtil item callback for LikedMedia lists. Two entries are the same item when their type, the
 * Trakt id of the attached list and the comment id all match, with a missing list, ids or comment
 * compared as null. Contents count as the same when deletion flags match, so a change in isDeleted
 * triggers a rebind while changes to other fields do not.
 */
package com.briribex.movieshows.liked.adapter;

import com.briribex.movieshows.base.TraktItem;
import com.briribex.movieshows.models.trakt.extras.Ids;
import com.briribex.movieshows.models.trakt.traktMedia.CommentExtended;
import com.briribex.movieshows.models.trakt.traktMedia.LikedMedia;

import java.util.Objects;

public final class LikedMediaDiffCallback extends androidx.recyclerview.widget.DiffUtil.ItemCallback<LikedMedia> {
    LikedMediaDiffCallback() {
    }

    // Same deletion state.
    @Override
    public boolean areContentsTheSame(LikedMedia oldItem, LikedMedia newItem) {
        return oldItem.isDeleted() == newItem.isDeleted();
    }

    // Same type, same list id and same comment id.
    @Override
    public boolean areItemsTheSame(LikedMedia oldItem, LikedMedia newItem) {
        // Example: two entries of one type with no list both give null list ids, so they match
        // exactly when their comment ids match.
        if (Objects.equals(oldItem.getType(), newItem.getType())) {
            TraktItem oldList = oldItem.getList();
            Integer oldTraktId;
            Ids oldIds;
            if (oldList != null && (oldIds = oldList.getIds()) != null) {
                oldTraktId = oldIds.getTrakt();
            } else {
                oldTraktId = null;
            }
            TraktItem newList = newItem.getList();
            Integer newTraktId;
            Ids newIds;
            if (newList != null && (newIds = newList.getIds()) != null) {
                newTraktId = newIds.getTrakt();
            } else {
                newTraktId = null;
            }
            if (Objects.equals(oldTraktId, newTraktId)) {
                CommentExtended oldComment = oldItem.getComment();
                // Boxed so a missing comment compares as null rather than as some number.
                Integer oldCommentId = oldComment == null ? null : Integer.valueOf(oldComment.getId());
                CommentExtended newComment = newItem.getComment();
                if (Objects.equals(oldCommentId, newComment != null ? Integer.valueOf(newComment.getId()) : null)) {
                    return true;
                }
            }
        }
        return false;
    }
}
