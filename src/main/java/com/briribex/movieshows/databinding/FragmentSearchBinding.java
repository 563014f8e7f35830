/*
 * Concrete binding for a FrameLayout root that contains a swipe-to-refresh list and an error view
 * with a message, a retry button and a no-content text. mapBindings fills seven slots. Six of them
 * go to SearchBaseBinding, and the root stays here in a private field. With no variables, a rebind
 * only clears the dirty flag.
 */
package com.briribex.movieshows.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.briribex.movieshows.R;

public class FragmentSearchBinding extends SearchBaseBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Ids take slots 1 to 6. error_text, retry_btn and no_content_view are the same ids that
    // ActivityHistoryBinding maps, but mapBindings looks them up only under this root.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.fragment_search_swipe_refresh, 1);
    sViewsWithIds.put(R.id.fragment_search_recycler_view, 2);
    sViewsWithIds.put(R.id.layout_error_view_root, 3);
    sViewsWithIds.put(R.id.error_text, 4);
    sViewsWithIds.put(R.id.retry_btn, 5);
    sViewsWithIds.put(R.id.no_content_view, 6);
  }
  @NonNull
  private final FrameLayout rootLayout;

  public FragmentSearchBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private FragmentSearchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Casts follow SearchBaseBinding's parameter order: error text (slot 4), list (2), refresh
    // layout (1), error root (3), no-content text (6) and retry button (5).
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[4]
        , (androidx.recyclerview.widget.RecyclerView) bindings[2]
        , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[1]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
        , (android.widget.TextView) bindings[6]
        , (android.widget.Button) bindings[5]
        );
    this.rootLayout = (FrameLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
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
      // Returns true for any id without storing the value, because this binding has no variable
      // fields and executeBindings reads none.
      boolean variableSet = true;
    return variableSet;
  }

  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
