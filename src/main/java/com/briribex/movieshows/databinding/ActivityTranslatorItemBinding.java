/*
 * Binds a ConstraintLayout holding a toolbar and a RecyclerView, and hands both to
 * ToolbarRecyclerBaseBinding. The public constructor has mapBindings collect three slots: the root
 * in 0, the toolbar in 1 and the list in 2. The private constructor casts them, passes the two
 * children up in reverse slot order, tags the root with this binding and calls invalidateAll() to
 * request the first pass. That pass binds nothing, since no variables exist, and only clears the
 * pending flag.
 */
package com.briribex.movieshows.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.briribex.movieshows.R;

public class ActivityTranslatorItemBinding extends ToolbarRecyclerBaseBinding {

    /**
     * Null because the layout includes no other layouts, so mapBindings handles only the ids
     * below.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout constraintLayout;
    /**
     * -1L marks every bit dirty until executeBindings() resets it to zero.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.activity_translator_item_toolbar, 1);
        sViewsWithIds.put(R.id.activity_translator_item_recycler_view, 2);
    }

    public ActivityTranslatorItemBinding(androidx.databinding.DataBindingComponent component, View view) {
        this(component, view, mapBindings(component, view, 3, sIncludes, sViewsWithIds));
    }

    private ActivityTranslatorItemBinding(androidx.databinding.DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, 0
                , (RecyclerView) bindings[2]
                , (Toolbar) bindings[1]
        );
        this.constraintLayout = (ConstraintLayout) bindings[0];
        this.constraintLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // The flag is written under the lock before requestRebind() runs.
        requestRebind();
    }

    /**
     * A nonzero value means invalidateAll() has run since the last executeBindings(). For example,
     * right after construction the value is 0x1, so this returns true until the first pass.
     */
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

    /**
     * Returns false for every field; nothing here is observed, which matches the zero local field
     * count passed to super.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
