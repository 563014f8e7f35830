/*
 * Binds a layout whose root is a CoordinatorLayout holding an app bar, a toolbar, a tab layout and
 * a ViewPager2, and hands those four views to ActivityMainBinding. The public constructor has
 * mapBindings collect the views into a five-slot array. The private constructor casts each slot,
 * passes the children up, tags the root and calls invalidateAll() to request the first pass. No
 * variables are declared, so setVariable() refuses every id and executeBindings() only clears the
 * dirty flag. hasPendingBindings() reads that flag to report whether a rebind was requested since
 * the last pass.
 */
package com.briribex.movieshows.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.briribex.movieshows.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public class ActivityCalendarBinding extends ActivityMainBinding {

    /**
     * Null because this layout includes no other layouts, so mapBindings resolves views only
     * through the id table below.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the array that mapBindings fills. Slot 0 goes to the root
     * view, so the ids take slots 1 to 4.
     */
    private static final SparseIntArray sViewsWithIds;
    private final CoordinatorLayout coordinatorLayout;
    /**
     * -1L sets every bit, so the binding counts as pending until executeBindings() clears it.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.activity_fav_app_bar_layout, 1);
        sViewsWithIds.put(R.id.activity_calendar_toolbar, 2);
        sViewsWithIds.put(R.id.activity_calendar_tab_layout, 3);
        sViewsWithIds.put(R.id.activity_calendar_view_pager, 4);
    }

    public ActivityCalendarBinding(androidx.databinding.DataBindingComponent component, View view) {
        this(component, view, mapBindings(component, view, 5, sIncludes, sViewsWithIds));
    }

    private ActivityCalendarBinding(androidx.databinding.DataBindingComponent component, View view, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order: 3 (tab layout), 2
        // (toolbar), 4 (view pager), then 1 (app bar). The leading 0 is the local field count,
        // since nothing here is observed.
        super(component, view, 0
                , (TabLayout) bindings[3]
                , (Toolbar) bindings[2]
                , (ViewPager2) bindings[4]
                , (AppBarLayout) bindings[1]
        );
        this.coordinatorLayout = (CoordinatorLayout) bindings[0];
        // Clears the tag that mapBindings used to find the root, before setRootTag() stores this
        // binding on the view.
        this.coordinatorLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0x0L;
        }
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
