/*
 * Binds one media list item: a CardView root that directly hosts two included layouts, one for the
 * rating and one for the watch status, plus five views found by id. mapBindings fills an 8-slot
 * array, and the private constructor passes the slots to SingleRecyclerItemMoreBinding. The two
 * included bindings are registered as children, so invalidateAll, executeBindings and
 * hasPendingBindings each pass through to layoutMediaRated and layoutMediaWatchStatus after
 * handling this binding's own flags.
 */
package com.briribex.movieshows.databinding;

import android.view.View;

import androidx.annotation.NonNull;

import com.briribex.movieshows.R;

public class ItemMediaBinding extends SingleRecyclerItemMoreBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // setIncludes(0, …) makes the root itself the parent, so the rated layout takes slot 1 and
        // the watch status layout slot 2, and the 8 slots run from 0 to 7.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0,
            new String[]{"layout_main_media_rated", "layout_main_media_watch_status"},
            new int[]{1, 2},
            new int[] {R.layout.layout_main_media_rated,
                R.layout.layout_main_media_watch_status});
        // Slots 3 to 7 follow the two includes; the array size 8 passed to mapBindings must exceed
        // the highest slot, 7.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.item_more_image, 3);
        sViewsWithIds.put(R.id.item_more_name, 4);
        sViewsWithIds.put(R.id.item_more_subtitle, 5);
        sViewsWithIds.put(R.id.media_ratings_bar, 6);
        sViewsWithIds.put(R.id.hide_media_item, 7);
    }
    private long mDirtyFlags = 0xffffffffffffffffL;
    // views

    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;

    public ItemMediaBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemMediaBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the local field count. Arguments follow the parent's parameter order:
        // bindings[7], the ImageButton, comes first, and the two included bindings come just
        // before the RatingBar; a cast that does not match the view at its slot throws
        // ClassCastException.
        super(bindingComponent, root, 2
            , (android.widget.ImageButton) bindings[7]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (com.briribex.movieshows.databinding.MediaRatedBinding) bindings[1]
            , (com.briribex.movieshows.databinding.MediaWatchStatusBinding) bindings[2]
            , (android.widget.RatingBar) bindings[6]
            );
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        // Clearing the root's tag removes the marker mapBindings reads, once the root has been
        // mapped.
        this.mboundView0.setTag(null);
        // These are registered as children here so the later pass-through calls reach them.
        setContainedBinding(layoutMediaRated);
        setContainedBinding(layoutMediaWatchStatus);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared under the lock before the children bind, so an invalidation during
            // their pass is kept for the next one.
            mDirtyFlags = 0;
        }
        executeBindingsOn(layoutMediaRated);
        executeBindingsOn(layoutMediaWatchStatus);
    }
    @Override
    public boolean hasPendingBindings() {
        // Reports pending work if its own flags are set or if either child is still pending.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (layoutMediaRated.hasPendingBindings()) {
            return true;
        }
        if (layoutMediaWatchStatus.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 1 shifted left by the local field count of 2 gives 0x4; both children are
                // invalidated before requestRebind schedules the next pass.
                mDirtyFlags = 0x4L;
        }
        layoutMediaRated.invalidateAll();
        layoutMediaWatchStatus.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is accepted, so this always returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
