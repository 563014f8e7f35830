/*
 * Maps the ratings layout, rooted in a LinearLayout, into an OmdbRatingsBinding. mapBindings fills
 * a six-slot array from the id table, and the private constructor casts each slot into its field,
 * registers the binding on the root and marks it dirty. No variable or observable field is bound,
 * so executeBindings only clears the flag.
 */
package com.briribex.movieshows.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.briribex.movieshows.R;

public class OmdbRatingsBindingImpl extends OmdbRatingsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final android.util.SparseIntArray viewsWithIds;
    static {
        // The progress bar is slot 1 and the ratings LinearLayout slot 2, ahead of the rotten,
        // meta and imdb texts in slots 3 to 5.
        viewsWithIds = new android.util.SparseIntArray();
        viewsWithIds.put(R.id.omdb_progress, 1);
        viewsWithIds.put(R.id.omdb_ratings_linear_layout, 2);
        viewsWithIds.put(R.id.omdb_rotten_ratings, 3);
        viewsWithIds.put(R.id.omdb_meta_ratings, 4);
        viewsWithIds.put(R.id.omdb_imdb_ratings, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public OmdbRatingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root at 0 and the five ids at 1 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includes, viewsWithIds));
    }
    private OmdbRatingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // imdbRatings is passed first from slot 5, because the parent's parameters follow the id
        // names, not the slots.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ProgressBar) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // This root LinearLayout is separate from ratingsLayout, which comes from slot 2.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.setRootTag(root);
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
