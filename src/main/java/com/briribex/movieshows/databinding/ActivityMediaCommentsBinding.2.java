package com.briribex.movieshows.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Holds the views shared by the comments screens. A subclass maps a concrete layout's slots into
 * these fields.
 */
public abstract class ActivityMediaCommentsBinding extends ViewDataBinding {

    public final RecyclerView recyclerView;
    public final FrameLayout rootFrame;
    public final SwipeRefreshLayout swipeRefresh;
    public final Toolbar toolbar;
    public final TextView errorText;
    public final ConstraintLayout errorViewRoot;
    public final TextView noContentView;
    public final Button retryButton;

    /**
     * Each field is set once here. A subclass must pass views in this parameter order, which need
     * not match its layout's slot order.
     */
    protected ActivityMediaCommentsBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView recyclerView, FrameLayout rootFrame, SwipeRefreshLayout swipeRefresh, Toolbar toolbar, TextView errorText, ConstraintLayout errorViewRoot, TextView noContentView, Button retryButton) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.rootFrame = rootFrame;
        this.swipeRefresh = swipeRefresh;
        this.toolbar = toolbar;
        this.errorText = errorText;
        this.errorViewRoot = errorViewRoot;
        this.noContentView = noContentView;
        this.retryButton = retryButton;
    }
}
