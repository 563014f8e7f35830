/*
 * Gives typed access to the error row's message text and retry button. The inflate overloads build
 * it through ViewDataBinding.inflateInternal from R.layout.single_recycler_item_error_retry, the
 * three-argument one with DataBindingUtil's default component. The concrete binding resolves both
 * views and passes them to the protected constructor.
 */
package com.briribex.movieshows.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.briribex.movieshows.R;

/**
 * Views of the error row at the end of a paged list: the message and the retry button.
 */
public abstract class SingleRecyclerItemErrorRetryBinding extends ViewDataBinding {
  @NonNull
  public final TextView errorText;

  @NonNull
  public final Button retryButton;

  /**
   * Both views arrive already resolved; the constructor only stores them.
   */
  protected SingleRecyclerItemErrorRetryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView errorText, Button retryButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.errorText = errorText;
    this.retryButton = retryButton;
  }

  @NonNull
  public static SingleRecyclerItemErrorRetryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Preferred over the deprecated overload; it only adds the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SingleRecyclerItemErrorRetryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SingleRecyclerItemErrorRetryBinding>inflateInternal(inflater, R.layout.single_recycler_item_error_retry, root, attachToRoot, component);
  }
}
