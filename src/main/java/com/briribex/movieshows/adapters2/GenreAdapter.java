package com.briribex.movieshows.adapters2;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briribex.movieshows.R;
import java.util.List;

/**
 * The genre names of a movie or show (Trakt gives them as plain names), one text row each. A null list shows no rows.
 */
public final class GenreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<String> genres;

    public GenreAdapter(List<String> genres) {
        this.genres = genres;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.single_recycler_item_simple, parent, false)) {
        };
    }

    @Override
    public int getItemCount() {
        return this.genres == null ? 0 : this.genres.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView.findViewById(R.id.custom_text_view)).setText(this.genres.get(position));
    }
}
