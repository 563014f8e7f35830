/*
 * Connects a list row showing a progress bar and an error text inside a LinearLayout root.
 * mapBindings fills three slots (root, progress bar, error text), and the private constructor
 * passes the last two to SingleRecyclerItemProgressBinding. With no variables, the rebind methods
 * only set and clear a dirty flag.
 */
package com.briribex.movieshows.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.briribex.movieshows.R;

public class SingleRecyclerItemProgressBinding2 extends SingleRecyclerItemProgressBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final android.util.SparseIntArray viewIds;
    // views
    private final android.widget.LinearLayout rootLayout;
    // data
    private long dirtyFlags = -1L;

    static {
        includedLayouts = null;
        viewIds = new android.util.SparseIntArray();
        // The super call casts slot 1 to ProgressBar and slot 2 to TextView, so these ids must
        // name widgets of those types.
        viewIds.put(R.id.mProgress, 1);
        viewIds.put(R.id.mErrorView, 2);
    }

    public SingleRecyclerItemProgressBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 3 is one past the largest slot, 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includedLayouts, viewIds));
    }

    private SingleRecyclerItemProgressBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[2], (ProgressBar) bindings[1]);
        // The root is kept privately because the base constructor has no parameter for it.
        rootLayout = (LinearLayout) bindings[0];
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
            // Returns true between an invalidateAll and the next executeBindings.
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
