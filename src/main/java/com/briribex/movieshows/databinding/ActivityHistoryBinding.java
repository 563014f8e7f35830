/*
 * Concrete binding for a screen with a toolbar, a swipe-to-refresh list, an error view with a
 * retry button and a no-content text, all under a LinearLayout root. The view tree is mapped into
 * eight slots. The seven id-tagged views go to UserHistoryBinding, and the root is kept here in a
 * private field. The dirty flag only tracks whether a rebind is pending, since executeBindings has
 * nothing to write.
 */
package com.briribex.movieshows.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.briribex.movieshows.R;

public class ActivityHistoryBinding extends UserHistoryBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Ids take slots 1 to 7, and this order decides the indices the constructor casts. Reordering
    // entries without updating the casts would put views in the wrong fields or throw
    // ClassCastException.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.activity_history_item_toolbar, 1);
    sViewsWithIds.put(R.id.activity_history_swipe_refresh, 2);
    sViewsWithIds.put(R.id.activity_history_recycler_view, 3);
    sViewsWithIds.put(R.id.layout_error_view_root, 4);
    sViewsWithIds.put(R.id.error_text, 5);
    sViewsWithIds.put(R.id.retry_btn, 6);
    sViewsWithIds.put(R.id.no_content_view, 7);
  }
  @NonNull
  private final LinearLayout rootLayout;

  public ActivityHistoryBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private ActivityHistoryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.Toolbar) bindings[1]
        , (androidx.recyclerview.widget.RecyclerView) bindings[3]
        , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[2]
        , (android.widget.TextView) bindings[5]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
        , (android.widget.TextView) bindings[7]
        , (android.widget.Button) bindings[6]
        );
    // The root LinearLayout sits in slot 0 and is not passed to the superclass, so this private
    // field is the only reference to it.
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    // requestRebind schedules a binding pass; here that pass only clears the flag.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
      boolean variableSet = true;
    return variableSet;
  }

  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
