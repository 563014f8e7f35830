package com.briribex.movieshows.history;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.briribex.movieshows.R;
import com.briribex.movieshows.async.DateHelper;
import com.briribex.movieshows.base.CountsListener;
import com.briribex.movieshows.base.ProgressCallback;
import com.briribex.movieshows.callbacks.ViewExtensionsKt;
import com.briribex.movieshows.databinding.ItemTraktReviewBinding;
import com.briribex.movieshows.models.trakt.traktMedia.CommentExtended;
import com.briribex.movieshows.models.trakt.user.UserExtended;
import com.briribex.movieshows.util.MediaUtils;
import com.briribex.movieshows.util.TimeUnits;

import java.util.Date;

import io.noties.markwon.Markwon;

/**
 * One Trakt comment: avatar, name, time, rating, the markdown text (or the spoiler warning) and the
 * like and reply buttons. The binding's fields follow the layout order: commentText is the rating
 * view, likesCount the comment text, ratingLayout the spoiler warning and moreButton its "show
 * anyway" button. Taps go out by adapter position: the author to onProgressChanged, like (edit on
 * the user's own comments) to onPlayCountChanged, "show anyway" to onRatingCountChanged and reply
 * (delete on the user's own comments) to onItemRemoved.
 */
public final class CommentViewHolder extends RecyclerView.ViewHolder {
    private final ItemTraktReviewBinding binding;
    private final Context context;
    private final boolean editMode;
    private final ViewGroup.MarginLayoutParams rowParams;

    public CommentViewHolder(ItemTraktReviewBinding binding, Context context, boolean editMode, ProgressCallback userClick, CountsListener commentClick) {
        super(binding.getRoot());
        this.binding = binding;
        this.context = context;
        this.editMode = editMode;
        this.rowParams = new ViewGroup.MarginLayoutParams((ViewGroup.MarginLayoutParams) binding.getRoot().getLayoutParams());
        View.OnClickListener onUser = v -> userClick.onProgressChanged(getAdapterPosition());
        binding.avatarImage.setOnClickListener(onUser);
        binding.authorName.setOnClickListener(onUser);
        binding.likeButton.setOnClickListener(v -> commentClick.onPlayCountChanged(getAdapterPosition(), 0));
        binding.moreButton.setOnClickListener(v -> commentClick.onRatingCountChanged(getAdapterPosition(), 0));
        binding.replyButton.setOnClickListener(v -> commentClick.onItemRemoved(getAdapterPosition()));
    }

    /**
     * A null comment leaves the row as it was. With hideReplies the reply button is hidden, as in
     * the replies panel.
     */
    public final void bindComment(CommentExtended comment, boolean hideReplies) {
        if (comment == null) {
            return;
        }
        // A deleted comment collapses to an empty row, as deleted history and liked rows do.
        binding.getRoot().setVisibility(comment.isDeleted() ? View.GONE : View.VISIBLE);
        binding.getRoot().setLayoutParams(comment.isDeleted() ? new RecyclerView.LayoutParams(0, 0) : new RecyclerView.LayoutParams(rowParams));
        UserExtended user = comment.getUser();
        MediaUtils.INSTANCE.loadPlaceholderImage(user == null || user.getImages() == null ? null : user.getImages().getAvatar().get("full"), binding.avatarImage);
        binding.authorName.setText(MediaUtils.INSTANCE.extendedDisplayName(user));
        Date posted = DateHelper.INSTANCE.parseOffsetDate(comment.getCreatedAt());
        binding.dateText.setText(posted != null ? TimeUnits.Companion.formatTimeAgo(posted.getTime()) : comment.getCreatedAt());
        if (comment.getUser_rating() == null) {
            ViewExtensionsKt.hide(binding.commentText);
        } else {
            binding.commentText.setVisibility(View.VISIBLE);
            binding.commentText.setText(comment.getUser_rating() + "/10");
        }
        // A spoiler shows only its warning until "show anyway" clears the flag.
        if (comment.getSpoiler()) {
            binding.ratingLayout.setVisibility(View.VISIBLE);
            ViewExtensionsKt.hide(binding.likesCount);
        } else {
            ViewExtensionsKt.hide(binding.ratingLayout);
            binding.likesCount.setVisibility(View.VISIBLE);
            Markwon.create(context).setMarkdown(binding.likesCount, comment.getComment());
        }
        binding.likeButton.setText(context.getString(R.string.like) + " " + comment.getLikes());
        binding.likeButton.setEnabled(!comment.isLiked());
        binding.replyButton.setText(context.getString(R.string.comment) + " " + comment.getReplies());
        binding.replyButton.setVisibility(hideReplies ? View.GONE : View.VISIBLE);
        // In edit mode the rows are the user's own comments: the like button edits, the reply button deletes.
        if (editMode) {
            binding.likeButton.setText(R.string.label_edit);
            binding.replyButton.setText(R.string.label_delete);
        }
    }

    public final void bindEditable(CommentExtended comment) {
        bindComment(comment, false);
    }
}
