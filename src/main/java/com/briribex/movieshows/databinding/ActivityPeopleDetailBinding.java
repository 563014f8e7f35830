/*
 * Binds the people detail screen's views to typed fields. A static table gives each of 28 view ids
 * a slot number, and the public constructor has the data binding library walk the root view and
 * fill a 29-entry array from that table. The private constructor then casts each entry and hands
 * it to ActivityPeopleDetailBindingBase, while the root CoordinatorLayout at slot 0 stays in a
 * private field. No variables or observable fields exist, so the remaining methods only keep
 * mDirtyFlags. Construction calls invalidateAll, which sets the flag and asks for a rebind, and
 * executeBindings clears it again.
 */
package com.briribex.movieshows.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.briribex.movieshows.R;

public class ActivityPeopleDetailBinding extends ActivityPeopleDetailBindingBase {

    /**
     * There are no included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is not listed because the root
     * view fills it.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Each slot must be unique and smaller than the 29 passed to mapBindings, since that count
        // sizes the array.
        sViewsWithIds.put(R.id.activity_people_detail_app_bar_layout, 1);
        sViewsWithIds.put(R.id.activity_people_detail_collapsing_layout, 2);
        sViewsWithIds.put(R.id.activity_people_card_view, 3);
        sViewsWithIds.put(R.id.activity_people_image_view, 4);
        sViewsWithIds.put(R.id.activity_people_progress, 5);
        sViewsWithIds.put(R.id.activity_people_detail_text_view, 6);
        sViewsWithIds.put(R.id.activity_people_detail_toolbar, 7);
        sViewsWithIds.put(R.id.activity_detail_overview_progress, 8);
        sViewsWithIds.put(R.id.activity_detail_overview_linear_layout, 9);
        sViewsWithIds.put(R.id.personal_info_text, 10);
        sViewsWithIds.put(R.id.textView4, 11);
        sViewsWithIds.put(R.id.activity_people_personal_info_known_for, 12);
        sViewsWithIds.put(R.id.gender_text, 13);
        sViewsWithIds.put(R.id.activity_people_personal_info_gender, 14);
        sViewsWithIds.put(R.id.birthday_text, 15);
        sViewsWithIds.put(R.id.activity_people_personal_info_birthday, 16);
        sViewsWithIds.put(R.id.activity_people_personal_info_death_day_text, 17);
        sViewsWithIds.put(R.id.activity_people_personal_info_death_day, 18);
        sViewsWithIds.put(R.id.place_of_birth_text, 19);
        sViewsWithIds.put(R.id.activity_people_personal_info_place, 20);
        sViewsWithIds.put(R.id.biography_text, 21);

        // bio_content fills slot 22 and reaches the base as bioContent; biography_text at slot 21
        // becomes biographyText.
        sViewsWithIds.put(R.id.bio_content, 22);

        // The movies, shows and image lists each sit next to a progress bar slot: 23 with 24, 25
        // with 26, and 27 with 28.
        sViewsWithIds.put(R.id.activity_people_detail_movies, 23);
        sViewsWithIds.put(R.id.activity_people_detail_movies_progress, 24);
        sViewsWithIds.put(R.id.activity_people_detail_shows, 25);
        sViewsWithIds.put(R.id.activity_people_detail_shows_progress, 26);
        sViewsWithIds.put(R.id.activity_people_detail_image_recycler_view, 27);
        sViewsWithIds.put(R.id.activity_people_detail_image_progress_bar, 28);
    }

    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout;
    /**
     * Starts at -1, all bits set, so the binding reports pending work from the moment it exists.
     * The constructor's invalidateAll then sets it to 1, and executeBindings sets it to 0.
     */
    private long mDirtyFlags = -1;

    public ActivityPeopleDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 29 is the 28 listed ids plus slot 0 for the root. This count must grow whenever the
        // table does.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }

    private ActivityPeopleDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // Arguments follow the base constructor's order. overviewLayout takes slot 9,
        // activityDetailOverviewProgress slot 8 and cardView slot 3; knownFor takes slot 12 and titleText slot
        // 11. A new id needs a matching base parameter and argument.
        super(bindingComponent, root, 0, (android.widget.LinearLayout) bindings[9],
                (android.widget.ProgressBar) bindings[8], (androidx.cardview.widget.CardView) bindings[3], (com.google.android.material.appbar.AppBarLayout) bindings[1], (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[2],
                (android.widget.ProgressBar) bindings[28], (androidx.recyclerview.widget.RecyclerView) bindings[27], (androidx.recyclerview.widget.RecyclerView) bindings[23], (android.widget.ProgressBar) bindings[24],
                (androidx.recyclerview.widget.RecyclerView) bindings[25], (android.widget.ProgressBar) bindings[26], (android.widget.TextView) bindings[6], (androidx.appcompat.widget.Toolbar) bindings[7],
                (android.widget.ImageView) bindings[4], (android.widget.TextView) bindings[16], (android.widget.TextView) bindings[18], (android.widget.TextView) bindings[17], (android.widget.TextView) bindings[14],

                (android.widget.TextView) bindings[12], (android.widget.TextView) bindings[20],
                (android.widget.ProgressBar) bindings[5], (android.widget.TextView) bindings[22], (android.widget.TextView) bindings[21], (android.widget.TextView) bindings[15], (android.widget.TextView) bindings[13], (android.widget.TextView) bindings[10],
                (android.widget.TextView) bindings[19], (android.widget.TextView) bindings[11]);
        // The root is read from slot 0 and its tag cleared. setRootTag then records this binding
        // on the root view, so the view can be mapped back to its binding.
        this.coordinatorLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.coordinatorLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests a rebind, so a first pass runs even though nothing
        // is bound.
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
        // A nonzero value means a pass is still owed. The read shares the instance lock with every
        // write to the flag.
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        // The flag is raised before requestRebind, so the scheduled pass finds pending work
        // through hasPendingBindings.
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This layout declares no variables, so every id is rejected with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The base was given zero local fields, so there is nothing to watch; returning false
        // tells the library no rebind is needed.
        return false;
    }
}
