/*
 * Wraps a view in a RecyclerView holder with no binding or click handling.
 */
package com.briribex.movieshows.viewholders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Just the view, no action
 */
public final class PlainViewHolder extends RecyclerView.ViewHolder {

    public PlainViewHolder(View view) {
        super(view);
    }
}
