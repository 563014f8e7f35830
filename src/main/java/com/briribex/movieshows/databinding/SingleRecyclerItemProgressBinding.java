/*
 * Binding for the single_recycler_item_progress layout, holding a label TextView and a
 * ProgressBar, with static factories that inflate that layout. The three-argument inflate()
 * supplies the default component and calls the deprecated overload. That overload hands the layout
 * id to ViewDataBinding.inflateInternal and casts the result to this type. The cast relies on the
 * binding that inflateInternal builds for that layout extending this class.
 */
package com.briribex.movieshows.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.briribex.movieshows.R;

public abstract class SingleRecyclerItemProgressBinding extends ViewDataBinding {
  public final TextView label;

  public final ProgressBar progressBar;

  protected SingleRecyclerItemProgressBinding(Object _bindingComponent, View _root,
                                       int _localFieldCount, TextView label,
                                       ProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.label = label;
    this.progressBar = progressBar;
  }

  public static SingleRecyclerItemProgressBinding inflate(
      LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // Delegates with the component from DataBindingUtil.getDefaultComponent(), so callers do not supply one.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SingleRecyclerItemProgressBinding inflate(
      LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
      Object bindingComponent) {
    // attachToRoot decides whether the new view is added to root. With false and a non-null root,
    // root only supplies layout params.
    return (SingleRecyclerItemProgressBinding)ViewDataBinding.inflateInternal(inflater, R.layout.single_recycler_item_progress, root, attachToRoot, bindingComponent);
  }
}
