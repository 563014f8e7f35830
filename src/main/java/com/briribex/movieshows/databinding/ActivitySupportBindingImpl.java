/*
 * Builds an ActivitySupportBinding by mapping four id-listed views plus the LinearLayout root into
 * a five-slot array and casting each into its parent field. Binding state is a single dirty flag
 * that invalidateAll sets to 1, hasPendingBindings checks and executeBindings clears; no variable
 * is ever accepted.
 */
package com.briribex.movieshows.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.briribex.movieshows.R;

public class ActivitySupportBindingImpl extends ActivitySupportBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final android.util.SparseIntArray viewsWithIds;
    static {
        // Slots 1 to 4 follow the order of these puts, so the recycler view is slot 2 and the
        // progress bar slot 4.
        viewsWithIds = new android.util.SparseIntArray();
        viewsWithIds.put(R.id.activity_support_toolbar, 1);
        viewsWithIds.put(R.id.activity_support_recycler_view, 2);
        viewsWithIds.put(R.id.no_content_view, 3);
        viewsWithIds.put(R.id.activity_support_progress, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivitySupportBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 5 covers slots 0 through 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
    }
    private ActivitySupportBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // progress is passed first though it is slot 4, because arguments follow the parent's
        // parameter order.
        super(bindingComponent, root, 0
            , (android.widget.ProgressBar) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        // Throws ClassCastException if the layout root is not a LinearLayout.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.setRootTag(root);
        // Overwrites the all-ones initial flags with 1 and requests a rebind.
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
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
