/*
 * Holds typed references to a list screen's views: a swipe-refreshed RecyclerView, an error panel
 * with its text and retry button, and an empty-content text. The protected constructor stores them
 * once for a subclass to supply.
 */
package com.briribex.movieshows.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class SearchBaseBinding extends ViewDataBinding {

    public final TextView errorText;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout swipeRefresh;
    public final ConstraintLayout layoutErrorViewRoot;
    public final TextView noContentView;
    public final Button retryButton;

    /**
     * errorText and noContentView share the TextView type, so a subclass that swaps them still
     * compiles but wires each field to the wrong view.
     */
    protected SearchBaseBinding(Object bindingComponent, View root, int localFieldCount, TextView errorText, RecyclerView recyclerView, SwipeRefreshLayout swipeRefresh, ConstraintLayout layoutErrorViewRoot, TextView noContentView, Button retryButton) {
        super(bindingComponent, root, localFieldCount);
        this.errorText = errorText;
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
        this.layoutErrorViewRoot = layoutErrorViewRoot;
        this.noContentView = noContentView;
        this.retryButton = retryButton;
    }
}
