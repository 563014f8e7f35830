/*
 * Abstract binding for an expanded list row with a hide button, an image, title and year text, a
 * rating bar and two nested bindings, plus static inflate methods. Both inflate overloads end in
 * ViewDataBinding.inflateInternal with the single_recycler_item_more layout. The binding created
 * for that layout is returned typed as this class.
 */
package com.briribex.movieshows.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.briribex.movieshows.R;

/**
 * Binds one expanded list row. layoutMediaRated and layoutMediaWatchStatus are nested bindings, so their views
 * are reached through them.
 */
public abstract class SingleRecyclerItemMoreBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton hideMediaItem;

  @NonNull
  public final ImageView itemMoreImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView yearText;

  @NonNull
  public final MediaRatedBinding layoutMediaRated;

  @NonNull
  public final MediaWatchStatusBinding layoutMediaWatchStatus;

  @NonNull
  public final RatingBar ratingBar;

  /**
   * Parameters follow field order. titleText and yearText are adjacent TextViews, so swapping them
   * still compiles but shows each value in the other's place.
   */
  protected SingleRecyclerItemMoreBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageButton hideMediaItem, ImageView itemMoreImage, TextView titleText,
      TextView yearText, MediaRatedBinding layoutMediaRated, MediaWatchStatusBinding layoutMediaWatchStatus,
      RatingBar ratingBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.hideMediaItem = hideMediaItem;
    this.itemMoreImage = itemMoreImage;
    this.titleText = titleText;
    this.yearText = yearText;
    this.layoutMediaRated = layoutMediaRated;
    this.layoutMediaWatchStatus = layoutMediaWatchStatus;
    this.ratingBar = ratingBar;
  }

  @NonNull
  public static SingleRecyclerItemMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This overload supplies DataBindingUtil's default component, so callers that need no custom
    // component can omit it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SingleRecyclerItemMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot is passed through to the inflater. With attachToRoot false and a non-null root,
    // the root only supplies layout parameters, which is the usual choice for RecyclerView rows.
    return ViewDataBinding.<SingleRecyclerItemMoreBinding>inflateInternal(inflater, R.layout.single_recycler_item_more, root, attachToRoot, component);
  }
}
