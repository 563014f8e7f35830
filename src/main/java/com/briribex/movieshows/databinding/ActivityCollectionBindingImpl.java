package com.briribex.movieshows.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.briribex.movieshows.R;

public class ActivityCollectionBindingImpl extends ActivityCollectionBinding {

    // No included layouts; views with IDs
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Maps each layout id to a slot in the bindings array. Slot 0 is always the root view, so ids
     * start at 1.
     */
    private static final android.util.SparseIntArray viewIds = new android.util.SparseIntArray();

    static {
        // Map views with their respective IDs for easy reference
        viewIds.put(R.id.activity_collection_app_bar_layout, 1);
        viewIds.put(R.id.activity_collection_toolbar, 2);
        viewIds.put(R.id.activity_collection_tab_layout, 3);
        viewIds.put(R.id.activity_collection_view_pager, 4);
    }

    // The main CoordinatorLayout view
    private final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout;

    // Dirty flag tracks changes in the binding, preventing unnecessary updates
    private long dirtyFlags = -1L;

    // Constructor to initialize the binding with the provided DataBindingComponent and root view
    public ActivityCollectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 5 slots are the root plus four ids. The count must be at least the highest slot plus
        // one, or writing slot 4 overflows the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includedLayouts, viewIds));
    }

    // Main constructor where views are mapped and binding is initialized
    private ActivityCollectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the slots in viewIds. A view of a different type at that id fails here with
        // ClassCastException.
        super(bindingComponent, root, 0,
                (com.google.android.material.appbar.AppBarLayout) bindings[1],  // App bar layout
                (com.google.android.material.tabs.TabLayout) bindings[3],      // Tab layout
                (androidx.appcompat.widget.Toolbar) bindings[2],               // Toolbar
                (androidx.viewpager2.widget.ViewPager2) bindings[4]           // ViewPager2
        );

        // Reference to the CoordinatorLayout and clear its tag
        coordinatorLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        // Clears the tag the root carried in the layout, so the view's tag is free for other use.
        coordinatorLayout.setTag(null);

        // Tag the root view and invalidate all bindings
        setRootTag(root);
        // Runs last, after the root tag is set, so the first rebind sees a fully built binding.
        invalidateAll();
    }

    // Clears any dirty flags, indicating no pending updates
    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No variables are bound, so there is nothing to push to views. Resetting the flag is
            // the whole job.
            dirtyFlags = 0;
        }
    }

    // Checks if any dirty flags are set, meaning the view needs to be updated
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    // Marks the binding as dirty, ensuring it rebinds during the next update
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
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
