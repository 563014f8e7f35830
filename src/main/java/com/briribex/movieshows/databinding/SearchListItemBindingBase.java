/*
 * Declares the eleven views of the search list item as public final fields, each set once by the
 * constructor. Static inflate methods build a binding straight from
 * R.layout.single_recycler_item_search_list. The three-argument inflate supplies the library's
 * default component and delegates to the deprecated four-argument form. That form calls
 * ViewDataBinding.inflateInternal and casts the result to this type.
 */
package com.briribex.movieshows.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.briribex.movieshows.R;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class SearchListItemBindingBase extends ViewDataBinding {

    @NonNull
    public final Button btnComment;
    @NonNull
    public final Button btnLike;
    /**
     * cardView is the root view from slot 0; every other field comes from an id slot.
     */
    @NonNull
    public final CardView cardView;
    @NonNull
    public final TextView likedAtTime;
    @NonNull
    public final TextView listDesc;
    @NonNull
    public final TextView listName;
    @NonNull
    public final TextView listPrivacy;
    @NonNull
    public final FrameLayout privacyLayout;
    /**
     * userDetailsLayout is slot 1, with userProfileImage at 2 and userProfileName at 3.
     */
    @NonNull
    public final ConstraintLayout userDetailsLayout;
    @NonNull
    public final CircleImageView userProfileImage;
    @NonNull
    public final TextView userProfileName;

    /**
     * Views are passed positionally in alphabetical field order. Two parameters share the Button
     * type and five are TextView, so a swap compiles but assigns the wrong fields.
     */
    protected SearchListItemBindingBase(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
            , android.widget.Button btnComment
            , android.widget.Button btnLike
            , androidx.cardview.widget.CardView cardView
            , android.widget.TextView likedAtTime
            , android.widget.TextView listDesc
            , android.widget.TextView listName
            , android.widget.TextView listPrivacy
            , android.widget.FrameLayout privacyLayout
            , androidx.constraintlayout.widget.ConstraintLayout userDetailsLayout
            , de.hdodenhof.circleimageview.CircleImageView userProfileImage
            , android.widget.TextView userProfileName
    ) {
        super(bindingComponent, root, localFieldCount);
        this.btnComment = btnComment;
        this.btnLike = btnLike;
        this.cardView = cardView;
        this.likedAtTime = likedAtTime;
        this.listDesc = listDesc;
        this.listName = listName;
        this.listPrivacy = listPrivacy;
        this.privacyLayout = privacyLayout;
        this.userDetailsLayout = userDetailsLayout;
        this.userProfileImage = userProfileImage;
        this.userProfileName = userProfileName;
    }

    /**
     * With attachToRoot true, the inflated view is added to root; with false, root is used only
     * for layout parameters. The cast succeeds only when the layout's binding extends this class,
     * as SearchListItemBinding does.
     */
    @Deprecated
    @NonNull
    public static SearchListItemBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (SearchListItemBindingBase)ViewDataBinding.inflateInternal(inflater, R.layout.single_recycler_item_search_list, root, attachToRoot, component);
    }

    /**
     * Passes DataBindingUtil.getDefaultComponent() as the component and otherwise behaves like the
     * four-argument form.
     */
    @NonNull
    public static SearchListItemBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
