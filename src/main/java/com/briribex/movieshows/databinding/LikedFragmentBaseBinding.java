/*
 * Holds a fragment's list views as public final fields: the root FrameLayout, a SwipeRefreshLayout
 * and its RecyclerView, an error ConstraintLayout with its text and retry Button, and a no-content
 * TextView. The protected constructor forwards the component, root view and field count to
 * ViewDataBinding, then stores each view once.
 */
package com.briribex.movieshows.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class LikedFragmentBaseBinding extends ViewDataBinding {
  public final TextView errorText;

  public final FrameLayout frameLayout;

  public final ConstraintLayout layoutErrorViewRoot;

  public final RecyclerView recyclerView;

  public final SwipeRefreshLayout swipeRefresh;

  public final TextView noContentText;

  public final Button retryButton;

  /**
   * errorText and noContentText are both TextView, in first and sixth position. Swapping them in a
   * super call compiles but binds each field to the other's view.
   */
  protected LikedFragmentBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
                              TextView errorText, FrameLayout frameLayout,
                              ConstraintLayout layoutErrorViewRoot, RecyclerView recyclerView,
                              SwipeRefreshLayout swipeRefresh, TextView noContentText,
                              Button retryButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.errorText = errorText;
    this.frameLayout = frameLayout;
    this.layoutErrorViewRoot = layoutErrorViewRoot;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
    this.noContentText = noContentText;
    this.retryButton = retryButton;
  }
}
