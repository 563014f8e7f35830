/*
 * Shows a fixed list of Trakt seasons, one season layout and SeasonViewHolder per row. Each holder
 * receives showProgress, the click and long-click listeners and the owning fragment at creation.
 * Binding passes it the season at that position. The list is read directly, so the owner must
 * notify the adapter when it changes.
 */
package com.briribex.movieshows.adapters3;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.briribex.movieshows.R;
import com.briribex.movieshows.base.FavoriteListener;
import com.briribex.movieshows.base.PositionCallback;
import com.briribex.movieshows.tvshow.coroutines.ShowSeasonsFragment;
import com.briribex.movieshows.models.trakt.traktMedia.TraktExtendedSeason;
import com.briribex.movieshows.viewholders.SeasonViewHolder;

import java.util.List;

public final class SeasonAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final boolean showProgress;
    private final PositionCallback listener;
    private final FavoriteListener longListener;
    private Context context;
    /**
     * The list is kept as given, so getItemCount and binding reflect its size and contents at the
     * moment they run.
     */
    private final List<TraktExtendedSeason> seasons;
    private final ShowSeasonsFragment seasonsFragment;

    public SeasonAdapter(PositionCallback listener, FavoriteListener onLongItemClick, boolean showProgress, List<TraktExtendedSeason> seasons, ShowSeasonsFragment seasonsFragment) {
        this.listener = listener;
        this.longListener = onLongItemClick;
        this.showProgress = showProgress;
        this.seasons = seasons;
        this.seasonsFragment = seasonsFragment;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_recycler_item_season,
                parent, false);

        // Updated on each holder creation from the parent; this class does not otherwise read it.
        context = parent.getContext();
        return new SeasonViewHolder(view, showProgress, context, listener, longListener, seasonsFragment);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because onCreateViewHolder only ever returns SeasonViewHolder.
        SeasonViewHolder holder = (SeasonViewHolder) viewHolder;
        TraktExtendedSeason season = seasons.get(position);
        holder.bindSeason(season);
    }

    @Override
    public int getItemCount() {
        return seasons.size();
    }
}
