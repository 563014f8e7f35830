/*
 * Shows one trailer thumbnail and, on tap, passes the trailer string at this row's position to the
 * TitleCallback. The holder only looks up posterView and exposes it through getPosterView; it
 * never loads an image into it itself. The constructor stores the given list reference, and the
 * list is read only at click time.
 */
package com.briribex.movieshows.viewholders;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.briribex.movieshows.R;
import com.briribex.movieshows.base.TitleCallback;
import com.briribex.movieshows.callbacks.ViewExtensionsKt;

import java.util.List;

public final class TrailerViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private final Context context;
    private final List<String> trailerList;
    private final TitleCallback listener;
    private ImageView posterView;

    public TrailerViewHolder(View view, Context context, List<String> trailerList, TitleCallback listener) {
        super(view);

        this.context = context;
        this.trailerList = trailerList;
        this.listener = listener;

        posterView = view.findViewById(R.id.activity_detail_trailer_poster_image);

        // Handle item clicks
        view.setOnClickListener(this);
    }

    /**
     * Getter for posterView
     *
     * @return the value of posterView
     */
    public final ImageView getPosterView() {
        return this.posterView;
    }

    @Override
    public void onClick(View view) {
        int i = getAdapterPosition();
        // get is called only when isValidIndex accepts the adapter position for this list; a
        // rejected position sends no callback.
        if (ViewExtensionsKt.isValidIndex(i, trailerList)) {
            listener.onTitleChanged(trailerList.get(i));
        }
    }
}
