/*
 * Shows release entries in a RecyclerView through ListAdapter, which diffs each submitted list
 * with ReleaseDiffCallback and keeps the current list. Each row is a ReleaseViewHolder bound to
 * the TraktRelease at its position.
 */
package com.briribex.movieshows.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.briribex.movieshows.R;
import com.briribex.movieshows.base.SimpleCallback;
import com.briribex.movieshows.models.trakt.traktMedia.TraktRelease;
import com.briribex.movieshows.viewholders.ReleaseViewHolder;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ReleaseDateAdapter extends ListAdapter<TraktRelease, RecyclerView.ViewHolder> {
    public static final ReleaseAdapterCompanion Companion = new ReleaseAdapterCompanion(null);
    /**
     * One static diff callback is shared by all instances; it holds no state.
     */
    private static final ReleaseDiffCallback diffCallback = new ReleaseDiffCallback();
    private Context context;
    private final SimpleCallback listener;

    public ReleaseDateAdapter(SimpleCallback simpleCallback) {
        super(diffCallback);
        this.listener = simpleCallback;
    }

    /**
     * Default-argument form: when bit 0 of i is set, the callback argument is ignored and null is
     * used; otherwise simpleCallback is kept.
     */
    public ReleaseDateAdapter(SimpleCallback simpleCallback, int i, DefaultConstructorMarker marker) {
        this((i & 1) != 0 ? null : simpleCallback);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.single_recycler_item_release_date, viewGroup, false);
        // Overwritten with the parent's context each time a holder is created.
        this.context = viewGroup.getContext();
        return new ReleaseViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        // The item is looked up by the given position i.
        TraktRelease release = getItem(i);
        ((ReleaseViewHolder) holder).bindRelease(release);
    }
}
