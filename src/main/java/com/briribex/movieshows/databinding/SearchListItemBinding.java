/*
 * Binds a list item shown as a CardView, holding user details, a privacy area, the list name and
 * description, and like and comment buttons. Ten ids map to slots 1 to 10, and mapBindings fills
 * an 11-entry array. This binding keeps no private root field: slot 0 goes to
 * SearchListItemBindingBase together with the other views. No variables are bound, so the
 * remaining methods only manage mDirtyFlags.
 */
package com.briribex.movieshows.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.briribex.movieshows.R;

public class SearchListItemBinding extends SearchListItemBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The user details layout comes first, then its image and name at slots 2 and 3, and the
        // liked time at 4.
        sViewsWithIds.put(R.id.user_details_layout, 1);
        sViewsWithIds.put(R.id.user_profile_image, 2);
        sViewsWithIds.put(R.id.user_profile_name, 3);
        sViewsWithIds.put(R.id.liked_at_time, 4);
        sViewsWithIds.put(R.id.privacy_layout, 5);
        sViewsWithIds.put(R.id.list_privacy, 6);
        sViewsWithIds.put(R.id.list_name, 7);
        sViewsWithIds.put(R.id.list_desc, 8);
        sViewsWithIds.put(R.id.btn_like, 9);
        sViewsWithIds.put(R.id.btn_comment, 10);
    }

    /**
     * All bits are set at first; invalidateAll in the constructor resets the flag to 1.
     */
    private long mDirtyFlags = -1;

    public SearchListItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the ten ids plus slot 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private SearchListItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // bindings[0] sits third, between the two buttons and likedAtTime, because the base
        // parameters run in alphabetical order with cardView among them.
        super(bindingComponent, root, 0, (android.widget.Button) bindings[10], (android.widget.Button) bindings[9], (androidx.cardview.widget.CardView) bindings[0],

                (android.widget.TextView) bindings[4], (android.widget.TextView) bindings[8], (android.widget.TextView) bindings[7], (android.widget.TextView) bindings[6],
                (android.widget.FrameLayout) bindings[5], (androidx.constraintlayout.widget.ConstraintLayout) bindings[1], (de.hdodenhof.circleimageview.CircleImageView) bindings[2], (android.widget.TextView) bindings[3]);
        // the root card view is the inherited cardView field
        this.cardView.setTag(null);
        // Records this binding on the root view; invalidateAll then queues the first pass.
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
