/*
 * Exposes the date row's single TextView as mediaDate. It also provides inflate methods for
 * R.layout.single_recycler_item_display_date: the three-argument one fills in the default binding
 * component and delegates to the deprecated four-argument one.
 */
package com.briribex.movieshows.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.briribex.movieshows.R;

public abstract class SingleRecyclerItemDisplayDateBindingBase extends ViewDataBinding {

    @NonNull
    public final TextView mediaDate;

    protected SingleRecyclerItemDisplayDateBindingBase(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
            , android.widget.TextView mediaDate
    ) {
        super(bindingComponent, root, localFieldCount);
        this.mediaDate = mediaDate;
    }

    /**
     * Casts whatever inflateInternal returns, so that object must be a subclass such as
     * SingleRecyclerItemDisplayDateBinding.
     */
    @Deprecated
    @NonNull
    public static SingleRecyclerItemDisplayDateBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (SingleRecyclerItemDisplayDateBindingBase)ViewDataBinding.inflateInternal(inflater, R.layout.single_recycler_item_display_date, root, attachToRoot, component);
    }

    @NonNull
    public static SingleRecyclerItemDisplayDateBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
