/*
 * Binds one show or movie tile in a RecyclerView grid: bindShow or bindMovie sets the title, a
 * numeric badge, a watch-status badge and a poster loaded at a caller-given size, all from a
 * shared ListDataSource. The badge, the status and the translated title are looked up by
 * getTrakt(), and the poster pair by getTmdb(). On every non-null bind each badge is explicitly
 * shown or hidden, so a reused holder drops the previous item's state. Taps go to the HideListener
 * and long presses to the optional FavoriteListener, each with the adapter position.
 */
package com.briribex.movieshows.ui.holders;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briribex.movieshows.R;
import com.briribex.movieshows.base.FavoriteListener;
import com.briribex.movieshows.base.HideListener;
import com.briribex.movieshows.base.ListDataSource;
import com.briribex.movieshows.db.entities.TraktMovieEntity;
import com.briribex.movieshows.db.entities.TraktShowEntity;
import com.briribex.movieshows.lists.WatchFilter;
import com.briribex.movieshows.callbacks.ViewExtensionsKt;
import com.briribex.movieshows.util.MediaUtils;

import java.util.HashMap;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class PosterViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
    /**
     * May be null. In that case a bind hides both badges, uses the entity's own title and loads
     * with a null poster link.
     */
    private final ListDataSource dataSource;

    /**
     * Numeric badge: a season count for shows and the getEpisodeRating value for movies.
     */
    private FrameLayout ratedLayout;
    private TextView ratingText;

    /**
     * Holds both status badges, so hiding it hides them together.
     */
    private FrameLayout watchStatusLayout;
    private FrameLayout watchedView;
    private FrameLayout watchlistView;

    private final HideListener listener;
    private final FavoriteListener longClickListener;
    private ImageView posterView;
    private TextView titleView;
    private final Context context;

    @Override
    public void onClick(View view) {
        // The position may be RecyclerView.NO_POSITION during removal. The HideListener is called
        // without a null check, so it must be supplied.
        listener.onHidden(getAdapterPosition());
    }

    @Override
    public boolean onLongClick(View v) {
        // Returning true consumes the long press even when no FavoriteListener exists, so no click
        // follows it.
        if (longClickListener != null) {
            longClickListener.onFavorited(getAdapterPosition());
        }
        return true;
    }

    /**
     * Poster and title come from item_poster and item_title, while the badge ids match the list
     * row layout. Both status badges are searched inside layout_media_watch_status, so they must
     * be its descendants.
     */
    public PosterViewHolder(View itemView, Context context, final HideListener listener, FavoriteListener longClickListener,
                            ListDataSource dataSource) {
        super(itemView);
        this.context = context;
        this.listener = listener;
        this.longClickListener = longClickListener;
        this.dataSource = dataSource;
        this.posterView = ((ImageView) itemView.findViewById(R.id.item_poster));

        this.titleView = ((TextView) itemView.findViewById(R.id.item_title));
        this.ratedLayout = ((FrameLayout) itemView.findViewById(R.id.layout_media_rated));
        this.ratingText = ((TextView) itemView.findViewById(R.id.rating_text));

        this.watchStatusLayout = ((FrameLayout) itemView.findViewById(R.id.layout_media_watch_status));
        this.watchedView = ((FrameLayout) this.watchStatusLayout.findViewById(R.id.watched_view));
        this.watchlistView = ((FrameLayout) this.watchStatusLayout.findViewById(R.id.watchlist_view));

        itemView.setOnClickListener(this);
        itemView.setOnLongClickListener(this);
    }

    /**
     * A null show does nothing. posterSize is only forwarded to the image loader. Any language
     * other than "en", null included, tries a translated title.
     */
    public final void bindShow(TraktShowEntity show, String language, int posterSize) {
        if (show != null) {
            // A count of 5 shows "5" in the badge; a null count, or a null data source, hides it.
            Integer localSeasonCount = this.dataSource != null ? this.dataSource.getSeasonCount(show.getIds() != null ? show.getIds().getTrakt() : null) : null;
            if (localSeasonCount != null) {
                this.ratedLayout.setVisibility(View.VISIBLE);
                this.ratingText.setText(localSeasonCount.toString());
            } else {
                ViewExtensionsKt.hide(this.ratedLayout);
            }

            // A missing or DEFAULT status hides the container. WATCHED and BOTH show only the
            // watched badge, and WATCHLIST shows only the watchlist badge, hiding the sibling a
            // previous tile may have left visible.
            WatchFilter localWatchStatus = this.dataSource != null ? this.dataSource.getShowWatchStatus(show.getIds() != null ? show.getIds().getTrakt() : null) : null;
            if (localWatchStatus != null && localWatchStatus != WatchFilter.DEFAULT) {
                this.watchStatusLayout.setVisibility(View.VISIBLE);
                if (localWatchStatus == WatchFilter.WATCHED || localWatchStatus == WatchFilter.BOTH) {
                    ViewExtensionsKt.hide(this.watchlistView);
                    this.watchedView.setVisibility(View.VISIBLE);
                } else if (localWatchStatus == WatchFilter.WATCHLIST) {
                    ViewExtensionsKt.hide(this.watchedView);
                    this.watchlistView.setVisibility(View.VISIBLE);
                }
            } else {
                ViewExtensionsKt.hide(this.watchStatusLayout);
            }

            TextView title;
            // Example: for language "fr", where titlesById holds "Le Titre" for this show's
            // getTrakt() id, that text is shown. Language "en" skips the map and always uses
            // getTitle().
            if (!Intrinsics.areEqual(language, "en")) {
                HashMap localTitlesById = this.dataSource != null ? this.dataSource.getTitlesById() : null;
                String localTitle = null;
                if (localTitlesById != null) {
                    localTitle = (String) localTitlesById.get(show.getIds() != null ? show.getIds().getTrakt() : null);
                    // a blank translation falls back to the default title
                    if (localTitle != null && StringsKt.isBlank(localTitle)) {
                        localTitle = null;
                    }
                }

                title = this.titleView;
                String titleText;
                if (localTitle != null) {
                    titleText = localTitle;
                } else {
                    titleText = show.getTitle();
                }
                title.setText(titleText);
            } else {
                title = this.titleView;
                title.setText(show.getTitle());
            }

            MediaUtils mediaUtils = MediaUtils.INSTANCE;
            String episodePoster = null;
            String episodeUrl = null;

            // the first image of the pair is preferred, the second is the fallback
            if (this.dataSource != null) {
                HashMap localEpisodesById = this.dataSource.getEpisodeTitles();
                if (localEpisodesById != null) {
                    // Example: a pair ("p1", "p2") loads "p1", and (null, "p2") loads "p2". A
                    // missing entry leaves both values null.
                    Pair pair = (Pair) localEpisodesById.get(show.getIds() != null ? show.getIds().getTmdb() : null);
                    if (pair != null) {
                        episodeUrl = (String) pair.getFirst();
                    }

                    // This is assigned only when the map exists. With a null data source or map it
                    // stays null, and the fallback below finds nothing either.
                    episodePoster = episodeUrl;
                }
            }

            String tempPosterLink = null;
            if (episodePoster == null) {
                if (this.dataSource != null) {
                    HashMap posterPairs = this.dataSource.getEpisodeTitles();
                    if (posterPairs != null) {
                        Pair posterPair = (Pair) posterPairs.get(show.getIds() != null ? show.getIds().getTmdb() : null);
                        if (posterPair != null) {
                            tempPosterLink = (String) posterPair.getSecond();
                        }
                    }
                }

                episodePoster = tempPosterLink;
            }

            // The size argument is the caller's posterSize, where MediaViewHolder passes 0.
            MediaUtils.loadImage$default(mediaUtils, mediaUtils.largeImageUrl(episodePoster), this.posterView, posterSize, null, 8, null);
        }
    }

    /**
     * Mirrors bindShow, except that the badge comes from getEpisodeRating and the status from
     * getWatchStatus. This layout has no year line.
     */
    public final void bindMovie(TraktMovieEntity movie, String language, int posterSize) {
        if (movie != null) {
            Integer localMovieWatched = this.dataSource != null ? this.dataSource.getEpisodeRating(movie.getIds() != null ? movie.getIds().getTrakt() : null) : null;
            if (localMovieWatched != null) {
                this.ratedLayout.setVisibility(View.VISIBLE);
                this.ratingText.setText(localMovieWatched.toString());
            } else {
                ViewExtensionsKt.hide(this.ratedLayout);
            }

            // The same status mapping as bindShow, keyed by the movie's getTrakt() id.
            WatchFilter watchStatus = this.dataSource != null ? this.dataSource.getWatchStatus(movie.getIds() != null ? movie.getIds().getTrakt() : null) : null;
            if (watchStatus != null && watchStatus != WatchFilter.DEFAULT) {
                this.watchStatusLayout.setVisibility(View.VISIBLE);
                if (watchStatus == WatchFilter.WATCHED || watchStatus == WatchFilter.BOTH) {
                    ViewExtensionsKt.hide(this.watchlistView);
                    this.watchedView.setVisibility(View.VISIBLE);
                } else if (watchStatus == WatchFilter.WATCHLIST) {
                    ViewExtensionsKt.hide(this.watchedView);
                    this.watchlistView.setVisibility(View.VISIBLE);
                }
            } else {
                ViewExtensionsKt.hide(this.watchStatusLayout);
            }

            TextView title;
            // The translated title is chosen the same way as for shows, with getTitle() as the
            // fallback when the entry is missing or blank.
            if (!Intrinsics.areEqual(language, "en")) {
                HashMap localTitlesById = this.dataSource != null ? this.dataSource.getTitlesById() : null;
                String localTitle = null;
                if (localTitlesById != null) {
                    localTitle = (String) localTitlesById.get(movie.getIds() != null ? movie.getIds().getTrakt() : null);
                    // a blank translation falls back to the default title
                    if (localTitle != null && StringsKt.isBlank(localTitle)) {
                        localTitle = null;
                    }
                }

                title = this.titleView;
                String titleText;
                if (localTitle != null) {
                    titleText = localTitle;
                } else {
                    titleText = movie.getTitle();
                }

                title.setText(titleText);
            } else {
                title = this.titleView;
                title.setText(movie.getTitle());
            }

            MediaUtils mediaUtils = MediaUtils.INSTANCE;
            String moviePoster = null;
            String tempPoster = null;

            // the first image of the pair is preferred, the second is the fallback
            if (this.dataSource != null) {
                HashMap localEpisodesById = this.dataSource.getEpisodeTitles();
                if (localEpisodesById != null) {
                    // The poster pair is keyed by getTmdb(), so a movie without Ids looks up a
                    // null key.
                    Pair pair = (Pair) localEpisodesById.get(movie.getIds() != null ? movie.getIds().getTmdb() : null);
                    if (pair != null) {
                        tempPoster = (String) pair.getFirst();
                    }

                    moviePoster = tempPoster;
                }
            }

            // tempPoster is reused: it keeps the pair's first value, null on this path, until the
            // fallback overwrites it with getSecond(). With no pair it stays null.
            if (moviePoster == null) {
                if (this.dataSource != null) {
                    HashMap posterPairs = this.dataSource.getEpisodeTitles();
                    if (posterPairs != null) {
                        Pair pair = (Pair) posterPairs.get(movie.getIds() != null ? movie.getIds().getTmdb() : null);
                        if (pair != null) {
                            tempPoster = (String) pair.getSecond();
                        }
                    }
                }

                moviePoster = tempPoster;
            }

            // A null moviePoster is still passed through largeImageUrl to the loader.
            MediaUtils.loadImage$default(mediaUtils, mediaUtils.largeImageUrl(moviePoster), this.posterView, posterSize, null, 8, null);
        }
    }

    /**
     * Returns the same ImageView that both bind methods load into.
     */
    public final ImageView getPosterView() {
        return this.posterView;
    }
}
