/*
 * Holds typed references to a list screen's views, set once by a subclass through the protected
 * constructor. The views are an empty-state text, an error view, a RecyclerView and its
 * SwipeRefreshLayout.
 */
package com.briribex.movieshows.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class FragmentRecyclerViewBinding extends ViewDataBinding {

    public final TextView emptyView;
    /**
     * Typed as a plain View, so callers can show or hide it but must cast it to reach anything
     * more specific.
     */
    public final View errorView;
    public final RecyclerView recyclerView;
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout;


    protected FragmentRecyclerViewBinding(Object bindingComponent, View root, int localFieldCount, TextView emptyView, View errorView, RecyclerView recyclerView, SwipeRefreshLayout swipeRefreshLayout) {
        super(bindingComponent, root, localFieldCount);
        this.emptyView = emptyView;
        this.errorView = errorView;
        this.recyclerView = recyclerView;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }


}
