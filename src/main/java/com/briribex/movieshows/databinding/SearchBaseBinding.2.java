package com.briribex.movieshows.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Views of the search fragment: the list, its refresh wrapper, and the error and empty-state
 * views. Each field is assigned once from the constructor.
 */
public abstract class SearchBaseBinding extends ViewDataBinding {
  @NonNull
  public final TextView errorText;

  @NonNull
  public final RecyclerView fragmentSearchRecyclerView;

  @NonNull
  public final SwipeRefreshLayout fragmentSearchSwipeRefresh;

  @NonNull
  public final ConstraintLayout layoutErrorViewRoot;

  @NonNull
  public final TextView noContentView;

  @NonNull
  public final Button retryBtn;

  /**
   * Parameters are stored by position. errorText and noContentView share a type, so a transposed
   * pair compiles silently.
   */
  protected SearchBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView errorText, RecyclerView fragmentSearchRecyclerView,
      SwipeRefreshLayout fragmentSearchSwipeRefresh, ConstraintLayout layoutErrorViewRoot,
      TextView noContentView, Button retryBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.errorText = errorText;
    this.fragmentSearchRecyclerView = fragmentSearchRecyclerView;
    this.fragmentSearchSwipeRefresh = fragmentSearchSwipeRefresh;
    this.layoutErrorViewRoot = layoutErrorViewRoot;
    this.noContentView = noContentView;
    this.retryBtn = retryBtn;
  }
}
