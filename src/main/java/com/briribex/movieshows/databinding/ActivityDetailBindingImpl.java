/*
 * Wires the detail screen's eight link views into the fields declared by OmdbLinksBinding. The
 * public constructor has mapBindings fill a nine-slot array from the id table. The private
 * constructor then casts each slot into a field, registers the binding on the root and marks it
 * dirty. The dirty flag is the only state: invalidateAll sets it, hasPendingBindings reports it
 * and executeBindings clears it, and no variable or observable field is bound.
 */
package com.briribex.movieshows.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.briribex.movieshows.R;

public class ActivityDetailBindingImpl extends OmdbLinksBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final android.util.SparseIntArray viewsWithIds;
    static {
        // Each id gets the array slot given here, 1 to 8; slot 0 is not listed and is read below
        // as the root LinearLayout.
        viewsWithIds = new android.util.SparseIntArray();
        viewsWithIds.put(R.id.activity_detail_just_watch_btn, 1);
        viewsWithIds.put(R.id.activity_detail_imdb_btn, 2);
        viewsWithIds.put(R.id.activity_detail_letterboxd_btn, 3);
        viewsWithIds.put(R.id.activity_detail_metacritic_btn, 4);
        viewsWithIds.put(R.id.activity_detail_trakt_btn, 5);
        viewsWithIds.put(R.id.activity_detail_tmdb_btn, 6);
        viewsWithIds.put(R.id.activity_detail_google_btn, 7);
        viewsWithIds.put(R.id.activity_detail_wikipedia_btn, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count 9 has to exceed the highest slot in viewsWithIds, which is 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, includes, viewsWithIds));
    }
    private ActivityDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order:
        // activity_detail_google_btn sits in slot 7 but is passed first, becoming googleLink.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            );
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
