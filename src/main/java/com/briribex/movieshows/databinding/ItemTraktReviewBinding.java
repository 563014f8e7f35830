/*
 * Holds the views of one review list item: avatar, author name, date, comment text, likes count, a
 * rating layout, a container, and reply, like and more buttons. The static inflate methods build
 * it from the single_recycler_item_trakt_review layout through ViewDataBinding.inflateInternal,
 * which returns the concrete binding for that layout.
 */
package com.briribex.movieshows.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ItemTraktReviewBinding extends ViewDataBinding {

    // views
    @NonNull
    public final de.hdodenhof.circleimageview.CircleImageView avatarImage;
    @NonNull
    public final android.widget.TextView authorName;
    @NonNull
    public final android.widget.TextView commentText;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout itemContainer;
    @NonNull
    public final android.widget.TextView dateText;
    @NonNull
    public final android.widget.TextView likesCount;
    @NonNull
    public final android.widget.Button likeButton;
    @NonNull
    public final android.widget.Button moreButton;
    @NonNull
    public final android.widget.LinearLayout ratingLayout;
    @NonNull
    public final android.widget.Button replyButton;

    /**
     * Parameters start with the three buttons and end with the four TextViews; a subclass must
     * keep this order, because the TextViews and the buttons each share a type and a swap still
     * compiles.
     */
    protected ItemTraktReviewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button replyButton
        , android.widget.Button likeButton
        , android.widget.Button moreButton
        , androidx.constraintlayout.widget.ConstraintLayout itemContainer
        , android.widget.LinearLayout ratingLayout
        , de.hdodenhof.circleimageview.CircleImageView avatarImage
        , android.widget.TextView authorName
        , android.widget.TextView dateText
        , android.widget.TextView commentText
        , android.widget.TextView likesCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.replyButton = replyButton;
        this.likeButton = likeButton;
        this.moreButton = moreButton;
        this.itemContainer = itemContainer;
        this.ratingLayout = ratingLayout;
        this.avatarImage = avatarImage;
        this.authorName = authorName;
        this.dateText = dateText;
        this.commentText = commentText;
        this.likesCount = likesCount;
    }

    @NonNull
    public static ItemTraktReviewBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemTraktReviewBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemTraktReviewBinding>inflateInternal(inflater, com.briribex.movieshows.R.layout.single_recycler_item_trakt_review, root, attachToRoot, component);
    }

}
