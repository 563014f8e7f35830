/*
 * Shows a list of image path strings as full-screen pages in a RecyclerView, one
 * FullscreenImageViewHolder per path. The adapter keeps the caller's list and hands each holder
 * its path on bind, and the holder does the actual loading.
 */
package com.briribex.movieshows.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.briribex.movieshows.R;
import com.briribex.movieshows.viewholders.FullscreenImageViewHolder;

import java.util.ArrayList;

public final class FullscreenImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private ArrayList<String> imagePaths;

    public FullscreenImageAdapter(ArrayList<String> arrayList) {
        this.imagePaths = arrayList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.single_recycler_item_fullscreen, viewGroup, false);
        Context context = viewGroup.getContext();
        return new FullscreenImageViewHolder(inflate, context);
    }

    @Override
    public int getItemCount() {
        return this.imagePaths.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        FullscreenImageViewHolder fullscreenImageViewHolder = (FullscreenImageViewHolder) holder;
        // Binding skips out-of-range positions and null entries, so loadImage is never called
        // without a path and the holder keeps whatever it last showed.
        if (i >= 0 && i < this.imagePaths.size() && this.imagePaths.get(i) != null) {
            fullscreenImageViewHolder.loadImage(this.imagePaths.get(i));
        }
    }
}
