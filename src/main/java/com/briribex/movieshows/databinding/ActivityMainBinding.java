/*
 * Exposes the main screen's tab layout, toolbar, ViewPager2 and app bar as public final fields.
 * The constructor assigns each field once from views that a subclass looks up.
 */
package com.briribex.movieshows.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public abstract class ActivityMainBinding extends ViewDataBinding {
  public final TabLayout tabLayout;

  public final Toolbar toolbar;

  public final ViewPager2 viewPager;

  public final AppBarLayout appBarLayout;

  /**
   * The parameter order is tabLayout, toolbar, viewPager, appBarLayout, and a subclass must pass
   * its views in exactly this order.
   */
  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount, TabLayout tabLayout,
      Toolbar toolbar, ViewPager2 viewPager, AppBarLayout appBarLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
    this.appBarLayout = appBarLayout;
  }
}
