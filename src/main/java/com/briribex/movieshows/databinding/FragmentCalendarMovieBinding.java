/*
 * Holds the calendar movie layout's typed views: an error text, a list, and the SwipeRefreshLayout
 * around it, set once by the subclass constructor.
 */
package com.briribex.movieshows.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Typed views for the calendar movie list: an error message, a list, and its pull-to-refresh
 * wrapper.
 */
public abstract class FragmentCalendarMovieBinding extends ViewDataBinding {
  @NonNull
  public final TextView errorView;

  @NonNull
  public final RecyclerView calendarRecycler;

  @NonNull
  public final SwipeRefreshLayout calendarSwipeRefresh;

  /**
   * Subclasses pass the views in this order; the Impl supplies slot 1, then slot 3, then slot 2,
   * so the argument order differs from the slot order.
   */
  protected FragmentCalendarMovieBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView errorView,
      RecyclerView calendarRecycler,
      SwipeRefreshLayout calendarSwipeRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.errorView = errorView;
    this.calendarRecycler = calendarRecycler;
    this.calendarSwipeRefresh = calendarSwipeRefresh;
  }
}
