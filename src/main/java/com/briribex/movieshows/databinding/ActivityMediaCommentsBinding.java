/*
 * Holds the views of a comments screen: a toolbar, a swipe-to-refresh container and RecyclerView,
 * and an error panel with message text, a retry button and an empty-state text. Activity code
 * reaches each view through a public final field, and the constructor sets every one of them once.
 */
package com.briribex.movieshows.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class ActivityMediaCommentsBinding extends ViewDataBinding {
  public final RecyclerView recyclerView;

  /**
   * rootFrame is the root of the layout itself; the subclass passes slot 0 here and clears its
   * tag.
   */
  public final FrameLayout rootFrame;

  public final SwipeRefreshLayout swipeRefresh;

  public final Toolbar toolbar;

  public final TextView errorText;

  public final ConstraintLayout layoutErrorViewRoot;

  public final TextView noContentView;

  public final Button retryButton;

  protected ActivityMediaCommentsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, FrameLayout rootFrame, SwipeRefreshLayout swipeRefresh, Toolbar toolbar,
      TextView errorText, ConstraintLayout layoutErrorViewRoot, TextView noContentView, Button retryButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.rootFrame = rootFrame;
    this.swipeRefresh = swipeRefresh;
    this.toolbar = toolbar;
    this.errorText = errorText;
    this.layoutErrorViewRoot = layoutErrorViewRoot;
    this.noContentView = noContentView;
    this.retryButton = retryButton;
  }
}
