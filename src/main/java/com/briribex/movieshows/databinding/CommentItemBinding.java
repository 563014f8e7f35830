/*
 * Binds a comment item laid out in a CardView. Ten view ids get slots 1 to 10, and mapBindings
 * fills an 11-entry array from the root. The private constructor passes the ten views to
 * ItemTraktReviewBinding and keeps the root card at slot 0 in its own private field. With no
 * variables to bind, the remaining methods only set and clear mDirtyFlags around a rebind.
 */
package com.briribex.movieshows.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.briribex.movieshows.R;

public class CommentItemBinding extends ItemTraktReviewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots run from user_profile_image at 1 to btn_comment at 10, and each must stay below
        // the 11 passed to mapBindings.
        sViewsWithIds.put(R.id.user_profile_image, 1);
        sViewsWithIds.put(R.id.user_profile_name, 2);
        sViewsWithIds.put(R.id.user_rating, 3);
        sViewsWithIds.put(R.id.user_profile_time, 4);
        sViewsWithIds.put(R.id.user_review, 5);
        sViewsWithIds.put(R.id.spoiler_warning_layout, 6);
        sViewsWithIds.put(R.id.btn_show_spoiler, 7);
        sViewsWithIds.put(R.id.like_comment_layout, 8);
        sViewsWithIds.put(R.id.btn_like, 9);
        sViewsWithIds.put(R.id.btn_comment, 10);
    }

    // views
    @NonNull
    private final androidx.cardview.widget.CardView cardView;
    /**
     * Starts with all bits set, so hasPendingBindings is true before the constructor's
     * invalidateAll runs.
     */
    private long mDirtyFlags = -1;

    public CommentItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the ten ids plus the root's slot 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private CommentItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // Views are passed in alphabetical order of their id names, not slot order: btn_comment
        // (10), btn_like (9), btn_show_spoiler (7), like_comment_layout (8),
        // spoiler_warning_layout (6), then the user views.
        super(bindingComponent, root, 0, (android.widget.Button) bindings[10], (android.widget.Button) bindings[9], (android.widget.Button) bindings[7], (androidx.constraintlayout.widget.ConstraintLayout) bindings[8],

                (android.widget.LinearLayout) bindings[6], (de.hdodenhof.circleimageview.CircleImageView) bindings[1], (android.widget.TextView) bindings[2], (android.widget.TextView) bindings[4], (android.widget.TextView) bindings[3],
                (android.widget.TextView) bindings[5]);
        // The root card is read from slot 0 and its tag cleared, before setRootTag ties this
        // binding to the root view.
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
            mDirtyFlags = 1;
        }
        // Runs after the flag is set, so the queued pass sees pending work.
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
