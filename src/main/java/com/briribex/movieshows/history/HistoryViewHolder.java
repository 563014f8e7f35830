/*
 * Binds one history entry (an episode, a show or a movie) into a list row and turns taps on that
 * row into position callbacks. Each bindItem call either collapses a deleted entry or loads the
 * poster, then branches on the entry's type string. Each branch asks the optional data source for
 * a number for the rating badge and a watch status for the watched or watchlist badge, then fills
 * the title and subtitle. One click handler serves both the row and the hide button, and onClick
 * tells them apart by view id. Every callback receives getAdapterPosition(), so listeners map the
 * position back to their own data.
 */
package com.briribex.movieshows.history;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briribex.movieshows.R;
import com.briribex.movieshows.base.FavoriteListener;
import com.briribex.movieshows.base.HideListener;
import com.briribex.movieshows.base.ImageItem;
import com.briribex.movieshows.base.ListDataSource;
import com.briribex.movieshows.base.SyncListener;
import com.briribex.movieshows.base.TraktItem;
import com.briribex.movieshows.databinding.SingleRecyclerItemMoreBinding;
import com.briribex.movieshows.lists.WatchFilter;
import com.briribex.movieshows.models.trakt.extras.Ids;
import com.briribex.movieshows.models.trakt.traktMedia.TraktExtendedEpisode;
import com.briribex.movieshows.models.trakt.traktMedia.TraktHistoryItem;
import com.briribex.movieshows.util.MediaUtils;
import com.briribex.movieshows.callbacks.ViewExtensionsKt;

/**
 * One holder is reused for many positions, so each bindItem call must set every view it shows;
 * otherwise a previous entry's state stays visible.
 */
public final class HistoryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

    /**
     * Generated view binding for the row layout; every view lookup in this class goes through it.
     */
    private final SingleRecyclerItemMoreBinding binding;
    private final Context context;
    /**
     * Called with the adapter position when the row itself, not the hide button, is clicked.
     */
    private final HideListener onItemClick;
    /**
     * Called with the adapter position on any long press of the row.
     */
    private final FavoriteListener onLongItemClick;
    /**
     * Optional; when null the hide button is hidden in the constructor and hide clicks only run
     * the animation.
     */
    private final SyncListener onHidden;
    /**
     * Optional source of the badge number and watch status; when null both badges are hidden for
     * every entry type.
     */
    private final ListDataSource ratingRepository;
    /**
     * Loaded once from R.anim.scale and replayed on the hide button for each press, rather than
     * reloaded per click.
     */
    private Animation animation;

    public HistoryViewHolder(
            SingleRecyclerItemMoreBinding binding,
            Context context,
            HideListener onItemClick,
            FavoriteListener onLongItemClick,
            SyncListener onHidden,
            ListDataSource ratingRepository
    ) {
        // The holder is built around binding.getRoot(). The same view gets the click and long-click
        // listeners, and it is the view collapsed for deleted items.
        super(binding.getRoot());

        this.binding = binding;
        this.context = context;
        this.onItemClick = onItemClick;
        this.onLongItemClick = onLongItemClick;
        this.onHidden = onHidden;
        this.ratingRepository = ratingRepository;

        Animation load = AnimationUtils.loadAnimation(context, R.anim.scale);
        this.animation = load;

        // The hide button is only offered when someone handles hiding
        ImageButton imageButton = binding.hideMediaItem;
        // Decided once at construction, because the listener is final and cannot change for this
        // holder.
        if (onHidden != null) {
            ViewExtensionsKt.show(imageButton);
        } else {
            ViewExtensionsKt.hide(imageButton);
        }

        // The holder itself is the listener for all three events; onClick separates the hide
        // button from the row by checking the view id.
        binding.getRoot().setOnClickListener(this);
        binding.getRoot().setOnLongClickListener(this);
        binding.hideMediaItem.setOnClickListener(this);
    }

    public final SingleRecyclerItemMoreBinding getBinding() {
        return this.binding;
    }

    /**
     * A null item skips the deleted branch, so the row becomes visible at full size and gets the
     * image call with a null path. Its null type then sets no badges or text, so those views keep
     * whatever the last binding left.
     */
    public final void bindItem(final TraktHistoryItem item) {
        // Fallback title used when the show or movie has no title, so the TextView is cleared
        // instead of keeping old text.
        String str = "";
        // Deleted entries collapse to an empty row
        if (item != null && item.isDeleted()) {
            // GONE alone is not relied on: the zero-by-zero layout params also make the collapsed
            // row take no space in the list.
            this.binding.getRoot().setVisibility(8);
            this.binding.getRoot().setLayoutParams(new RecyclerView.LayoutParams(0, 0));
        } else {
            // Restores VISIBLE and full size because this holder may have been collapsed while
            // bound to a deleted entry earlier.
            this.binding.getRoot().setVisibility(0);
            // Width -1 is MATCH_PARENT, and the height comes from the more_item_height dimension
            // resource converted to whole pixels.
            int dimension = (int) this.context.getResources().getDimension(R.dimen.more_item_height);
            this.binding.getRoot().setLayoutParams(new RecyclerView.LayoutParams(-1, dimension));

            String type;
            MediaUtils mediaUtils = MediaUtils.INSTANCE;
            // Loaded before the type switch, so entries of an unrecognised type still get their
            // image.
            String imageUrl = mediaUtils.largeImageUrl(item == null ? null : item.getImagePath());
            ImageView imageView = this.binding.itemMoreImage;
            MediaUtils.loadImage$default(mediaUtils, imageUrl, imageView, 0, null, 12, null);

            // The switch matches on the string's hash and then confirms with equals, because
            // different strings can share a hash.
            type = item == null ? null : item.getType();
            if (type != null) {
                switch (type.hashCode()) {
                    case -1544438277:
                        if (type.equals("episode")) {
                            // For an episode, the show's Trakt id plus the episode's season and
                            // episode numbers are passed to countEpisodesInSeason, and its result
                            // fills the rating badge. Any missing link in show, ids or episode
                            // becomes a null argument.
                            ListDataSource listDataSource = this.ratingRepository;
                            Integer rating;
                            if (listDataSource == null) {
                                rating = null;
                            } else {
                                TraktItem show = item.getShow();
                                Ids ids;
                                Integer traktId = show != null && (ids = show.getIds()) != null ? ids.getTrakt() : null;
                                TraktExtendedEpisode episode = item.getEpisode();
                                Integer seasonNum = episode == null ? null : Integer.valueOf(episode.getSeasonNum());
                                TraktExtendedEpisode episode2 = item.getEpisode();
                                rating = listDataSource.countEpisodesInSeason(traktId, seasonNum,
                                        episode2 == null ? null : Integer.valueOf(episode2.getEpisodeNum()));
                            }
                            // A null result, including one caused by the data source being null,
                            // hides the whole badge; otherwise the Integer is shown as text, for
                            // example 8 becomes "8".
                            if (rating == null) {
                                FrameLayout frameLayout = this.binding.layoutMediaRated.mainMediaRatingView;
                                ViewExtensionsKt.hide(frameLayout);
                            } else {
                                FrameLayout frameLayout2 = this.binding.layoutMediaRated.mainMediaRatingView;
                                ViewExtensionsKt.show(frameLayout2);
                                this.binding.layoutMediaRated.ratingText.setText(rating.toString());
                            }
                            // The watch lookup reads the season and episode numbers from the
                            // episode directly, with no null check on getEpisode.
                            ListDataSource listDataSource2 = this.ratingRepository;
                            WatchFilter watchStatus;
                            if (listDataSource2 == null) {
                                watchStatus = null;
                            } else {
                                TraktItem show = item.getShow();
                                Ids ids;
                                Integer traktId = show != null && (ids = show.getIds()) != null ? ids.getTrakt() : null;
                                watchStatus = listDataSource2.getWatchStatusForRange(traktId,
                                        item.getEpisode().getSeasonNum(), item.getEpisode().getEpisodeNum());
                            }
                            // Null and DEFAULT both hide the watch container. WATCHED and BOTH
                            // show only the watched badge, and WATCHLIST shows only the watchlist
                            // badge. Any other value shows the container but leaves its two badges
                            // as they were.
                            if (watchStatus != null && watchStatus != WatchFilter.DEFAULT) {
                                FrameLayout frameLayout3 = this.binding.layoutMediaWatchStatus.mainMediaWatchView;
                                ViewExtensionsKt.show(frameLayout3);
                                if (watchStatus == WatchFilter.WATCHED || watchStatus == WatchFilter.BOTH) {
                                    FrameLayout frameLayout4 = this.binding.layoutMediaWatchStatus.watchlistView;
                                    ViewExtensionsKt.hide(frameLayout4);
                                    FrameLayout frameLayout5 = this.binding.layoutMediaWatchStatus.watchedView;
                                    ViewExtensionsKt.show(frameLayout5);
                                } else if (watchStatus == WatchFilter.WATCHLIST) {
                                    FrameLayout frameLayout6 = this.binding.layoutMediaWatchStatus.watchedView;
                                    ViewExtensionsKt.hide(frameLayout6);
                                    FrameLayout frameLayout7 = this.binding.layoutMediaWatchStatus.watchlistView;
                                    ViewExtensionsKt.show(frameLayout7);
                                }
                            } else {
                                FrameLayout frameLayout3 = this.binding.layoutMediaWatchStatus.mainMediaWatchView;
                                ViewExtensionsKt.hide(frameLayout3);
                            }
                            // Episodes use the show's title as their main text, not an episode
                            // title.
                            TextView textView = this.binding.titleText;
                            TraktItem traktItem = item.getShow();
                            String title = traktItem != null ? traktItem.getTitle() : null;
                            if (title != null) {
                                str = title;
                            }
                            textView.setText(str);
                            // Builds the subtitle from the season and episode resource strings.
                            // With season 2 and episode 5 it reads as the season string, " 2 | ",
                            // the episode string, then " 5".
                            TextView textView2 = this.binding.yearText;
                            StringBuilder sb = new StringBuilder();
                            sb.append(this.context.getString(R.string.season));
                            sb.append(' ');
                            sb.append(item.getEpisode() == null ? null : Integer.valueOf(item.getEpisode().getSeasonNum()));
                            sb.append(" | ");
                            sb.append(this.context.getString(R.string.episode));
                            sb.append(' ');
                            sb.append(item.getEpisode() == null ? null : Integer.valueOf(item.getEpisode().getEpisodeNum()));
                            textView2.setText(sb.toString());
                            // Returning here skips the break; the show and movie branches below do
                            // the same once they have filled their views.
                            return;
                        }
                        break;
                    case 3529469:
                        // For a show, getSeasonCount with the show's Trakt id supplies the badge
                        // number, and getShowWatchStatus supplies the watch status. Both are keyed
                        // by that id alone.
                        if (type.equals("show")) {
                            ListDataSource listDataSource3 = this.ratingRepository;
                            Integer rating;
                            if (listDataSource3 == null) {
                                rating = null;
                            } else {
                                TraktItem show = item.getShow();
                                Ids ids;
                                Integer traktId = show != null && (ids = show.getIds()) != null ? ids.getTrakt() : null;
                                rating = listDataSource3.getSeasonCount(traktId);
                            }
                            if (rating == null) {
                                FrameLayout frameLayout8 = this.binding.layoutMediaRated.mainMediaRatingView;
                                ViewExtensionsKt.hide(frameLayout8);
                            } else {
                                FrameLayout frameLayout9 = this.binding.layoutMediaRated.mainMediaRatingView;
                                ViewExtensionsKt.show(frameLayout9);
                                this.binding.layoutMediaRated.ratingText.setText(rating.toString());
                            }
                            ListDataSource listDataSource4 = this.ratingRepository;
                            WatchFilter watchStatus;
                            if (listDataSource4 == null) {
                                watchStatus = null;
                            } else {
                                TraktItem show = item.getShow();
                                Ids ids;
                                Integer traktId = show != null && (ids = show.getIds()) != null ? ids.getTrakt() : null;
                                watchStatus = listDataSource4.getShowWatchStatus(traktId);
                            }
                            if (watchStatus != null && watchStatus != WatchFilter.DEFAULT) {
                                FrameLayout frameLayout10 = this.binding.layoutMediaWatchStatus.mainMediaWatchView;
                                ViewExtensionsKt.show(frameLayout10);
                                if (watchStatus == WatchFilter.WATCHED || watchStatus == WatchFilter.BOTH) {
                                    FrameLayout frameLayout11 = this.binding.layoutMediaWatchStatus.watchlistView;
                                    ViewExtensionsKt.hide(frameLayout11);
                                    FrameLayout frameLayout12 = this.binding.layoutMediaWatchStatus.watchedView;
                                    ViewExtensionsKt.show(frameLayout12);
                                } else if (watchStatus == WatchFilter.WATCHLIST) {
                                    FrameLayout frameLayout13 = this.binding.layoutMediaWatchStatus.watchedView;
                                    ViewExtensionsKt.hide(frameLayout13);
                                    FrameLayout frameLayout14 = this.binding.layoutMediaWatchStatus.watchlistView;
                                    ViewExtensionsKt.show(frameLayout14);
                                }
                            } else {
                                FrameLayout frameLayout10 = this.binding.layoutMediaWatchStatus.mainMediaWatchView;
                                ViewExtensionsKt.hide(frameLayout10);
                            }
                            TextView textView3 = this.binding.titleText;
                            TraktItem traktItem2 = item.getShow();
                            String title2 = traktItem2 != null ? traktItem2.getTitle() : null;
                            if (title2 != null) {
                                str = title2;
                            }
                            textView3.setText(str);
                            // Subtitle is the show's year as plain digits, so 2010 gives "2010". A
                            // missing year gives an empty string, which clears text left from an
                            // earlier binding.
                            TextView textView4 = this.binding.yearText;
                            TraktItem traktItem3 = item.getShow();
                            Integer year = traktItem3 != null ? traktItem3.getYear() : null;
                            String yearText = "";
                            if (year != null) {
                                yearText = year.toString();
                            }
                            textView4.setText(yearText);
                            return;
                        }
                        break;
                    case 104087344:
                        // For a movie, the ids come from getMovie rather than getShow.
                        // getEpisodeRating supplies the badge number and getWatchStatus supplies
                        // the watch status.
                        if (type.equals("movie")) {
                            ListDataSource listDataSource5 = this.ratingRepository;
                            Integer rating;
                            if (listDataSource5 == null) {
                                rating = null;
                            } else {
                                TraktItem movie = item.getMovie();
                                Ids ids;
                                Integer traktId = movie != null && (ids = movie.getIds()) != null ? ids.getTrakt() : null;
                                rating = listDataSource5.getEpisodeRating(traktId);
                            }
                            if (rating == null) {
                                FrameLayout frameLayout15 = this.binding.layoutMediaRated.mainMediaRatingView;
                                ViewExtensionsKt.hide(frameLayout15);
                            } else {
                                FrameLayout frameLayout16 = this.binding.layoutMediaRated.mainMediaRatingView;
                                ViewExtensionsKt.show(frameLayout16);
                                this.binding.layoutMediaRated.ratingText.setText(rating.toString());
                            }
                            ListDataSource listDataSource6 = this.ratingRepository;
                            WatchFilter watchStatus;
                            if (listDataSource6 == null) {
                                watchStatus = null;
                            } else {
                                TraktItem movie = item.getMovie();
                                Ids ids;
                                Integer traktId = movie != null && (ids = movie.getIds()) != null ? ids.getTrakt() : null;
                                watchStatus = listDataSource6.getWatchStatus(traktId);
                            }
                            if (watchStatus != null && watchStatus != WatchFilter.DEFAULT) {
                                FrameLayout frameLayout17 = this.binding.layoutMediaWatchStatus.mainMediaWatchView;
                                ViewExtensionsKt.show(frameLayout17);
                                if (watchStatus == WatchFilter.WATCHED || watchStatus == WatchFilter.BOTH) {
                                    FrameLayout frameLayout18 = this.binding.layoutMediaWatchStatus.watchlistView;
                                    ViewExtensionsKt.hide(frameLayout18);
                                    FrameLayout frameLayout19 = this.binding.layoutMediaWatchStatus.watchedView;
                                    ViewExtensionsKt.show(frameLayout19);
                                } else if (watchStatus == WatchFilter.WATCHLIST) {
                                    FrameLayout frameLayout20 = this.binding.layoutMediaWatchStatus.watchedView;
                                    ViewExtensionsKt.hide(frameLayout20);
                                    FrameLayout frameLayout21 = this.binding.layoutMediaWatchStatus.watchlistView;
                                    ViewExtensionsKt.show(frameLayout21);
                                }
                            } else {
                                FrameLayout frameLayout17 = this.binding.layoutMediaWatchStatus.mainMediaWatchView;
                                ViewExtensionsKt.hide(frameLayout17);
                            }
                            TextView textView5 = this.binding.titleText;
                            TraktItem traktItem4 = item.getMovie();
                            String title3 = traktItem4 != null ? traktItem4.getTitle() : null;
                            if (title3 != null) {
                                str = title3;
                            }
                            textView5.setText(str);
                            // Same year rule as for shows, read from the movie: a missing year
                            // clears the subtitle to an empty string.
                            TextView textView6 = this.binding.yearText;
                            TraktItem traktItem5 = item.getMovie();
                            Integer year2 = traktItem5 != null ? traktItem5.getYear() : null;
                            String yearText = "";
                            if (year2 != null) {
                                yearText = year2.toString();
                            }
                            textView6.setText(yearText);
                        }
                        break;
                }
            }
        }
    }

    /**
     * Reloads only the poster from an image item's path, through the same large-URL helper and
     * loader as bindItem; the title, badges and visibility are left unchanged.
     */
    public final void bindImage(ImageItem imageItem) {
        MediaUtils mediaUtils = MediaUtils.INSTANCE;
        String imageUrl = mediaUtils.largeImageUrl(imageItem == null ? null : imageItem.getImagePath());
        ImageView imageView = this.binding.itemMoreImage;
        MediaUtils.loadImage$default(mediaUtils, imageUrl, imageView, 0, null, 12, null);
    }

    @Override
    public void onClick(View view) {
        boolean z = false;
        // A null view or any other id falls through to the row-click path below.
        if (view != null && view.getId() == R.id.hide_media_item) {
            z = true;
        }
        if (z) {
            // The animation plays even when no hide listener is set, although the constructor
            // hides the button in that case.
            this.binding.hideMediaItem.startAnimation(this.animation);
            SyncListener syncListener = this.onHidden;
            if (syncListener != null) {
                // getAdapterPosition() can be RecyclerView.NO_POSITION while the adapter's changes
                // are still pending a layout pass; the value is passed on unchecked.
                syncListener.onSynced(getAdapterPosition());
            }
        } else {
            // Row clicks always reach this listener, with no null check, so the constructor's
            // caller must supply a non-null listener here.
            this.onItemClick.onHidden(getAdapterPosition());
        }
    }

    @Override
    public boolean onLongClick(View view) {
        // Like the row click, this listener has no null check and gets the raw adapter position.
        this.onLongItemClick.onFavorited(getAdapterPosition());
        // Returning true consumes the long press, so Android does not also deliver a normal click
        // for the same touch.
        return true;
    }
}
