/*
 * Supplies the settings screen's views to ActivitySettingsBinding. The public constructor has
 * mapBindings gather the root and 46 id-listed views into a 47-slot array using the static id
 * table. The private constructor casts every slot to the type its parent field expects, keeps the
 * CoordinatorLayout root, registers the binding on that root and marks it dirty. No variable is
 * bound, so the flag cycle of invalidateAll, hasPendingBindings and executeBindings only sets,
 * reports and clears a value without touching any view.
 */
package com.briribex.movieshows.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.briribex.movieshows.R;

public class ActivitySettingsBindingImpl extends ActivitySettingsBinding {

    /**
     * Null because no included layout is bound through this class.
     */
    @Nullable
    private static final IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        // Slots follow the order of these puts, 1 through 46, with no gaps or repeats; slot 0 is
        // kept for the root.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.activity_settings_toolbar, 1);
        viewsWithIds.put(R.id.join_our_discord, 2);
        viewsWithIds.put(R.id.our_patrons, 3);
        viewsWithIds.put(R.id.activity_settings_select_movies_tabs, 4);
        viewsWithIds.put(R.id.select_movies_tabs, 5);
        viewsWithIds.put(R.id.activity_settings_select_shows_tabs, 6);
        viewsWithIds.put(R.id.select_shows_tabs, 7);
        viewsWithIds.put(R.id.activity_settings_select_app_language, 8);
        viewsWithIds.put(R.id.select_app_language, 9);
        viewsWithIds.put(R.id.selected_app_language, 10);
        viewsWithIds.put(R.id.activity_settings_select_content_language, 11);
        viewsWithIds.put(R.id.select_content_language, 12);
        viewsWithIds.put(R.id.selected_content_language, 13);
        viewsWithIds.put(R.id.activity_settings_select_home, 14);
        viewsWithIds.put(R.id.select_home, 15);
        viewsWithIds.put(R.id.selected_home, 16);
        viewsWithIds.put(R.id.activity_settings_select_stream_region, 17);
        viewsWithIds.put(R.id.select_stream_region, 18);
        viewsWithIds.put(R.id.selected_stream_region, 19);
        viewsWithIds.put(R.id.activity_settings_select_theme, 20);
        viewsWithIds.put(R.id.select_theme, 21);
        viewsWithIds.put(R.id.selected_theme, 22);
        viewsWithIds.put(R.id.activity_settings_select_grid_count, 23);
        viewsWithIds.put(R.id.select_grid_count, 24);
        viewsWithIds.put(R.id.selected_grid_count, 25);
        // Slot 26, the only CardView, is passed as the second-to-last argument,
        // settingsForLoggedIn.
        viewsWithIds.put(R.id.settings_for_logged_in, 26);
        viewsWithIds.put(R.id.activity_settings_instant_watched, 27);
        viewsWithIds.put(R.id.instant_watched, 28);
        viewsWithIds.put(R.id.enable_instant_mode, 29);
        viewsWithIds.put(R.id.activity_settings_instant_delete, 30);
        viewsWithIds.put(R.id.instant_delete, 31);
        viewsWithIds.put(R.id.enable_instant_mode_delete, 32);
        viewsWithIds.put(R.id.activity_settings_enable_notifications, 33);
        viewsWithIds.put(R.id.enable_notifications, 34);
        viewsWithIds.put(R.id.enable_notifications_switch, 35);
        viewsWithIds.put(R.id.activity_settings_when_to_notify, 36);
        viewsWithIds.put(R.id.select_when_to_notify, 37);
        viewsWithIds.put(R.id.selected_when_to_notify, 38);
        viewsWithIds.put(R.id.activity_settings_auto_sync, 39);
        viewsWithIds.put(R.id.enable_auto_sync, 40);
        viewsWithIds.put(R.id.enable_auto_sync_status, 41);
        viewsWithIds.put(R.id.activity_settings_select_default_my_media_tab, 42);
        viewsWithIds.put(R.id.select_default_my_media, 43);
        viewsWithIds.put(R.id.selected_default_my_media, 44);
        viewsWithIds.put(R.id.activity_settings_force_sync, 45);
        viewsWithIds.put(R.id.text_force_sync, 46);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout rootCoordinator;

    public ActivitySettingsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 47 is one more than the highest slot, 46; an id added with slot 47 and no larger count
        // would not fit the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 47, includes, viewsWithIds));
    }
    private ActivitySettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are in the parent's order, which sorts by id name, so each cast names its
        // slot: autoSyncRow is first but comes from slot 39, activity_settings_auto_sync, and the
        // toolbar from slot 1 is fifteenth.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[39]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[33]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[45]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[30]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[27]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[42]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[36]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[41]
            , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[29]
            , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[32]
            , (android.widget.TextView) bindings[34]
            , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[35]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[28]
            , (android.widget.Button) bindings[2]
            , (android.widget.Button) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[38]
            , (androidx.cardview.widget.CardView) bindings[26]
            , (android.widget.TextView) bindings[46]
            );
        // Slot 0 is the layout root; this cast throws ClassCastException if that root stops being
        // a CoordinatorLayout.
        this.rootCoordinator = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.rootCoordinator.setTag(null);
        // Stores this binding on the root view so it can later be found from that view.
        this.setRootTag(root);
        // Runs after the field initializer has set every dirty bit, narrowing the flags to 1 and
        // asking for a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Holding the monitor on this keeps this write consistent with the read in
        // hasPendingBindings and the clear in executeBindings.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Left outside the synchronized block, so the lock covers only the flag write.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value, including the initial all-ones pattern, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the flags; with nothing bound there is nothing to push into views, and
            // hasPendingBindings returns false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable is accepted: every variableId gets false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, so a change to an observed field never triggers a rebind; with a local
        // field count of 0 none is observed.
        return false;
    }
}
