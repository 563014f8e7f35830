/*
 * Holds typed references to a history screen's views: a toolbar, a swipe-refreshed RecyclerView,
 * an error panel with a text and a retry button, and an empty-content text. A subclass supplies
 * them once to the protected constructor, which passes bindingComponent, root and localFieldCount
 * on to ViewDataBinding.
 */
package com.briribex.movieshows.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class UserHistoryBinding extends ViewDataBinding {

    /**
     * Each field is final and assigned once in the constructor, and callers reach the views
     * through these fields instead of looking them up by id.
     */
    public final Toolbar toolbar;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final TextView errorText;
    public final ConstraintLayout layoutErrorViewRoot;
    public final TextView noContentView;
    public final Button retryButton;

    /**
     * errorText and noContentView are both TextViews, so a subclass that swaps them still compiles
     * but puts each view in the other's field.
     */
    protected UserHistoryBinding(Object bindingComponent, View root, int localFieldCount, Toolbar toolbar, RecyclerView recyclerView, SwipeRefreshLayout swipeRefreshLayout, TextView errorText, ConstraintLayout layoutErrorViewRoot, TextView noContentView, Button retryButton) {
        super(bindingComponent, root, localFieldCount);
        this.toolbar = toolbar;
        this.recyclerView = recyclerView;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.errorText = errorText;
        this.layoutErrorViewRoot = layoutErrorViewRoot;
        this.noContentView = noContentView;
        this.retryButton = retryButton;
    }
}
