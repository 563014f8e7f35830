/*
 * Holds typed, final references to the views of a detail screen: app bar and collapsing toolbar,
 * header cards, avatar and backdrop images, text fields for rating, dates, money and status, a bar
 * chart, six divider views and four nested section bindings. The class is abstract and its
 * constructor is protected, so a subclass locates each view and passes it up. After construction
 * the fields never change. Beyond storing these references, the class only hands the binding
 * component, root view and observed-field count to ViewDataBinding.
 */
package com.briribex.movieshows.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.BarChart;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ActivityDetailBaseBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final CardView headerCard;

  @NonNull
  public final CardView secondaryCard;

  @NonNull
  public final FrameLayout activityUserLayoutProgress;

  @NonNull
  public final CircleImageView activityUserProfileAvatar;

  @NonNull
  public final ImageView activityUserProfileBackdrop;

  @NonNull
  public final FrameLayout posterFrame;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView activityUserProfileToolbarImage;

  @NonNull
  public final ImageView shareImage;

  @NonNull
  public final HorizontalScrollView genresScroll;

  @NonNull
  public final LinearLayout castLayout;

  @NonNull
  public final FrameLayout layoutPrivateUser;

  @NonNull
  public final ConstraintLayout layoutUserDetails;

  @NonNull
  public final TextView ratingText;

  @NonNull
  public final TextView voteCountText;

  @NonNull
  public final TextView releaseDateText;

  @NonNull
  public final TextView runtimeText;

  @NonNull
  public final TextView overviewText;

  @NonNull
  public final TextView genresText;

  @NonNull
  public final TextView budgetText;

  @NonNull
  public final TextView revenueText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView taglineText;

  /**
   * Despite the field name, the stored view is a BarChart from the charting library, so chart code
   * written against it must use the bar chart API.
   */
  @NonNull
  public final BarChart userRatingsLineChart;

  /**
   * The six dividers are typed only as View, so callers can change their visibility or layout but
   * have no view-specific API on them.
   */
  @NonNull
  public final View sectionDivider;

  @NonNull
  public final View castDivider;

  @NonNull
  public final View crewDivider;

  @NonNull
  public final View reviewDivider;

  @NonNull
  public final View similarDivider;

  @NonNull
  public final View footerDivider;

  /**
   * castSection and reviewSection are separate FragmentWatchStatsBinding instances, and
   * crewSection and similarSection both use ItemWatchStatsBinding. Editing either shared layout
   * therefore changes both sections that use it.
   */
  @NonNull
  public final FragmentWatchStatsBinding castSection;

  @NonNull
  public final ItemWatchStatsBinding crewSection;

  @NonNull
  public final FragmentWatchStatsBinding reviewSection;

  @NonNull
  public final ItemWatchStatsBinding similarSection;

  /**
   * Takes every view in the same order as the fields are declared, and a subclass must match that
   * order exactly. Many parameters share a type: eleven TextViews, the two section binding types
   * and six plain Views. A swapped pair among them still compiles but binds the wrong view to the
   * field.
   */
  protected ActivityDetailBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, CollapsingToolbarLayout collapsingToolbar, CardView headerCard,
      CardView secondaryCard, FrameLayout activityUserLayoutProgress, CircleImageView activityUserProfileAvatar,
      ImageView activityUserProfileBackdrop, FrameLayout posterFrame, TextView titleText,
      CoordinatorLayout coordinatorLayout, Toolbar toolbar, ImageView activityUserProfileToolbarImage,
      ImageView shareImage, HorizontalScrollView genresScroll, LinearLayout castLayout,
      FrameLayout layoutPrivateUser, ConstraintLayout layoutUserDetails, TextView ratingText,
      TextView voteCountText, TextView releaseDateText, TextView runtimeText, TextView overviewText,
      TextView genresText, TextView budgetText, TextView revenueText, TextView statusText,
      TextView taglineText, BarChart userRatingsLineChart, View sectionDivider, View castDivider,
      View crewDivider, View reviewDivider, View similarDivider, View footerDivider,
      FragmentWatchStatsBinding castSection, ItemWatchStatsBinding crewSection,
      FragmentWatchStatsBinding reviewSection, ItemWatchStatsBinding similarSection) {
    // Passes the binding component, the root view and the number of observable local fields to
    // ViewDataBinding. The field assignments follow because a Java constructor must call super
    // first.
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.collapsingToolbar = collapsingToolbar;
    this.headerCard = headerCard;
    this.secondaryCard = secondaryCard;
    this.activityUserLayoutProgress = activityUserLayoutProgress;
    this.activityUserProfileAvatar = activityUserProfileAvatar;
    this.activityUserProfileBackdrop = activityUserProfileBackdrop;
    this.posterFrame = posterFrame;
    this.titleText = titleText;
    this.coordinatorLayout = coordinatorLayout;
    this.toolbar = toolbar;
    this.activityUserProfileToolbarImage = activityUserProfileToolbarImage;
    this.shareImage = shareImage;
    this.genresScroll = genresScroll;
    this.castLayout = castLayout;
    this.layoutPrivateUser = layoutPrivateUser;
    this.layoutUserDetails = layoutUserDetails;
    this.ratingText = ratingText;
    this.voteCountText = voteCountText;
    this.releaseDateText = releaseDateText;
    this.runtimeText = runtimeText;
    this.overviewText = overviewText;
    this.genresText = genresText;
    this.budgetText = budgetText;
    this.revenueText = revenueText;
    this.statusText = statusText;
    this.taglineText = taglineText;
    this.userRatingsLineChart = userRatingsLineChart;
    this.sectionDivider = sectionDivider;
    this.castDivider = castDivider;
    this.crewDivider = crewDivider;
    this.reviewDivider = reviewDivider;
    this.similarDivider = similarDivider;
    this.footerDivider = footerDivider;
    // The four sections are stored as nested bindings rather than views, so their inner views are
    // reached through castSection, crewSection, reviewSection and similarSection.
    this.castSection = castSection;
    this.crewSection = crewSection;
    this.reviewSection = reviewSection;
    this.similarSection = similarSection;
  }
}
