/*
 * Concrete binding for the list layout. Four ids map to slots 1 to 4 under a ConstraintLayout root
 * in slot 0, mapBindings fills the five-slot array, and the private constructor casts the slots
 * for FragmentRecyclerViewBinding. The layout has no variables, so the rebind methods only set and
 * clear one dirty flag.
 */
package com.briribex.movieshows.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.briribex.movieshows.R;

public class FragmentRecyclerViewBinding2 extends FragmentRecyclerViewBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final android.util.SparseIntArray viewIds;
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // data
    private long dirtyFlags = -1L;

    static {
        includedLayouts = null;
        viewIds = new android.util.SparseIntArray();
        // The view in slot 1 is passed on as a plain View, so any widget type under this id is
        // accepted.
        viewIds.put(R.id.error_view, 1);
        viewIds.put(R.id.swipe_refresh_layout, 2);
        viewIds.put(R.id.recycler_view, 3);
        viewIds.put(R.id.empty_view, 4);
    }

    public FragmentRecyclerViewBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includedLayouts, viewIds));
    }

    private FragmentRecyclerViewBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[4], (View) bindings[1], (RecyclerView) bindings[3], (SwipeRefreshLayout) bindings[2]);
        // The root is kept in a private field because the base class has no field for it. Its
        // inflation tag is cleared next.
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);

        setRootTag(root);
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
            // The flag starts at -1 and the constructor sets it to 1. Either nonzero value reports
            // a pending rebind.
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
        // Returning false tells the caller that this binding does not accept the variable id.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
