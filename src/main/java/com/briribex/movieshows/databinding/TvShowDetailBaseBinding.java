/*
 * Holds the sixteen views of a TV show detail layout as public final fields. They run from the
 * CoordinatorLayout root through the app bar, collapsing toolbar, toolbar and title views,
 * backdrop images, favourite controls and share button, to the tab layout with its ViewPager. The
 * protected constructor forwards the component, root view and field count to ViewDataBinding, then
 * assigns each field once, in parameter order. ActivityTvshowDetailBinding passes slot 0 as
 * rootLayout and clears that field's tag after this constructor returns.
 */
package com.briribex.movieshows.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

public abstract class TvShowDetailBaseBinding extends ViewDataBinding {
  public final TextView customTitle;

  /**
   * A CheckBox, kept apart from addToFavouriteProgress, which the subclass fills from slot 13
   * while this field comes from slot 12.
   */
  public final CheckBox addToFavouriteCheckBox;

  public final LinearLayout addToFavouriteLayout;

  public final ProgressBar addToFavouriteProgress;

  public final AppBarLayout appBarLayout;

  public final ImageView activityTvshowDetailBackdropImage;

  public final ImageView backdropImageOverlay;

  public final CollapsingToolbarLayout collapsingToolbar;

  /**
   * Holds the layout's root view. The subclass reads this field to clear the root's tag, so it
   * must be set by the time super() returns.
   */
  public final CoordinatorLayout rootLayout;

  public final ImageButton shareButton;

  public final TabLayout tabLayout;

  public final Toolbar toolbar;

  /**
   * The androidx.viewpager ViewPager, a different class from the ViewPager2 held by
   * CalendarBaseBinding, so code written for one does not compile against the other.
   */
  public final ViewPager viewPager;

  public final TextView genreTextView;

  public final TextView showTitleTextView;

  public final LinearLayout titleContainer;

  /**
   * Sixteen positional views follow the field count, and several share a type. customTitle,
   * genreTextView and showTitleTextView are TextView, activityTvshowDetailBackdropImage and backdropImageOverlay are
   * ImageView, and addToFavouriteLayout and titleContainer are LinearLayout. Swapping any of these
   * in a super call still compiles but binds the wrong view. rootLayout is the only
   * CoordinatorLayout.
   */
  protected TvShowDetailBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
                             TextView customTitle, CheckBox addToFavouriteCheckBox,
                             LinearLayout addToFavouriteLayout, ProgressBar addToFavouriteProgress,
                             AppBarLayout appBarLayout, ImageView activityTvshowDetailBackdropImage,
                             ImageView backdropImageOverlay,
                             CollapsingToolbarLayout collapsingToolbar, CoordinatorLayout rootLayout,
                             ImageButton shareButton, TabLayout tabLayout, Toolbar toolbar,
                             ViewPager viewPager, TextView genreTextView, TextView showTitleTextView,
                             LinearLayout titleContainer) {
    // Runs first, so ViewDataBinding's constructor sees none of these fields set.
    super(_bindingComponent, _root, _localFieldCount);
    this.customTitle = customTitle;
    this.addToFavouriteCheckBox = addToFavouriteCheckBox;
    this.addToFavouriteLayout = addToFavouriteLayout;
    this.addToFavouriteProgress = addToFavouriteProgress;
    this.appBarLayout = appBarLayout;
    this.activityTvshowDetailBackdropImage = activityTvshowDetailBackdropImage;
    this.backdropImageOverlay = backdropImageOverlay;
    this.collapsingToolbar = collapsingToolbar;
    this.rootLayout = rootLayout;
    this.shareButton = shareButton;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
    this.genreTextView = genreTextView;
    this.showTitleTextView = showTitleTextView;
    this.titleContainer = titleContainer;
  }
}
