/*
 * Gives callers the collection screen's RecyclerView, SwipeRefreshLayout and error TextView as
 * public final fields. The protected constructor stores them after passing the binding component,
 * root and local field count to ViewDataBinding.
 */
package com.briribex.movieshows.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class CollectionBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    @NonNull
    public final TextView errorView;

    /**
     * CollectionBindingImpl fills these three parameters from slots 3, 2 and 1, in that order.
     */
    protected CollectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RecyclerView recyclerView, SwipeRefreshLayout swipeRefresh, TextView errorView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
        this.errorView = errorView;
    }
}
