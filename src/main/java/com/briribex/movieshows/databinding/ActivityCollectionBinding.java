/*
 * Holds four typed view handles for a tabbed collection screen: an app bar, a toolbar, a tab strip
 * and a ViewPager2. A subclass finds these views and hands them to the constructor, which stores
 * each one once in a public final field.
 */
package com.briribex.movieshows.databinding;

import android.view.View;

public abstract class ActivityCollectionBinding extends androidx.databinding.ViewDataBinding {
  public final com.google.android.material.appbar.AppBarLayout appBarLayout;

  public final com.google.android.material.tabs.TabLayout tabLayout;

  public final androidx.appcompat.widget.Toolbar toolbar;

  public final androidx.viewpager2.widget.ViewPager2 viewPager;

  protected ActivityCollectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.google.android.material.appbar.AppBarLayout appBarLayout,
      com.google.android.material.tabs.TabLayout tabLayout, androidx.appcompat.widget.Toolbar toolbar,
      androidx.viewpager2.widget.ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }
}
