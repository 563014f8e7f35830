/*
 * Binds a ConstraintLayout screen holding a toolbar, an error text view and a SwipeRefreshLayout
 * around a RecyclerView, and exposes them through CustomListBaseBinding. mapBindings fills a
 * five-slot array, with the root in slot 0 and slots 1 to 4 filled by the ids below. The private
 * constructor casts and forwards the children, keeps the root locally, clears its tag and stores
 * this binding on the view. With no variables, invalidateAll() only sets a flag and schedules a
 * rebind, and executeBindings() only clears that flag.
 */
package com.briribex.movieshows.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.briribex.movieshows.R;

public class ActivityCustomListBinding extends CustomListBaseBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout constraintLayout;
    /**
     * Starts at -1L with every bit set. The constructor's invalidateAll() narrows it to 0x1 at
     * once, and the first executeBindings() brings it to 0.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.activity_custom_list_toolbar, 1);
        sViewsWithIds.put(R.id.error_view, 2);
        sViewsWithIds.put(R.id.activity_custom_list_swipe_layout, 3);
        sViewsWithIds.put(R.id.activity_custom_list_recycler_view, 4);
    }

    public ActivityCustomListBinding(androidx.databinding.DataBindingComponent component, View view) {
        this(component, view, mapBindings(component, view, 5, sIncludes, sViewsWithIds));
    }

    private ActivityCustomListBinding(androidx.databinding.DataBindingComponent component, View view, Object[] bindings) {
        // Slots are passed in superclass parameter order: 4 (recycler), 3 (swipe layout), 1
        // (toolbar), 2 (error view).
        super(component, view, 0
                , (RecyclerView) bindings[4]
                , (SwipeRefreshLayout) bindings[3]
                , (Toolbar) bindings[1]
                , (TextView) bindings[2]
        );
        this.constraintLayout = (ConstraintLayout) bindings[0];
        this.constraintLayout.setTag(null);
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
        // Returns false for any id because the layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
