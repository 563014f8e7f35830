package com.briribex.movieshows.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.briribex.movieshows.R;

public class FragmentWatchStatsBindingImpl extends FragmentWatchStatsBinding   {

    // Included layouts and view mapping
    private static final ViewDataBinding.IncludedLayouts includedLayouts =
            new ViewDataBinding.IncludedLayouts(7);  // 7 bindings in total

    /**
     * Only the heading needs an id. Slots 2 to 5 are the included layouts inside slot 1, and slot
     * 0 is the root card.
     */
    private static final android.util.SparseIntArray viewIds =
            new android.util.SparseIntArray();

    static {
        // The stats count layout is included four times inside view 1
        includedLayouts.setIncludes(1, new String[]{"layout_watch_stats_count", "layout_watch_stats_count",
                        "layout_watch_stats_count", "layout_watch_stats_count"},
                new int[]{2, 3, 4, 5},
                new int[]{R.layout.layout_watch_stats_count, R.layout.layout_watch_stats_count,
                        R.layout.layout_watch_stats_count, R.layout.layout_watch_stats_count});

        // View mapping for the watch stats heading
        viewIds.put(R.id.watch_stats_heading, 6);
    }

    private final CardView statsCard;  // Root card for the stats layout
    private long dirtyFlags = -1L;  // Dirty flag for view updates

    // Constructor to initialize the binding with a DataBindingComponent and root view
    public FragmentWatchStatsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 7 slots: root card, stats root, four included layouts and the heading.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includedLayouts, viewIds));
    }

    // Main constructor where views are mapped and binding is initialized
    private FragmentWatchStatsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
                                          Object[] bindings) {
        // 4 local fields, one per included binding. Slot order differs from the field names: the
        // first field comes from slot 3 and the fourth from slot 2.
        super(bindingComponent, root, 4,
                (StatsBaseBinding) bindings[3],  // First stats count
                (StatsBaseBinding) bindings[4],  // Second stats count
                (StatsBaseBinding) bindings[5],  // Third stats count
                (StatsBaseBinding) bindings[2],  // Fourth stats count
                (TextView) bindings[6],           // Watch stats heading
                (ConstraintLayout) bindings[1]    // Stats root layout
        );

        // Register the included stats bindings as contained in this one
        setContainedBinding(this.firstStatsCount);
        // Must run after the base constructor, which is where the nested binding fields are
        // assigned.
        setContainedBinding(this.secondStatsCount);
        setContainedBinding(this.thirdStatsCount);
        setContainedBinding(this.fourthStatsCount);

        // Set root card and clear its tag
        this.statsCard = (CardView) bindings[0];
        // Both the card and the stats root carry layout tags used for mapping. Each is cleared
        // after capture.
        this.statsCard.setTag(null);

        // Clear the tag of the stats root layout
        this.statsRoot.setTag(null);

        setRootTag(root);  // Tag root view
        // Must come last, because it calls into the four nested bindings, which are null until the
        // base constructor returns.
        invalidateAll();   // Invalidate all bindings
    }

    // Clears any dirty flags, indicating no pending updates
    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The own flag is cleared first. The nested bindings then run their own pending work,
            // in fourth, first, second, third order.
            dirtyFlags = 0;
        }

        // Execute pending bindings of each included stats layout
        ViewDataBinding.executeBindingsOn(this.fourthStatsCount);
        ViewDataBinding.executeBindingsOn(this.firstStatsCount);
        ViewDataBinding.executeBindingsOn(this.secondStatsCount);
        ViewDataBinding.executeBindingsOn(this.thirdStatsCount);
    }

    // Checks if any dirty flags are set, meaning the view needs to be updated
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns early on its own flag. Otherwise the result is pending if any nested binding
            // is still pending.
            if (dirtyFlags != 0) {
                return true;
            }
        }

        // Check dirty flags for each included stats layout
        if (fourthStatsCount.hasPendingBindings()) return true;
        if (firstStatsCount.hasPendingBindings()) return true;
        if (secondStatsCount.hasPendingBindings()) return true;
        if (thirdStatsCount.hasPendingBindings()) return true;

        // Clean only when this binding and all four nested ones are clean.
        return false;
    }

    // Marks the binding as dirty, ensuring it rebinds during the next update
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 16 is 1 << 4. Bits 0 to 3 belong to the four local fields, so the full-invalidate
            // bit sits above them.
            dirtyFlags = 16;  // Mark the 5th bit as dirty
        }

        // Mark each included stats layout as dirty
        fourthStatsCount.invalidateAll();
        firstStatsCount.invalidateAll();
        secondStatsCount.invalidateAll();
        thirdStatsCount.invalidateAll();

        requestRebind();  // Schedule rebinding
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
