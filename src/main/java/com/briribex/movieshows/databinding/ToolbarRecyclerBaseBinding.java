/*
 * Holds a RecyclerView and a Toolbar as public final fields, set once by the protected constructor
 * after ViewDataBinding's constructor runs. The recycler is the first view parameter and the
 * toolbar the second, and ActivityTranslatorItemBinding passes slots 2 and 1 in that order.
 */
package com.briribex.movieshows.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ToolbarRecyclerBaseBinding extends ViewDataBinding {
  public final RecyclerView recyclerView;

  public final Toolbar toolbar;

  protected ToolbarRecyclerBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                RecyclerView recyclerView, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }
}
