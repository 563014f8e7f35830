/*
 * Holds the views of a layout that pairs a swipe-to-refresh RecyclerView with an error view, a
 * title, a no-content message and a retry button. Subclasses supply the six views, already found,
 * through the protected constructor.
 */
package com.briribex.movieshows.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentRecyclerRefreshBinding extends ViewDataBinding {

    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout layoutErrorViewRoot;
    @NonNull
    public final android.widget.TextView noContentView;
    @NonNull
    public final android.widget.Button retryButton;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh;

    /**
     * Parameters arrive in a different order from the field declarations: title, list, refresh
     * layout, error root, message, then button. A subclass must pass them in this parameter order,
     * since two TextView parameters could be swapped without any type error.
     */
    protected FragmentRecyclerRefreshBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView titleText
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh
        , androidx.constraintlayout.widget.ConstraintLayout layoutErrorViewRoot
        , android.widget.TextView noContentView
        , android.widget.Button retryButton
    ) {
        // @NonNull on the fields is not checked at runtime, so a null argument is stored as given.
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutErrorViewRoot = layoutErrorViewRoot;
        this.noContentView = noContentView;
        this.retryButton = retryButton;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
        this.swipeRefresh = swipeRefresh;
    }

}
