/*
 * One text row over a shared string array: bind shows the entry at the given index, and a tap
 * anywhere on the row sends the row's adapter position plus the stored mode to the RangeCallback.
 */
package com.briribex.movieshows.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briribex.movieshows.R;
import com.briribex.movieshows.base.RangeCallback;

public final class SimpleTextViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private final String[] items;
    private final RangeCallback listener;
    private final int mode;
    private final TextView textView;

    public SimpleTextViewHolder(String[] strArr, View view, RangeCallback rangeCallback, int i) {
        super(view);
        this.items = strArr;
        this.listener = rangeCallback;
        this.mode = i;
        View findViewById = view.findViewById(R.id.custom_text_view);
        this.textView = (TextView) findViewById;
        view.setOnClickListener(this);
    }

    public final void bind(int i) {
        this.textView.setText(this.items[i]);
    }

    @Override
    public void onClick(View view) {
        // The position is read at click time, so it follows moves; while the row is being removed
        // it may be NO_POSITION.
        this.listener.onRangeChanged(getAdapterPosition(), this.mode);
    }
}
