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
 * Binds one expanded list row. infoSection and statsSection are nested bindings, so their views
 * are reached through them.
 */
public abstract class SingleRecyclerItemMoreBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton shareButton;

  @NonNull
  public final ImageView posterImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView yearText;

  @NonNull
  public final ItemMoreInfoBinding infoSection;

  @NonNull
  public final ItemMoreStatsBinding statsSection;

  @NonNull
  public final RatingBar ratingBar;

  protected SingleRecyclerItemMoreBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageButton shareButton, ImageView posterImage, TextView titleText,
      TextView yearText, ItemMoreInfoBinding infoSection, ItemMoreStatsBinding statsSection,
      RatingBar ratingBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.shareButton = shareButton;
    this.posterImage = posterImage;
    this.titleText = titleText;
    this.yearText = yearText;
    this.infoSection = infoSection;
    this.statsSection = statsSection;
    this.ratingBar = ratingBar;
  }

  /**
   * Uses the process-wide default component. Inside a RecyclerView adapter, pass attachToRoot as
   * false, because the RecyclerView attaches the row itself.
   */
  @NonNull
  public static SingleRecyclerItemMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as above, but with an explicit component, which may be null.
   */
  @NonNull
  @Deprecated
  public static SingleRecyclerItemMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SingleRecyclerItemMoreBinding>inflateInternal(inflater, R.layout.single_recycler_item_more, root, attachToRoot, component);
  }
}
