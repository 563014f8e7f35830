/*
 * Abstract binding for a card row that holds final references to the card root, the user avatar
 * and name, the liked-at time, list name, description and privacy views, and the comment, detail
 * and hide buttons. LikedMediaItemBinding supplies every view from its mapped slots. The static
 * inflate methods inflate single_recycler_item_liked_media_layout through
 * ViewDataBinding.inflateInternal and return the result typed as this class.
 */
package com.briribex.movieshows.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.briribex.movieshows.R;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class SingleRecyclerLikedMediaBinding extends ViewDataBinding {
  @NonNull
  public final Button btnComment;

  @NonNull
  public final Button btnDetail;

  @NonNull
  public final CardView rootCard;

  @NonNull
  public final ImageButton hideButton;

  @NonNull
  public final TextView likedAtTime;

  @NonNull
  public final AppCompatTextView listDesc;

  @NonNull
  public final TextView listName;

  @NonNull
  public final TextView listPrivacy;

  @NonNull
  public final FrameLayout privacyLayout;

  @NonNull
  public final ConstraintLayout userDetailsLayout;

  @NonNull
  public final CircleImageView userProfileImage;

  @NonNull
  public final TextView userProfileName;

  /**
   * Order matters here. btnComment precedes btnDetail, and listName and listPrivacy are adjacent
   * TextViews, so a subclass that swaps either pair still compiles but fills the wrong fields.
   */
  protected SingleRecyclerLikedMediaBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnComment, Button btnDetail, CardView rootCard, ImageButton hideButton, TextView likedAtTime,
      AppCompatTextView listDesc, TextView listName, TextView listPrivacy, FrameLayout privacyLayout,
      ConstraintLayout userDetailsLayout, CircleImageView userProfileImage, TextView userProfileName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnComment = btnComment;
    this.btnDetail = btnDetail;
    this.rootCard = rootCard;
    this.hideButton = hideButton;
    this.likedAtTime = likedAtTime;
    this.listDesc = listDesc;
    this.listName = listName;
    this.listPrivacy = listPrivacy;
    this.privacyLayout = privacyLayout;
    this.userDetailsLayout = userDetailsLayout;
    this.userProfileImage = userProfileImage;
    this.userProfileName = userProfileName;
  }

  @NonNull
  public static SingleRecyclerLikedMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SingleRecyclerLikedMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The returned object is the concrete binding the data binding library creates for this layout
    // id, cast to this class. Its view tree must fit the slot casts that binding makes.
    return ViewDataBinding.<SingleRecyclerLikedMediaBinding>inflateInternal(inflater, R.layout.single_recycler_item_liked_media_layout, root, attachToRoot, component);
  }
}
