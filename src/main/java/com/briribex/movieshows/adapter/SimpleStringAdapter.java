/*
 * Lists a fixed array of strings, one text row each, and reports taps through a RangeCallback
 * tagged with a mode value. Each holder gets the array itself and binds by position, so the
 * array's length is the item count and its order is the row order.
 */
package com.briribex.movieshows.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.briribex.movieshows.R;
import com.briribex.movieshows.base.RangeCallback;

public final class SimpleStringAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final String[] items;
    private final RangeCallback listener;
    private final int mode;

    public SimpleStringAdapter(String[] strArr, RangeCallback rangeCallback, int i) {
        this.items = strArr;
        this.listener = rangeCallback;
        this.mode = i;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.single_recycler_item_simple, viewGroup, false);
        RangeCallback rangeCallback = this.listener;
        int mode = this.mode;
        String[] strArr = this.items;
        return new SimpleTextViewHolder(strArr, inflate, rangeCallback, mode);
    }

    @Override
    public int getItemCount() {
        return this.items.length;
    }

    /**
     * The cast holds because this adapter only creates SimpleTextViewHolder.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        ((SimpleTextViewHolder) holder).bind(i);
    }
}
