/*
 * Builds a FragmentCalendarShowBinding from a layout whose root is a ConstraintLayout. mapBindings
 * places the root and the three id-listed views into a four-slot array, and the private
 * constructor casts them into the parent's fields. The dirty flag then follows the same cycle: set
 * to 1 by invalidateAll, reported by hasPendingBindings and cleared by executeBindings with no
 * view updates.
 */
package com.briribex.movieshows.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.briribex.movieshows.R;

public class FragmentCalendarShowBindingImpl extends FragmentCalendarShowBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final android.util.SparseIntArray viewsWithIds;
    static {
        // The error view uses the same id, error_view, as the collection layout, and here too it
        // takes slot 1.
        viewsWithIds = new android.util.SparseIntArray();
        viewsWithIds.put(R.id.error_view, 1);
        viewsWithIds.put(R.id.fragment_calendar_show_swipe_refresh, 2);
        viewsWithIds.put(R.id.fragment_calendar_show_recycler_view, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentCalendarShowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
    }
    private FragmentCalendarShowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order is errorView from slot 1, recyclerView from slot 3 and swipeRefresh from slot 2,
        // matching the parent constructor.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[2]
            );
        // A root of any other type makes this cast throw.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Rejects every variable id by returning false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
