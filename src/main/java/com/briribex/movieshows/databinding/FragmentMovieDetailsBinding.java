/*
 * Connects the movie details fragment layout, which nests two included layouts, ratings and online
 * presence, inside two LinearLayouts. The static tables describe 34 slots: ids for slots 5 to 33
 * and include records for slots 3 and 4, which mapBindings uses to fill one array. The private
 * constructor hands the views and both included bindings to DetailBaseBinding and registers the
 * included bindings as children. Each rebind, pending check and invalidate is then passed on to
 * them, so the fragment stays dirty while either included layout is.
 */
package com.briribex.movieshows.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.briribex.movieshows.R;

public class FragmentMovieDetailsBinding extends DetailBaseBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final android.util.SparseIntArray viewIds;
    // views
    private final android.widget.LinearLayout firstLayout;
    private final android.widget.LinearLayout secondLayout;
    // data
    private long dirtyFlags = -1L;

    static {
        // 34 is the total slot count: root 0, the include parents 1 and 2, the included bindings 3
        // and 4, and the ids 5 to 33.
        includedLayouts = new ViewDataBinding.IncludedLayouts(34);
        // Says that the view in slot 1 contains an include tagged layout_omdb_ratings whose
        // binding goes in slot 3. The next line does the same for slot 2 and slot 4.
        includedLayouts.setIncludes(1, new String[]{"layout_omdb_ratings"}, new int[]{3}, new int[]{R.layout.layout_omdb_ratings});
        includedLayouts.setIncludes(2, new String[]{"layout_media_online_presence"}, new int[]{4}, new int[]{R.layout.layout_media_online_presence});
        viewIds = new android.util.SparseIntArray();
        viewIds.put(R.id.activity_detail_nested_scroll_view, 5);
        viewIds.put(R.id.activity_detail_nested_constraint_layout, 6);
        viewIds.put(R.id.activity_details_movie_details_card, 7);
        viewIds.put(R.id.activity_detail_homepage, 8);
        viewIds.put(R.id.activity_detail_language, 9);
        viewIds.put(R.id.activity_detail_release_date, 10);
        viewIds.put(R.id.activity_detail_genres, 11);
        viewIds.put(R.id.activity_detail_genres_rv, 12);
        viewIds.put(R.id.activity_detail_overview_linear_layout, 13);
        viewIds.put(R.id.activity_detail_overview_text, 14);
        viewIds.put(R.id.activity_detail_movie_time_linear_layout, 15);
        viewIds.put(R.id.activity_detail_movie_run_time, 16);
        viewIds.put(R.id.activity_detail_movie_budget, 17);
        viewIds.put(R.id.activity_detail_overview, 18);
        viewIds.put(R.id.activity_detail_cast_relative_layout, 19);
        viewIds.put(R.id.activity_detail_cast_text, 20);
        viewIds.put(R.id.activity_detail_cast_recycler_view, 21);
        viewIds.put(R.id.activity_detail_cast_progress_bar, 22);
        viewIds.put(R.id.activity_detail_crew_relative_layout, 23);
        viewIds.put(R.id.activity_detail_crew_text, 24);
        viewIds.put(R.id.activity_detail_crew_recycler_view, 25);
        viewIds.put(R.id.activity_detail_crew_progress_bar, 26);
        viewIds.put(R.id.activity_detail_trailer_relative_layout, 27);
        viewIds.put(R.id.activity_detail_trailer_text, 28);
        viewIds.put(R.id.activity_detail_trailer_recycler_view, 29);
        viewIds.put(R.id.activity_detail_trailer_progress_bar, 30);
        viewIds.put(R.id.activity_release_date_text, 31);
        viewIds.put(R.id.detail_activity_error_view, 32);
        viewIds.put(R.id.activity_detail_progress_view, 33);
    }

    public FragmentMovieDetailsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Must equal the size given to IncludedLayouts and stay above the largest slot, 33.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 34, includedLayouts, viewIds));
    }

    private FragmentMovieDetailsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 2 here, not 0 as in the simpler layouts. Slots 3 and 4 hold the
        // included layouts' bindings rather than views, and are cast to OmdbRatingsBinding and
        // OmdbLinksBinding. Slot 0, the FrameLayout root, is the last view argument.
        super(bindingComponent, root, 2, (ProgressBar) bindings[22], (RecyclerView) bindings[21], (CardView) bindings[19], (TextView) bindings[20], (ProgressBar) bindings[26], (RecyclerView) bindings[25], (CardView) bindings[23], (TextView) bindings[24], (CardView) bindings[11], (RecyclerView) bindings[12], (TextView) bindings[8], (TextView) bindings[9], (TextView) bindings[17], (TextView) bindings[16], (ConstraintLayout) bindings[15], (ConstraintLayout) bindings[6], (NestedScrollView) bindings[5], (TextView) bindings[18], (CardView) bindings[13], (TextView) bindings[14], (ProgressBar) bindings[33], (TextView) bindings[10], (ProgressBar) bindings[30], (RecyclerView) bindings[29], (CardView) bindings[27], (TextView) bindings[28], (CardView) bindings[7], (TextView) bindings[31], (TextView) bindings[32], (FrameLayout) bindings[0], (OmdbRatingsBinding) bindings[3], (OmdbLinksBinding) bindings[4]);
        overlayFrame.setTag(null);
        // Slots 1 and 2 are the parents of the two includes. They are kept here because the base
        // class does not take them.
        firstLayout = (LinearLayout) bindings[1];
        firstLayout.setTag(null);
        secondLayout = (LinearLayout) bindings[2];
        secondLayout.setTag(null);

        // Makes this binding the container of each included binding, so their rebind requests are
        // routed through this one.
        setContainedBinding(includedBinding);
        setContainedBinding(secondIncludedBinding);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }

        // After its own flags are cleared, this runs each included binding's pending work, so both
        // included layouts are refreshed in the same pass.
        ViewDataBinding.executeBindingsOn(includedBinding);
        ViewDataBinding.executeBindingsOn(secondIncludedBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L)
                return true;
        }
        // A pending rebind in either included layout makes this binding pending too, even when its
        // own flag is 0.
        if (includedBinding.hasPendingBindings())
            return true;
        if (secondIncludedBinding.hasPendingBindings())
            return true;
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 4L sets bit 2, just above bits 0 and 1 that belong to the two local fields given to
            // the base constructor. It marks the whole binding dirty.
            dirtyFlags = 4L;
        }
        // The children are invalidated too, so the next pass updates them as well. The single
        // requestRebind that follows covers all three bindings.
        includedBinding.invalidateAll();
        secondIncludedBinding.invalidateAll();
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
