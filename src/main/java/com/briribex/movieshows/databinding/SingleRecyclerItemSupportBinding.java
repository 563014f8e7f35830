/*
 * Concrete binding for the support row: a CardView root in slot 0, the support text in slot 1 and
 * the heart image in slot 2. mapBindings finds them and the private constructor passes them to
 * SingleRecyclerItemSupportBaseBinding. Its only state is a dirty flag that invalidateAll sets and
 * executeBindings clears.
 */
package com.briribex.movieshows.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.briribex.movieshows.R;

public class SingleRecyclerItemSupportBinding extends SingleRecyclerItemSupportBaseBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final android.util.SparseIntArray viewIds;
    // views
    private final CardView rootCard;
    // data
    private long dirtyFlags = -1L;

    static {
        includedLayouts = null;
        viewIds = new android.util.SparseIntArray();
        viewIds.put(R.id.support_text, 1);
        viewIds.put(R.id.heart_image, 2);
    }

    public SingleRecyclerItemSupportBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includedLayouts, viewIds));
    }

    private SingleRecyclerItemSupportBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor takes the image first, so slot 2 is passed before slot 1.
        super(bindingComponent, root, 0, (ImageView) bindings[2], (TextView) bindings[1]);
        // The CardView root stays private, and its inflation tag is cleared once mapping is done.
        rootCard = (CardView) bindings[0];
        rootCard.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0)
                return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        // requestRebind schedules executeBindings, which here only clears the flag.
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
