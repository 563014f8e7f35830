/*
 * Binds either a show episode or a calendar movie into a shared card that shows an image, title
 * and subtitle, a rating badge, and a watched or watchlist marker. Both bind methods query the
 * optional ListDataSource with a Trakt id. They then set the badge and marker visibility
 * explicitly in each branch, so a recycled card does not keep the previous item's rating badge.
 * Taps, long presses and the hide button each forward the adapter position to their own optional
 * listener, and with no listener the event is ignored.
 */
package com.briribex.movieshows.viewholders;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briribex.movieshows.R;
import com.briribex.movieshows.api.CachedApiClients;
import com.briribex.movieshows.callbacks.ViewExtensionsKt;
import com.briribex.movieshows.util.MediaUtils;
import com.briribex.movieshows.base.EpisodeListener;
import com.briribex.movieshows.base.FavoriteListener;
import com.briribex.movieshows.base.ListDataSource;
import com.briribex.movieshows.base.SyncListener;
import com.briribex.movieshows.lists.WatchFilter;
import com.briribex.movieshows.models.trakt.calendar.CalendarMedia;
import com.briribex.movieshows.models.trakt.extras.Ids;
import com.briribex.movieshows.models.trakt.traktMedia.TraktExtendedEpisode;
import com.briribex.movieshows.models.trakt.traktMedia.TraktTranslation;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * View holder for episode and calendar media cards
 */
public final class MediaItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

    private final EpisodeListener clickListener;
    private final FavoriteListener longClickListener;
    private final Context context;
    /**
     * Optional lookup source for ratings and watch status; when it is null, both bind methods hide
     * the rating and status layouts.
     */
    private final ListDataSource statusRepository;

    private final CachedApiClients imageOptions;
    private int episodeNumber;
    private TextView nameView;
    private TextView subtitleView;
    private ImageView imageView;
    private FrameLayout watchedView;
    private FrameLayout watchlistView;
    private ImageButton hideButton;
    private FrameLayout ratingLayout;
    private TextView ratingText;
    private FrameLayout watchStatusLayout;
    /**
     * Ids of the show the episodes belong to. Its Trakt id keys the episode lookups, and a null
     * value passes a null id.
     */
    private Ids mediaIds;
    private Animation scaleAnimation;
    private SharedPreferences preferences;

    /**
     * Optional listener for the hide button; whether it is present also decides, in the
     * constructor, whether that button is shown.
     */
    private final SyncListener hideListener;

    public MediaItemViewHolder(View itemView, Context context, final EpisodeListener clickListener, final FavoriteListener longClickListener, final SyncListener onSyncedListener, final ListDataSource showsRepository, Ids ids) {
        super(itemView);
        this.context = context;
        this.clickListener = clickListener;
        this.longClickListener = longClickListener;
        hideListener = onSyncedListener;
        statusRepository = showsRepository;
        mediaIds = ids;

        // Remaining arguments are left at their defaults
        imageOptions = new CachedApiClients(context, 0, 0, 6, null);

        nameView = itemView.findViewById(R.id.item_more_name);
        subtitleView = itemView.findViewById(R.id.item_more_subtitle);
        imageView = itemView.findViewById(R.id.item_more_image);
        hideButton = itemView.findViewById(R.id.hide_media_item);
        ratingLayout = itemView.findViewById(R.id.layout_media_rated);
        ratingText = itemView.findViewById(R.id.rating_text);
        watchStatusLayout = itemView.findViewById(R.id.layout_media_watch_status);
        watchedView = watchStatusLayout.findViewById(R.id.watched_view);
        watchlistView = watchStatusLayout.findViewById(R.id.watchlist_view);


        // Button visibility is fixed here for the holder's lifetime, since neither bind method
        // changes it.
        if (onSyncedListener != null) {
            hideButton.setVisibility(View.VISIBLE);
        } else {
            ViewExtensionsKt.hide(hideButton);
        }

        // The holder handles clicks for both the whole card and the hide button, and onClick tells
        // them apart by view id.
        itemView.setOnClickListener(this);
        itemView.setOnLongClickListener(this);
        hideButton.setOnClickListener(this);

        // Load animation
        scaleAnimation = AnimationUtils.loadAnimation(context, R.anim.scale);
        preferences = PreferenceManager.getDefaultSharedPreferences(context);

        // Any theme id other than 777 tints the hide icon white, while id 777 tints it with the
        // primary color.
        boolean isHighContrastTheme = MediaUtils.INSTANCE.themeId(context, preferences) != 777;

        int iconColor = isHighContrastTheme ? R.color.white : R.color.colorPrimary;
        hideButton.getDrawable().setTint(ContextCompat.getColor(context, iconColor));

    }

    // Arguments whose bit is set in mask are replaced by null
    public MediaItemViewHolder(View itemView, Context context, EpisodeListener clickListener, FavoriteListener longClickListener, SyncListener onSyncedListener, ListDataSource showsRepository, Ids ids, int mask, DefaultConstructorMarker marker) {
        // For example, mask 0x24 sets the 4 and 0x20 bits, so the click listener and data source
        // are null while the other arguments pass through.
        this(itemView, context,
                (mask & 4) != 0 ? null : clickListener,
                (mask & 8) != 0 ? null : longClickListener,
                (mask & 0x10) != 0 ? null : onSyncedListener,
                (mask & 0x20) != 0 ? null : showsRepository,
                (mask & 0x40) != 0 ? null : ids);
    }


    public void bindEpisode(TraktExtendedEpisode episode) {
        // Set episode rating
        Integer rating = null;
        // The rating badge shows the value returned by countEpisodesInSeason for this show, season
        // and episode. A null result or a missing data source hides it.
        if (statusRepository != null)
            rating = statusRepository.countEpisodesInSeason(mediaIds == null ? null : mediaIds.getTrakt(), episode.getSeasonNum(), episode.getEpisodeNum());
        if (rating == null) {
            ViewExtensionsKt.hide(ratingLayout);
        } else {
            ratingLayout.setVisibility(View.VISIBLE);
            ratingText.setText(rating.toString());
        }
        WatchFilter status = null;
        if (statusRepository != null)
            status = statusRepository.getWatchStatusForRange(
                    mediaIds == null ? null : mediaIds.getTrakt(), 	// Trakt show id
                    episode.getSeasonNum(),                         // Season number
                    episode.getEpisodeNum()
            );

        // A null or DEFAULT status hides the whole marker. WATCHED and BOTH show the watched
        // marker, and WATCHLIST shows the watchlist one.
        if (status == null || status == WatchFilter.DEFAULT)
            ViewExtensionsKt.hide(watchStatusLayout);
        else {
            watchStatusLayout.setVisibility(View.VISIBLE);
            // Each branch hides the other marker, so moving from a watchlist item to a watched one
            // on a recycled card leaves only one marker visible.
            if (status == WatchFilter.WATCHED || status == WatchFilter.BOTH) {
                ViewExtensionsKt.hide(watchlistView);
                watchedView.setVisibility(View.VISIBLE);

            } else if (status == WatchFilter.WATCHLIST) {
                ViewExtensionsKt.hide(watchedView);
                watchlistView.setVisibility(View.VISIBLE);
            }
        }
        // Episode cards always use a 14sp subtitle and force it visible, undoing any hide left by
        // a calendar bind on the same holder.
        subtitleView.setTextSize(14f);
        subtitleView.setVisibility(View.VISIBLE);
        episodeNumber = episode.getEpisodeNum();
        // The name line carries the season and episode label, and the episode title moves to the
        // subtitle.
        nameView.setText(MediaUtils.INSTANCE.seasonEpisodeLabel(episode.getSeasonNum(), episode.getEpisodeNum()));
        List<TraktTranslation> translations = episode.getTranslations();
        // The subtitle prefers the first translation's title, then the episode title, then an
        // empty string. For example, translations holding only a null entry fall back to the
        // episode title.
        if (translations == null || translations.isEmpty()) {
            // Update bottom texts
            String title = episode.getTitle();
            subtitleView.setText(title != null ? title : "");
        } else {
            // Update bottom texts
            TraktTranslation translation = translations.get(0);
            String title = translation == null ? null : translation.getTitle();
            if (title == null) {
                String episodeTitle = episode.getTitle();
                title = episodeTitle != null ? episodeTitle : "";
            }
            subtitleView.setText(title);
        }

        // Mask 12 sets the 4 and 8 bits, so the third and fourth loading parameters take their
        // Kotlin defaults and the 0 and null passed for them are ignored.
        MediaUtils.loadImage$default(MediaUtils.INSTANCE, MediaUtils.INSTANCE.largeImageUrl(episode.getStill_path()), imageView, 0, null, 12, null);
    }

    /**
     * Calendar entries are keyed by the movie's Trakt id, reached through the movie and then its
     * ids. A missing movie or ids object yields a null id for both the rating and the status
     * lookup.
     */
    public void bindCalendarMedia(CalendarMedia calendarMedia) {
        // Load image
        MediaUtils.loadImage$default(MediaUtils.INSTANCE, MediaUtils.INSTANCE.largeImageUrl(calendarMedia.getImagePath()), imageView, 0, null, 12, null);
        Integer rating = null;
        // Unlike the episode path, the rating here comes from getEpisodeRating with just the movie
        // id.
        if (statusRepository != null)
            rating = statusRepository.getEpisodeRating(calendarMedia.getMovie() == null ? null : calendarMedia.getMovie().getIds() == null ? null : calendarMedia.getMovie().getIds().getTrakt());
        if (rating == null) {
            ViewExtensionsKt.hide(ratingLayout);
        } else {
            ratingLayout.setVisibility(View.VISIBLE);
            ratingText.setText(rating.toString());
        }
        WatchFilter status = null;
        if (statusRepository != null)
            status = statusRepository.getWatchStatus(
                    calendarMedia.getMovie() == null ? null : calendarMedia.getMovie().getIds() == null ? null : calendarMedia.getMovie().getIds().getTrakt()
            );

        if (status == null || status == WatchFilter.DEFAULT)
            ViewExtensionsKt.hide(watchStatusLayout);
        else {
            watchStatusLayout.setVisibility(View.VISIBLE);
            if (status == WatchFilter.WATCHED || status == WatchFilter.BOTH) {
                ViewExtensionsKt.hide(watchlistView);
                watchedView.setVisibility(View.VISIBLE);

            } else if (status == WatchFilter.WATCHLIST) {
                ViewExtensionsKt.hide(watchedView);
                watchlistView.setVisibility(View.VISIBLE);
            }
        }
        nameView.setText(calendarMedia.getMovie() == null ? null : calendarMedia.getMovie().getTitle());
        // The year is shown as plain digits. Without a movie or a year, the subtitle is hidden
        // rather than left with the previous item's text.
        if (calendarMedia.getMovie() != null && calendarMedia.getMovie().getYear() != null) {
            int year = calendarMedia.getMovie().getYear().intValue();
            subtitleView.setVisibility(View.VISIBLE);
            getSubtitleView().setText(String.valueOf(year));
        } else ViewExtensionsKt.hide(subtitleView);
    }

    public ImageView getImageView() {
        return imageView;
    }

    public TextView getSubtitleView() {
        return subtitleView;
    }

    @Override
    public void onClick(View v) {
        // A tap on the hide button plays the scale animation and reports to the hide listener. Any
        // other tap, including one on the card, goes to the episode listener's onEpisodeRemoved.
        boolean hideClicked = v != null && v.getId() == R.id.hide_media_item;
        if (hideClicked) {
            hideButton.startAnimation(scaleAnimation);
            if (hideListener != null) {
                hideListener.onSynced(getAdapterPosition());
            }
        } else if (clickListener != null) {
            clickListener.onEpisodeRemoved(getAdapterPosition());
        }
    }

    @Override
    public boolean onLongClick(View v) {
        if (longClickListener != null) {
            longClickListener.onFavorited(getAdapterPosition());
        }
        // Returning true consumes the long press, so the card does not also receive a regular
        // click for it.
        return true;
    }
}
