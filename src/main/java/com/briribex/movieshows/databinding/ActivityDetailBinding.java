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

/**
 * Holds the detail activity's views: a collapsing app bar with backdrop, title and genre, a
 * favourite toggle with progress, a share button, tabs, and a ViewPager rather than a ViewPager2.
 */
public abstract class ActivityDetailBinding extends ViewDataBinding {

    public final CheckBox addToFavouriteCheckBox;
    public final LinearLayout addToFavouriteLayout;
    public final ProgressBar addToFavouriteProgress;
    public final AppBarLayout appBarLayout;
    public final ImageView activityDetailBackdropImage;
    public final ImageView backdropImageOverlay;
    public final CollapsingToolbarLayout collapsingToolbar;
    public final CoordinatorLayout coordinatorLayout;
    public final ImageButton shareButton;
    public final Toolbar activityDetailToolbar;
    public final TextView customTitle;
    public final TabLayout tabLayout;
    public final ViewPager viewPager;
    public final TextView genreTextView;
    public final LinearLayout titleContainer;
    public final TextView showTitleTextView;

    /**
     * Several parameters share a type: two ImageViews, three TextViews and two LinearLayouts. A
     * subclass that swaps two of them still compiles but wires the wrong view, so keep the
     * positions exact.
     */
    protected ActivityDetailBinding(Object bindingComponent, View root, int localFieldCount, CheckBox addToFavouriteCheckBox, LinearLayout addToFavouriteLayout, ProgressBar addToFavouriteProgress, AppBarLayout appBarLayout, ImageView activityDetailBackdropImage, ImageView backdropImageOverlay, CollapsingToolbarLayout collapsingToolbar, CoordinatorLayout coordinatorLayout, ImageButton shareButton, Toolbar activityDetailToolbar, TextView customTitle, TabLayout tabLayout, ViewPager viewPager, TextView genreTextView, LinearLayout titleContainer, TextView showTitleTextView) {
        super(bindingComponent, root, localFieldCount);
        this.addToFavouriteCheckBox = addToFavouriteCheckBox;
        this.addToFavouriteLayout = addToFavouriteLayout;
        this.addToFavouriteProgress = addToFavouriteProgress;
        this.appBarLayout = appBarLayout;
        this.activityDetailBackdropImage = activityDetailBackdropImage;
        this.backdropImageOverlay = backdropImageOverlay;
        this.collapsingToolbar = collapsingToolbar;
        this.coordinatorLayout = coordinatorLayout;
        this.shareButton = shareButton;
        this.activityDetailToolbar = activityDetailToolbar;
        this.customTitle = customTitle;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
        this.genreTextView = genreTextView;
        this.titleContainer = titleContainer;
        this.showTitleTextView = showTitleTextView;
    }
}
