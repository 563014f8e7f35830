/*
 * Shows one search result row for a person, movie or show and turns taps into listener calls
 * carrying the adapter position. bind loads the image, then picks by the item's type string.
 * People get a name and formatted birthday with the rating and watch badges hidden, while movies
 * and shows look up a number and a watch status for their trakt id in the optional ListDataSource.
 * A plain tap goes to the HideListener and a long tap to the FavoriteListener. A tap on the hide
 * button plays a scale animation and notifies the optional SyncListener; bindImage repeats only
 * the image step for any ImageItem.
 */
package com.briribex.movieshows.history;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briribex.movieshows.R;
import com.briribex.movieshows.async.DateHelper;
import com.briribex.movieshows.callbacks.ViewExtensionsKt;
import com.briribex.movieshows.util.MediaUtils;
import com.briribex.movieshows.base.FavoriteListener;
import com.briribex.movieshows.base.HideListener;
import com.briribex.movieshows.base.ImageItem;
import com.briribex.movieshows.base.ListDataSource;
import com.briribex.movieshows.base.SyncListener;
import com.briribex.movieshows.databinding.SingleRecyclerItemMoreBinding;
import com.briribex.movieshows.lists.WatchFilter;
import com.briribex.movieshows.models.trakt.traktMedia.TraktExtendedPerson;
import com.briribex.movieshows.models.trakt.traktMedia.TraktSearchItem;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SearchItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
    private final SingleRecyclerItemMoreBinding binding;
    private final Context context;
    private final HideListener onItemClickListener;
    private final FavoriteListener onLongItemClickListener;
    /**
     * Nullable. When null, the constructor hides the hide button, and onClick then skips the
     * listener call.
     */
    private final SyncListener hideListener;
    /**
     * Loaded once per holder and restarted on each hide tap.
     */
    private Animation hideAnimation;
    /**
     * Nullable. Without it, every movie and show row has both badge groups hidden, because each
     * lookup yields null.
     */
    private final ListDataSource mediaStatusProvider;

    /**
     * The listeners are fixed for the holder's life. Only the two nullable arguments change
     * behaviour: the SyncListener by showing the hide button, the ListDataSource by enabling
     * badges.
     */
    public SearchItemViewHolder(@NotNull SingleRecyclerItemMoreBinding binding, @NotNull Context context, @NotNull HideListener onItemClick, @NotNull FavoriteListener onLongItemClick, @Nullable SyncListener hideListener, @Nullable ListDataSource mediaStatusProvider) {
        super(binding.getRoot());
        this.binding = binding;
        this.context = context;
        this.onItemClickListener = onItemClick;
        this.onLongItemClickListener = onLongItemClick;
        this.hideListener = hideListener;
        this.mediaStatusProvider = mediaStatusProvider;

        Animation animation = AnimationUtils.loadAnimation(this.context, R.anim.scale);
        this.hideAnimation = animation;


        ImageButton hideMediaButton = binding.hideMediaItem;

        // The hide button is only offered when someone handles hiding
        if (hideListener != null)
            ViewExtensionsKt.show(hideMediaButton);
        else
            ViewExtensionsKt.hide(hideMediaButton);

        // The root takes both taps and long taps. Taps on the hide button reach the same onClick
        // and are told apart there by view id.
        this.binding.getRoot().setOnClickListener(this);
        this.binding.getRoot().setOnLongClickListener(this);
        this.binding.hideMediaItem.setOnClickListener(this);
    }


    public final void bind(@Nullable TraktSearchItem item) {

        MediaUtils mediaUtils = MediaUtils.INSTANCE;

        // The image is loaded before the type switch, so even a null or unknown type still gets an
        // image load. A null item passes a null path to largeImageUrl.
        String imageUrl = mediaUtils.largeImageUrl(item == null ? null : item.getImagePath());
        ImageView mediaImage = this.binding.itemMoreImage;
        MediaUtils.loadPlaceholderImage$default(mediaUtils, imageUrl, mediaImage, 0, null, 12, null);

        // A null or unrecognised type skips the switch entirely, so only the image is updated for
        // such an item.
        String type = item == null ? null : item.getType();
        if (type != null) {
            switch (type.hashCode()) {
                case -991716523: {
                    if (type.equals("person")) {
                        // People carry no rating or watch status, so both badge groups are hidden.
                        ViewExtensionsKt.hide(this.binding.layoutMediaRated.mainMediaRatingView);
                        ViewExtensionsKt.hide(this.binding.layoutMediaWatchStatus.mainMediaWatchView);
                        TextView titleView = this.binding.titleText;
                        TraktExtendedPerson person = item.getPerson();

                        titleView.setText(person == null ? null : person.getTitle());
                        TextView yearView = this.binding.yearText;
                        // The birthday fills the year slot after formatting by DateHelper; a null
                        // person passes null to the formatter.
                        yearView.setText(DateHelper.INSTANCE.formatSimpleDate(person == null ? null : person.getBirthday()));
                        break;
                    }
                    break;
                }
                case 104087344: {
                    if (type.equals("movie")) {
                        // For movies, the rating badge shows getEpisodeRating of the movie's trakt
                        // id. A missing movie, ids or provider yields null and hides the badge; a
                        // value of 8 shows as "8".
                        Integer rating = this.mediaStatusProvider == null ? null : this.mediaStatusProvider.getEpisodeRating(item.getMovie() == null || item.getMovie().getIds() == null ? null : item.getMovie().getIds().getTrakt());
                        if (rating == null) {
                            ViewExtensionsKt.hide(this.binding.layoutMediaRated.mainMediaRatingView);
                        } else {
                            ViewExtensionsKt.show(this.binding.layoutMediaRated.mainMediaRatingView);
                            this.binding.layoutMediaRated.ratingText.setText(rating.toString());
                        }


                        // The watch status picks the badge. Null or DEFAULT hides the whole group,
                        // WATCHED and BOTH show only the watched icon, and WATCHLIST shows only
                        // the watchlist icon. Any other value shows the group and leaves both
                        // icons as an earlier bind set them.
                        WatchFilter watchFilter = this.mediaStatusProvider == null ? null : this.mediaStatusProvider.getWatchStatus(item.getMovie() == null || item.getMovie().getIds() == null ? null : item.getMovie().getIds().getTrakt());
                        if (watchFilter != null && watchFilter != WatchFilter.DEFAULT) {
                            ViewExtensionsKt.show(this.binding.layoutMediaWatchStatus.mainMediaWatchView);

                            if (watchFilter == WatchFilter.WATCHED || watchFilter == WatchFilter.BOTH) {
                                ViewExtensionsKt.hide(this.binding.layoutMediaWatchStatus.watchlistView);
                                ViewExtensionsKt.show(this.binding.layoutMediaWatchStatus.watchedView);
                            } else if (watchFilter == WatchFilter.WATCHLIST) {
                                ViewExtensionsKt.hide(this.binding.layoutMediaWatchStatus.watchedView);
                                ViewExtensionsKt.show(this.binding.layoutMediaWatchStatus.watchlistView);
                            }
                        } else {
                            ViewExtensionsKt.hide(this.binding.layoutMediaWatchStatus.mainMediaWatchView);
                        }


                        TextView titleView = this.binding.titleText;
                        String title = item.getMovie() == null ? null : item.getMovie().getTitle();
                        // A missing title or year becomes an empty string, so text left from a
                        // previous item is overwritten rather than kept.
                        if (title == null) {
                            title = "";
                        }
                        titleView.setText(title);
                        TextView yearView = this.binding.yearText;
                        String year;
                        if ((item.getMovie() == null ? null : item.getMovie().getYear()) == null) {
                            year = "";
                        } else {
                            year = (item.getMovie() == null ? null : item.getMovie().getYear()).toString();
                        }

                        yearView.setText(year);
                    }
                    break;
                }
                case 3529469: {
                    if (type.equals("show")) {
                        // For shows, the same badge shows getSeasonCount for the show's trakt id
                        // instead, with the same null rules as the movie case.
                        Integer rating = this.mediaStatusProvider == null ? null : this.mediaStatusProvider.getSeasonCount(item.getShow() == null || item.getShow().getIds() == null ? null : item.getShow().getIds().getTrakt());
                        if (rating == null) {
                            ViewExtensionsKt.hide(this.binding.layoutMediaRated.mainMediaRatingView);
                        } else {
                            ViewExtensionsKt.show(this.binding.layoutMediaRated.mainMediaRatingView);
                            this.binding.layoutMediaRated.ratingText.setText(rating.toString());
                        }


                        // Same badge rules as the movie case, but the status comes from
                        // getShowWatchStatus.
                        WatchFilter watchFilter = this.mediaStatusProvider == null ? null : this.mediaStatusProvider.getShowWatchStatus(item.getShow() == null || item.getShow().getIds() == null ? null : item.getShow().getIds().getTrakt());

                        if (watchFilter != null && watchFilter != WatchFilter.DEFAULT) {
                            ViewExtensionsKt.show(this.binding.layoutMediaWatchStatus.mainMediaWatchView);
                            if (watchFilter == WatchFilter.WATCHED || watchFilter == WatchFilter.BOTH) {
                                ViewExtensionsKt.hide(this.binding.layoutMediaWatchStatus.watchlistView);
                                ViewExtensionsKt.show(this.binding.layoutMediaWatchStatus.watchedView);
                            } else if (watchFilter == WatchFilter.WATCHLIST) {
                                ViewExtensionsKt.hide(this.binding.layoutMediaWatchStatus.watchedView);
                                ViewExtensionsKt.show(this.binding.layoutMediaWatchStatus.watchlistView);
                            }
                        } else {
                            ViewExtensionsKt.hide(this.binding.layoutMediaWatchStatus.mainMediaWatchView);
                        }


                        TextView titleView = this.binding.titleText;
                        String title = item.getShow() == null ? null : item.getShow().getTitle();
                        if (title == null) {
                            title = "";
                        }
                        titleView.setText(title);
                        TextView yearView = this.binding.yearText;
                        String year;
                        if ((item.getShow() == null ? null : item.getShow().getYear()) == null) {
                            year = "";
                        } else {
                            year = (item.getShow() == null ? null : item.getShow().getYear()).toString();
                        }

                        yearView.setText(year);
                    }
                    break;
                }

            }
        }

    }


    /**
     * Exposes the binding so callers can reach the row's views directly.
     */
    @NotNull
    public final SingleRecyclerItemMoreBinding getBinding() {
        return this.binding;
    }

    /**
     * Repeats only bind's first step, for any ImageItem; a null item loads with a null URL.
     */
    public final void bindImage(@Nullable ImageItem item) {
        MediaUtils mediaUtils = MediaUtils.INSTANCE;
        String imageUrl = mediaUtils.largeImageUrl(item == null ? null : item.getImagePath());
        ImageView mediaImage = this.binding.itemMoreImage;
        MediaUtils.loadPlaceholderImage$default(mediaUtils, imageUrl, mediaImage, 0, null, 12, null);
    }


    @Override
    public void onClick(@Nullable View v) {

        boolean hideClicked = false;

        // Only the hide button counts as a hide tap; the root and a null view fall through to the
        // plain click listener.
        if (v != null && v.getId() == R.id.hide_media_item) {
            hideClicked = true;
        }

        if (hideClicked) {
            // The animation starts before the listener is told, and it still plays when no
            // SyncListener is set.
            this.binding.hideMediaItem.startAnimation(this.hideAnimation);
            SyncListener listener = this.hideListener;
            if (listener != null) {
                // The position may be RecyclerView.NO_POSITION if the row is leaving the list.
                listener.onSynced(this.getAdapterPosition());
            }

        } else
            this.onItemClickListener.onHidden(this.getAdapterPosition());

    }

    @Override
    public boolean onLongClick(@Nullable View v) {

        // Returning true consumes the long press, so Android does not also deliver onClick for it.
        this.onLongItemClickListener.onFavorited(this.getAdapterPosition());
        return true;
    }
}
