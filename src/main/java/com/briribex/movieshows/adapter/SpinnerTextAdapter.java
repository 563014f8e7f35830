/*
 * Supplies a spinner with plain text rows, one per string in the list, reusing the recycled view
 * when the spinner passes one.
 */
package com.briribex.movieshows.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.briribex.movieshows.R;

import java.util.List;

public final class SpinnerTextAdapter extends BaseAdapter {
    private final List<String> items;

    public SpinnerTextAdapter(List<String> list) {
        this.items = list;
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int i) {
        return this.items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A new view is inflated only when no recycled view is given; otherwise the old view gets
        // new text in place.
        if (view == null) {
            view = LayoutInflater.from(viewGroup != null ? viewGroup.getContext() : null).inflate(R.layout.single_spinner_text_view, viewGroup, false);
        }
        View findViewById = view.findViewById(R.id.text_view);
        ((TextView) findViewById).setText(this.items.get(i));
        return view;
    }
}
