/*
 * Binds one list row to a Trakt history entry, custom-list entry, rated entry, search result or
 * plain image item, each from its own model type. bindHistoryItem, bindCustomListItem and
 * bindRatedItem first collapse the row when their item is flagged deleted, and otherwise restore
 * its size. The binds then load the image and, for seasons or episodes, ask the ListDataSource for
 * a number shown in the rating badge and a WatchFilter shown as a watched or watchlist icon,
 * before filling the title and subtitle. Clicks and long presses are routed by view id to one of
 * four optional listeners, each given the row's adapter position. The data source and listeners
 * are fixed at construction, and the binding's views carry values from one bind to the next as the
 * holder is reused.
 */
package com.briribex.movieshows.history;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briribex.movieshows.R;
import com.briribex.movieshows.base.CommentListener;
import com.briribex.movieshows.base.FavoriteListener;
import com.briribex.movieshows.base.HideListener;
import com.briribex.movieshows.base.ImageItem;
import com.briribex.movieshows.base.ListDataSource;
import com.briribex.movieshows.base.SyncListener;
import com.briribex.movieshows.base.TraktItem;
import com.briribex.movieshows.databinding.SingleRecyclerItemEpisodeSeasonBinding;
import com.briribex.movieshows.callbacks.ViewExtensionsKt;
import com.briribex.movieshows.util.MediaUtils;
import com.briribex.movieshows.lists.WatchFilter;
import com.briribex.movieshows.models.trakt.extras.Ids;
import com.briribex.movieshows.models.trakt.traktMedia.TraktCustomListItemExtended;
import com.briribex.movieshows.models.trakt.traktMedia.TraktExtendedEpisode;
import com.briribex.movieshows.models.trakt.traktMedia.TraktExtendedSeason;
import com.briribex.movieshows.models.trakt.traktMedia.TraktHistoryItem;
import com.briribex.movieshows.models.trakt.traktMedia.TraktRatedMediaExtended;
import com.briribex.movieshows.models.trakt.traktMedia.TraktSearchItem;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * The holder registers itself as the click and long-click handler of its own views, so a single
 * onClick serves the root, the hide button and the name text and tells them apart by view id.
 */
public class MediaItemViewHolder3 extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
    /**
     * Every bind method writes into these views, and because the holder is reused for many rows, a
     * view that a bind leaves untouched keeps whatever an earlier bind put there.
     */
    private final SingleRecyclerItemEpisodeSeasonBinding binding;
    /**
     * Loaded once per holder and replayed on the hide button each time that button is pressed.
     */
    private Animation scaleAnimation;
    /**
     * Read only in the constructor, to look up the theme id that picks the hide button's tint.
     */
    private SharedPreferences preferences;
    private final Context context;
    /**
     * Receives the adapter position when the name text is tapped.
     */
    private final CommentListener moreItemNameListener;
    /**
     * Receives the adapter position on a long press, and the long-click handler is set only on the
     * root view.
     */
    private final FavoriteListener longClickListener;
    /**
     * Receives taps on the hide button, and whether it is null also decides if that button is
     * shown at all.
     */
    private final SyncListener hideItemListener;
    /**
     * Receives taps on the root view, plus any click that arrives with a null view.
     */
    private final HideListener mediaItemListener;
    /**
     * Supplies the episode counts and watch states for seasons and episodes. When it is null,
     * every bind skips those lookups and hides both the rating badge and the watch indicator.
     */
    private ListDataSource statusProvider;

    /**
     * Any listener and the data source may be null, and a null listener turns its click into a
     * no-op.
     */
    public MediaItemViewHolder3(SingleRecyclerItemEpisodeSeasonBinding binding, Context mContext, CommentListener moreNameListener, FavoriteListener longClicked, SyncListener itemClicked, HideListener moreItemClicked, ListDataSource listStatusProvider) {
        super(binding.getRoot());
        this.binding = binding;
        this.context = mContext;
        this.moreItemNameListener = moreNameListener;
        this.longClickListener = longClicked;
        this.hideItemListener = itemClicked;
        this.mediaItemListener = moreItemClicked;
        this.statusProvider = listStatusProvider;
        // The hide button is shown only when a SyncListener exists, because onClick forwards that
        // button's taps to this listener and to nothing else.
        ImageButton imageButton = binding.hideMediaItem;
        if (itemClicked != null) {
            ViewExtensionsKt.show(imageButton);
        } else {
            ViewExtensionsKt.hide(imageButton);
        }
        // All three click sources share one handler. Without the id checks in onClick, every tap
        // would reach the root's HideListener.
        this.binding.getRoot().setOnClickListener(this);
        this.binding.getRoot().setOnLongClickListener(this);
        this.binding.hideMediaItem.setOnClickListener(this);
        this.binding.itemMoreName.setOnClickListener(this);
        // The animation and preferences are loaded here once rather than on every bind, because
        // the same holder is bound again and again as the list scrolls.
        this.scaleAnimation = AnimationUtils.loadAnimation(this.context, R.anim.scale);
        this.preferences = PreferenceManager.getDefaultSharedPreferences(this.context);
        // theme id 777 keeps the primary colour on the hide button, every other theme gets white
        binding.hideMediaItem.getDrawable().setTint(ContextCompat.getColor(this.context, MediaUtils.INSTANCE.themeId(this.context, this.preferences) != 777 ? R.color.white : R.color.colorPrimary));
    }

    // Kotlin default-arguments constructor: the bits of i mark the listeners left out
    public MediaItemViewHolder3(SingleRecyclerItemEpisodeSeasonBinding singleRecyclerItemEpisodeSeasonBinding, Context context, CommentListener commentListener, FavoriteListener favoriteListener, SyncListener syncListener, HideListener hideListener, ListDataSource listDataSource, int i, DefaultConstructorMarker defaultConstructorMarker) {
        // Example: i = 20 sets bits 4 and 16, so the CommentListener and SyncListener arrive as
        // null and the main constructor then hides the hide button. Bits 1 and 2 are never tested,
        // so binding and context always pass through unchanged.
        this(singleRecyclerItemEpisodeSeasonBinding, context, (i & 4) != 0 ? null : commentListener, (i & 8) != 0 ? null : favoriteListener, (i & 16) != 0 ? null : syncListener, (i & 32) != 0 ? null : hideListener, (i & 64) != 0 ? null : listDataSource);
    }

    public final SingleRecyclerItemEpisodeSeasonBinding getBinding() {
        return this.binding;
    }

    /**
     * Only the image is set here, and title, subtitle, rating bar and indicators are not touched.
     * A null item passes a null image path to largeImageUrl.
     */
    public final void bindSimpleItem(ImageItem item) {
        MediaUtils mediaUtils = MediaUtils.INSTANCE;
        String largeImageUrl = mediaUtils.largeImageUrl(item == null ? null : item.getImagePath());
        ImageView imageView = this.binding.itemMoreImage;
        mediaUtils.loadPlaceholderImage(largeImageUrl, imageView);
    }

    /**
     * A deleted item collapses its row to zero size and returns at once. Any other item, including
     * null, reopens the row and loads its image. The text and indicators are then filled only for
     * the types show and episode.
     */
    public final void bindHistoryItem(final TraktHistoryItem item) {
        if (item != null && item.isDeleted()) {
            // The view is set to GONE and also given zero-size params, so the collapsed row takes
            // no space in the list.
            this.binding.getRoot().setVisibility(View.GONE);
            this.binding.getRoot().setLayoutParams(new RecyclerView.LayoutParams(0, 0));
            return;
        }
        // A holder collapsed by an earlier deleted item would stay invisible, so every non-deleted
        // bind must restore the visibility and size. The width of -1 is MATCH_PARENT, and the
        // height is taken from the more_item_height dimension.
        this.binding.getRoot().setVisibility(View.VISIBLE);
        int itemHeight = (int) this.context.getResources().getDimension(R.dimen.more_item_height);
        this.binding.getRoot().setLayoutParams(new RecyclerView.LayoutParams(-1, itemHeight));
        MediaUtils mediaUtils = MediaUtils.INSTANCE;
        String largeImageUrl = mediaUtils.largeImageUrl(item == null ? null : item.getImagePath());
        ImageView imageView = this.binding.itemMoreImage;
        mediaUtils.loadPlaceholderImage(largeImageUrl, imageView);
        // A type other than show or episode, including a null item's type, ends the bind after the
        // image. Title, subtitle and indicators then keep what the previous bind set.
        String type = item == null ? null : item.getType();
        // A whole show has no per-episode data here, so both indicators are hidden. The subtitle
        // is the show's year, or empty when the show or its year is null; for example, year 2015
        // becomes the text 2015.
        if (Intrinsics.areEqual(type, "show")) {
            ViewExtensionsKt.hide(this.binding.layoutMediaRated.mainMediaRatingView);
            ViewExtensionsKt.hide(this.binding.layoutMediaWatchStatus.mainMediaWatchView);
            TextView textView = this.binding.itemMoreName;
            TraktItem show = item.getShow();
            textView.setText(mediaUtils.truncate(show == null ? null : show.getTitle()));
            TextView textView2 = this.binding.itemMoreSubtitle;
            TraktItem show2 = item.getShow();
            String yearText = "";
            if (show2 != null) {
                Integer year = show2.getYear();
                if (year != null) {
                    yearText = year.toString();
                }
            }
            textView2.setText(yearText);
            return;
        }
        if (Intrinsics.areEqual(type, "episode")) {
            // The badge number comes from countEpisodesInSeason, given the show's trakt id and the
            // episode's boxed season and episode numbers. Each of these becomes null when the
            // show, its ids or the episode is missing, and the call is still made. A null result
            // hides the badge; a result such as 8 shows the text 8.
            ListDataSource listDataSource = this.statusProvider;
            Integer mediaRating;
            if (listDataSource == null) {
                mediaRating = null;
            } else {
                TraktItem show = item.getShow();
                Ids ids = show == null ? null : show.getIds();
                Integer traktId = ids == null ? null : ids.getTrakt();
                TraktExtendedEpisode episode = item.getEpisode();
                mediaRating = listDataSource.countEpisodesInSeason(traktId, episode == null ? null : Integer.valueOf(episode.getSeasonNum()), episode == null ? null : Integer.valueOf(episode.getEpisodeNum()));
            }
            if (mediaRating == null) {
                ViewExtensionsKt.hide(this.binding.layoutMediaRated.mainMediaRatingView);
            } else {
                ViewExtensionsKt.show(this.binding.layoutMediaRated.mainMediaRatingView);
                this.binding.layoutMediaRated.ratingText.setText(mediaRating.toString());
            }
            // getWatchStatusForRange takes unboxed season and episode numbers, so it is called
            // only after the episode is known to be non-null. Without an episode, the watch
            // indicator is hidden.
            if (item.getEpisode() != null) {
                ListDataSource listDataSource2 = this.statusProvider;
                WatchFilter watchStatus;
                if (listDataSource2 == null) {
                    watchStatus = null;
                } else {
                    TraktItem show = item.getShow();
                    Ids ids = show == null ? null : show.getIds();
                    Integer traktId = ids == null ? null : ids.getTrakt();
                    TraktExtendedEpisode episode = item.getEpisode();
                    watchStatus = listDataSource2.getWatchStatusForRange(traktId, episode.getSeasonNum(), episode.getEpisodeNum());
                }
                // Null and DEFAULT both mean there is nothing to show. WATCHED and BOTH show only
                // the watched icon, and WATCHLIST shows only the watchlist icon, so an item in
                // both states is displayed as watched.
                if (watchStatus == null || watchStatus == WatchFilter.DEFAULT) {
                    ViewExtensionsKt.hide(this.binding.layoutMediaWatchStatus.mainMediaWatchView);
                } else {
                    ViewExtensionsKt.show(this.binding.layoutMediaWatchStatus.mainMediaWatchView);
                    if (watchStatus == WatchFilter.WATCHED || watchStatus == WatchFilter.BOTH) {
                        ViewExtensionsKt.hide(this.binding.layoutMediaWatchStatus.watchlistView);
                        ViewExtensionsKt.show(this.binding.layoutMediaWatchStatus.watchedView);
                    } else if (watchStatus == WatchFilter.WATCHLIST) {
                        ViewExtensionsKt.hide(this.binding.layoutMediaWatchStatus.watchedView);
                        ViewExtensionsKt.show(this.binding.layoutMediaWatchStatus.watchlistView);
                    }
                }
            } else {
                ViewExtensionsKt.hide(this.binding.layoutMediaWatchStatus.mainMediaWatchView);
            }
            TextView textView3 = this.binding.itemMoreName;
            TraktItem show3 = item.getShow();
            textView3.setText(mediaUtils.truncate(show3 == null ? null : show3.getTitle()));
            // Example: season 2, episode 5 gives the season string, a space and 2, then a bar
            // between spaces, then the episode string, a space and 5.
            this.binding.itemMoreSubtitle.setText(this.context.getString(R.string.season) + ' ' + (item.getEpisode() == null ? null : Integer.valueOf(item.getEpisode().getSeasonNum())) + " | " + this.context.getString(R.string.episode) + ' ' + (item.getEpisode() != null ? Integer.valueOf(item.getEpisode().getEpisodeNum()) : null));
        }
    }

    /**
     * The collapse and restore steps match bindHistoryItem, but text and indicators are filled for
     * season and episode entries instead of show and episode. Any other type stops after the
     * image.
     */
    public final void bindCustomListItem(final TraktCustomListItemExtended item) {
        if (item != null && item.isDeleted()) {
            this.binding.getRoot().setVisibility(View.GONE);
            this.binding.getRoot().setLayoutParams(new RecyclerView.LayoutParams(0, 0));
            return;
        }
        this.binding.getRoot().setVisibility(View.VISIBLE);
        int itemHeight = (int) this.context.getResources().getDimension(R.dimen.more_item_height);
        this.binding.getRoot().setLayoutParams(new RecyclerView.LayoutParams(-1, itemHeight));
        MediaUtils mediaUtils = MediaUtils.INSTANCE;
        String largeImageUrl = mediaUtils.largeImageUrl(item == null ? null : item.getImagePath());
        ImageView imageView = this.binding.itemMoreImage;
        mediaUtils.loadPlaceholderImage(largeImageUrl, imageView);
        String type = item == null ? null : item.getType();
        // For a season, the badge uses countEpisodes with the show's trakt id and the boxed season
        // number, which is null when there is no season.
        if (Intrinsics.areEqual(type, "season")) {
            ListDataSource listDataSource = this.statusProvider;
            Integer mediaRating;
            if (listDataSource == null) {
                mediaRating = null;
            } else {
                TraktItem show = item.getShow();
                Ids ids = show == null ? null : show.getIds();
                Integer traktId = ids == null ? null : ids.getTrakt();
                TraktExtendedSeason season = item.getSeason();
                mediaRating = listDataSource.countEpisodes(traktId, season == null ? null : Integer.valueOf(season.getNumber()));
            }
            if (mediaRating == null) {
                ViewExtensionsKt.hide(this.binding.layoutMediaRated.mainMediaRatingView);
            } else {
                ViewExtensionsKt.show(this.binding.layoutMediaRated.mainMediaRatingView);
                this.binding.layoutMediaRated.ratingText.setText(mediaRating.toString());
            }
            // getEpisodeWatchStatus takes the season number unboxed, so the lookup sits behind
            // this null check, and a missing season just hides the watch indicator.
            if (item.getSeason() != null) {
                ListDataSource listDataSource2 = this.statusProvider;
                WatchFilter watchStatus;
                if (listDataSource2 == null) {
                    watchStatus = null;
                } else {
                    TraktItem show = item.getShow();
                    Ids ids = show == null ? null : show.getIds();
                    Integer traktId = ids == null ? null : ids.getTrakt();
                    watchStatus = listDataSource2.getEpisodeWatchStatus(traktId, item.getSeason().getNumber());
                }
                if (watchStatus == null || watchStatus == WatchFilter.DEFAULT) {
                    ViewExtensionsKt.hide(this.binding.layoutMediaWatchStatus.mainMediaWatchView);
                } else {
                    ViewExtensionsKt.show(this.binding.layoutMediaWatchStatus.mainMediaWatchView);
                    if (watchStatus == WatchFilter.WATCHED || watchStatus == WatchFilter.BOTH) {
                        ViewExtensionsKt.hide(this.binding.layoutMediaWatchStatus.watchlistView);
                        ViewExtensionsKt.show(this.binding.layoutMediaWatchStatus.watchedView);
                    } else if (watchStatus == WatchFilter.WATCHLIST) {
                        ViewExtensionsKt.hide(this.binding.layoutMediaWatchStatus.watchedView);
                        ViewExtensionsKt.show(this.binding.layoutMediaWatchStatus.watchlistView);
                    }
                }
            } else {
                ViewExtensionsKt.hide(this.binding.layoutMediaWatchStatus.mainMediaWatchView);
            }
            TextView textView = this.binding.itemMoreName;
            TraktItem show = item.getShow();
            textView.setText(mediaUtils.truncate(show == null ? null : show.getTitle()));
            // Example: season 3 gives the season string followed by a space and 3. The subtitle
            // never carries an episode part for seasons.
            this.binding.itemMoreSubtitle.setText(this.context.getString(R.string.season) + ' ' + (item.getSeason() != null ? Integer.valueOf(item.getSeason().getNumber()) : null));
            return;
        }
        // Episode entries follow the same steps as the episode branch of bindHistoryItem. The
        // badge comes from countEpisodesInSeason, and the watch state from getWatchStatusForRange
        // only once the episode is known to be non-null.
        if (Intrinsics.areEqual(type, "episode")) {
            ListDataSource listDataSource3 = this.statusProvider;
            Integer mediaRating;
            if (listDataSource3 == null) {
                mediaRating = null;
            } else {
                TraktItem show = item.getShow();
                Ids ids = show == null ? null : show.getIds();
                Integer traktId = ids == null ? null : ids.getTrakt();
                TraktExtendedEpisode episode = item.getEpisode();
                Integer seasonNum = episode == null ? null : Integer.valueOf(episode.getSeasonNum());
                TraktExtendedEpisode episode2 = item.getEpisode();
                mediaRating = listDataSource3.countEpisodesInSeason(traktId, seasonNum, episode2 == null ? null : Integer.valueOf(episode2.getEpisodeNum()));
            }
            if (mediaRating == null) {
                ViewExtensionsKt.hide(this.binding.layoutMediaRated.mainMediaRatingView);
            } else {
                ViewExtensionsKt.show(this.binding.layoutMediaRated.mainMediaRatingView);
                this.binding.layoutMediaRated.ratingText.setText(mediaRating.toString());
            }
            if (item.getEpisode() != null) {
                ListDataSource listDataSource4 = this.statusProvider;
                WatchFilter watchStatus;
                if (listDataSource4 == null) {
                    watchStatus = null;
                } else {
                    TraktItem show = item.getShow();
                    Ids ids = show == null ? null : show.getIds();
                    Integer traktId = ids == null ? null : ids.getTrakt();
                    TraktExtendedEpisode episode = item.getEpisode();
                    watchStatus = listDataSource4.getWatchStatusForRange(traktId, episode.getSeasonNum(), episode.getEpisodeNum());
                }
                if (watchStatus == null || watchStatus == WatchFilter.DEFAULT) {
                    ViewExtensionsKt.hide(this.binding.layoutMediaWatchStatus.mainMediaWatchView);
                } else {
                    ViewExtensionsKt.show(this.binding.layoutMediaWatchStatus.mainMediaWatchView);
                    if (watchStatus == WatchFilter.WATCHED || watchStatus == WatchFilter.BOTH) {
                        ViewExtensionsKt.hide(this.binding.layoutMediaWatchStatus.watchlistView);
                        ViewExtensionsKt.show(this.binding.layoutMediaWatchStatus.watchedView);
                    } else if (watchStatus == WatchFilter.WATCHLIST) {
                        ViewExtensionsKt.hide(this.binding.layoutMediaWatchStatus.watchedView);
                        ViewExtensionsKt.show(this.binding.layoutMediaWatchStatus.watchlistView);
                    }
                }
            } else {
                ViewExtensionsKt.hide(this.binding.layoutMediaWatchStatus.mainMediaWatchView);
            }
            TextView textView2 = this.binding.itemMoreName;
            TraktItem show2 = item.getShow();
            textView2.setText(mediaUtils.truncate(show2 == null ? null : show2.getTitle()));
            this.binding.itemMoreSubtitle.setText(this.context.getString(R.string.season) + ' ' + (item.getEpisode() == null ? null : Integer.valueOf(item.getEpisode().getSeasonNum())) + " | " + this.context.getString(R.string.episode) + ' ' + (item.getEpisode() != null ? Integer.valueOf(item.getEpisode().getEpisodeNum()) : null));
        }
    }

    /**
     * The order of steps differs from the other binds. The indicators are filled first, then the
     * image and rating bar, and the title and subtitle are set last, after a second type test.
     * Only season and episode entries get text and indicators, and every non-deleted item gets the
     * image and rating bar.
     */
    public final void bindRatedItem(final TraktRatedMediaExtended item) {
        if (item != null && item.isDeleted()) {
            this.binding.getRoot().setVisibility(View.GONE);
            this.binding.getRoot().setLayoutParams(new RecyclerView.LayoutParams(0, 0));
            return;
        }
        this.binding.getRoot().setVisibility(View.VISIBLE);
        int itemHeight = (int) this.context.getResources().getDimension(R.dimen.more_item_height);
        this.binding.getRoot().setLayoutParams(new RecyclerView.LayoutParams(-1, itemHeight));
        // The null guard on item is repeated here because the deleted check above lets a null item
        // through.
        if (Intrinsics.areEqual(item == null ? null : item.getType(), "season")) {
            ListDataSource listDataSource = this.statusProvider;
            Integer mediaRating;
            if (listDataSource == null) {
                mediaRating = null;
            } else {
                TraktItem show = item.getShow();
                Ids ids = show == null ? null : show.getIds();
                Integer traktId = ids == null ? null : ids.getTrakt();
                TraktExtendedSeason season = item.getSeason();
                // The season number is boxed and passed as null when the season is missing, so
                // countEpisodes is called even then, and its result alone decides whether the
                // badge shows.
                mediaRating = listDataSource.countEpisodes(traktId, season == null ? null : Integer.valueOf(season.getNumber()));
            }
            if (mediaRating == null) {
                ViewExtensionsKt.hide(this.binding.layoutMediaRated.mainMediaRatingView);
            } else {
                ViewExtensionsKt.show(this.binding.layoutMediaRated.mainMediaRatingView);
                this.binding.layoutMediaRated.ratingText.setText(mediaRating.toString());
            }
            // Unlike the other binds, the check that the season is present is made at the lookup
            // itself.
            ListDataSource listDataSource2 = this.statusProvider;
            WatchFilter watchStatus;
            if (listDataSource2 == null) {
                watchStatus = null;
            } else {
                TraktItem show = item.getShow();
                Ids ids = show == null ? null : show.getIds();
                Integer traktId = ids == null ? null : ids.getTrakt();
                TraktExtendedSeason season = item.getSeason();
                watchStatus = season == null ? null : listDataSource2.getEpisodeWatchStatus(traktId, season.getNumber());
            }
            if (watchStatus == null || watchStatus == WatchFilter.DEFAULT) {
                ViewExtensionsKt.hide(this.binding.layoutMediaWatchStatus.mainMediaWatchView);
            } else {
                ViewExtensionsKt.show(this.binding.layoutMediaWatchStatus.mainMediaWatchView);
                if (watchStatus == WatchFilter.WATCHED || watchStatus == WatchFilter.BOTH) {
                    ViewExtensionsKt.hide(this.binding.layoutMediaWatchStatus.watchlistView);
                    ViewExtensionsKt.show(this.binding.layoutMediaWatchStatus.watchedView);
                } else if (watchStatus == WatchFilter.WATCHLIST) {
                    ViewExtensionsKt.hide(this.binding.layoutMediaWatchStatus.watchedView);
                    ViewExtensionsKt.show(this.binding.layoutMediaWatchStatus.watchlistView);
                }
            }
        } else if (Intrinsics.areEqual(item != null ? item.getType() : null, "episode")) {
            ListDataSource listDataSource3 = this.statusProvider;
            Integer mediaRating;
            if (listDataSource3 == null) {
                mediaRating = null;
            } else {
                TraktItem show = item.getShow();
                Ids ids = show == null ? null : show.getIds();
                Integer traktId = ids == null ? null : ids.getTrakt();
                TraktExtendedEpisode episode = item.getEpisode();
                Integer seasonNum = episode == null ? null : Integer.valueOf(episode.getSeasonNum());
                TraktExtendedEpisode episode2 = item.getEpisode();
                mediaRating = listDataSource3.countEpisodesInSeason(traktId, seasonNum, episode2 == null ? null : Integer.valueOf(episode2.getEpisodeNum()));
            }
            if (mediaRating == null) {
                ViewExtensionsKt.hide(this.binding.layoutMediaRated.mainMediaRatingView);
            } else {
                ViewExtensionsKt.show(this.binding.layoutMediaRated.mainMediaRatingView);
                this.binding.layoutMediaRated.ratingText.setText(mediaRating.toString());
            }
            ListDataSource listDataSource4 = this.statusProvider;
            WatchFilter watchStatus;
            if (listDataSource4 == null) {
                watchStatus = null;
            } else {
                TraktItem show = item.getShow();
                Ids ids = show == null ? null : show.getIds();
                Integer traktId = ids == null ? null : ids.getTrakt();
                TraktExtendedEpisode episode = item.getEpisode();
                // The null check on the episode sits inside the lookup, so a missing episode leads
                // to the same hidden indicator as a missing data source.
                watchStatus = episode == null ? null : listDataSource4.getWatchStatusForRange(traktId, episode.getSeasonNum(), episode.getEpisodeNum());
            }
            if (watchStatus == null || watchStatus == WatchFilter.DEFAULT) {
                ViewExtensionsKt.hide(this.binding.layoutMediaWatchStatus.mainMediaWatchView);
            } else {
                ViewExtensionsKt.show(this.binding.layoutMediaWatchStatus.mainMediaWatchView);
                if (watchStatus == WatchFilter.WATCHED || watchStatus == WatchFilter.BOTH) {
                    ViewExtensionsKt.hide(this.binding.layoutMediaWatchStatus.watchlistView);
                    ViewExtensionsKt.show(this.binding.layoutMediaWatchStatus.watchedView);
                } else if (watchStatus == WatchFilter.WATCHLIST) {
                    ViewExtensionsKt.hide(this.binding.layoutMediaWatchStatus.watchedView);
                    ViewExtensionsKt.show(this.binding.layoutMediaWatchStatus.watchlistView);
                }
            }
        }
        // The image is loaded after the indicators. It does not depend on the type, so null and
        // unknown types still get it.
        MediaUtils mediaUtils = MediaUtils.INSTANCE;
        String largeImageUrl = mediaUtils.largeImageUrl(item == null ? null : item.getImagePath());
        ImageView imageView = this.binding.itemMoreImage;
        mediaUtils.loadPlaceholderImage(largeImageUrl, imageView);
        // The bar is shown and set to five stars on every bind, because an earlier bind of this
        // holder may have made it invisible.
        RatingBar ratingBar = this.binding.mediaRatingsBar;
        ViewExtensionsKt.show(ratingBar);
        this.binding.mediaRatingsBar.setNumStars(5);
        // The rating is halved onto the five-star bar: 7 becomes 3.5 stars and 10 fills all five.
        // A null rating, or a null item, makes the bar invisible instead.
        if ((item == null ? null : item.getRating()) != null) {
            RatingBar ratingBar2 = this.binding.mediaRatingsBar;
            Integer rating = item.getRating();
            ratingBar2.setRating(rating.intValue() / 2.0f);
        } else {
            RatingBar ratingBar3 = this.binding.mediaRatingsBar;
            ViewExtensionsKt.invisible(ratingBar3);
        }
        // The type test is repeated here to set the title and subtitle after the rating bar. Other
        // types keep the text from an earlier bind.
        if (Intrinsics.areEqual(item == null ? null : item.getType(), "season")) {
            TextView textView = this.binding.itemMoreName;
            TraktItem show = item.getShow();
            textView.setText(mediaUtils.truncate(show == null ? null : show.getTitle()));
            // Example: a rated season 4 shows the season string, a space and 4, with no episode
            // part.
            this.binding.itemMoreSubtitle.setText(this.context.getString(R.string.season) + ' ' + (item.getSeason() == null ? null : Integer.valueOf(item.getSeason().getNumber())));
            return;
        }
        if (Intrinsics.areEqual(item != null ? item.getType() : null, "episode")) {
            TextView textView2 = this.binding.itemMoreName;
            TraktItem show2 = item.getShow();
            textView2.setText(mediaUtils.truncate(show2 == null ? null : show2.getTitle()));
            this.binding.itemMoreSubtitle.setText(this.context.getString(R.string.season) + ' ' + (item.getEpisode() == null ? null : Integer.valueOf(item.getEpisode().getSeasonNum())) + " | " + this.context.getString(R.string.episode) + ' ' + (item.getEpisode() != null ? Integer.valueOf(item.getEpisode().getEpisodeNum()) : null));
        }
    }

    /**
     * There is no deleted check here, and the row's visibility and size are never changed.
     * Otherwise this follows bindCustomListItem: season and episode results get text and
     * indicators, and other types get only the image.
     */
    public final void bindSearchItem(final TraktSearchItem item) {
        MediaUtils mediaUtils = MediaUtils.INSTANCE;
        String largeImageUrl = mediaUtils.largeImageUrl(item == null ? null : item.getImagePath());
        ImageView imageView = this.binding.itemMoreImage;
        mediaUtils.loadPlaceholderImage(largeImageUrl, imageView);
        String type = item == null ? null : item.getType();
        // For a season result, the badge count and watch lookup use the show's trakt id and the
        // season number, in the same way as in bindCustomListItem.
        if (Intrinsics.areEqual(type, "season")) {
            ListDataSource listDataSource = this.statusProvider;
            Integer mediaRating;
            if (listDataSource == null) {
                mediaRating = null;
            } else {
                TraktItem show = item.getShow();
                Ids ids = show == null ? null : show.getIds();
                Integer traktId = ids == null ? null : ids.getTrakt();
                TraktExtendedSeason season = item.getSeason();
                mediaRating = listDataSource.countEpisodes(traktId, season == null ? null : Integer.valueOf(season.getNumber()));
            }
            if (mediaRating == null) {
                ViewExtensionsKt.hide(this.binding.layoutMediaRated.mainMediaRatingView);
            } else {
                ViewExtensionsKt.show(this.binding.layoutMediaRated.mainMediaRatingView);
                this.binding.layoutMediaRated.ratingText.setText(mediaRating.toString());
            }
            // The season null check guards the unboxed getNumber call passed to
            // getEpisodeWatchStatus.
            if (item.getSeason() != null) {
                ListDataSource listDataSource2 = this.statusProvider;
                WatchFilter watchStatus;
                if (listDataSource2 == null) {
                    watchStatus = null;
                } else {
                    TraktItem show = item.getShow();
                    Ids ids = show == null ? null : show.getIds();
                    Integer traktId = ids == null ? null : ids.getTrakt();
                    watchStatus = listDataSource2.getEpisodeWatchStatus(traktId, item.getSeason().getNumber());
                }
                if (watchStatus == null || watchStatus == WatchFilter.DEFAULT) {
                    ViewExtensionsKt.hide(this.binding.layoutMediaWatchStatus.mainMediaWatchView);
                } else {
                    ViewExtensionsKt.show(this.binding.layoutMediaWatchStatus.mainMediaWatchView);
                    if (watchStatus == WatchFilter.WATCHED || watchStatus == WatchFilter.BOTH) {
                        ViewExtensionsKt.hide(this.binding.layoutMediaWatchStatus.watchlistView);
                        ViewExtensionsKt.show(this.binding.layoutMediaWatchStatus.watchedView);
                    } else if (watchStatus == WatchFilter.WATCHLIST) {
                        ViewExtensionsKt.hide(this.binding.layoutMediaWatchStatus.watchedView);
                        ViewExtensionsKt.show(this.binding.layoutMediaWatchStatus.watchlistView);
                    }
                }
            } else {
                ViewExtensionsKt.hide(this.binding.layoutMediaWatchStatus.mainMediaWatchView);
            }
            TextView textView = this.binding.itemMoreName;
            TraktItem show = item.getShow();
            textView.setText(mediaUtils.truncate(show == null ? null : show.getTitle()));
            // The season number is boxed before concatenation, so a season of 1 appears as the
            // season string, a space and 1.
            this.binding.itemMoreSubtitle.setText(this.context.getString(R.string.season) + ' ' + (item.getSeason() == null ? null : Integer.valueOf(item.getSeason().getNumber())));
            return;
        }
        // Episode results use countEpisodesInSeason for the badge and getWatchStatusForRange for
        // the indicator, the latter only with a non-null episode.
        if (Intrinsics.areEqual(type, "episode")) {
            ListDataSource listDataSource3 = this.statusProvider;
            Integer mediaRating;
            if (listDataSource3 == null) {
                mediaRating = null;
            } else {
                TraktItem show = item.getShow();
                Ids ids = show == null ? null : show.getIds();
                Integer traktId = ids == null ? null : ids.getTrakt();
                TraktExtendedEpisode episode = item.getEpisode();
                Integer seasonNum = episode == null ? null : Integer.valueOf(episode.getSeasonNum());
                TraktExtendedEpisode episode2 = item.getEpisode();
                mediaRating = listDataSource3.countEpisodesInSeason(traktId, seasonNum, episode2 == null ? null : Integer.valueOf(episode2.getEpisodeNum()));
            }
            if (mediaRating == null) {
                ViewExtensionsKt.hide(this.binding.layoutMediaRated.mainMediaRatingView);
            } else {
                ViewExtensionsKt.show(this.binding.layoutMediaRated.mainMediaRatingView);
                this.binding.layoutMediaRated.ratingText.setText(mediaRating.toString());
            }
            if (item.getEpisode() != null) {
                ListDataSource listDataSource4 = this.statusProvider;
                WatchFilter watchStatus;
                if (listDataSource4 == null) {
                    watchStatus = null;
                } else {
                    TraktItem show = item.getShow();
                    Ids ids = show == null ? null : show.getIds();
                    Integer traktId = ids == null ? null : ids.getTrakt();
                    TraktExtendedEpisode episode = item.getEpisode();
                    watchStatus = listDataSource4.getWatchStatusForRange(traktId, episode.getSeasonNum(), episode.getEpisodeNum());
                }
                if (watchStatus == null || watchStatus == WatchFilter.DEFAULT) {
                    ViewExtensionsKt.hide(this.binding.layoutMediaWatchStatus.mainMediaWatchView);
                } else {
                    ViewExtensionsKt.show(this.binding.layoutMediaWatchStatus.mainMediaWatchView);
                    if (watchStatus == WatchFilter.WATCHED || watchStatus == WatchFilter.BOTH) {
                        ViewExtensionsKt.hide(this.binding.layoutMediaWatchStatus.watchlistView);
                        ViewExtensionsKt.show(this.binding.layoutMediaWatchStatus.watchedView);
                    } else if (watchStatus == WatchFilter.WATCHLIST) {
                        ViewExtensionsKt.hide(this.binding.layoutMediaWatchStatus.watchedView);
                        ViewExtensionsKt.show(this.binding.layoutMediaWatchStatus.watchlistView);
                    }
                }
            } else {
                ViewExtensionsKt.hide(this.binding.layoutMediaWatchStatus.mainMediaWatchView);
            }
            TextView textView2 = this.binding.itemMoreName;
            TraktItem show2 = item.getShow();
            textView2.setText(mediaUtils.truncate(show2 == null ? null : show2.getTitle()));
            // The subtitle takes the same form as in the other episode branches: season string and
            // number, a bar, then episode string and number.
            this.binding.itemMoreSubtitle.setText(this.context.getString(R.string.season) + ' ' + (item.getEpisode() == null ? null : Integer.valueOf(item.getEpisode().getSeasonNum())) + " | " + this.context.getString(R.string.episode) + ' ' + (item.getEpisode() != null ? Integer.valueOf(item.getEpisode().getEpisodeNum()) : null));
        }
    }

    /**
     * A null view skips the id checks and goes straight to the root's HideListener. Taps on the
     * hide button or the name return early even when their listener is null, so they never reach
     * that HideListener.
     */
    @Override public void onClick(View view) {
        Integer num = view == null ? null : view.getId();
        if (num != null) {
            int intValue = num.intValue();
            if (intValue == R.id.hide_media_item) {
                // The scale animation starts before the listener check. The constructor hides this
                // button when no SyncListener exists.
                this.binding.hideMediaItem.startAnimation(this.scaleAnimation);
                SyncListener syncListener = this.hideItemListener;
                if (syncListener != null) {
                    // getAdapterPosition is read at click time, so the listener gets the row's
                    // current position rather than the position it had when it was bound.
                    syncListener.onSynced(getAdapterPosition());
                    return;
                }
                return;
            }
            if (intValue == R.id.item_more_name) {
                CommentListener commentListener = this.moreItemNameListener;
                if (commentListener != null) {
                    commentListener.onCommented(getAdapterPosition());
                    return;
                }
                return;
            }
        }
        // Any other id, in practice the root view's, goes to the HideListener.
        HideListener hideListener = this.mediaItemListener;
        if (hideListener != null) {
            hideListener.onHidden(getAdapterPosition());
        }
    }

    /**
     * This returns true even when no listener is set, so a long press is always consumed and does
     * not also fire onClick on the root.
     */
    @Override public boolean onLongClick(View view) {
        FavoriteListener favoriteListener = this.longClickListener;
        if (favoriteListener != null) {
            favoriteListener.onFavorited(getAdapterPosition());
        }
        return true;
    }
}
