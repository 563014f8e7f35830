/*
 * Binds one season row of a show: its label, an episode line and, in progress mode, an animated
 * bar showing how many episodes are watched. Watched counts are read from the
 * ShowSeasonsFragment's episode-index map at bind time, keyed by season number. A tap is passed to
 * the PositionCallback and a long press to the FavoriteListener, each with the adapter position.
 */
package com.briribex.movieshows.viewholders;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briribex.movieshows.R;
import com.briribex.movieshows.base.FavoriteListener;
import com.briribex.movieshows.base.PositionCallback;
import com.briribex.movieshows.models.trakt.traktMedia.TraktExtendedSeason;
import com.briribex.movieshows.tvshow.coroutines.ShowSeasonsFragment;
import com.briribex.movieshows.util.ProgressAnimation;

import java.util.HashMap;

public final class SeasonViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

    private final boolean showProgress;
    private final Context context;
    private final PositionCallback clickListener;
    private final FavoriteListener longClickListener;
    private final ShowSeasonsFragment watchCounts;
    private final TextView seasonNoView;
    private final TextView episodeNoView;
    private final ProgressBar progressBar;

    public SeasonViewHolder(View itemView, boolean showProgress, Context mContext, PositionCallback listener, FavoriteListener onLongItemClick, ShowSeasonsFragment watchCounts) {
        super(itemView);

        this.showProgress = showProgress;
        this.context = mContext;
        this.clickListener = listener;
        this.longClickListener = onLongItemClick;
        this.watchCounts = watchCounts;
        this.seasonNoView = itemView.findViewById(R.id.season_item_season_no);
        this.episodeNoView = itemView.findViewById(R.id.season_item_episode_no);
        this.progressBar = itemView.findViewById(R.id.season_progress);
        itemView.setOnClickListener(this);
        itemView.setOnLongClickListener(this);
    }

    public final void bindSeason(TraktExtendedSeason season) {
        itemView.setVisibility(View.VISIBLE);
        seasonNoView.setText(context.getString(R.string.season) + " " + season.getNumber());
        // Defaults to 0 when the fragment, its map or the entry for this season number is missing,
        // so an unknown season reads as unwatched.
        Integer watchCount = 0;
        if (watchCounts != null) {
            HashMap<Integer, Integer> episodeIndexMap = watchCounts.getEpisodeIndexMap();
            if (episodeIndexMap != null) {
                Integer value = episodeIndexMap.get(season.getNumber());
                if (value != null) {
                    watchCount = value;
                }
            }
        }
        int watched = watchCount;
        Integer episodeCount = season.getEpisode_count();
        // A null episode_count counts as 0 episodes, which together with the clamp below also
        // forces watched to 0.
        int episodes = (episodeCount == null) ? 0 : episodeCount;
        // Never report more watched episodes than the season has
        if (watched > episodes)
            watched = episodes;
        if (showProgress) {
            episodeNoView.setText(watched + "/" + episodes);

            // With zero episodes the bar is set to 0 directly, which avoids the 0/0 division
            // below; in float arithmetic that division would give NaN.
            if (episodes == 0) {
                progressBar.setProgress(0);
            } else {
                // The cast keeps the fraction: 8 watched of 10 animates from 0 to 80, and 3 of 7
                // animates to about 42.86, over 700 ms. After the clamp the target never exceeds
                // 100.
                Animation anim = new ProgressAnimation(progressBar, 0f, ((float) watched) / episodes * 100);
                anim.setDuration(700);
                progressBar.startAnimation(anim);
            }
        } else {
            episodeNoView.setText(season.getEpisode_count() + " " + context.getString(R.string.episodes));
        }
    }

    @Override
    public void onClick(View v) {
        // Both listeners are called without a null check, so the constructor must receive non-null
        // ones. The position may be RecyclerView.NO_POSITION (-1) during adapter updates.
        clickListener.onPositionChanged(getAdapterPosition());
    }

    @Override
    public boolean onLongClick(View v) {
        longClickListener.onFavorited(getAdapterPosition());
        return true;
    }
}
