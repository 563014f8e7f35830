/*
 * Binds a FrameLayout root holding a SwipeRefreshLayout around a RecyclerView, an error section
 * with its text and retry button, and a no-content text view, and exposes them through
 * LikedFragmentBaseBinding. mapBindings fills seven slots, with the root in 0 and the ids in 1 to
 * 6. The private constructor hands all seven, root included, to the superclass, then clears the
 * root's tag and stores this binding on it. With no variables, the bindings pass only clears the
 * pending flag.
 */
package com.briribex.movieshows.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.briribex.movieshows.R;

public class FragmentLikedBinding extends LikedFragmentBaseBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Begins with every bit set. The constructor's invalidateAll() replaces it with 0x1, and the
     * first executeBindings() brings it to 0.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.liked_fragment_swipe_refresh, 1);
        sViewsWithIds.put(R.id.liked_fragment_recycler_view, 2);
        sViewsWithIds.put(R.id.layout_error_view_root, 3);
        sViewsWithIds.put(R.id.error_text, 4);
        sViewsWithIds.put(R.id.retry_btn, 5);
        sViewsWithIds.put(R.id.no_content_view, 6);
    }

    public FragmentLikedBinding(androidx.databinding.DataBindingComponent component, View view) {
        this(component, view, mapBindings(component, view, 7, sIncludes, sViewsWithIds));
    }

    private FragmentLikedBinding(androidx.databinding.DataBindingComponent component, View view, Object[] bindings) {
        // Arguments go in superclass order, not slot order: 4 (error text), 0 (root FrameLayout),
        // 3 (error root), 2 (list), 1 (swipe layout), 6 (no-content text), 5 (retry button).
        super(component, view, 0
                , (TextView) bindings[4]
                , (FrameLayout) bindings[0]
                , (ConstraintLayout) bindings[3]
                , (RecyclerView) bindings[2]
                , (SwipeRefreshLayout) bindings[1]
                , (TextView) bindings[6]
                , (Button) bindings[5]
        );
        // The root is reached through the superclass field frameLayout, which received slot 0.
        this.frameLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only bit this binding sets, and hasPendingBindings() treats any nonzero value as pending.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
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
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0x0L;
        }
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
