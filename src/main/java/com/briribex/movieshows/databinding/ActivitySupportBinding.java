/*
 * Exposes the support screen's progress bar, RecyclerView, toolbar and the TextView named
 * noContentView as public final fields. The protected constructor stores them after
 * ViewDataBinding is set up, and ActivitySupportBindingImpl supplies the views.
 */
package com.briribex.movieshows.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ActivitySupportBinding extends ViewDataBinding {
    @NonNull
    public final ProgressBar progress;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView noContentView;

    /**
     * Parameters are ordered by the id names used in the subclass, activity_support_progress first
     * and no_content_view last.
     */
    protected ActivitySupportBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ProgressBar progress, RecyclerView recyclerView, Toolbar toolbar,
            TextView noContentView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progress = progress;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.noContentView = noContentView;
    }
}
