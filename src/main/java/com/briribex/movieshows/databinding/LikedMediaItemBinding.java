/*
 * Concrete binding for a card row that shows a user's avatar and name, a liked-at time, a list
 * name, description and privacy label, and detail, comment and hide buttons. mapBindings fills
 * twelve slots, with slot 0 as the root card. All twelve go to SingleRecyclerLikedMediaBinding, so
 * this class keeps nothing else but the dirty flag. A rebind only clears that flag.
 */
package com.briribex.movieshows.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.briribex.movieshows.R;

public class LikedMediaItemBinding extends SingleRecyclerLikedMediaBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Eleven ids take slots 1 to 11. mapBindings is asked for 12 slots so that slot 0 is left for
    // the root.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.user_details_layout, 1);
    sViewsWithIds.put(R.id.user_profile_image, 2);
    sViewsWithIds.put(R.id.user_profile_name, 3);
    sViewsWithIds.put(R.id.liked_at_time, 4);
    sViewsWithIds.put(R.id.privacy_layout, 5);
    sViewsWithIds.put(R.id.list_privacy, 6);
    sViewsWithIds.put(R.id.list_name, 7);
    sViewsWithIds.put(R.id.list_desc, 8);
    sViewsWithIds.put(R.id.btn_detail, 9);
    sViewsWithIds.put(R.id.btn_comment, 10);
    sViewsWithIds.put(R.id.hide_liked_media_item, 11);
  }

  public LikedMediaItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }
  private LikedMediaItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The buttons come first because the superclass takes btnComment (slot 10) before btnDetail
    // (slot 9). Slot 11, mapped from hide_liked_media_item, becomes hideButton.
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[10]
        , (android.widget.Button) bindings[9]
        , (androidx.cardview.widget.CardView) bindings[0]
        , (android.widget.ImageButton) bindings[11]
        , (android.widget.TextView) bindings[4]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[6]
        , (android.widget.FrameLayout) bindings[5]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (de.hdodenhof.circleimageview.CircleImageView) bindings[2]
        , (android.widget.TextView) bindings[3]
        );
    // rootCard is the superclass field filled from slot 0, so the root's tag is cleared through it
    // before setRootTag records this binding on the root.
    this.rootCard.setTag(null);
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
