/*
 * Binds a FrameLayout screen that holds a SwipeRefreshLayout with a RecyclerView, an error layout
 * with its text and retry button, and a no-content text view. Six ids map to slots 1 to 6, and
 * mapBindings fills a 7-entry array. The private constructor passes those views to
 * FragmentRecyclerRefreshBinding and keeps the root FrameLayout at slot 0 privately. Dirty-flag
 * handling is the same as in the other bindings without variables.
 */
package com.briribex.movieshows.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.briribex.movieshows.R;

public class FragmentSimilarBinding extends FragmentRecyclerRefreshBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The swipe layout and its list take slots 1 and 2; the error layout, its text, the retry
        // button and the no-content view take 3 to 6.
        sViewsWithIds.put(R.id.fragment_similar_swipe_refresh_layout, 1);
        sViewsWithIds.put(R.id.fragment_similar_recycler_view, 2);
        sViewsWithIds.put(R.id.layout_error_view_root, 3);
        sViewsWithIds.put(R.id.error_text, 4);
        sViewsWithIds.put(R.id.retry_btn, 5);
        sViewsWithIds.put(R.id.no_content_view, 6);
    }

    // views
    @NonNull
    private final android.widget.FrameLayout rootLayout;
    private long mDirtyFlags = -1;

    public FragmentSimilarBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the six ids plus the root slot.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private FragmentSimilarBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // Arguments follow alphabetical id order: error_text (4), fragment_similar_recycler_view
        // (2), fragment_similar_swipe_refresh_layout (1), layout_error_view_root (3),
        // no_content_view (6), retry_btn (5).
        super(bindingComponent, root, 0, (android.widget.TextView) bindings[4], (androidx.recyclerview.widget.RecyclerView) bindings[2], (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[1],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[3], (android.widget.TextView) bindings[6], (android.widget.Button) bindings[5]);
        // The root FrameLayout is slot 0 and keeps no tag once setRootTag has recorded the
        // binding.
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * This layout binds no variables; only the dirty flags are cleared.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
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
