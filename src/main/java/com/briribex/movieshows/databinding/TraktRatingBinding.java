/*
 * Binds a rating row of two TextViews and a RatingBar under a LinearLayout root. Three ids take
 * slots 1 to 3, and mapBindings fills a 4-entry array. The private constructor hands the three
 * views to TraktRatingBindingBase, and the root stays private at slot 0. Only mDirtyFlags tracks
 * rebind state.
 */
package com.briribex.movieshows.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.briribex.movieshows.R;

public class TraktRatingBinding extends TraktRatingBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.trakt_rating, 1);
        sViewsWithIds.put(R.id.trakt_rating_star, 2);
        sViewsWithIds.put(R.id.rating_count, 3);
    }

    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    /**
     * Begins with all bits set; the constructor's invalidateAll sets it to 1 and executeBindings
     * to 0.
     */
    private long mDirtyFlags = -1;

    public TraktRatingBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the three ids plus root slot 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private TraktRatingBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // Order is alphabetical by id: rating_count (3), trakt_rating (1), trakt_rating_star (2).
        // Slot order and argument order therefore differ.
        super(bindingComponent, root, 0, (android.widget.TextView) bindings[3], (android.widget.TextView) bindings[1], (android.widget.RatingBar) bindings[2]);
        // The root comes from slot 0; its tag is cleared before setRootTag records this binding.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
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
