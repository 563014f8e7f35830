/*
 * Lists open-source license entries in a RecyclerView, mixing license rows with a footer row. Each
 * item's content type drives getItemViewType, onCreateViewHolder uses that type to pick a
 * ListViewHolder or a PlainViewHolder, and onBindViewHolder fills only the license rows.
 */
package com.briribex.movieshows.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.briribex.movieshows.R;
import com.briribex.movieshows.base.CountsListener;
import com.briribex.movieshows.models.OpenSourceLicenses;
import com.briribex.movieshows.async.ContentTypes;
import com.briribex.movieshows.viewholders.ListViewHolder;
import com.briribex.movieshows.viewholders.PlainViewHolder;

import java.util.ArrayList;

/**
 * Licenses' Adapter
 */
public final class LicensesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final ArrayList<OpenSourceLicenses> items;
    private final CountsListener listener;

    public LicensesAdapter(ArrayList<OpenSourceLicenses> list, CountsListener countsListener) {
        this.items = list;
        this.listener = countsListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        RecyclerView.ViewHolder viewHolder;
        // Only the custom-list type gets a ListViewHolder wired to the counts listener; every
        // other type falls to the footer layout.
        if (i == ContentTypes.INSTANCE.getCustomListType()) {
            View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.single_recycler_item_custom_list, viewGroup, false);
            Context context = viewGroup.getContext();
            CountsListener countsListener = this.listener;
            viewHolder = new ListViewHolder(inflate, context, 0, countsListener);
        } else {
            View inflate2 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.single_recycler_item_footer, viewGroup, false);
            viewHolder = new PlainViewHolder(inflate2);
        }
        return viewHolder;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public int getItemViewType(int i) {
        // The view type is read from each item, so a footer appears only if the list carries an
        // entry with the footer type.
        return this.items.get(i).getCotentType();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        // Footer rows carry no data and are skipped. Any other type is cast to ListViewHolder,
        // which holds only when every non-footer item uses the custom-list type, because
        // onCreateViewHolder builds a PlainViewHolder for anything else.
        if (i >= 0 && i < this.items.size() && holder.getItemViewType() != ContentTypes.INSTANCE.getFooterType()) {
            ((ListViewHolder) holder).bindLicense(this.items.get(i));
        }
    }
}
