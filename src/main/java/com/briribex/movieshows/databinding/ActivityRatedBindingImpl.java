/*
 * Binds the rated media layout onto the views declared by UserHistoryBinding. The constructor maps
 * the inflated view tree into eight slots, hands slots 1 to 7 to the superclass, and starts a
 * first rebind. The layout has no variables and no observed fields, so a binding pass only clears
 * the dirty flag. invalidateAll, hasPendingBindings and executeBindings share mDirtyFlags under
 * the object's lock.
 */
package com.briribex.movieshows.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.briribex.movieshows.R;

/**
 * Binds the rated media screen, which has the same views as the history screen: toolbar,
 * refreshable list, and error, no-content and retry views.
 */
public class ActivityRatedBindingImpl extends UserHistoryBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps each view id to its slot in the bindings array; slot 0 is left for the root, so the
     * eight slots run from 0 to 7.
     */
    @Nullable
    private static final android.util.SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new android.util.SparseIntArray();
        viewsWithIds.put(R.id.activity_rated_media_toolbar, 1);
        viewsWithIds.put(R.id.activity_rated_media_swipe_refresh, 2);
        viewsWithIds.put(R.id.activity_rated_media_recycler_view, 3);
        viewsWithIds.put(R.id.layout_error_view_root, 4);
        viewsWithIds.put(R.id.error_text, 5);
        viewsWithIds.put(R.id.retry_btn, 6);
        viewsWithIds.put(R.id.no_content_view, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityRatedBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills an array of 8 slots, putting each view whose id is in
        // viewsWithIds at that id's index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includes, viewsWithIds));
    }
    private ActivityRatedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the slot map, not the argument order: the RecyclerView is slot 3 yet
        // comes before the SwipeRefreshLayout at slot 2. A view of another type at one of these
        // ids would throw ClassCastException here.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.Button) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so that the first rebind pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones starting value with the single bit this layout uses.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for every id because this layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * There is nothing to write into views, so a pass only marks the binding clean.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
