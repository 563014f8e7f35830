/*
 * Declares the view handles for a list of custom list items with pull-to-refresh, an error panel
 * and an empty-state text. It also offers static factories that inflate
 * R.layout.fragment_custom_list_items straight into this binding type. inflate supplies the
 * default binding component and delegates to inflateWithBinding, which calls the library's
 * inflateInternal.
 */
package com.briribex.movieshows.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.briribex.movieshows.R;

public abstract class FragmentCustomListItemsBinding extends ViewDataBinding {
  public final RecyclerView recyclerView;

  public final SwipeRefreshLayout swipeRefresh;

  public final TextView errorText;

  public final ConstraintLayout errorView;

  public final TextView noContentView;

  public final Button retryButton;

  protected FragmentCustomListItemsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, SwipeRefreshLayout swipeRefresh, TextView errorText, ConstraintLayout errorView,
      TextView noContentView, Button retryButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
    this.errorText = errorText;
    this.errorView = errorView;
    this.noContentView = noContentView;
    this.retryButton = retryButton;
  }

  /**
   * When attachToParent is true, the inflated root is added to parent; when false, parent only
   * shapes the layout params. The caller gets the layout's binding, typed as this abstract class.
   */
  @Deprecated
  public static FragmentCustomListItemsBinding inflateWithBinding(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent, Object bindingComponent) {
    return ViewDataBinding.<FragmentCustomListItemsBinding>inflateInternal(inflater, R.layout.fragment_custom_list_items, parent, attachToParent, bindingComponent);
  }

  /**
   * Passes DataBindingUtil's default component, so callers need not supply one.
   */
  public static FragmentCustomListItemsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    return inflateWithBinding(inflater, parent, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
}
