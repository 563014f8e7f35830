/*
 * Holds the views of a detail screen for a subclass to fill. These are a NestedScrollView with
 * header and nested ConstraintLayouts, six cards with twelve title and label TextViews, four
 * recycler views, four progress bars, an overlay FrameLayout, and two nested bindings of types
 * OmdbRatingsBinding and OmdbLinksBinding. Every field is public and final, and the protected
 * constructor assigns each one in parameter order after ViewDataBinding's constructor runs.
 * Nothing here reads the fields or drives a rebind. executeBindings and the other abstract
 * ViewDataBinding methods are left to subclasses.
 */
package com.briribex.movieshows.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class DetailBaseBinding extends ViewDataBinding {
  public final ProgressBar activityDetailCastProgressBar;

  public final RecyclerView itemsRecycler;

  public final CardView firstCard;

  public final TextView firstTitle;

  public final ProgressBar activityDetailCrewProgressBar;

  public final RecyclerView secondRecycler;

  public final CardView secondCard;

  public final TextView secondTitle;

  public final CardView thirdCard;

  public final RecyclerView activityDetailGenresRv;

  public final TextView thirdTitle;

  public final TextView fourthTitle;

  public final TextView fifthTitle;

  public final TextView sixthTitle;

  public final ConstraintLayout headerLayout;

  public final ConstraintLayout activityDetailNestedConstraintLayout;

  public final NestedScrollView scrollView;

  public final TextView ratingText;

  public final CardView ratingCard;

  public final TextView ratingLabel;

  public final ProgressBar activityDetailProgressView;

  public final TextView castTitle;

  public final ProgressBar activityDetailTrailerProgressBar;

  public final RecyclerView castRecycler;

  public final CardView castCard;

  public final TextView castLabel;

  public final CardView reviewsCard;

  public final TextView reviewsTitle;

  public final TextView reviewsLabel;

  public final FrameLayout overlayFrame;

  /**
   * Holds a binding object of type OmdbRatingsBinding, not a view. The constructor stores it as
   * given, the same way it stores the views.
   */
  public final OmdbRatingsBinding includedBinding;

  public final OmdbLinksBinding secondIncludedBinding;

  /**
   * Thirty-two views and bindings follow the field count, and many share a type. itemsRecycler,
   * secondRecycler, activityDetailGenresRv and castRecycler are all RecyclerView, and there are
   * four ProgressBar, six CardView and twelve TextView parameters. A caller that swaps two of the
   * same type still compiles but binds the wrong view. Each argument is stored unchanged in the
   * field of the same name.
   */
  protected DetailBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
                       ProgressBar activityDetailCastProgressBar, RecyclerView itemsRecycler, CardView firstCard,
                       TextView firstTitle, ProgressBar activityDetailCrewProgressBar, RecyclerView secondRecycler,
                       CardView secondCard, TextView secondTitle, CardView thirdCard,
                       RecyclerView activityDetailGenresRv, TextView thirdTitle, TextView fourthTitle,
                       TextView fifthTitle, TextView sixthTitle, ConstraintLayout headerLayout,
                       ConstraintLayout activityDetailNestedConstraintLayout, NestedScrollView scrollView,
                       TextView ratingText, CardView ratingCard, TextView ratingLabel,
                       ProgressBar activityDetailProgressView, TextView castTitle, ProgressBar activityDetailTrailerProgressBar,
                       RecyclerView castRecycler, CardView castCard, TextView castLabel,
                       CardView reviewsCard, TextView reviewsTitle, TextView reviewsLabel,
                       FrameLayout overlayFrame, OmdbRatingsBinding includedBinding,
                       OmdbLinksBinding secondIncludedBinding) {
    // ViewDataBinding's constructor runs before any field below is assigned, so nothing it calls
    // can see these fields set.
    super(_bindingComponent, _root, _localFieldCount);
    this.activityDetailCastProgressBar = activityDetailCastProgressBar;
    this.itemsRecycler = itemsRecycler;
    this.firstCard = firstCard;
    this.firstTitle = firstTitle;
    this.activityDetailCrewProgressBar = activityDetailCrewProgressBar;
    this.secondRecycler = secondRecycler;
    this.secondCard = secondCard;
    this.secondTitle = secondTitle;
    this.thirdCard = thirdCard;
    this.activityDetailGenresRv = activityDetailGenresRv;
    this.thirdTitle = thirdTitle;
    this.fourthTitle = fourthTitle;
    this.fifthTitle = fifthTitle;
    this.sixthTitle = sixthTitle;
    this.headerLayout = headerLayout;
    this.activityDetailNestedConstraintLayout = activityDetailNestedConstraintLayout;
    this.scrollView = scrollView;
    this.ratingText = ratingText;
    this.ratingCard = ratingCard;
    this.ratingLabel = ratingLabel;
    this.activityDetailProgressView = activityDetailProgressView;
    this.castTitle = castTitle;
    this.activityDetailTrailerProgressBar = activityDetailTrailerProgressBar;
    this.castRecycler = castRecycler;
    this.castCard = castCard;
    this.castLabel = castLabel;
    this.reviewsCard = reviewsCard;
    this.reviewsTitle = reviewsTitle;
    this.reviewsLabel = reviewsLabel;
    this.overlayFrame = overlayFrame;
    this.includedBinding = includedBinding;
    this.secondIncludedBinding = secondIncludedBinding;
  }
}
