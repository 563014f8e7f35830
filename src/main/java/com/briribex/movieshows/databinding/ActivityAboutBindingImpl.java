/*
 * Builds the About screen binding from an inflated view tree. A static table gives 26 layout IDs
 * the slots 1 to 26, the library fills a 27-entry view array from it, and the private constructor
 * casts each slot into the matching base-class field. The layout declares no variables and no
 * observed fields, so the dirty flag only records whether a bind is pending. It starts with all
 * bits set, invalidateAll sets it to 1 and schedules a rebind, and executeBindings resets it to 0
 * without touching any view.
 */
package com.briribex.movieshows.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public class ActivityAboutBindingImpl extends ActivityAboutBinding {

    // Included layouts and views
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Slot numbers are fixed indices into the bindings array. Slot 0 is not listed because it
     * holds the root layout, so the mapped IDs start at 1.
     */
    private static final android.util.SparseIntArray viewIds = new android.util.SparseIntArray();

    static {
        // Mapping view IDs from layout
        viewIds.put(com.briribex.movieshows.R.id.activity_about_toolbar, 1);
        viewIds.put(com.briribex.movieshows.R.id.app_verion_text, 2);
        viewIds.put(com.briribex.movieshows.R.id.app_verion_info, 3);
        viewIds.put(com.briribex.movieshows.R.id.cardView, 4);
        viewIds.put(com.briribex.movieshows.R.id.textView, 5);
        // R.id.view gets slot 6, which the constructor passes on as separatorView.
        viewIds.put(com.briribex.movieshows.R.id.view, 6);
        viewIds.put(com.briribex.movieshows.R.id.btn_write_us_an_email_bug, 7);
        viewIds.put(com.briribex.movieshows.R.id.cardView2, 8);
        viewIds.put(com.briribex.movieshows.R.id.credits_text, 9);
        viewIds.put(com.briribex.movieshows.R.id.credits_link, 10);
        viewIds.put(com.briribex.movieshows.R.id.tmdb_link, 11);
        viewIds.put(com.briribex.movieshows.R.id.trakt_link, 12);
        viewIds.put(com.briribex.movieshows.R.id.tmdb_trakt_tnc, 13);
        viewIds.put(com.briribex.movieshows.R.id.freepik_credit, 14);
        viewIds.put(com.briribex.movieshows.R.id.screesnshot_designer, 15);
        viewIds.put(com.briribex.movieshows.R.id.btn_rate_us, 16);
        viewIds.put(com.briribex.movieshows.R.id.view_below_rate_us, 17);
        viewIds.put(com.briribex.movieshows.R.id.btn_share_app, 18);
        viewIds.put(com.briribex.movieshows.R.id.view_below_btn_share_app, 19);
        viewIds.put(com.briribex.movieshows.R.id.btn_write_us_an_email, 20);
        viewIds.put(com.briribex.movieshows.R.id.view_below_write_us_email, 21);
        viewIds.put(com.briribex.movieshows.R.id.btn_privacy_policy, 22);
        viewIds.put(com.briribex.movieshows.R.id.view_below_privacy_policy, 23);
        viewIds.put(com.briribex.movieshows.R.id.btn_licenses, 24);
        viewIds.put(com.briribex.movieshows.R.id.view_below_licenses, 25);
        viewIds.put(com.briribex.movieshows.R.id.btn_translators, 26);
    }

    /**
     * The root ConstraintLayout comes from slot 0 and is kept here because the base class has no
     * field for it.
     */
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * -1L sets every bit, so hasPendingBindings already reports true before the constructor's
     * invalidateAll runs.
     */
    private long dirtyFlags = -1L;

    // Constructor for binding setup
    public ActivityAboutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 27 is the array size: the root plus 26 mapped IDs, so the largest slot, 26 for
        // btn_translators, still fits. Adding a view needs a new put above and a larger count
        // here.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, includedLayouts, viewIds));
    }

    // Main binding initialization and layout mapping
    private ActivityAboutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from argument order, and each cast picks the slot its ID was given
        // above. For example, btn_licenses is slot 24, so bindings[24] becomes licensesButton. A
        // wrong index would wire the wrong view or throw ClassCastException. The 0 means no
        // observable fields are tracked.
        super(bindingComponent, root, 0,
                (androidx.appcompat.widget.Toolbar) bindings[1],  // Toolbar
                (TextView) bindings[3],  // App version info
                (TextView) bindings[2],  // App version text
                (TextView) bindings[24], // Licenses button
                (TextView) bindings[22], // Privacy policy button
                (TextView) bindings[16], // Rate us button
                (TextView) bindings[18], // Share app button
                (TextView) bindings[26], // Translators button
                (TextView) bindings[20], // Write us an email button
                (TextView) bindings[7],  // Write us an email bug button
                (androidx.cardview.widget.CardView) bindings[4], // First card view
                (androidx.cardview.widget.CardView) bindings[8], // Second card view
                (LinearLayout) bindings[10], // Credits link
                (TextView) bindings[9],  // Credits text
                (TextView) bindings[14], // Freepik credit
                (TextView) bindings[15], // Screenshot designer
                (TextView) bindings[5],  // Text view
                (TextView) bindings[11], // TMDB link
                (TextView) bindings[13], // TMDB TNC
                (TextView) bindings[12], // Trakt link
                (View) bindings[6],      // Separator view
                (View) bindings[19],     // View below share app
                (View) bindings[25],     // View below licenses
                (View) bindings[23],     // View below privacy policy
                (View) bindings[17],     // View below rate us
                (View) bindings[21] // View below write us an email
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag the binding layout used to locate this view, which leaves the tag free
        // for app code.
        this.rootLayout.setTag(null);
        // Stores this binding on the root view so it can be retrieved from that view later.
        setRootTag(root);
        // Runs last, so the rebind it schedules sees every field already assigned.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There are no expressions to evaluate, so a bind pass only marks the flag clean.
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        // Called after the synchronized block; only the flag write is guarded by the lock.
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout has no variables, so every variableId is rejected with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false tells the library that no field change requires a rebind.
        return false;
    }
}
