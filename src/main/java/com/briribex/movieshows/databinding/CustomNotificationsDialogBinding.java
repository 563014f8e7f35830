/*
 * Binds a notification scheduling dialog built in a CardView. A static table assigns 30 view ids
 * to slots 1 to 30: a header, a minutes chip group with five chips, an hours chip group with
 * twelve chips, a radio group, four radio buttons, a button row and two buttons. The public
 * constructor has mapBindings fill a 31-entry array. The private constructor casts each view and
 * hands it to FragmentSortFilterBinding, keeping the root card privately. No variables are bound,
 * so a rebind only clears mDirtyFlags.
 */
package com.briribex.movieshows.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.briribex.movieshows.R;

public class CustomNotificationsDialogBinding extends FragmentSortFilterBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.create_custom_list_header, 1);
        sViewsWithIds.put(R.id.custom_notifications_horizontal_scroll_view_mins, 2);
        sViewsWithIds.put(R.id.custom_notifications_chip_group_mins, 3);
        // Minute chips take slots 4 to 8, so mins_chip_M sits at M / 10 + 3; for example,
        // mins_chip_30 is at 3 + 3 = 6.
        sViewsWithIds.put(R.id.mins_chip_10, 4);
        sViewsWithIds.put(R.id.mins_chip_20, 5);
        sViewsWithIds.put(R.id.mins_chip_30, 6);
        sViewsWithIds.put(R.id.mins_chip_40, 7);
        sViewsWithIds.put(R.id.mins_chip_50, 8);
        sViewsWithIds.put(R.id.custom_notifications_horizontal_scroll_view_hrs, 9);
        sViewsWithIds.put(R.id.custom_notifications_chip_group_hrs, 10);
        // Hour chips take slots 11 to 22, so hrs_chip_N sits at N + 10; for example, hrs_chip_12
        // is at 22.
        sViewsWithIds.put(R.id.hrs_chip_1, 11);
        sViewsWithIds.put(R.id.hrs_chip_2, 12);
        sViewsWithIds.put(R.id.hrs_chip_3, 13);
        sViewsWithIds.put(R.id.hrs_chip_4, 14);
        sViewsWithIds.put(R.id.hrs_chip_5, 15);
        sViewsWithIds.put(R.id.hrs_chip_6, 16);
        sViewsWithIds.put(R.id.hrs_chip_7, 17);
        sViewsWithIds.put(R.id.hrs_chip_8, 18);
        sViewsWithIds.put(R.id.hrs_chip_9, 19);
        sViewsWithIds.put(R.id.hrs_chip_10, 20);
        sViewsWithIds.put(R.id.hrs_chip_11, 21);
        sViewsWithIds.put(R.id.hrs_chip_12, 22);
        // The RadioGroup is slot 23, and the before and later choices for minutes and hours take
        // slots 24 to 27.
        sViewsWithIds.put(R.id.notify_state_radio_group, 23);
        sViewsWithIds.put(R.id.mins_before, 24);
        sViewsWithIds.put(R.id.mins_later, 25);
        sViewsWithIds.put(R.id.hrs_before, 26);
        sViewsWithIds.put(R.id.hrs_later, 27);
        // Slot 28 is cast to LinearLayout, and the cancel and ok buttons follow at slots 29 and
        // 30.
        sViewsWithIds.put(R.id.dialog_select_btns, 28);
        sViewsWithIds.put(R.id.select_schedule_cancel, 29);
        sViewsWithIds.put(R.id.select_schedule_ok, 30);
    }

    // views
    @NonNull
    private final androidx.cardview.widget.CardView cardView;
    /**
     * Only zero versus nonzero matters to hasPendingBindings. The value -1 just makes a new
     * binding count as dirty.
     */
    private long mDirtyFlags = -1;

    public CustomNotificationsDialogBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 31 is the 30 ids plus the root slot 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }

    private CustomNotificationsDialogBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // Arguments follow the alphabetical order of the id names, which for the hour chips is
        // text order. hrs_chip_1 (slot 11) is followed by hrs_chip_10, 11 and 12 (slots 20 to 22),
        // and only then by hrs_chip_2 (slot 12). A new chip goes at its alphabetical position,
        // with a matching base parameter.
        super(bindingComponent, root, 0, (android.widget.TextView) bindings[1], (com.google.android.material.chip.ChipGroup) bindings[10], (com.google.android.material.chip.ChipGroup)
                bindings[3], (android.widget.HorizontalScrollView) bindings[9], (android.widget.HorizontalScrollView) bindings[2], (android.widget.LinearLayout) bindings[28], (android.widget.RadioButton) bindings[26], (com.google.android.material.chip.Chip) bindings[11], (com.google.android.material.chip.Chip) bindings[20], (com.google.android.material.chip.Chip) bindings[21],

                (com.google.android.material.chip.Chip) bindings[22], (com.google.android.material.chip.Chip) bindings[12], (com.google.android.material.chip.Chip) bindings[13], (com.google.android.material.chip.Chip) bindings[14], (com.google.android.material.chip.Chip) bindings[15], (com.google.android.material.chip.Chip) bindings[16], (com.google.android.material.chip.Chip) bindings[17], (com.google.android.material.chip.Chip) bindings[18],

                (com.google.android.material.chip.Chip) bindings[19], (android.widget.RadioButton) bindings[27], (android.widget.RadioButton) bindings[24], (com.google.android.material.chip.Chip) bindings[4], (com.google.android.material.chip.Chip) bindings[5], (com.google.android.material.chip.Chip) bindings[6], (com.google.android.material.chip.Chip) bindings[7], (com.google.android.material.chip.Chip) bindings[8],

                (android.widget.RadioButton) bindings[25], (android.widget.RadioGroup) bindings[23],
                (android.widget.Button) bindings[29],
                (android.widget.Button) bindings[30]);
        // The root card comes from slot 0. Its tag is cleared before setRootTag records this
        // binding on the root.
        this.cardView = (androidx.cardview.widget.CardView) bindings[0];
        this.cardView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * This layout binds no variables; only the dirty flags are cleared.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting the flag under the lock and then requesting a rebind lets the later
            // executeBindings find and clear it.
            mDirtyFlags = 1;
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
