/*
 * Binds one poster row of a Trakt custom list: image, title, a second text line, and two badges
 * for a rating number and a watch state, chosen by the item's type. Badge values are looked up
 * through an optional ListDataSource keyed by the item's Trakt id, so without a source both badges
 * stay hidden. Row clicks, long presses and taps on the hide button are all handled by the holder
 * itself. Each is passed on as the adapter position to one of three separate listeners. bindItem
 * resets visibility and size on every call, so it must run for each position before the row is
 * shown.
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
import com.briribex.movieshows.models.trakt.traktMedia.TraktCustomListItemExtended;
import com.briribex.movieshows.models.trakt.traktMedia.TraktExtendedPerson;
import com.briribex.movieshows.async.DateHelper;
import com.briribex.movieshows.callbacks.ViewExtensionsKt;
import com.briribex.movieshows.util.MediaUtils;

public class MediaItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
    /**
     * Loaded once in the constructor and replayed on the hide button at each tap.
     */
    private Animation clickAnimation;
    private final SingleRecyclerItemMoreBinding binding;
    private final Context context;
    private final HideListener onItemClickListener;
    private final FavoriteListener onItemLongClickListener;
    /**
     * May be null; then the hide button is hidden and its taps are not reported.
     */
    private final SyncListener onHideClickListener;
    /**
     * May be null; every lookup is then skipped, which leaves both badges hidden for shows and
     * movies.
     */
    private final ListDataSource statusSource;

    public MediaItemViewHolder(SingleRecyclerItemMoreBinding binding, Context context, HideListener onItemClick,
                               FavoriteListener onLongItemClick, SyncListener syncListener, ListDataSource statusSource) {
        super(binding.getRoot());
        this.binding = binding;
        this.context = context;
        this.onItemClickListener = onItemClick;
        this.onItemLongClickListener = onLongItemClick;
        this.onHideClickListener = syncListener;
        this.statusSource = statusSource;
        // The scale animation is created once here rather than on each click.
        Animation loadAnimation = AnimationUtils.loadAnimation(context, R.anim.scale);
        this.clickAnimation = loadAnimation;
        ImageButton imageButton = binding.hideMediaItem;
        // The hide button is only offered when a listener exists to receive its taps.
        if (syncListener != null) {
            ViewExtensionsKt.show(imageButton);
        } else {
            ViewExtensionsKt.hide(imageButton);
        }
        // The row and the hide button both report to the same onClick, which tells them apart by
        // view id.
        binding.getRoot().setOnClickListener(this);
        this.binding.getRoot().setOnLongClickListener(this);
        this.binding.hideMediaItem.setOnClickListener(this);
    }

    /**
     * Gives callers direct access to the row's views.
     */
    public final SingleRecyclerItemMoreBinding getBinding() {
        return this.binding;
    }

    public final void bindItem(TraktCustomListItemExtended traktCustomListItemExtended) {
        // A deleted item collapses to GONE and a 0 by 0 size and binds nothing else; a null item
        // is not treated as deleted.
        if (traktCustomListItemExtended != null ? traktCustomListItemExtended.isDeleted() : false) {
            this.binding.getRoot().setVisibility(8);
            this.binding.getRoot().setLayoutParams(new RecyclerView.LayoutParams(0, 0));
            return;
        }
        this.binding.getRoot().setVisibility(0);
        // getDimension returns pixels as a float and the cast truncates, e.g. 120.7 becomes 120.
        // The row then gets full width and this fixed height.
        int dimension = (int) this.context.getResources().getDimension(R.dimen.more_item_height);
        this.binding.getRoot().setLayoutParams(new RecyclerView.LayoutParams(-1, dimension));
        // loadImage runs before the type check, so an item of unknown or null type still gets its
        // image.
        loadImage(traktCustomListItemExtended);
        // A null or unrecognised type leaves title, second line and badges exactly as a previous
        // bind set them.
        String type = traktCustomListItemExtended == null ? null : traktCustomListItemExtended.getType();
        if (type != null) {
            // Each case compares the full string with equals after matching its hash, so a
            // different string with the same hash returns without binding.
            switch (type.hashCode()) {
                case -991716523:
                    if (type.equals("person")) {
                        // People get neither badge; their second line is the birthday formatted by
                        // DateHelper instead of a year.
                        FrameLayout frameLayout = this.binding.layoutMediaRated.mainMediaRatingView;
                        ViewExtensionsKt.hide(frameLayout);
                        FrameLayout frameLayout2 = this.binding.layoutMediaWatchStatus.mainMediaWatchView;
                        ViewExtensionsKt.hide(frameLayout2);
                        TextView textView = this.binding.titleText;
                        TraktItem person = traktCustomListItemExtended.getPerson();
                        // Unlike shows and movies, a missing person or title is passed through as
                        // null rather than an empty string.
                        textView.setText(person == null ? null : person.getTitle());
                        TraktExtendedPerson extendedPerson = traktCustomListItemExtended.getPerson();
                        this.binding.yearText.setText(DateHelper.INSTANCE.formatSimpleDate(extendedPerson != null ? extendedPerson.getBirthday() : null));
                        return;
                    }
                    return;
                case 3529469:
                    if (type.equals("show")) {
                        Integer num = null;
                        Integer rating;
                        // For a show, the rating badge shows the number returned by getSeasonCount
                        // for the show's Trakt id. A null source, show, ids or result hides the
                        // badge.
                        if (this.statusSource == null) {
                            rating = null;
                        } else {
                            TraktItem show = traktCustomListItemExtended.getShow();
                            Ids ids = show != null ? show.getIds() : null;
                            rating = this.statusSource.getSeasonCount(ids != null ? ids.getTrakt() : null);
                        }
                        if (rating == null) {
                            FrameLayout frameLayout3 = this.binding.layoutMediaRated.mainMediaRatingView;
                            ViewExtensionsKt.hide(frameLayout3);
                        } else {
                            FrameLayout frameLayout4 = this.binding.layoutMediaRated.mainMediaRatingView;
                            ViewExtensionsKt.show(frameLayout4);
                            this.binding.layoutMediaRated.ratingText.setText(rating.toString());
                        }
                        WatchFilter watchStatus = null;
                        if (this.statusSource != null) {
                            TraktItem show2 = traktCustomListItemExtended.getShow();
                            if (show2 != null) {
                                Ids ids2 = show2.getIds();
                                if (ids2 != null) {
                                    num = ids2.getTrakt();
                                }
                            }
                            // getShowWatchStatus receives a null id when the show or its ids are
                            // missing.
                            watchStatus = this.statusSource.getShowWatchStatus(num);
                        }
                        // Null or DEFAULT hides the whole watch frame. WATCHED and BOTH show only
                        // the watched mark, and WATCHLIST shows only the watchlist mark. Any other
                        // value shows the frame and leaves both inner marks as they were.
                        if (watchStatus == null || watchStatus == WatchFilter.DEFAULT) {
                            FrameLayout frameLayout5 = this.binding.layoutMediaWatchStatus.mainMediaWatchView;
                            ViewExtensionsKt.hide(frameLayout5);
                        } else {
                            FrameLayout frameLayout6 = this.binding.layoutMediaWatchStatus.mainMediaWatchView;
                            ViewExtensionsKt.show(frameLayout6);
                            if (watchStatus == WatchFilter.WATCHED || watchStatus == WatchFilter.BOTH) {
                                FrameLayout frameLayout7 = this.binding.layoutMediaWatchStatus.watchlistView;
                                ViewExtensionsKt.hide(frameLayout7);
                                FrameLayout frameLayout8 = this.binding.layoutMediaWatchStatus.watchedView;
                                ViewExtensionsKt.show(frameLayout8);
                            } else if (watchStatus == WatchFilter.WATCHLIST) {
                                FrameLayout frameLayout9 = this.binding.layoutMediaWatchStatus.watchedView;
                                ViewExtensionsKt.hide(frameLayout9);
                                FrameLayout frameLayout10 = this.binding.layoutMediaWatchStatus.watchlistView;
                                ViewExtensionsKt.show(frameLayout10);
                            }
                        }
                        TextView textView2 = this.binding.titleText;
                        TraktItem show3 = traktCustomListItemExtended.getShow();
                        String showTitle = show3 == null ? null : show3.getTitle();
                        // A missing title or year is written as an empty string, so text left from
                        // a recycled row is cleared.
                        textView2.setText(showTitle == null ? "" : showTitle);
                        TextView textView3 = this.binding.yearText;
                        TraktItem show4 = traktCustomListItemExtended.getShow();
                        Integer showYear = show4 != null ? show4.getYear() : null;
                        textView3.setText(showYear == null ? "" : showYear.toString());
                        return;
                    }
                    return;
                case 104087344:
                    if (type.equals("movie")) {
                        Integer num2 = null;
                        Integer rating;
                        // Movies take the rating badge from getEpisodeRating and the watch state
                        // from getWatchStatus, both keyed by the movie's Trakt id. The badge and
                        // text handling mirror the show branch.
                        if (this.statusSource == null) {
                            rating = null;
                        } else {
                            TraktItem movie = traktCustomListItemExtended.getMovie();
                            Ids ids = movie != null ? movie.getIds() : null;
                            rating = this.statusSource.getEpisodeRating(ids != null ? ids.getTrakt() : null);
                        }
                        if (rating == null) {
                            FrameLayout frameLayout11 = this.binding.layoutMediaRated.mainMediaRatingView;
                            ViewExtensionsKt.hide(frameLayout11);
                        } else {
                            FrameLayout frameLayout12 = this.binding.layoutMediaRated.mainMediaRatingView;
                            ViewExtensionsKt.show(frameLayout12);
                            this.binding.layoutMediaRated.ratingText.setText(rating.toString());
                        }
                        WatchFilter watchStatus = null;
                        if (this.statusSource != null) {
                            TraktItem movie2 = traktCustomListItemExtended.getMovie();
                            if (movie2 != null) {
                                Ids ids2 = movie2.getIds();
                                if (ids2 != null) {
                                    num2 = ids2.getTrakt();
                                }
                            }
                            watchStatus = this.statusSource.getWatchStatus(num2);
                        }
                        if (watchStatus == null || watchStatus == WatchFilter.DEFAULT) {
                            FrameLayout frameLayout13 = this.binding.layoutMediaWatchStatus.mainMediaWatchView;
                            ViewExtensionsKt.hide(frameLayout13);
                        } else {
                            FrameLayout frameLayout14 = this.binding.layoutMediaWatchStatus.mainMediaWatchView;
                            ViewExtensionsKt.show(frameLayout14);
                            if (watchStatus == WatchFilter.WATCHED || watchStatus == WatchFilter.BOTH) {
                                FrameLayout frameLayout15 = this.binding.layoutMediaWatchStatus.watchlistView;
                                ViewExtensionsKt.hide(frameLayout15);
                                FrameLayout frameLayout16 = this.binding.layoutMediaWatchStatus.watchedView;
                                ViewExtensionsKt.show(frameLayout16);
                            } else if (watchStatus == WatchFilter.WATCHLIST) {
                                FrameLayout frameLayout17 = this.binding.layoutMediaWatchStatus.watchedView;
                                ViewExtensionsKt.hide(frameLayout17);
                                FrameLayout frameLayout18 = this.binding.layoutMediaWatchStatus.watchlistView;
                                ViewExtensionsKt.show(frameLayout18);
                            }
                        }
                        TextView textView4 = this.binding.titleText;
                        TraktItem movie3 = traktCustomListItemExtended.getMovie();
                        String movieTitle = movie3 == null ? null : movie3.getTitle();
                        textView4.setText(movieTitle == null ? "" : movieTitle);
                        TextView textView5 = this.binding.yearText;
                        TraktItem movie4 = traktCustomListItemExtended.getMovie();
                        Integer movieYear = movie4 != null ? movie4.getYear() : null;
                        textView5.setText(movieYear == null ? "" : movieYear.toString());
                        return;
                    }
                    return;
            }
        }
    }

    /**
     * Accepts any ImageItem, here the list entry itself; a null item passes a null path to
     * largeImageUrl.
     */
    public final void loadImage(ImageItem imageItem) {
        MediaUtils mediaUtils = MediaUtils.INSTANCE;
        String imageUrl = mediaUtils.largeImageUrl(imageItem == null ? null : imageItem.getImagePath());
        ImageView imageView = this.binding.itemMoreImage;
        // mask 12 leaves the last two arguments at their default values
        MediaUtils.loadPlaceholderImage$default(mediaUtils, imageUrl, imageView, 0, null, 12, null);
    }

    @Override
    public void onClick(View view) {
        // Only the hide button's id counts as a hide tap; every other click, which here means the
        // row root, goes to onHidden.
        if (view != null ? view.getId() == R.id.hide_media_item : false) {
            this.binding.hideMediaItem.startAnimation(this.clickAnimation);
            SyncListener syncListener = this.onHideClickListener;
            if (syncListener != null) {
                // With no sync listener the tap still plays the animation but is not reported.
                syncListener.onSynced(getAdapterPosition());
                return;
            }
            return;
        }
        // onItemClickListener is called without a null check, so the holder must be built with a
        // non-null one.
        this.onItemClickListener.onHidden(getAdapterPosition());
    }

    @Override
    public boolean onLongClick(View view) {
        // Returning true marks the long press as handled, so no normal click follows it; this
        // listener is also called without a null check.
        this.onItemLongClickListener.onFavorited(getAdapterPosition());
        return true;
    }
}
