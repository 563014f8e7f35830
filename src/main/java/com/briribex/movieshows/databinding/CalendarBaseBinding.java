/*
 * Holds the tab layout, toolbar, ViewPager2 and app bar of a calendar layout as public final
 * fields. They are set once from a subclass constructor, which also passes the binding component,
 * root view and local field count through to ViewDataBinding.
 */
package com.briribex.movieshows.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public abstract class CalendarBaseBinding extends ViewDataBinding {
  public final TabLayout tabLayout;

  public final Toolbar toolbar;

  public final ViewPager2 viewPager;

  public final AppBarLayout appBarLayout;

  /**
   * Stores each view as given. No argument is checked, so a null argument leaves a null field.
   */
  protected CalendarBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
                         TabLayout tabLayout, Toolbar toolbar, ViewPager2 viewPager,
                         AppBarLayout appBarLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
    this.appBarLayout = appBarLayout;
  }
}
