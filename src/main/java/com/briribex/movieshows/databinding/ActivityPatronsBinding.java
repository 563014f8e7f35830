/*
 * Binds a layout whose root LinearLayout holds a toolbar and a RecyclerView, and hands those two
 * views up to ToolbarRecyclerBinding. The static id table tells mapBindings which slot of a
 * three-element array each view lands in, and the private constructor reads that array. With no
 * variables to bind, executeBindings only clears the dirty flags that invalidateAll sets.
 */
package com.briribex.movieshows.databinding;

import android.view.View;

import androidx.annotation.NonNull;

import com.briribex.movieshows.R;

public class ActivityPatronsBinding extends ToolbarRecyclerBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 0 is the root LinearLayout, so the toolbar and list take slots 1 and 2; the array
        // size of 3 passed to mapBindings must cover the highest slot.
        sViewsWithIds.put(R.id.activity_patrons_toolbar, 1);
        sViewsWithIds.put(R.id.activity_patrons_recycler_view, 2);
    }
    private long mDirtyFlags = 0xffffffffffffffffL;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityPatronsBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityPatronsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the local field count; bindings[2] comes first because ToolbarRecyclerBinding
        // takes the RecyclerView before the Toolbar, and a swapped index would fail its cast at
        // runtime.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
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
    public void invalidateAll() {
        synchronized(this) {
                // 1 shifted left by the local field count of 0 gives 0x1; any nonzero value keeps
                // hasPendingBindings true until executeBindings clears it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is accepted, so callers always get false here.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
