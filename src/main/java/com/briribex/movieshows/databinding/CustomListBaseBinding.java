/*
 * Holds a list screen's RecyclerView, its SwipeRefreshLayout, the toolbar and an error TextView as
 * public final fields. A subclass fills them once through the protected constructor, which also
 * forwards the component, root and field count to ViewDataBinding.
 */
package com.briribex.movieshows.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class CustomListBaseBinding extends ViewDataBinding {
  public final RecyclerView recyclerView;

  public final SwipeRefreshLayout swipeLayout;

  public final Toolbar toolbar;

  public final TextView errorView;

  /**
   * Subclasses must match this parameter order; ActivityCustomListBinding passes slots 4, 3, 1 and
   * 2 in that order.
   */
  protected CustomListBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
                           RecyclerView recyclerView, SwipeRefreshLayout swipeLayout, Toolbar toolbar,
                           TextView errorView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.swipeLayout = swipeLayout;
    this.toolbar = toolbar;
    this.errorView = errorView;
  }
}
