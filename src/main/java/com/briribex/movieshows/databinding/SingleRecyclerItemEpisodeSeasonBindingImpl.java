/*
 * Resolves the episode or season row from its inflated root and keeps the two badge bindings in
 * step with it. mapBindings fills eight slots: 0 is the root card, 1 and 2 are the included rated
 * and watch-status bindings, and 3 to 7 are the views listed in viewsWithIds. The row has no
 * variables, so its only binding work is running the nested badges: invalidateAll,
 * hasPendingBindings and executeBindings each pass through to both.
 */
package com.briribex.movieshows.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.briribex.movieshows.R;

/**
 * Binds one episode or season row. Its two included badge layouts hang directly off the root
 * card.
 */
public class SingleRecyclerItemEpisodeSeasonBindingImpl extends SingleRecyclerItemEpisodeSeasonBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final android.util.SparseIntArray viewsWithIds;
    static {
        // Eight slots, matching the count given to mapBindings; the includes sit inside slot 0,
        // the root, and land in slots 1 and 2 with the two badge layouts.
        includes = new ViewDataBinding.IncludedLayouts(8);
        includes.setIncludes(0,
            new String[] {"layout_main_media_rated", "layout_main_media_watch_status"},
            new int[] {1, 2},
            new int[] {R.layout.layout_main_media_rated, R.layout.layout_main_media_watch_status});
        viewsWithIds = new android.util.SparseIntArray();
        // Ids map to slots 3 to 7, and the constructor casts each slot to its view type, so a slot
        // must hold the view whose id points to it.
        viewsWithIds.put(R.id.item_more_image, 3);
        viewsWithIds.put(R.id.item_more_name, 4);
        viewsWithIds.put(R.id.item_more_subtitle, 5);
        viewsWithIds.put(R.id.media_ratings_bar, 6);
        viewsWithIds.put(R.id.hide_media_item, 7);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;

    public SingleRecyclerItemEpisodeSeasonBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includes, viewsWithIds));
    }
    private SingleRecyclerItemEpisodeSeasonBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order: slot 7, the hide button,
        // comes first and slot 6, the rating bar, comes last.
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
        this.mboundView0.setTag(null);
        // Marks both badge bindings as contained in this one, so they run as part of its bindings.
        setContainedBinding(this.layoutMediaRated);
        setContainedBinding(this.layoutMediaWatchStatus);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is this row's own dirty bit; the badges are invalidated as well, so one call
                // rebinds all three.
                mDirtyFlags = 0x4L;
        }
        layoutMediaRated.invalidateAll();
        layoutMediaWatchStatus.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(layoutMediaRated);
        executeBindingsOn(layoutMediaWatchStatus);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
