/*
 * Builds the concrete binding for the detail layout. The static block numbers seventeen view ids,
 * the public constructor asks mapBindings for an array of views in those slots, and the private
 * constructor casts each slot to the type ActivityDetailBinding expects. There are no data
 * variables, so the dirty flag only marks whether a requested rebind has run, and executeBindings
 * just clears it.
 */
package com.briribex.movieshows.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.briribex.movieshows.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

public class ActivityDetailBinding2 extends ActivityDetailBinding {

    /**
     * Null because this layout has no include tags.
     */
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final android.util.SparseIntArray viewIds;
    // data
    private long dirtyFlags = -1L;

    static {
        // Seventeen ids fill slots 1 to 17. Slot 0 is the root CoordinatorLayout, giving the 18
        // passed to mapBindings.
        includedLayouts = null;
        viewIds = new android.util.SparseIntArray();
        viewIds.put(R.id.activity_detail_app_bar_layout, 1);
        viewIds.put(R.id.activity_detail_collapsing_layout, 2);
        viewIds.put(R.id.activity_detail_toolbar, 3);
        viewIds.put(R.id.activity_detail_toolbar_customTitle, 4);
        viewIds.put(R.id.activity_detail_share_btn, 5);
        viewIds.put(R.id.activity_detail_backdrop_image, 6);
        viewIds.put(R.id.activity_detail_backdrop_image_overlay, 7);
        viewIds.put(R.id.collapsing_title_container, 8);
        viewIds.put(R.id.collapsing_title_text_view, 9);
        // The constructor hands slot 10 on as activityDetailYear, slot 8 as
        // activityDetailHeaderLayout and slot 9 as activityDetailTitle. Which view each field
        // holds therefore follows this slot mapping, not the id names.
        viewIds.put(R.id.collapsing_genre_text_view, 10);
        viewIds.put(R.id.activity_detail_add_to_favourite_layout, 11);
        viewIds.put(R.id.activity_detail_add_to_favourite, 12);
        viewIds.put(R.id.activity_detail_add_to_favourite_progress, 13);
        viewIds.put(R.id.activity_movie_detail_tab_layout, 14);
        viewIds.put(R.id.activity_movie_detail_viewpager, 15);
        viewIds.put(R.id.activity_detail_backdrop_container, 16);
        viewIds.put(R.id.activity_detail_header_info, 17);
    }

    public ActivityDetailBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The size must stay one above the largest slot. A new id placed at slot 18 would need 19
        // here, or mapBindings has nowhere to put it.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, includedLayouts, viewIds));
    }

    private ActivityDetailBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order. For example,
        // the check box comes from slot 12 and the app bar from slot 1. A view whose type differs
        // from its cast throws ClassCastException when the binding is created.
        super(bindingComponent, root, 0, (CheckBox) bindings[12], (LinearLayout) bindings[11], (ProgressBar) bindings[13], (AppBarLayout) bindings[1], (ImageView) bindings[6], (ImageView) bindings[7], (CollapsingToolbarLayout) bindings[2], (CoordinatorLayout) bindings[0], (ImageButton) bindings[5], (Toolbar) bindings[3], (TextView) bindings[4], (TabLayout) bindings[14], (ViewPager) bindings[15], (TextView) bindings[10], (LinearLayout) bindings[8], (TextView) bindings[9], (FrameLayout) bindings[16], (LinearLayout) bindings[17]);
        // coordinatorLayout is the inherited field that was just filled from slot 0. Its inflation
        // tag is cleared once mapping is done.
        coordinatorLayout.setTag(null);

        setRootTag(root);
        // Sets dirtyFlags to 1 and requests a rebind, replacing the starting value of -1.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    /**
     * Returns true from construction until executeBindings clears the flag, and again after each
     * invalidateAll.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0)
                return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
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
