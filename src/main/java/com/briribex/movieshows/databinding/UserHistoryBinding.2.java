package com.briribex.movieshows.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Views of the history screen, including the error and empty-state views. Each field is final and
 * is filled once by the subclass through the constructor.
 */
public abstract class UserHistoryBinding extends ViewDataBinding {
  @NonNull
  public final Toolbar activityHistoryItemToolbar;

  @NonNull
  public final RecyclerView activityHistoryRecyclerView;

  @NonNull
  public final SwipeRefreshLayout activityHistorySwipeRefresh;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final ConstraintLayout layoutErrorViewRoot;

  @NonNull
  public final TextView noContentView;

  @NonNull
  public final Button retryBtn;

  /**
   * Parameters are stored by position. errorText and noContentView are both TextViews, so swapping
   * them compiles but shows messages in the wrong view.
   */
  protected UserHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Toolbar activityHistoryItemToolbar, RecyclerView activityHistoryRecyclerView,
      SwipeRefreshLayout activityHistorySwipeRefresh, TextView errorText,
      ConstraintLayout layoutErrorViewRoot, TextView noContentView, Button retryBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityHistoryItemToolbar = activityHistoryItemToolbar;
    this.activityHistoryRecyclerView = activityHistoryRecyclerView;
    this.activityHistorySwipeRefresh = activityHistorySwipeRefresh;
    this.errorText = errorText;
    this.layoutErrorViewRoot = layoutErrorViewRoot;
    this.noContentView = noContentView;
    this.retryBtn = retryBtn;
  }
}
