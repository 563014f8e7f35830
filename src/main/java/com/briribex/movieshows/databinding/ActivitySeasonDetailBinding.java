/*
 * Holds the season screen's typed views, which the subclass constructor supplies once and which
 * stay fixed afterwards. Several views pair content with loading and error feedback. The ratings
 * have activityDetailProgressView and ratingsErrorView, the episode list has its own progress and
 * error views, and the favourite CheckBox has a progress bar.
 */
package com.briribex.movieshows.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.BarChart;

/**
 * Views of the season screen: toolbar actions, Trakt ratings and chart, the rate block,
 * links, and the episode list. traktRatings is the nested binding of the included ratings row.
 */
public abstract class ActivitySeasonDetailBinding extends ViewDataBinding {
  /**
   * The layout's root; in the Impl this is slot 0, the same view as its mboundView0.
   */
  @NonNull
  public final CoordinatorLayout seasonDetailRoot;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageButton shareButton;

  @NonNull
  public final CheckBox addToFavourite;

  @NonNull
  public final ProgressBar activitySeasonDetailAddToFavouriteProgress;

  @NonNull
  public final LinearLayout ratingsContainer;

  @NonNull
  public final ProgressBar activityDetailProgressView;

  @NonNull
  public final TextView ratingsErrorView;

  /**
   * Parent LinearLayout of the included ratings row; the Impl takes it from slot 1.
   */
  @NonNull
  public final LinearLayout traktRatingsLinearLayout;

  /**
   * Typed as TraktRatingBindingBase rather than a view because it is the binding object of the
   * included row, which the Impl places in slot 2.
   */
  @NonNull
  public final TraktRatingBindingBase traktRatings;

  /**
   * Typed as a BarChart from the com.github.mikephil.charting library.
   */
  @NonNull
  public final BarChart detailMovieRatingsLineChart;

  @NonNull
  public final ConstraintLayout rateMovieItem;

  @NonNull
  public final LinearLayout ratingsLayout;

  @NonNull
  public final TextView traktButton;

  @NonNull
  public final TextView tmdbButton;

  @NonNull
  public final TextView googleButton;

  @NonNull
  public final TextView tvshowBottomEpisodesActivityErrorView;

  @NonNull
  public final ProgressBar tvshowBottomEpisodesActivityProgressView;

  @NonNull
  public final RecyclerView episodesRecycler;

  /**
   * The argument order fixes how subclasses hand over their slots. _localFieldCount goes to
   * ViewDataBinding unchanged, and each view argument is stored in the field of the same name.
   */
  protected ActivitySeasonDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CoordinatorLayout seasonDetailRoot,
      Toolbar toolbar,
      ImageButton shareButton,
      CheckBox addToFavourite,
      ProgressBar activitySeasonDetailAddToFavouriteProgress,
      LinearLayout ratingsContainer,
      ProgressBar activityDetailProgressView,
      TextView ratingsErrorView,
      LinearLayout traktRatingsLinearLayout,
      TraktRatingBindingBase traktRatings,
      BarChart detailMovieRatingsLineChart,
      ConstraintLayout rateMovieItem,
      LinearLayout ratingsLayout,
      TextView traktButton,
      TextView tmdbButton,
      TextView googleButton,
      TextView tvshowBottomEpisodesActivityErrorView,
      ProgressBar tvshowBottomEpisodesActivityProgressView,
      RecyclerView episodesRecycler) {
    // Java requires the superclass constructor to run first; every field is final, so it is
    // assigned only in the lines after it.
    super(_bindingComponent, _root, _localFieldCount);
    this.seasonDetailRoot = seasonDetailRoot;
    this.toolbar = toolbar;
    this.shareButton = shareButton;
    this.addToFavourite = addToFavourite;
    this.activitySeasonDetailAddToFavouriteProgress = activitySeasonDetailAddToFavouriteProgress;
    this.ratingsContainer = ratingsContainer;
    this.activityDetailProgressView = activityDetailProgressView;
    this.ratingsErrorView = ratingsErrorView;
    this.traktRatingsLinearLayout = traktRatingsLinearLayout;
    this.traktRatings = traktRatings;
    this.detailMovieRatingsLineChart = detailMovieRatingsLineChart;
    this.rateMovieItem = rateMovieItem;
    this.ratingsLayout = ratingsLayout;
    this.traktButton = traktButton;
    this.tmdbButton = tmdbButton;
    this.googleButton = googleButton;
    this.tvshowBottomEpisodesActivityErrorView = tvshowBottomEpisodesActivityErrorView;
    this.tvshowBottomEpisodesActivityProgressView = tvshowBottomEpisodesActivityProgressView;
    this.episodesRecycler = episodesRecycler;
  }
}
