/*
 * Holds typed references to a detail screen's widgets. These are a collapsing app bar with a
 * backdrop image and overlay, a toolbar with a title and share button, header texts, a favourite
 * area with a check box and progress bar, and tabs over a ViewPager. A subclass looks the views up
 * and passes them all to the protected constructor, which stores them in public final fields for
 * callers to use directly. Nothing here binds data; a subclass such as ActivityDetailBinding2
 * supplies the rebind methods.
 */
package com.briribex.movieshows.databinding;

import android.view.View;
import android.widget.FrameLayout;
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

public abstract class ActivityDetailBinding extends ViewDataBinding {

    /**
     * Each field is final and set once in the constructor, so a reference stays fixed for the life
     * of the binding. Callers use these fields instead of looking views up by id.
     */
    public final CheckBox activityDetailWatchlistCheckBox;
    public final LinearLayout addToFavouriteLayout;
    public final ProgressBar addToFavouriteProgress;
    public final AppBarLayout activityDetailAppBar;
    public final ImageView activityDetailBackdropImage;
    public final ImageView backdropImageOverlay;
    public final CollapsingToolbarLayout activityDetailCollapsingToolbar;
    public final CoordinatorLayout coordinatorLayout;
    public final ImageButton activityDetailShareButton;
    public final Toolbar activityDetailToolbar;
    public final TextView activityDetailToolbarTitle;
    public final TabLayout activityDetailTabs;
    /**
     * This is the older androidx.viewpager ViewPager, not ViewPager2, so its adapter must be of
     * the matching kind.
     */
    public final ViewPager activityDetailViewPager;
    public final TextView activityDetailYear;
    public final LinearLayout activityDetailHeaderLayout;
    public final TextView activityDetailTitle;
    public final FrameLayout activityDetailBackdropContainer;
    public final LinearLayout activityDetailHeaderInfo;

    /**
     * A subclass must pass the arguments in exactly this order. Many share a type (two ImageViews,
     * four TextViews, three LinearLayouts), so swapping two of the same type still compiles but
     * wires the wrong view to a field. localFieldCount goes to ViewDataBinding, where it sizes the
     * table of observed fields.
     */
    protected ActivityDetailBinding(Object bindingComponent, View root, int localFieldCount, CheckBox activityDetailWatchlistCheckBox, LinearLayout addToFavouriteLayout, ProgressBar addToFavouriteProgress, AppBarLayout activityDetailAppBar, ImageView activityDetailBackdropImage, ImageView backdropImageOverlay, CollapsingToolbarLayout activityDetailCollapsingToolbar, CoordinatorLayout coordinatorLayout, ImageButton activityDetailShareButton, Toolbar activityDetailToolbar, TextView activityDetailToolbarTitle, TabLayout activityDetailTabs, ViewPager activityDetailViewPager, TextView activityDetailYear, LinearLayout activityDetailHeaderLayout, TextView activityDetailTitle, FrameLayout activityDetailBackdropContainer, LinearLayout activityDetailHeaderInfo) {
        super(bindingComponent, root, localFieldCount);
        this.activityDetailWatchlistCheckBox = activityDetailWatchlistCheckBox;
        this.addToFavouriteLayout = addToFavouriteLayout;
        this.addToFavouriteProgress = addToFavouriteProgress;
        this.activityDetailAppBar = activityDetailAppBar;
        this.activityDetailBackdropImage = activityDetailBackdropImage;
        this.backdropImageOverlay = backdropImageOverlay;
        this.activityDetailCollapsingToolbar = activityDetailCollapsingToolbar;
        this.coordinatorLayout = coordinatorLayout;
        this.activityDetailShareButton = activityDetailShareButton;
        this.activityDetailToolbar = activityDetailToolbar;
        this.activityDetailToolbarTitle = activityDetailToolbarTitle;
        this.activityDetailTabs = activityDetailTabs;
        this.activityDetailViewPager = activityDetailViewPager;
        this.activityDetailYear = activityDetailYear;
        this.activityDetailHeaderLayout = activityDetailHeaderLayout;
        this.activityDetailTitle = activityDetailTitle;
        this.activityDetailBackdropContainer = activityDetailBackdropContainer;
        this.activityDetailHeaderInfo = activityDetailHeaderInfo;
    }
}
