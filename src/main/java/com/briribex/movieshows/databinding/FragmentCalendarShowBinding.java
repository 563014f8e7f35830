/*
 * Exposes the calendar show fragment's error TextView, RecyclerView and SwipeRefreshLayout as
 * public final fields. The protected constructor stores them after ViewDataBinding is initialised
 * with the binding component, root and local field count.
 */
package com.briribex.movieshows.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class FragmentCalendarShowBinding extends ViewDataBinding {
    @NonNull
    public final TextView errorView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    /**
     * Same three view types as CollectionBinding, but errorView comes first here.
     */
    protected FragmentCalendarShowBinding(Object _bindingComponent, View _root,
            int _localFieldCount, TextView errorView, RecyclerView recyclerView,
            SwipeRefreshLayout swipeRefresh) {
        super(_bindingComponent, _root, _localFieldCount);
        this.errorView = errorView;
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
    }
}
