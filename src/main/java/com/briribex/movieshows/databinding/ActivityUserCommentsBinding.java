/*
 * Connects the user comments screen to typed views under a FrameLayout root. The views are a
 * toolbar, a swipe-refresh container, an error panel with a text and a retry button, an
 * empty-content text and a RecyclerView. mapBindings finds them and the private constructor hands
 * them to the inherited base class. With no data variables, the remaining methods just keep a
 * dirty flag for the rebind cycle.
 */
package com.briribex.movieshows.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.briribex.movieshows.R;

public class ActivityUserCommentsBinding extends ActivityMediaCommentsBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final android.util.SparseIntArray viewIds;
    // data
    private long dirtyFlags = -1L;

    static {
        includedLayouts = null;
        viewIds = new android.util.SparseIntArray();
        // Numbers are slots in the mapped array. Slot 0 is the root, so seven ids need an array of
        // 8.
        viewIds.put(R.id.activity_user_comments_toolbar, 1);
        viewIds.put(R.id.activity_user_comments_swipe_refresh, 2);
        viewIds.put(R.id.layout_error_view_root, 3);
        viewIds.put(R.id.error_text, 4);
        viewIds.put(R.id.retry_btn, 5);
        viewIds.put(R.id.no_content_view, 6);
        viewIds.put(R.id.activity_user_comments_recycler_view, 7);
    }

    public ActivityUserCommentsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, includedLayouts, viewIds));
    }

    private ActivityUserCommentsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is cast to FrameLayout, so the layout root must be a FrameLayout. Likewise the
        // error root in slot 3 must be a ConstraintLayout and the retry view in slot 5 a Button.
        super(bindingComponent, root, 0, (RecyclerView) bindings[7], (FrameLayout) bindings[0], (SwipeRefreshLayout) bindings[2], (Toolbar) bindings[1], (TextView) bindings[4], (ConstraintLayout) bindings[3], (TextView) bindings[6], (Button) bindings[5]);
        // rootFrame is inherited from the base class; its inflation tag is cleared now that
        // mapping is done.
        rootFrame.setTag(null);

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
            // Any nonzero value counts as pending, so this is true from construction until the
            // first executeBindings.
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
