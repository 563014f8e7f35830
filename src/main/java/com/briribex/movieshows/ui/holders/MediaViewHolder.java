/*
 * Binds one show or movie row in a RecyclerView list: the caller picks bindShow or bindMovie,
 * which fills the title, the year, a numeric badge, a watch-status badge and the poster from a
 * shared ListDataSource. The badge, the status and the translated title are looked up by the
 * item's getTrakt() id, and the poster pair by its getTmdb() id. On every non-null bind each badge
 * is explicitly shown or hidden, because a reused holder would otherwise keep the previous item's
 * state. Taps go to the HideListener and long presses to the optional FavoriteListener, each with
 * the adapter position.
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
import com.briribex.movieshows.models.trakt.extras.Ids;
import com.briribex.movieshows.callbacks.ViewExtensionsKt;
import com.briribex.movieshows.util.MediaUtils;

import java.util.HashMap;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class MediaViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
    /**
     * Shared with the adapter and may be null. When it is null, no badge, translation or poster
     * link is found, so a bind shows hidden badges, the entity's own title and a null poster link.
     */
    private final ListDataSource dataSource;

    /**
     * Numeric badge: a season count for shows and the getEpisodeRating value for movies.
     */
    private FrameLayout ratedLayout;
    private TextView ratingText;

    /**
     * Container for watchedView and watchlistView, so hiding it hides both status badges at once.
     */
    private FrameLayout watchStatusLayout;
    private FrameLayout watchedView;
    private FrameLayout watchlistView;

    private final HideListener listener;
    private final FavoriteListener longClickListener;
    private ImageView posterView;
    private TextView titleView;
    /**
     * Receives the release year text from the bind methods, not a genre.
     */
    private TextView genreView;
    private final Context context;
    @Override
    public void onClick(View view) {
        // The position can be RecyclerView.NO_POSITION while the row is being removed. Unlike the
        // long-click path there is no null check, so a holder needs a non-null HideListener.
        listener.onHidden(getAdapterPosition());
    }

    @Override
    public boolean onLongClick(View v) {
        // Returning true consumes the long press even when no FavoriteListener is set, so the view
        // does not also fire onClick for it.
        if (longClickListener != null) {
            longClickListener.onFavorited(getAdapterPosition());
        }
        return true;
    }

    /**
     * Looks up every child view once so that binds avoid repeated findViewById. The item layout
     * must define each id used here, and both status badges must sit inside
     * layout_media_watch_status because they are searched there.
     */
    public MediaViewHolder(View itemView, Context context, final HideListener listener, FavoriteListener longClickListener,
                           ListDataSource dataSource) {
        super(itemView);
        this.context = context;
        this.listener = listener;
        this.longClickListener = longClickListener;
        this.dataSource = dataSource;
        this.posterView = ((ImageView) itemView.findViewById(R.id.tvshow_image));

        this.titleView = ((TextView) itemView.findViewById(R.id.tvshow_name));
        this.genreView = ((TextView) itemView.findViewById(R.id.tvshow_genre));
        this.ratedLayout = ((FrameLayout) itemView.findViewById(R.id.layout_media_rated));
        this.ratingText = ((TextView) itemView.findViewById(R.id.rating_text));
        this.watchStatusLayout = ((FrameLayout) itemView.findViewById(R.id.layout_media_watch_status));
        this.watchedView = ((FrameLayout) this.watchStatusLayout.findViewById(R.id.watched_view));
        this.watchlistView = ((FrameLayout) this.watchStatusLayout.findViewById(R.id.watchlist_view));

        // Registering this holder for both events routes taps to onClick and long presses to
        // onLongClick.
        itemView.setOnClickListener(this);
        itemView.setOnLongClickListener(this);
    }

    /**
     * A null show does nothing and leaves the previous row's content in place. Any language other
     * than "en", null included, tries a translated title first.
     */
    public final void bindShow(TraktShowEntity show, String language) {
        if (show != null) {
            // A show without Ids queries the data source with a null id. A count of 3 shows "3" in
            // the badge, and a null count hides the badge.
            Integer localSeasonCount = this.dataSource != null ? this.dataSource.getSeasonCount(show.getIds() != null ? show.getIds().getTrakt() : null) : null;
            if (localSeasonCount != null) {
                this.ratedLayout.setVisibility(View.VISIBLE);
                this.ratingText.setText(localSeasonCount.toString());
            } else {
                ViewExtensionsKt.hide(this.ratedLayout);
            }

            // A missing or DEFAULT status hides the whole container. WATCHED and BOTH show only
            // the watched badge, and WATCHLIST shows only the watchlist badge; each hides the
            // sibling a previous row may have left visible.
            WatchFilter watchStatus = this.dataSource != null ? this.dataSource.getShowWatchStatus(show.getIds() != null ? show.getIds().getTrakt() : null) : null;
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
            // Example: for language "de", where titlesById holds "Der Titel" for this show's id,
            // that text is shown. Language "en" never reads the map and always uses getTitle().
            if (!Intrinsics.areEqual(language, "en")) {
                HashMap titlesById = this.dataSource != null ? this.dataSource.getTitlesById() : null;
                String localTitle = null;
                if (titlesById != null) {
                    localTitle = (String) titlesById.get(show.getIds() != null ? show.getIds().getTrakt() : null);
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


            // A year of 2010 becomes "2010". A missing year sets an empty string, so a recycled
            // row shows no stale year.
            TextView genre = this.genreView;
            Integer year = show.getYear();
            String yearText = "";
            if (year != null) {
                yearText = year.toString();
            }

            genre.setText(yearText);
            // The poster is loaded last, from the same data source, but keyed by getTmdb() rather
            // than getTrakt().
            this.loadShowPoster(show);
        }
    }

    /**
     * Mirrors bindShow, except that the numeric badge comes from getEpisodeRating and the status
     * from getWatchStatus.
     */
    public final void bindMovie(TraktMovieEntity movie, String language) {
        if (movie != null) {
            Integer localMovieWatched = this.dataSource != null ? this.dataSource.getEpisodeRating(movie.getIds() != null ? movie.getIds().getTrakt() : null) : null;
            if (localMovieWatched != null) {
                this.ratedLayout.setVisibility(View.VISIBLE);
                this.ratingText.setText(localMovieWatched.toString());
            } else {
                ViewExtensionsKt.hide(this.ratedLayout);
            }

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


            TextView genre = this.genreView;
            Integer year = movie.getYear();
            String yearText = "";
            if (year != null) {
                yearText = year.toString();
            }

            genre.setText(yearText);
            // Both bind paths end in a poster load, so the image always follows the text updates.
            this.loadMoviePoster(movie);
        }
    }

    /**
     * Returns the same ImageView that the poster loaders fill.
     */
    public final ImageView getPosterView() {
        return this.posterView;
    }

    // the second image of the pair is preferred, the first is the fallback
    public final void loadMoviePoster(TraktMovieEntity movie) {
        MediaUtils mediaUtils = MediaUtils.INSTANCE;
        String posterLink = null;
        String preferredLink;
        if (this.dataSource != null) {
            HashMap posterPairs = this.dataSource.getEpisodeTitles();
            if (posterPairs != null) {
                Integer tmdbId;
                Ids ids;
                if (movie != null && (ids = movie.getIds()) != null) {
                    tmdbId = ids.getTmdb();
                } else {
                    tmdbId = null;
                }
                Pair pair = (Pair) posterPairs.get(tmdbId);
                if (pair != null) {
                    preferredLink = (String) pair.getSecond();
                } else {
                    preferredLink = null;
                }
            } else {
                preferredLink = null;
            }
        } else {
            preferredLink = null;
        }

        // The map is fetched a second time only when no preferred link was found.
        if (preferredLink == null) {
            if (this.dataSource != null) {
                HashMap posterPairs = this.dataSource.getEpisodeTitles();
                if (posterPairs != null) {
                    Integer tmdbId;
                    Ids ids;
                    if (movie != null && (ids = movie.getIds()) != null) {
                        tmdbId = ids.getTmdb();
                    } else {
                        tmdbId = null;
                    }
                    Pair pair = (Pair) posterPairs.get(tmdbId);
                    if (pair != null) {
                        posterLink = (String) pair.getFirst();
                    }
                }
            }
        } else {
            posterLink = preferredLink;
        }

        // Passes 0 in the size position, where PosterViewHolder forwards a caller-given poster
        // size.
        MediaUtils.loadImage$default(mediaUtils, mediaUtils.largeImageUrl(posterLink), this.posterView, 0, null, 12, null);
    }

    // the second image of the pair is preferred, the first is the fallback
    public final void loadShowPoster(TraktShowEntity show) {
        MediaUtils mediaUtils = MediaUtils.INSTANCE;
        String posterLink = null;
        String preferredLink;
        if (this.dataSource != null) {
            HashMap posterPairs = this.dataSource.getEpisodeTitles();
            if (posterPairs != null) {
                Integer tmdbId;
                Ids ids;
                if (show != null && (ids = show.getIds()) != null) {
                    tmdbId = ids.getTmdb();
                } else {
                    tmdbId = null;
                }
                Pair pair = (Pair) posterPairs.get(tmdbId);
                if (pair != null) {
                    preferredLink = (String) pair.getSecond();
                } else {
                    preferredLink = null;
                }
            } else {
                preferredLink = null;
            }
        } else {
            preferredLink = null;
        }

        if (preferredLink == null) {
            if (this.dataSource != null) {
                HashMap posterPairs = this.dataSource.getEpisodeTitles();
                if (posterPairs != null) {
                    Integer tmdbId;
                    Ids ids;
                    if (show != null && (ids = show.getIds()) != null) {
                        tmdbId = ids.getTmdb();
                    } else {
                        tmdbId = null;
                    }
                    Pair pair = (Pair) posterPairs.get(tmdbId);
                    if (pair != null) {
                        posterLink = (String) pair.getFirst();
                    }
                }
            }
        } else {
            posterLink = preferredLink;
        }

        MediaUtils.loadImage$default(mediaUtils, mediaUtils.largeImageUrl(posterLink), this.posterView, 0, null, 12, null);
    }
}
