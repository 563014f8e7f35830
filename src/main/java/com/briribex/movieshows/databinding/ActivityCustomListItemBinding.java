/*
 * Connects a layout to typed view references: a CoordinatorLayout root holding an app bar, a
 * toolbar, a tab strip and a ViewPager2, with no data variables. The public constructor finds the
 * views through mapBindings. The private one casts each slot, passes four views to the base class
 * and keeps the root. The dirty-flag methods only track whether a rebind is pending, because
 * executeBindings has no values to set.
 */
package com.briribex.movieshows.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.briribex.movieshows.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public class ActivityCustomListItemBinding extends CalendarBaseBinding {

    /**
     * Null because the layout has no include tags to bind.
     */
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final android.util.SparseIntArray viewIds;
    // views
    private final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout;
    // data
    private long dirtyFlags = -1L;

    static {
        includedLayouts = null;
        viewIds = new android.util.SparseIntArray();
        // Each id's number is its slot in the array that mapBindings returns, and slot 0 is the
        // root. The largest slot, 4, is why the array size is 5.
        viewIds.put(R.id.activity_movies_app_bar_layout, 1);
        viewIds.put(R.id.activity_custom_list_item_toolbar, 2);
        viewIds.put(R.id.activity_custom_list_item_tab_layout, 3);
        viewIds.put(R.id.activity_custom_list_item_view_pager, 4);
    }

    public ActivityCustomListItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includedLayouts, viewIds));
    }

    private ActivityCustomListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must match the widgets in the layout, or a view of another type under one of
        // these ids throws ClassCastException here. The app bar in slot 1 is the last argument.
        super(bindingComponent, root, 0, (TabLayout) bindings[3], (Toolbar) bindings[2], (ViewPager2) bindings[4], (AppBarLayout) bindings[1]);
        coordinatorLayout = (CoordinatorLayout) bindings[0];
        // Clears the tag that inflation put on the root for mapBindings to read, so the view's tag
        // is free again.
        coordinatorLayout.setTag(null);

        setRootTag(root);
        // Sets the dirty flag and asks for a rebind, so hasPendingBindings reports true until the
        // first executeBindings runs.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0)
                return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
