/*
 * Holds the binding of a progress row shown as a placeholder; it binds no data and reacts to no
 * input.
 */
package com.briribex.movieshows.history;

import androidx.recyclerview.widget.RecyclerView;

import com.briribex.movieshows.databinding.SingleRecyclerItemProgressBinding;

public final class PlaceholderViewHolder extends RecyclerView.ViewHolder {
    private final SingleRecyclerItemProgressBinding binding;

    public PlaceholderViewHolder(SingleRecyclerItemProgressBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
