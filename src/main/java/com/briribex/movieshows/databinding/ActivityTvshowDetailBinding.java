/*
 * Binds the TV show detail screen: a CoordinatorLayout with a collapsing app bar, a toolbar with a
 * custom title, a share button, a backdrop image and its overlay, title and genre texts, an
 * add-to-favourite checkbox with its progress bar, and a tab layout over a ViewPager. mapBindings
 * fills a 16-slot array, with the root in slot 0 and the fifteen ids below in slots 1 to 15. The
 * private constructor casts every slot, the root included, and passes them all to
 * TvShowDetailBaseBinding, then tags the root. No variables exist, so a rebind only clears the
 * pending flag.
 */
package com.briribex.movieshows.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import com.briribex.movieshows.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

public class ActivityTvshowDetailBinding extends TvShowDetailBaseBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Gives each id its slot. The slot numbers, not the order of the super arguments, decide which
     * view each cast reads.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * -1L sets every bit, so hasPendingBindings() reports pending until executeBindings() clears it.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.activity_tvshow_detail_app_bar_layout, 1);
        sViewsWithIds.put(R.id.activity_tvshow_detail_collapsing_layout, 2);
        sViewsWithIds.put(R.id.activity_tvshow_detail_toolbar, 3);
        sViewsWithIds.put(R.id.activity_detail_toolbar_customTitle, 4);
        sViewsWithIds.put(R.id.activity_tvshow_detail_share_btn, 5);
        sViewsWithIds.put(R.id.activity_tvshow_detail_backdrop_image, 6);
        sViewsWithIds.put(R.id.activity_tvshow_detail_backdrop_image_overlay, 7);
        sViewsWithIds.put(R.id.collapsing_title_container, 8);
        sViewsWithIds.put(R.id.collapsing_show_title_text_view, 9);
        sViewsWithIds.put(R.id.collapsing_show_genre_text_view, 10);
        sViewsWithIds.put(R.id.activity_tvshow_detail_add_to_favourite_layout, 11);
        sViewsWithIds.put(R.id.activity_tvshow_detail_add_to_favourite, 12);
        sViewsWithIds.put(R.id.activity_tvshow_detail_add_to_favourite_progress, 13);
        sViewsWithIds.put(R.id.activity_tvshow_detail_tab_layout, 14);
        sViewsWithIds.put(R.id.activity_tvshow_detail_viewpager, 15);
    }

    public ActivityTvshowDetailBinding(androidx.databinding.DataBindingComponent component, View view) {
        // The count of 16 covers slot 0 for the root plus the ids mapped to slots 1 through 15.
        this(component, view, mapBindings(component, view, 16, sIncludes, sViewsWithIds));
    }

    private ActivityTvshowDetailBinding(androidx.databinding.DataBindingComponent component, View view, Object[] bindings) {
        // Arguments follow the superclass parameters, not slot order. For example, slot 4 (the
        // custom title id) goes first as customTitle, slot 12 (the add-to-favourite id) second as
        // the checkbox, and slot 0, the root itself, ninth as rootLayout.
        super(component, view, 0
                , (TextView) bindings[4]
                , (CheckBox) bindings[12]
                , (LinearLayout) bindings[11]
                , (ProgressBar) bindings[13]
                , (AppBarLayout) bindings[1]
                , (ImageView) bindings[6]
                , (ImageView) bindings[7]
                , (CollapsingToolbarLayout) bindings[2]
                , (CoordinatorLayout) bindings[0]
                , (ImageButton) bindings[5]
                , (TabLayout) bindings[14]
                , (Toolbar) bindings[3]
                , (ViewPager) bindings[15]
                , (TextView) bindings[10]
                , (TextView) bindings[9]
                , (LinearLayout) bindings[8]
        );
        // The root comes back through the superclass field rootLayout, which holds slot 0, so its
        // tag is cleared there rather than through a field of this class.
        this.rootLayout.setTag(null);
        setRootTag(view);
        // Runs after every field is assigned and sets the flag to 0x1 before requestRebind().
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flag is cleared under the lock, so a later invalidateAll() marks the binding pending again.
        synchronized (this) {
            mDirtyFlags = 0x0L;
        }
    }

    /**
     * Accepts no variable ids; each call returns false and changes nothing.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
