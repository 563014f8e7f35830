/*
 * Fills one calendar row for an episode from a CalendarMedia and routes the row's taps.
 * bindCalendarMedia loads the poster first. It then asks the optional ListDataSource for a number
 * to show in the rating badge and for a WatchFilter for the watch-status badges. Next it sets a
 * premiere tag from the season and episode numbers, and last it writes the show title and a
 * season/episode subtitle. The constructor looks up the child views once, so each bind only
 * updates them, and most branches set or hide their view explicitly because a recycled holder
 * still shows the previous row. Taps on the title go to the HideListener, other taps to the
 * EpisodeListener and long presses to the FavoriteListener, each with the adapter position.
 */
package com.briribex.movieshows.viewholders;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.briribex.movieshows.R;
import com.briribex.movieshows.api.CachedApiClients;
import com.briribex.movieshows.base.EpisodeListener;
import com.briribex.movieshows.base.FavoriteListener;
import com.briribex.movieshows.base.HideListener;
import com.briribex.movieshows.base.ListDataSource;
import com.briribex.movieshows.lists.WatchFilter;
import com.briribex.movieshows.models.trakt.calendar.CalendarMedia;
import com.briribex.movieshows.callbacks.ViewExtensionsKt;
import com.briribex.movieshows.util.MediaUtils;

/**
 * A ViewHolder displays a calendar episode.
 */
public final class CalendarMediaViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener  {

    private final Context context;
    private final EpisodeListener listener;
    private final CachedApiClients imageSizeConfig;
    /**
     * May be null; onLongClick checks it before use.
     */
    private final FavoriteListener longClickListener;
    /**
     * May be null; onClick checks it before use.
     */
    private final HideListener clickListener;
    /**
     * May be null, in which case both the rating badge and the watch-status layout end up hidden.
     */
    private final ListDataSource episodeStatusProvider;
    private TextView nameView;
    private TextView subtitleView;
    private ImageView posterView;
    private TextView premiereView;
    private FrameLayout ratedLayout;
    private TextView ratingView;
    private FrameLayout watchStatusLayout;
    private FrameLayout watchedView;
    private FrameLayout watchlistView;

    public CalendarMediaViewHolder(View itemView, Context context, HideListener clickListener, EpisodeListener listener, FavoriteListener longCLickListener, ListDataSource episodeStatusProvider) {
        super(itemView);

        this.context = context;
        this.clickListener = clickListener;
        this.listener = listener;
        this.longClickListener = longCLickListener;
        this.episodeStatusProvider = episodeStatusProvider;
        this.imageSizeConfig = new CachedApiClients(context, 0, 0, 6, null);

        nameView = itemView.findViewById(R.id.item_media_name);
        subtitleView = itemView.findViewById(R.id.item_media_subtitle);
        posterView = itemView.findViewById(R.id.item_media_image);
        premiereView = itemView.findViewById(R.id.premiere_indicator);
        ratedLayout = itemView.findViewById(R.id.layout_media_rated);
        ratingView = itemView.findViewById(R.id.rating_text);
        watchStatusLayout = itemView.findViewById(R.id.layout_media_watch_status);

        // Both badges are looked up inside watchStatusLayout, so they must be its descendants, and
        // hiding that layout hides them together.
        watchedView = watchStatusLayout.findViewById(R.id.watched_view);
        watchlistView = watchStatusLayout.findViewById(R.id.watchlist_view);

        // Handle item clicks
        itemView.setOnClickListener(this);
        itemView.setOnLongClickListener(this);
        // The title gets its own listener so that a tap on it reaches onClick with the title's id
        // and can be told apart from a tap elsewhere on the row.
        nameView.setOnClickListener(this);
    }

    /**
     * Getter for posterView
     *
     * @return the value of posterView
     */
    public final ImageView getPosterView() {
        return this.posterView;
    }

    /**
     * Binds a calendar item to the item view.
     *
     * @param calendarMedia the calendar item to show
     */
    public final void bindCalendarMedia(CalendarMedia calendarMedia) {
        // Load poster
        MediaUtils mMediaUtils = MediaUtils.INSTANCE;
        MediaUtils.loadImage(mMediaUtils, mMediaUtils.largeImageUrl(calendarMedia.getImagePath()), posterView, 0, null, 12, null);

        // Set rating
        ListDataSource listDataSource = episodeStatusProvider;
        // The Trakt show id, season number and episode number are each passed as null when the
        // show, its ids or the episode is missing. Whatever Integer comes back is shown as plain
        // text in the rating badge, and a null result hides the badge.
        Integer countEpisodesInSeason = listDataSource == null ? null : listDataSource.countEpisodesInSeason(calendarMedia.getShow() == null || calendarMedia.getShow().getIds() == null ? null : calendarMedia.getShow().getIds().getTrakt(), calendarMedia.getEpisode() == null ? null : Integer.valueOf(calendarMedia.getEpisode().getSeasonNum()), calendarMedia.getEpisode() == null ? null : Integer.valueOf(calendarMedia.getEpisode().getEpisodeNum()));
        if (countEpisodesInSeason == null) {
            FrameLayout frameLayout = ratedLayout;
            ViewExtensionsKt.hide(frameLayout);
        } else {
            FrameLayout frameLayout2 = ratedLayout;
            frameLayout2.setVisibility(View.VISIBLE);
            ratingView.setText(countEpisodesInSeason.toString());
        }

        // Set watch status
        if (calendarMedia.getEpisode() != null) {
            ListDataSource listDataSource2 = episodeStatusProvider;
            WatchFilter watchFilter = listDataSource2 == null ? null : listDataSource2.getWatchStatusForRange(calendarMedia.getShow() == null || calendarMedia.getShow().getIds() == null ? null : calendarMedia.getShow().getIds().getTrakt(), calendarMedia.getEpisode().getSeasonNum(), calendarMedia.getEpisode().getEpisodeNum());
            // A missing provider, a null result and DEFAULT all hide the whole status layout; only
            // other filter values make it visible.
            if (watchFilter == null || watchFilter == WatchFilter.DEFAULT) {
                FrameLayout frameLayout3 = watchStatusLayout;
                ViewExtensionsKt.hide(frameLayout3);
            } else {
                FrameLayout frameLayout4 = watchStatusLayout;
                frameLayout4.setVisibility(View.VISIBLE);
                // BOTH is drawn the same as WATCHED, so only the watched badge shows and the
                // watchlist badge is hidden.
                if (watchFilter == WatchFilter.WATCHED || watchFilter == WatchFilter.BOTH) {
                    FrameLayout frameLayout5 = watchlistView;
                    ViewExtensionsKt.hide(frameLayout5);
                    FrameLayout frameLayout6 = watchedView;
                    frameLayout6.setVisibility(View.VISIBLE);
                } else if (watchFilter == WatchFilter.WATCHLIST) {
                    FrameLayout frameLayout7 = watchedView;
                    ViewExtensionsKt.hide(frameLayout7);
                    FrameLayout frameLayout8 = watchlistView;
                    frameLayout8.setVisibility(View.VISIBLE);
                }
            }
        } else {
            // Without an episode there are no numbers to query, so the status layout is hidden
            // outright.
            FrameLayout frameLayout9 = watchStatusLayout;
            ViewExtensionsKt.hide(frameLayout9);
        }

        // Set premiere indicator
        int i = 1;
        // Season 1 episode 1 counts as the series premiere and is checked first, so it gets the
        // yellow series tag rather than the green season tag.
        if (calendarMedia.getEpisode() != null && calendarMedia.getEpisode().getSeasonNum() == 1 && calendarMedia.getEpisode().getEpisodeNum() == 1) {
            TextView textView = premiereView;
            textView.setBackground(ContextCompat.getDrawable(context, R.drawable.background_rectangle_rounded_yellow));
            TextView textView2 = premiereView;
            textView2.setText(context.getString(R.string.series_premiere));
            TextView textView3 = premiereView;
            textView3.setVisibility(View.VISIBLE);
        } else {
            TextView textView4 = premiereView;
            // The flag is 1 only for episode number 1, and XOR with i (1) flips it. For S3E1 this
            // gives 1^1 = 0, which shows the green season-premiere tag; for S3E5 it gives 0^1 = 1,
            // which makes the tag INVISIBLE, so the tag keeps its space in the layout.
            int i2 = (calendarMedia.getEpisode() == null || calendarMedia.getEpisode().getEpisodeNum() != 1 ? 0 : 1) ^ i;
            if (i2 != 0) {
                textView4.setVisibility(View.INVISIBLE);
            } else {
                textView4.setBackground(ContextCompat.getDrawable(context, R.drawable.background_rectangle_rounded_green));
                TextView textView5 = premiereView;
                textView5.setText(context.getString(R.string.season_premiere));
                TextView textView6 = premiereView;
                textView6.setVisibility(View.VISIBLE);
            }
        }

        // Set text
        TextView textView7 = nameView;
        MediaUtils mMediaUtils2 = MediaUtils.INSTANCE;
        // The title goes through MediaUtils.truncate before display; a missing show passes null to
        // it.
        textView7.setText(mMediaUtils2.truncate(calendarMedia.getShow() == null ? null : calendarMedia.getShow().getTitle()));
        TextView textView8 = subtitleView;
        String seasonText = context.getString(R.string.season);
        // Builds text such as "<season label> 2 | <episode label> 5" for season 2 episode 5, using
        // the localized labels from resources.
        CharSequence season = seasonText + ' ' + (calendarMedia.getEpisode() == null ? null : Integer.valueOf(calendarMedia.getEpisode().getSeasonNum())) + " | " + context.getString(R.string.episode) + ' ' + (calendarMedia.getEpisode() == null ? null : Integer.valueOf(calendarMedia.getEpisode().getEpisodeNum()));
        textView8.setText(season.toString());
    }

    @Override
    public void onClick(View view) {
        // A null view is allowed here and takes the same path as a tap on the row.
        Integer id = view == null ? null : Integer.valueOf(view.getId());
        // Any id other than the title, including the row itself, goes to onEpisodeRemoved with the
        // adapter position passed as-is.
        if (id == null || id != R.id.item_media_name) {
            EpisodeListener listener2 = listener;
            listener2.onEpisodeRemoved(getAdapterPosition());
        } else {
            HideListener cHideListener = clickListener;
            if (cHideListener != null) {
                cHideListener.onHidden(getAdapterPosition());
            }
        }
    }

    @Override
    public boolean onLongClick(View v) {
        FavoriteListener favoriteListener = longClickListener;
        if (favoriteListener != null) {
            favoriteListener.onFavorited(getAdapterPosition());
        }
        // Returning true consumes the long press, so Android does not also deliver a click for the
        // same gesture.
        return true;
    }
}
