/*
 * Binds a LinearLayout holding a count TextView and a duration TextView, and exposes them through
 * StatsBaseBinding. mapBindings fills three slots: the root in 0, the count in 1 and the duration
 * in 2. The private constructor forwards the two texts, keeps the root, clears its tag and stores
 * this binding on the view, then calls invalidateAll(). With no variables, a rebind does nothing
 * beyond clearing the flag.
 */
package com.briribex.movieshows.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briribex.movieshows.R;

public class WatchStatsCountBinding extends StatsBaseBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final LinearLayout linearLayout;
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.stats_count, 1);
        sViewsWithIds.put(R.id.stats_duration, 2);
    }

    public WatchStatsCountBinding(androidx.databinding.DataBindingComponent component, View view) {
        this(component, view, mapBindings(component, view, 3, sIncludes, sViewsWithIds));
    }

    private WatchStatsCountBinding(androidx.databinding.DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, 0
                , (TextView) bindings[1]
                , (TextView) bindings[2]
        );
        this.linearLayout = (LinearLayout) bindings[0];
        this.linearLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting 0x1 before requestRebind() means hasPendingBindings() already returns true
            // by the time the rebind is scheduled.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Read under the same lock that invalidateAll() and executeBindings() write under, so a half-written long is never
        // seen.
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
        // Refuses every variable id, since the layout declares none.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
