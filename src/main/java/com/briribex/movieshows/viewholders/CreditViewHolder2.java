/*
 * Shows one credit row, either a movie or a TV show, as a title plus a poster, and turns row taps
 * into selection callbacks. The bind methods set the title and then load the image through
 * MediaUtils, so one holder can be rebound to either media type. A tap reports the adapter
 * position to the SelectionCallback as a selection when the holder was built for the large layout,
 * and as a removal otherwise.
 */
package com.briribex.movieshows.viewholders;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briribex.movieshows.R;
import com.briribex.movieshows.base.SelectionCallback;
import com.briribex.movieshows.models.trakt.traktMedia.TraktExtendedMovie;
import com.briribex.movieshows.models.trakt.traktMedia.TraktExtendedTVShow;
import com.briribex.movieshows.util.MediaUtils;
import com.briribex.movieshows.utils.common.TwoThreeImageView;

public final class CreditViewHolder2 extends RecyclerView.ViewHolder implements View.OnClickListener {

    private TextView titleView;
    private TwoThreeImageView posterView;
    private final boolean isLargeLayout;
    private final SelectionCallback listener;

    private final Context context;

    public CreditViewHolder2(View itemView, Context context, boolean isLargePoster, SelectionCallback listener) {
        super(itemView);

        this.context = context;
        this.isLargeLayout = isLargePoster;
        this.listener = listener;

        posterView = itemView.findViewById(R.id.credit_large_poster);
        titleView = itemView.findViewById(R.id.credit_title);

        itemView.setOnClickListener(this);
    }

    public final void bindMovie(TraktExtendedMovie movie) {
        // A null movie or a null title writes an empty string, which still overwrites text left by
        // an earlier bind of this recycled holder.
        this.titleView.setText(movie == null || movie.getTitle() == null ? "" : movie.getTitle());
        loadMoviePoster(movie);
    }

    public final void bindShow(TraktExtendedTVShow show) {
        this.titleView.setText(show == null || show.getTitle() == null ? "" : show.getTitle());
        loadShowPoster(show);
    }

    // Falls back to the backdrop when there is no poster
    public final void loadMoviePoster(TraktExtendedMovie movie) {
        MediaUtils.INSTANCE.loadImage(MediaUtils.INSTANCE.mediumImageUrl(movie == null ? null : movie.getPosterPath() == null ? movie.getBackdropPath() : movie.getPosterPath()), posterView);
    }

    public final void loadShowPoster(TraktExtendedTVShow show) {
        MediaUtils.INSTANCE.loadImage(MediaUtils.INSTANCE.mediumImageUrl(show == null ? null : show.getPosterPath() == null ? show.getBackdropPath() : show.getPosterPath()), posterView);
    }

    @Override
    public void onClick(View v) {
        // The flag is fixed at construction, so every tap on a given holder goes to the same
        // callback. getAdapterPosition can be RecyclerView.NO_POSITION (-1) while the adapter is
        // mid-update, and that value is passed on as is.
        if (isLargeLayout)
            listener.onSelected(getAdapterPosition());
        else
            listener.onRemoved(getAdapterPosition());
    }
}
