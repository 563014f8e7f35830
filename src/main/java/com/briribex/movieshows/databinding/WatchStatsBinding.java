/*
 * Binds a CardView whose ConstraintLayout includes a second layout, layout_watch_stats_count, and
 * carries a heading text. The included layout gets its own binding, typed StatsBaseBinding, nested
 * inside this one. mapBindings fills four slots: the card in 0, the ConstraintLayout in 1, the
 * included binding in 2 and the heading in 3. The constructor links the nested binding before
 * tagging the root. invalidateAll(), hasPendingBindings() and executeBindings() each pass on to
 * the nested binding, so the two are invalidated, checked and executed together.
 */
package com.briribex.movieshows.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.briribex.movieshows.R;

public class WatchStatsBinding extends ItemWatchStatsBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final CardView cardView;
    private long mDirtyFlags = -1L;

    static {
        // The include table is sized to 4 to match the four binding slots. setIncludes marks slot
        // 1 as the view holding the include named layout_watch_stats_count and puts that include's
        // binding in slot 2.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(1, new String[] {"layout_watch_stats_count"}, new int[] {2}, new int[] {R.layout.layout_watch_stats_count});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.watch_stats_heading, 3);
    }

    public WatchStatsBinding(androidx.databinding.DataBindingComponent component, View view) {
        this(component, view, mapBindings(component, view, 4, sIncludes, sViewsWithIds));
    }

    private WatchStatsBinding(androidx.databinding.DataBindingComponent component, View view, Object[] bindings) {
        // Slot 2 holds a binding object, not a view, because sIncludes routed the included layout
        // there.
        super(component, view, 1
                , (StatsBaseBinding) bindings[2]
                , (TextView) bindings[3]
                , (ConstraintLayout) bindings[1]
        );
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);
        // Links the nested binding to this one, so its rebind requests go through this binding.
        setContainedBinding(statsCount);
        countRoot.setTag(null);
        setRootTag(view);
        // Must come after super() assigns statsCount, because invalidateAll() calls statsCount.invalidateAll().
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 0x2 is set here, and hasPendingBindings() treats any nonzero value as pending.
            mDirtyFlags = 0x2L;
        }
        statsCount.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending change in the included layout counts as pending here, even when this binding's
        // own flag is 0.
        if (statsCount.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0x0L;
        }
        // Runs the nested binding's pending work within this same pass, after this binding's own
        // flag is cleared.
        executeBindingsOn(statsCount);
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
