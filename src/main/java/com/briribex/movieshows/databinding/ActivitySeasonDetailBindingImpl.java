/*
 * Binds the season screen layout onto the views of ActivitySeasonDetailBinding, including the
 * nested ratings binding. The constructor fills 19 slots from the view tree. The include inside
 * slot 1 yields the nested binding at slot 2, and ids fill slots 3 to 18. The nested binding is
 * registered as contained, and invalidateAll, hasPendingBindings and executeBindings each pass
 * through to it after handling this binding's own mDirtyFlags.
 */
package com.briribex.movieshows.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.briribex.movieshows.R;

/**
 * Binds the season screen. The ratings row is an included binding inside slot 1, so it is
 * registered as contained and invalidated and executed with this binding.
 */
public class ActivitySeasonDetailBindingImpl extends ActivitySeasonDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final android.util.SparseIntArray viewsWithIds;
    static {
        // 19 slots: 0 is the root, 1 the include's parent, 2 the nested binding, and 3 to 18 the
        // views by id.
        includes = new ViewDataBinding.IncludedLayouts(19);
        // Declares that the view at slot 1 holds one include of layout_custom_trakt_ratings, whose
        // binding goes in slot 2.
        includes.setIncludes(1,
            new String[] {"layout_custom_trakt_ratings"},
            new int[] {2},
            new int[] {R.layout.layout_custom_trakt_ratings});
        viewsWithIds = new android.util.SparseIntArray();
        // Ids start at slot 3 because slots 0 to 2 are taken by the root and the include.
        viewsWithIds.put(R.id.toolbar, 3);
        viewsWithIds.put(R.id.share_button, 4);
        viewsWithIds.put(R.id.add_to_favourite, 5);
        viewsWithIds.put(R.id.activity_season_detail_add_to_favourite_progress, 6);
        viewsWithIds.put(R.id.ratings_container, 7);
        viewsWithIds.put(R.id.activity_detail_progress_view, 8);
        viewsWithIds.put(R.id.ratings_error_view, 9);
        viewsWithIds.put(R.id.detail_movie_ratings_line_chart, 10);
        viewsWithIds.put(R.id.rate_movie_item, 11);
        viewsWithIds.put(R.id.ratings_layout, 12);
        viewsWithIds.put(R.id.trakt_button, 13);
        viewsWithIds.put(R.id.tmdb_button, 14);
        viewsWithIds.put(R.id.google_button, 15);
        viewsWithIds.put(R.id.tvshow_bottom_episodes_activity_error_view, 16);
        viewsWithIds.put(R.id.tvshow_bottom_episodes_activity_progress_view, 17);
        viewsWithIds.put(R.id.episodes_recycler, 18);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

    public ActivitySeasonDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, includes, viewsWithIds));
    }
    private ActivitySeasonDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the observed local field count passed to ViewDataBinding. Slot 0 serves both as
        // seasonDetailRoot and as mboundView0.
        super(bindingComponent, root, 1
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (androidx.appcompat.widget.Toolbar) bindings[3]
            , (android.widget.ImageButton) bindings[4]
            , (android.widget.CheckBox) bindings[5]
            , (android.widget.ProgressBar) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.ProgressBar) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[1]
            , (com.briribex.movieshows.databinding.TraktRatingBindingBase) bindings[2]
            , (com.github.mikephil.charting.charts.BarChart) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.ProgressBar) bindings[17]
            , (androidx.recyclerview.widget.RecyclerView) bindings[18]
            );
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the tag on the include's parent, as is done for the root.
        this.traktRatingsLinearLayout.setTag(null);
        // Registers the nested binding as contained in this one, so its rebinds are handled
        // together with this layout.
        setContainedBinding(this.traktRatings);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // With one local field, the invalidate bit is 0x2, one above the field bit, unlike
                // the 0x1 of the layouts without fields.
                mDirtyFlags = 0x2L;
        }
        // Invalidates the nested row too, so a full rebind refreshes both layouts.
        traktRatings.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the nested binding counts as pending here, so anything waiting on this
        // layout also waits for the ratings row.
        if (traktRatings.hasPendingBindings()) {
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
        // Runs the nested binding's pending bindings in the same pass; without this call the
        // ratings row would not be rebound with the screen.
        executeBindingsOn(traktRatings);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
