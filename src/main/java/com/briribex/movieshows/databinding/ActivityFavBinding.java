/*
 * Concrete binding for a layout with an app bar, toolbar, tab layout and view pager under a
 * coordinator root. It maps the inflated tree into five slots and hands the typed views to
 * FavBaseBinding. A dirty-flag word records only whether a rebind is pending, because
 * executeBindings writes nothing to the views.
 */
package com.briribex.movieshows.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.briribex.movieshows.R;

public class ActivityFavBinding extends FavBaseBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Maps each view id to its slot in the bindings array. Slot 0 is reserved for the root, so
    // these ids take slots 1 to 4.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.activity_fav_app_bar_layout, 1);
    sViewsWithIds.put(R.id.activity_fav_toolbar, 2);
    sViewsWithIds.put(R.id.activity_fav_tab_layout, 3);
    sViewsWithIds.put(R.id.activity_fav_view_pager, 4);
  }

  public ActivityFavBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings fills an array of 5 slots (the root plus the four ids above) before the private
    // constructor casts them.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private ActivityFavBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow FavBaseBinding's parameter order, not slot order: slot 1 is the app bar,
    // slot 0 the root coordinator layout, slot 3 the tabs, slot 2 the toolbar and slot 4 the
    // pager.
    super(bindingComponent, root, 0
        , (com.google.android.material.appbar.AppBarLayout) bindings[1]
        , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
        , (com.google.android.material.tabs.TabLayout) bindings[3]
        , (androidx.appcompat.widget.Toolbar) bindings[2]
        , (androidx.viewpager2.widget.ViewPager2) bindings[4]
        );
    this.coordinatorLayout.setTag(null);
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
      boolean variableSet = true;
    return variableSet;
  }

  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
