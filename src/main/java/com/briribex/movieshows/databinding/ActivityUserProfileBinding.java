/*
 * Binds the user profile layout: a CoordinatorLayout root, a LinearLayout at slot 1 that hosts
 * four included watch-stats layouts, and 32 views found by id. mapBindings fills a 38-slot array
 * from the static tables, and the private constructor passes the slots, cast to their types, to
 * ActivityDetailBaseBinding. Four contained bindings, castSection, crewSection, reviewSection and
 * similarSection, are registered as children, so invalidateAll, executeBindings and
 * hasPendingBindings pass through to all four after handling this binding's own dirty flags.
 */
package com.briribex.movieshows.databinding;

import android.view.View;

import androidx.annotation.NonNull;

public class ActivityUserProfileBinding extends ActivityDetailBaseBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static
    {
        // The 38 slots run from 0 to 37. Slot 1 hosts four includes in slots 2 to 5, alternating
        // layout_watch_stats_1 and layout_watch_stats_2; because each layout appears twice, each
        // occurrence gets its own slot and its own binding instance.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(38);
        sIncludes.setIncludes(1, 
            new String[] {"layout_watch_stats_1", "layout_watch_stats_2", "layout_watch_stats_1", "layout_watch_stats_2"},
            new int[] {2, 3, 4, 5},
            new int[] {com.briribex.movieshows.R.layout.layout_watch_stats_1, com.briribex.movieshows.R.layout.layout_watch_stats_2, com.briribex.movieshows.R.layout.layout_watch_stats_1, com.briribex.movieshows.R.layout.layout_watch_stats_2});
        // Ids map to slots 6 through 37, after the root, the include host and the four included
        // bindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.briribex.movieshows.R.id.activity_user_layout_progress, 6);
        sViewsWithIds.put(com.briribex.movieshows.R.id.activity_detail_app_bar_layout, 7);
        sViewsWithIds.put(com.briribex.movieshows.R.id.activity_detail_collapsing_layout, 8);
        sViewsWithIds.put(com.briribex.movieshows.R.id.activity_user_profile_backdrop_frame, 9);
        sViewsWithIds.put(com.briribex.movieshows.R.id.activity_user_profile_backdrop, 10);
        sViewsWithIds.put(com.briribex.movieshows.R.id.activity_user_profile_avatar, 11);
        sViewsWithIds.put(com.briribex.movieshows.R.id.activity_user_profile_name, 12);
        sViewsWithIds.put(com.briribex.movieshows.R.id.activity_user_profile_toolbar_image, 13);
        sViewsWithIds.put(com.briribex.movieshows.R.id.activity_user_profile_toolbar_image_overlay, 14);
        sViewsWithIds.put(com.briribex.movieshows.R.id.activity_user_profile_toolbar, 15);
        sViewsWithIds.put(com.briribex.movieshows.R.id.toolbarCustomTitle, 16);
        sViewsWithIds.put(com.briribex.movieshows.R.id.layout_user_details, 17);
        sViewsWithIds.put(com.briribex.movieshows.R.id.activity_user_profile_watch_stats_h_scroll_view, 18);
        sViewsWithIds.put(com.briribex.movieshows.R.id.activity_profile_user_ratings, 19);
        sViewsWithIds.put(com.briribex.movieshows.R.id.trakt_ratings_text, 20);
        sViewsWithIds.put(com.briribex.movieshows.R.id.ratings_see_more, 21);
        sViewsWithIds.put(com.briribex.movieshows.R.id.user_ratings_line_chart, 22);
        sViewsWithIds.put(com.briribex.movieshows.R.id.activity_profile_user_media_items, 23);
        sViewsWithIds.put(com.briribex.movieshows.R.id.my_movies, 24);
        sViewsWithIds.put(com.briribex.movieshows.R.id.view_my_movies, 25);
        sViewsWithIds.put(com.briribex.movieshows.R.id.my_shows, 26);
        sViewsWithIds.put(com.briribex.movieshows.R.id.view_my_shows, 27);
        sViewsWithIds.put(com.briribex.movieshows.R.id.my_custom_lists, 28);
        sViewsWithIds.put(com.briribex.movieshows.R.id.view_my_collections, 29);
        sViewsWithIds.put(com.briribex.movieshows.R.id.my_collections, 30);
        sViewsWithIds.put(com.briribex.movieshows.R.id.view_my_comments, 31);
        sViewsWithIds.put(com.briribex.movieshows.R.id.my_comments, 32);
        sViewsWithIds.put(com.briribex.movieshows.R.id.view_history, 33);
        sViewsWithIds.put(com.briribex.movieshows.R.id.my_history, 34);
        sViewsWithIds.put(com.briribex.movieshows.R.id.view_my_profile, 35);
        sViewsWithIds.put(com.briribex.movieshows.R.id.my_profile, 36);
        sViewsWithIds.put(com.briribex.movieshows.R.id.layout_private_user, 37);
    }
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityUserProfileBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 38, sIncludes, sViewsWithIds));
    }
    private ActivityUserProfileBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the local field count. Arguments follow the parent constructor's parameter
        // order rather than slot order; bindings[0], the root CoordinatorLayout, is the tenth
        // argument, and bindings[2] to bindings[5] come last as the included bindings. A cast that
        // does not match the view at its slot throws ClassCastException.
        super(bindingComponent, root, 4
            , (com.google.android.material.appbar.AppBarLayout) bindings[7]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[8]
            , (androidx.cardview.widget.CardView) bindings[23]
            , (androidx.cardview.widget.CardView) bindings[19]
            , (android.widget.FrameLayout) bindings[6]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[11]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.FrameLayout) bindings[9]
            , (android.widget.TextView) bindings[12]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (androidx.appcompat.widget.Toolbar) bindings[15]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.HorizontalScrollView) bindings[18]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[37]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[20]
            , (com.github.mikephil.charting.charts.BarChart) bindings[22]
            , (android.view.View) bindings[33]
            , (android.view.View) bindings[29]
            , (android.view.View) bindings[31]
            , (android.view.View) bindings[25]
            , (android.view.View) bindings[35]
            , (android.view.View) bindings[27]
            , (com.briribex.movieshows.databinding.FragmentWatchStatsBinding) bindings[2]
            , (com.briribex.movieshows.databinding.ItemWatchStatsBinding) bindings[3]
            , (com.briribex.movieshows.databinding.FragmentWatchStatsBinding) bindings[4]
            , (com.briribex.movieshows.databinding.ItemWatchStatsBinding) bindings[5]
            );
        // Both tags are cleared so these views no longer carry the marker mapBindings looks for.
        this.coordinatorLayout.setTag(null);
        this.castLayout.setTag(null);
        // All four children must be registered here, because the later pass-through calls assume
        // they are attached.
        setContainedBinding(this.castSection);
        setContainedBinding(this.crewSection);
        setContainedBinding(this.reviewSection);
        setContainedBinding(this.similarSection);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    protected void executeBindings() {
        // Flags are cleared inside the lock and the children are bound afterwards, in the order
        // castSection, crewSection, reviewSection, similarSection.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(castSection);
        executeBindingsOn(crewSection);
        executeBindingsOn(reviewSection);
        executeBindingsOn(similarSection);
    }
    @Override
    public boolean hasPendingBindings() {
        // Returns true as soon as its own flags or any of the four children report pending work,
        // checked in that order.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (castSection.hasPendingBindings()) {
            return true;
        }
        if (crewSection.hasPendingBindings()) {
            return true;
        }
        if (reviewSection.hasPendingBindings()) {
            return true;
        }
        if (similarSection.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 1 shifted left by the local field count of 4 gives 0x10. Each child is
                // invalidated before requestRebind schedules the single pass that rebinds all of
                // them.
                mDirtyFlags = 0x10L;
        }
        castSection.invalidateAll();
        crewSection.invalidateAll();
        reviewSection.invalidateAll();
        similarSection.invalidateAll();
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
