/*
 * Wires the custom list items layout into its binding. Six IDs get slots 1 to 6, the library fills
 * a seven-entry view array, and the constructor casts each slot into a base-class field while
 * keeping the root FrameLayout from slot 0 privately. No variables are declared, so binding work
 * amounts to clearing a dirty flag set at construction.
 */
package com.briribex.movieshows.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.briribex.movieshows.R;

public class FragmentCustomListItemsBindingImpl extends FragmentCustomListItemsBinding {

    // Included layouts and views
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Slot 1 is the swipe container and slot 2 is the RecyclerView, but the constructor takes the
     * RecyclerView first. The casts below follow the slots, not the argument order.
     */
    private static final android.util.SparseIntArray viewIds = new android.util.SparseIntArray();

    static {
        // Mapping view IDs from layout
        viewIds.put(R.id.activity_custom_list_item_swipe_refresh, 1);
        viewIds.put(R.id.activity_custom_list_item_recycler_view, 2);
        viewIds.put(R.id.error_view, 3);
        viewIds.put(R.id.error_text, 4);
        viewIds.put(R.id.retry_btn, 5);
        viewIds.put(R.id.no_content_view, 6);
    }

    private final android.widget.FrameLayout rootFrame;
    /**
     * Starts at -1L, so a bind counts as pending until executeBindings resets the flag to 0.
     */
    private long dirtyFlags = -1L;

    // Constructor for binding setup
    public FragmentCustomListItemsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 7 is the root plus six mapped IDs, which is enough for slot 6, no_content_view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includedLayouts, viewIds));
    }

    // Main binding initialization and layout mapping
    private FragmentCustomListItemsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (RecyclerView) bindings[2],  // RecyclerView for list items
                (SwipeRefreshLayout) bindings[1],  // SwipeRefreshLayout
                (TextView) bindings[4],  // Error text
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[3],  // Error view layout
                (TextView) bindings[6],  // No content view
                (Button) bindings[5]  // Retry button
        );
        this.rootFrame = (android.widget.FrameLayout) bindings[0];
        // Clears the lookup tag on the root FrameLayout before setRootTag records this binding on
        // the root view.
        this.rootFrame.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        // Schedules a bind pass; until that pass runs, hasPendingBindings returns true.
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
