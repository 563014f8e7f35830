/*
 * Lists region choices as switch rows in a RecyclerView. Every RegionViewHolder gets the shared
 * item list, the range callback and the mode, and binds by position itself, so toggles are
 * reported through the callback rather than applied here.
 */
package com.briribex.movieshows.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.briribex.movieshows.R;
import com.briribex.movieshows.base.RangeCallback;
import com.briribex.movieshows.models.extras.MultiSelectModel;

import java.util.List;

public final class RegionSelectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<MultiSelectModel> items;
    private final RangeCallback listener;
    private final int mode;

    public RegionSelectAdapter(List<MultiSelectModel> list, RangeCallback rangeCallback, int i) {
        this.items = list;
        this.listener = rangeCallback;
        this.mode = i;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.single_recycler_item_select_region, viewGroup, false);
        return new RegionViewHolder(inflate, viewGroup.getContext(), this.listener, this.items, this.mode);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    /**
     * The cast holds because onCreateViewHolder only creates RegionViewHolder; the holder reads
     * its item from the shared list by position.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        ((RegionViewHolder) holder).bind(i);
    }
}
