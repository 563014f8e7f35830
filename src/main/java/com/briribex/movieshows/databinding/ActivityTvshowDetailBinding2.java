/*
 * Binds the TV show detail layout: a FrameLayout root whose slots 1 and 2 each host one included
 * layout, plus 37 more views found by id. The static tables let mapBindings fill a 42-slot array,
 * and the private constructor passes those slots, cast to their types, to
 * ListsFragmentBaseBinding. The two contained bindings, headerSection and listSection, are
 * registered as children, so invalidateAll, executeBindings and hasPendingBindings each pass
 * through to them after handling this binding's own dirty flags.
 */
package com.briribex.movieshows.databinding;

import android.view.View;

import androidx.annotation.NonNull;

public class ActivityTvshowDetailBinding2 extends ListsFragmentBaseBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // The array has 42 slots, indexed 0 to 41. setIncludes(1, …) names slot 1, the
        // LinearLayout, as the parent of the layout_omdb_ratings include, which gets slot 3;
        // setIncludes(2, …) makes slot 2, the CardView, the parent of layout_media_online_presence
        // in slot 4.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(42);
        sIncludes.setIncludes(1,
            new String[]{"layout_omdb_ratings"},
            new int[]{3},
            new int[] {com.briribex.movieshows.R.layout.layout_omdb_ratings});
        sIncludes.setIncludes(2,
            new String[]{"layout_media_online_presence"},
            new int[]{4},
            new int[] {com.briribex.movieshows.R.layout.layout_media_online_presence});
        // Each entry maps a view id to the array slot where mapBindings stores that view; slots 5
        // to 41 are taken here, after the root, the two include parents and the two included
        // bindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.briribex.movieshows.R.id.fragment_show_detail_nested_scroll_view_linear_layout, 5);
        sViewsWithIds.put(com.briribex.movieshows.R.id.activity_tvshow_detail_nested_constraint_layout, 6);
        sViewsWithIds.put(com.briribex.movieshows.R.id.activity_tvshow_details_movie_details_card, 7);
        sViewsWithIds.put(com.briribex.movieshows.R.id.activity_tvshow_detail_homepage, 8);
        sViewsWithIds.put(com.briribex.movieshows.R.id.activity_tvshow_detail_language, 9);
        sViewsWithIds.put(com.briribex.movieshows.R.id.activity_tvshow_detail_first_air_date, 10);
        sViewsWithIds.put(com.briribex.movieshows.R.id.activity_tvshow_details_air_info_card, 11);
        sViewsWithIds.put(com.briribex.movieshows.R.id.card_info_progress, 12);
        sViewsWithIds.put(com.briribex.movieshows.R.id.activity_tvshow_detail_ll_airs, 13);
        sViewsWithIds.put(com.briribex.movieshows.R.id.activity_tvshow_detail_airs, 14);
        sViewsWithIds.put(com.briribex.movieshows.R.id.activity_tvshow_detail_ll_on, 15);
        sViewsWithIds.put(com.briribex.movieshows.R.id.activity_tvshow_detail_network, 16);
        sViewsWithIds.put(com.briribex.movieshows.R.id.activity_tvshow_detail_ll_runtime, 17);
        sViewsWithIds.put(com.briribex.movieshows.R.id.activity_tvshow_detail_runtime, 18);
        sViewsWithIds.put(com.briribex.movieshows.R.id.activity_tvshow_detail_ll_country, 19);
        sViewsWithIds.put(com.briribex.movieshows.R.id.activity_tvshow_detail_country, 20);
        sViewsWithIds.put(com.briribex.movieshows.R.id.activity_tvshow_detail_genres, 21);
        sViewsWithIds.put(com.briribex.movieshows.R.id.activity_detail_genres_rv, 22);
        sViewsWithIds.put(com.briribex.movieshows.R.id.activity_tvshow_detail_overview_linear_layout, 23);
        sViewsWithIds.put(com.briribex.movieshows.R.id.activity_tvshow_detail_overview_text, 24);
        sViewsWithIds.put(com.briribex.movieshows.R.id.activity_tvshow_detail_movie_time_linear_layout, 25);
        sViewsWithIds.put(com.briribex.movieshows.R.id.activity_tvshow_detail_movie_status, 26);
        sViewsWithIds.put(com.briribex.movieshows.R.id.activity_tvshow_detail_overview, 27);
        sViewsWithIds.put(com.briribex.movieshows.R.id.activity_detail_show_cast_relative_layout, 28);
        sViewsWithIds.put(com.briribex.movieshows.R.id.activity_show_detail_cast_text, 29);
        sViewsWithIds.put(com.briribex.movieshows.R.id.activity_show_detail_cast_recycler_view, 30);
        sViewsWithIds.put(com.briribex.movieshows.R.id.activity_show_detail_cast_progress_bar, 31);
        sViewsWithIds.put(com.briribex.movieshows.R.id.activity_detail_crew_relative_layout, 32);
        sViewsWithIds.put(com.briribex.movieshows.R.id.activity_detail_show_crew_text, 33);
        sViewsWithIds.put(com.briribex.movieshows.R.id.activity_detail_show_crew_recycler_view, 34);
        sViewsWithIds.put(com.briribex.movieshows.R.id.activity_detail_show_crew_progress_bar, 35);
        sViewsWithIds.put(com.briribex.movieshows.R.id.activity_detail_show_trailer_relative_layout, 36);
        sViewsWithIds.put(com.briribex.movieshows.R.id.activity_detail_show_trailer_text, 37);
        sViewsWithIds.put(com.briribex.movieshows.R.id.activity_detail_show_trailer_recycler_view, 38);
        sViewsWithIds.put(com.briribex.movieshows.R.id.activity_detail_show_trailer_progress_bar, 39);
        sViewsWithIds.put(com.briribex.movieshows.R.id.tvshow_detail_activity_error_view, 40);
        sViewsWithIds.put(com.briribex.movieshows.R.id.activity_tvshow_detail_progress_view, 41);
    }
    private long mDirtyFlags = 0xffffffffffffffffL;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final androidx.cardview.widget.CardView mboundView2;

    public ActivityTvshowDetailBinding2(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 42, sIncludes, sViewsWithIds));
    }
    private ActivityTvshowDetailBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the local field count. Arguments follow the parent constructor's parameter
        // order, not slot order: for example bindings[8], the homepage TextView, is the eighteenth
        // view argument. Every cast must match the type of the view at that slot, or construction
        // throws ClassCastException; bindings[3] and bindings[4] are typed as the bindings of the
        // two included layouts.
        super(bindingComponent, root, 2
            , (androidx.cardview.widget.CardView) bindings[32]
            , (androidx.recyclerview.widget.RecyclerView) bindings[22]
            , (androidx.cardview.widget.CardView) bindings[28]
            , (android.widget.ProgressBar) bindings[35]
            , (androidx.recyclerview.widget.RecyclerView) bindings[34]
            , (android.widget.TextView) bindings[33]
            , (android.widget.ProgressBar) bindings[39]
            , (androidx.recyclerview.widget.RecyclerView) bindings[38]
            , (androidx.cardview.widget.CardView) bindings[36]
            , (android.widget.TextView) bindings[37]
            , (android.widget.ProgressBar) bindings[31]
            , (androidx.recyclerview.widget.RecyclerView) bindings[30]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[10]
            , (androidx.cardview.widget.CardView) bindings[21]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.TextView) bindings[26]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[25]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[27]
            , (androidx.cardview.widget.CardView) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.widget.ProgressBar) bindings[41]
            , (android.widget.TextView) bindings[18]
            , (androidx.cardview.widget.CardView) bindings[11]
            , (androidx.cardview.widget.CardView) bindings[7]
            , (android.widget.ProgressBar) bindings[12]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.FrameLayout) bindings[0]
            , (com.briribex.movieshows.databinding.OmdbRatingsBinding) bindings[3]
            , (com.briribex.movieshows.databinding.OmdbLinksBinding) bindings[4]
            , (android.widget.TextView) bindings[40]
            );
        // Clearing a view's tag removes the marker mapBindings reads to find bound views once that
        // view has been mapped.
        this.extraFrame.setTag(null);
        // Slot 1 is the LinearLayout that hosts the first include, not the FrameLayout root at
        // slot 0.
        this.mboundView0 = (android.widget.LinearLayout) bindings[1];
        this.mboundView0.setTag(null);
        this.mboundView2 = (androidx.cardview.widget.CardView) bindings[2];
        this.mboundView2.setTag(null);
        // Registering these bindings as children ties their lifecycle to this binding, so the
        // pass-through calls below reach them.
        setContainedBinding(this.headerSection);
        setContainedBinding(this.listSection);
        // Stores this binding on the root view so the library can look it up again from that view.
        setRootTag(root);
        invalidateAll();
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared under the lock before the children run, so an invalidateAll
            // arriving during their binding sets a fresh bit rather than being wiped.
            mDirtyFlags = 0;
        }
        // The children are bound after this binding's own state, with headerSection first.
        executeBindingsOn(headerSection);
        executeBindingsOn(listSection);
    }
    @Override
    public boolean hasPendingBindings() {
        // Pending work is reported if this binding's own flags are set or if either child still
        // has work, in that order.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (headerSection.hasPendingBindings()) {
            return true;
        }
        if (listSection.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 1 shifted left by the local field count of 2 gives 0x4. Both children are
                // invalidated before requestRebind so that the scheduled pass rebinds them too.
                mDirtyFlags = 0x4L;
        }
        headerSection.invalidateAll();
        listSection.invalidateAll();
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
