/*
 * Binds the comments screen layout. Seven IDs get slots 1 to 7, the library fills an eight-entry
 * view array, and the constructor casts each slot into the base-class field for that view. With no
 * layout variables, the dirty flag only tracks whether a first bind is pending, and
 * executeBindings simply clears it.
 */
package com.briribex.movieshows.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.briribex.movieshows.R;

public class ActivityMediaCommentsBindingImpl extends ActivityMediaCommentsBinding {

    // Included layouts and views
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Slot 0 is absent because it holds the root FrameLayout; every other slot comes from one put
     * below.
     */
    private static final android.util.SparseIntArray viewIds = new android.util.SparseIntArray();

    static {
        // Mapping view IDs from layout
        viewIds.put(R.id.activity_media_comments_toolbar, 1);
        viewIds.put(R.id.activity_media_comments_swipe_refresh, 2);
        viewIds.put(R.id.layout_error_view_root, 3);
        viewIds.put(R.id.error_text, 4);
        viewIds.put(R.id.retry_btn, 5);
        viewIds.put(R.id.no_content_view, 6);
        viewIds.put(R.id.activity_media_comments_recycler_view, 7);
    }

    private long dirtyFlags = -1L;

    // Constructor for binding setup
    public ActivityMediaCommentsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 8 is the root plus seven IDs, which makes the array large enough for the highest slot,
        // 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includedLayouts, viewIds));
    }

    // Main binding initialization and layout mapping
    private ActivityMediaCommentsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root goes from slot 0 into the base-class field rootFrame instead of a private
        // field. For example, activity_media_comments_recycler_view is slot 7 and becomes
        // recyclerView.
        super(bindingComponent, root, 0,
                (RecyclerView) bindings[7],  // RecyclerView for comments
                (android.widget.FrameLayout) bindings[0],  // Root frame
                (SwipeRefreshLayout) bindings[2],  // Swipe refresh
                (androidx.appcompat.widget.Toolbar) bindings[1],  // Toolbar
                (TextView) bindings[4],  // Error text
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[3],  // Error view root
                (TextView) bindings[6],  // No content view
                (Button) bindings[5]  // Retry button
        );
        // Reads rootFrame only after super has assigned it; it is the slot 0 view.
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
