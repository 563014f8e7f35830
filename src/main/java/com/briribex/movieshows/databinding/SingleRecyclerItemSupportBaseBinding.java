/*
 * Holds a heart image and a support text for one list row, and offers static inflate methods that
 * build the binding from the single_recycler_item_support layout.
 */
package com.briribex.movieshows.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.briribex.movieshows.R;

public abstract class SingleRecyclerItemSupportBaseBinding extends ViewDataBinding {

    public final android.widget.ImageView heartImage;
    public final TextView supportText;

    protected SingleRecyclerItemSupportBaseBinding(Object bindingComponent, View root, int localFieldCount, ImageView heartImage, TextView supportText) {
        super(bindingComponent, root, localFieldCount);
        this.heartImage = heartImage;
        this.supportText = supportText;
    }

    @Deprecated
    public static SingleRecyclerItemSupportBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.<SingleRecyclerItemSupportBaseBinding>inflateInternal(inflater, R.layout.single_recycler_item_support, root, attachToRoot, component);
    }

    /**
     * Passes the default DataBindingComponent, which is null unless one was set through
     * DataBindingUtil. When attachToRoot is true the row is added to root; when false, root only
     * supplies layout parameters.
     */
    public static SingleRecyclerItemSupportBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
