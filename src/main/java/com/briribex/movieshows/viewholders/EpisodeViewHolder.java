/*
 * Binds one episode's details into a RecyclerView row and forwards the row's clicks to listeners
 * or to the rating sync. The constructor looks up every child view once and registers the holder
 * as the click listener. bind() then fills the row: the watch-state star, the IMDb text, the
 * user-rating form when a user is logged in, the season/episode label, the Trakt ratings (cached
 * or fetched), and the title, overview, image and air date. It also stores the episode in
 * currentEpisode, which the rate button later reads when it calls rateEpisode. onClick dispatches
 * on the clicked view's id.
 */
package com.briribex.movieshows.viewholders;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.briribex.movieshows.R;
import com.briribex.movieshows.db.entities.user.UserSettingsEntity;
import com.briribex.movieshows.base.EpisodeListener;
import com.briribex.movieshows.base.ListDataSource;
import com.briribex.movieshows.base.ShowListener;
import com.briribex.movieshows.base.VisibilityListener;
import com.briribex.movieshows.async.ContentTypes;
import com.briribex.movieshows.async.DateHelper;
import com.briribex.movieshows.callbacks.CallExtensionsKt;
import com.briribex.movieshows.callbacks.ViewExtensionsKt;
import com.briribex.movieshows.lists.WatchFilter;
import com.briribex.movieshows.util.MediaUtils;
import com.briribex.movieshows.models.trakt.auth.AccessToken;
import com.briribex.movieshows.models.trakt.extras.Ids;
import com.briribex.movieshows.models.trakt.traktMedia.Ratings;
import com.briribex.movieshows.models.trakt.traktMedia.TraktExtendedEpisode;
import com.briribex.movieshows.models.trakt.traktMedia.TraktTranslation;
import com.github.mikephil.charting.charts.BarChart;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Arrays;
import java.util.List;

/**
 * One holder per visible row. The listeners, settings, data source, ids and token are fixed at
 * construction, so every episode bound into this holder shares them.
 */
public final class EpisodeViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private final Context context;
    private final EpisodeListener listener;
    private final boolean showFavouriteButton;
    private final VisibilityListener linkListener;
    private final ShowListener favListener;
    private final SharedPreferences preferences;
    private final UserSettingsEntity userSettings;
    private final AccessToken accessToken;
    /**
     * Single scale animation loaded once and reused for the favourite star, the share button and
     * the user rating bar.
     */
    private Animation animation;
    private TextView airDateView;
    private TextView seasonNumView;
    private TextView seasonNameView;
    private TextView overviewView;
    private ImageView episodeImageView;
    private CheckBox favouriteCheckBox;
    private ImageButton shareButton;
    private LinearLayout ratingsLayout;
    private TextView traktRatingView;
    private RatingBar userRatingBar;
    private TextView rateMediaTextView;
    private ConstraintLayout rateMediaLayout;
    private TextView imdbIdView;
    private RatingBar ratingStars;
    private TextView ratingCountView;
    private BarChart ratingChart;
    private ProgressBar ratingProgress;
    private TextView showAllCommentsView;
    private LinearLayout traktRatingsLayout;
    private TextView addReviewView;
    private TextView editRatingButton;
    private ProgressBar rateProgress;
    private CircleImageView userAvatar;
    private TextView userNameView;
    private Button rateItButton;
    /**
     * Show-level ids given at construction. rateEpisode and the episode count in bind use these
     * rather than the ids argument passed to bind.
     */
    private final Ids ids;
    /**
     * May be null. Each use in this class checks for null and then skips the watch-status lookup,
     * the episode count or the rating sync.
     */
    private final ListDataSource traktDataManager;
    /**
     * Set on every bind and read when the rate button is clicked. It stays null until bind has run
     * at least once.
     */
    private TraktExtendedEpisode currentEpisode;
    private final TextView imdbButton;
    private final TextView traktButton;
    private final TextView tmdbButton;
    private final TextView googleButton;

    public EpisodeViewHolder(View itemView,
                             Context context,
                             SharedPreferences sharedPreferences,
                             EpisodeListener listener,
                             ShowListener showListener,
                             VisibilityListener linkListener,
                             boolean showFavouriteButton,
                             UserSettingsEntity userSettings,
                             ListDataSource traktDataManager,
                             Ids ids,
                             AccessToken accessToken) {


        // The casts below throw ClassCastException if the inflated layout uses different widget
        // types for these ids.
        super(itemView);
        this.context = context;
        this.preferences = sharedPreferences;
        this.listener = listener;
        this.favListener = showListener;
        this.linkListener = linkListener;
        this.showFavouriteButton = showFavouriteButton;
        this.userSettings = userSettings;
        this.traktDataManager = traktDataManager;
        this.ids = ids;
        this.accessToken = accessToken;
        Animation animationUtils = AnimationUtils.loadAnimation(context, R.anim.scale);
        animation = animationUtils;
        View findViewById = itemView.findViewById(R.id.season_num);
        seasonNumView = (TextView) findViewById;
        View findViewById2 = itemView.findViewById(R.id.season_name);
        seasonNameView = (TextView) findViewById2;
        View findViewById3 = itemView.findViewById(R.id.episode_detail_image);
        episodeImageView = (ImageView) findViewById3;
        View findViewById4 = itemView.findViewById(R.id.episode_detail_over_view);
        overviewView = (TextView) findViewById4;
        View findViewById5 = itemView.findViewById(R.id.activity_episode_add_to_favourite);
        favouriteCheckBox = (CheckBox) findViewById5;
        View findViewById6 = itemView.findViewById(R.id.episode_share_btn);
        shareButton = (ImageButton) findViewById6;
        View findViewById7 = itemView.findViewById(R.id.episode_single_rating_linear_layout);
        ratingsLayout = (LinearLayout) findViewById7;
        // Found inside ratingsLayout rather than itemView, so these ids must belong to that
        // container. The same applies to traktRatingsLayout and rateMediaLayout below.
        View findViewById8 = ratingsLayout.findViewById(R.id.trakt_rating);
        traktRatingView = (TextView) findViewById8;
        View findViewById9 = ratingsLayout.findViewById(R.id.trakt_rating_star);
        ratingStars = (RatingBar) findViewById9;
        View findViewById10 = ratingsLayout.findViewById(R.id.rating_count);
        ratingCountView = (TextView) findViewById10;
        View findViewById11 = itemView.findViewById(R.id.detail_movie_ratings_line_chart);
        ratingChart = (BarChart) findViewById11;
        View findViewById12 = itemView.findViewById(R.id.episode_rating_progress);
        ratingProgress = (ProgressBar) findViewById12;
        View findViewById13 = itemView.findViewById(R.id.episode_trakt_show_all_comments);
        showAllCommentsView = (TextView) findViewById13;
        View findViewById14 = itemView.findViewById(R.id.trakt_ratings_linear_layout);
        traktRatingsLayout = (LinearLayout) findViewById14;
        View findViewById15 = traktRatingsLayout.findViewById(R.id.trakt_add_a_review);
        addReviewView = (TextView) findViewById15;
        View findViewById16 = itemView.findViewById(R.id.rate_movie_item);
        rateMediaLayout = (ConstraintLayout) findViewById16;
        View findViewById17 = rateMediaLayout.findViewById(R.id.edit_rating_btn);
        editRatingButton = (TextView) findViewById17;
        View findViewById18 = rateMediaLayout.findViewById(R.id.rate_layout_progress);
        rateProgress = (ProgressBar) findViewById18;
        View findViewById19 = rateMediaLayout.findViewById(R.id.user_avatar);
        userAvatar = (CircleImageView) findViewById19;
        View findViewById20 = rateMediaLayout.findViewById(R.id.user_name);
        userNameView = (TextView) findViewById20;
        View findViewById21 = rateMediaLayout.findViewById(R.id.rate_this_media_text);
        rateMediaTextView = (TextView) findViewById21;
        View findViewById22 = rateMediaLayout.findViewById(R.id.btn_rate_it);
        rateItButton = (Button) findViewById22;
        View findViewById23 = rateMediaLayout.findViewById(R.id.ratingBar);
        userRatingBar = (RatingBar) findViewById23;
        View findViewById24 = itemView.findViewById(R.id.activity_detail_imdb_btn);
        imdbButton = (TextView) findViewById24;
        View findViewById25 = itemView.findViewById(R.id.activity_detail_trakt_btn);
        traktButton = (TextView) findViewById25;
        View findViewById26 = itemView.findViewById(R.id.activity_detail_tmdb_btn);
        tmdbButton = (TextView) findViewById26;
        View findViewById27 = itemView.findViewById(R.id.activity_detail_google_btn);
        googleButton = (TextView) findViewById27;
        View findViewById28 = itemView.findViewById(R.id.episode_detail_air_date);
        airDateView = (TextView) findViewById28;
        View findViewById29 = itemView.findViewById(R.id.episode_detail_imdb_id);
        imdbIdView = (TextView) findViewById29;
        // Ten views are registered with this holder, the row root included. Clicks on them reach
        // onClick, which picks a branch by view id.
        View view1 = itemView;
        view1.setOnClickListener(this);
        showAllCommentsView.setOnClickListener(this);
        addReviewView.setOnClickListener(this);
        rateItButton.setOnClickListener(this);
        favouriteCheckBox.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        imdbButton.setOnClickListener(this);
        traktButton.setOnClickListener(this);
        tmdbButton.setOnClickListener(this);
        googleButton.setOnClickListener(this);
        CheckBox cb = favouriteCheckBox;
        // The favourite star shows only when the constructor flag asks for it. Otherwise it is
        // hidden through the view extension.
        if(showFavouriteButton)
            cb.setVisibility(View.VISIBLE);
        else
            ViewExtensionsKt.hide(cb);
    }

    /**
     * Static accessor that returns the episode listener held by the given holder.
     */
    public static final EpisodeListener getListener(EpisodeViewHolder episodeViewHolder) {
        return episodeViewHolder.listener;
    }

    /**
     * Always animates the holder's own user rating bar, whichever bar, rating value or from-user
     * flag arrives from the change listener set in bind.
     */
    private static final void animateRatingBar(EpisodeViewHolder episodeViewHolder,
                                               RatingBar ratingBar,
                                               float n,
                                               boolean b) {

        episodeViewHolder.getRatingBar().startAnimation(episodeViewHolder.animation); // animate
    }

    /**
     * The request is handed to the callback extension together with a RatingsCallConfigurer that
     * carries this episode, the episode call, this holder and the adapter position. When
     * ratingsCall is null, nothing is enqueued and episodeCall is not passed on either.
     */
    private final void enqueueRatings(int position,
                                      TraktExtendedEpisode episode,
                                      retrofit2.Call<Ratings> ratingsCall,
                                      retrofit2.Call<TraktExtendedEpisode> episodeCall) {
        if (ratingsCall != null)
            CallExtensionsKt.enqueue(ratingsCall, new RatingsCallConfigurer(episode, episodeCall, this, position));
    }

    /**
     * Returns before touching the UI when the show ids are missing. Otherwise it locks the form:
     * it disables the bar, hides the rate button and shows progress. bindRateMedia undoes this
     * later by re-enabling the bar and hiding the progress.
     */
    private final void rateEpisode(TraktExtendedEpisode traktExtendedEpisode) {
        if (ids == null)
            return;
        userRatingBar.setEnabled(false);
        ViewExtensionsKt.hide(rateItButton);
        rateProgress.setVisibility(View.VISIBLE);
        ListDataSource traktDataManager = this.traktDataManager;
        // The float-to-int cast truncates, so 3.5 stars becomes 7 and 4.25 stars becomes 8.
        // Episode ids, season and episode numbers are sent as null when no episode has been bound
        // yet.
        if(traktDataManager != null)
            traktDataManager.syncRatings(this.ids,
                    ContentTypes.INSTANCE.getEpisodeType(),
                    (int) (userRatingBar.getRating() * 2), // stars to a 10-point scale
                    null,
                    traktExtendedEpisode == null? null: traktExtendedEpisode.getIds(),
                    traktExtendedEpisode == null? null: traktExtendedEpisode.getSeasonNum(),
                    traktExtendedEpisode == null? null: traktExtendedEpisode.getEpisodeNum());
    }

    /**
     * Trakt ratings use a 10-point scale. A rating of 7.46 shows as the text "7.5" and as 3.73 of
     * 5 stars, with the vote count beside it. String.format follows the default locale, so the
     * decimal separator may be a comma.
     */
    private final void showTraktRatings(Ratings ratings) {
        TextView textView =traktRatingView;
        // The single-element array copy only supplies the varargs argument for the format call.
        String format = String.format("%.1f", Arrays.copyOf(new Object[]{Float.valueOf(ratings.getRating())}, 1));
        textView.setText(format);
        ratingStars.setNumStars(5);
        float rating = ratings.getRating();
        ratingStars.setRating(rating / 2);
        ratingCountView.setText(String.valueOf(ratings.getVotes()));
    }

    /**
     * z selects the mode: false shows the editable rating form, true shows an existing rating with
     * an edit button. n is a rating on the 10-point scale. When userSettings is null, nothing here
     * changes and the layout keeps whatever state it had before.
     */
    private final void bindRateMedia(boolean z,
                                     TraktExtendedEpisode traktExtendedEpisode,
                                     Integer n) {

        // Whichever mode follows, the bar is re-enabled and the progress from rateEpisode is
        // hidden.
        if (userSettings != null){
            userAvatar.setVisibility(View.VISIBLE);
            rateMediaTextView.setVisibility(View.VISIBLE);
            userNameView.setVisibility(View.VISIBLE);
            userRatingBar.setEnabled(true);
            ViewExtensionsKt.hide(rateProgress);

            if (!z) { // rating form
                // Pre-fills the form from the 10-point value: 8 becomes 4.0 stars and 7 becomes
                // 3.5. With n null, the bar keeps its previous rating.
                if(n != null)
                    userRatingBar.setRating((float) n.intValue() / 2);

                ViewExtensionsKt.hide(editRatingButton);
                rateItButton.setVisibility(View.VISIBLE);
                userRatingBar.setVisibility(View.VISIBLE);
                // Uses Boolean.TRUE.equals, so a null VIP flag counts as false and gets the white
                // border.
                if(Boolean.TRUE.equals(userSettings.getVip())) {
                    userAvatar.setBorderColor(ContextCompat.getColor(context, R.color.imdb_yellow));
                } else {
                    userAvatar.setBorderColor(ContextCompat.getColor(context, R.color.white));
                }

                MediaUtils mediaUtils = MediaUtils.INSTANCE;

                mediaUtils.loadPlaceholderImage(userSettings.getAvatar() + "", userAvatar);
                rateMediaTextView.setText(context.getString(R.string.rate_this_episode));
                userNameView.setText(mediaUtils.entityDisplayName(userSettings));
            } else { // existing rating
                // The existing-rating view hides the bar and the rate button and shows the edit
                // button instead.
                editRatingButton.setVisibility(View.VISIBLE);
                ViewExtensionsKt.hide(rateItButton);
                ViewExtensionsKt.hide(userRatingBar);

                if(Boolean.TRUE.equals(userSettings.getVip())) {
                    userAvatar.setBorderColor(ContextCompat.getColor(context, R.color.imdb_yellow));
                } else {
                    userAvatar.setBorderColor(ContextCompat.getColor(context, R.color.white));
                }

                MediaUtils mediaUtils = MediaUtils.INSTANCE;
                mediaUtils.loadPlaceholderImage(userSettings.getAvatar() + "", userAvatar);
                if(n != null)
                    rateMediaTextView.setText(mediaUtils.userRatingText(n, context));
                userNameView.setText(mediaUtils.entityDisplayName(userSettings));
                // Edit re-enters this method in form mode with the same n, so the form opens
                // pre-filled with the current rating.
                editRatingButton.setOnClickListener((v) -> {
                    bindRateMedia(false, traktExtendedEpisode, n);
                });
            }
        }
    }

    /**
     * traktExtendedEpisode must not be null, and neither may the accessToken field, since both are
     * dereferenced unconditionally. The watch-status lookup uses the ids argument, while the
     * episode count further down uses the holder's ids field.
     */
    public final void bind(TraktExtendedEpisode traktExtendedEpisode,
                           int position,
                           Ids ids,
                           retrofit2.Call<Ratings> ratingsCall,
                           retrofit2.Call<TraktExtendedEpisode> episodeCall) {
        favouriteCheckBox.startAnimation(animation);
        ListDataSource traktDataManager = this.traktDataManager;
        // When the data source is missing, the watch status is null and the star falls back to the
        // empty, unchecked state.
        WatchFilter watchStatusForRange = traktDataManager == null? null: traktDataManager.getWatchStatusForRange(ids == null? null: ids.getTrakt(),
                traktExtendedEpisode.getSeasonNum(),
                traktExtendedEpisode.getEpisodeNum());

        if(watchStatusForRange != null) {
            // Cases are ordinal plus one. Ordinal 0 gives an empty unchecked star, ordinal 1 a
            // half star that is checked, and ordinals 2 and 3 a full star that is checked. Any
            // later ordinal shows the empty unchecked star.
            switch (watchStatusForRange.ordinal() + 1) {
                case 1: {
                    favouriteCheckBox.setBackground(ContextCompat.getDrawable(context, R.drawable.star_to_favourite));
                    favouriteCheckBox.setChecked(false);
                    break;
                }
                case 2: {
                    favouriteCheckBox.setBackground(ContextCompat.getDrawable(context, R.drawable.star_to_favourite_half));
                    favouriteCheckBox.setChecked(true);
                    break;
                }
                case 3: {
                    favouriteCheckBox.setChecked(true);
                    favouriteCheckBox.setBackground(ContextCompat.getDrawable(context, R.drawable.star_to_favourite));
                    break;
                }
                case 4: {
                    favouriteCheckBox.setChecked(true);
                    favouriteCheckBox.setBackground(ContextCompat.getDrawable(context, R.drawable.star_to_favourite));
                    break;
                }
                default: {
                    favouriteCheckBox.setBackground(ContextCompat.getDrawable(context, R.drawable.star_to_favourite));
                    favouriteCheckBox.setChecked(false);
                    break;
                }
            }
        } else {
            favouriteCheckBox.setBackground(ContextCompat.getDrawable(context, R.drawable.star_to_favourite));
            favouriteCheckBox.setChecked(false);
        }

        // Stored for the rate button, which acts on the episode bound most recently.
        this.currentEpisode = traktExtendedEpisode;
        CharSequence imdbRatings = traktExtendedEpisode.getImdbRatings();
        // A null or zero-length IMDb rating text hides the view. Otherwise the text is shown.
        boolean b = imdbRatings == null || imdbRatings.length() == 0;
        if (!b) {
            imdbIdView.setText(traktExtendedEpisode.getImdbRatings());
            imdbIdView.setVisibility(View.VISIBLE);
        } else {
            ViewExtensionsKt.hide(imdbIdView);
        }
        // The rating form is set up only for a logged-in user. For anyone else, the review section
        // is hidden, and rateMediaLayout keeps whatever visibility it already had.
        if (accessToken.isUserLoggedIn()) {
            // Any change to the rating bar, whether from the user or from code, replays the scale
            // animation.
            userRatingBar.setOnRatingBarChangeListener((ratingBar, rating, fromUser) -> {
                animateRatingBar(EpisodeViewHolder.this, ratingBar, rating, fromUser);
            });
            traktRatingsLayout.setVisibility(View.VISIBLE);
            rateMediaLayout.setVisibility(View.VISIBLE);
            ListDataSource traktDataManager2 = this.traktDataManager;
            Integer countEpisodesInSeason = traktDataManager2 == null? null: traktDataManager2.countEpisodesInSeason(this.ids == null? null: this.ids.getTrakt(),
                    traktExtendedEpisode.getSeasonNum(),
                    traktExtendedEpisode.getEpisodeNum());

            // A non-null result from countEpisodesInSeason is shown as the user's existing rating.
            // A null result, including a missing data source, opens an empty rating form.
            if (countEpisodesInSeason == null) {
                bindRateMedia(false, traktExtendedEpisode, null);
            } else {
                bindRateMedia(true, traktExtendedEpisode, countEpisodesInSeason);
            }
        } else {
            ViewExtensionsKt.hide(traktRatingsLayout);
        }

        TextView textView = seasonNumView;
        MediaUtils mediaUtils = MediaUtils.INSTANCE;
        int episodeNum = traktExtendedEpisode.getEpisodeNum();
        textView.setText(mediaUtils.seasonEpisodeLabel(traktExtendedEpisode.getSeasonNum(), episodeNum));

        // While the episode's request is in progress, a spinner replaces the ratings and the
        // ratings call is enqueued. Otherwise the cached ratings are shown, or the ratings block
        // is hidden when there are none.
        if (traktExtendedEpisode.isRequestInProgress()){
            ViewExtensionsKt.hide(ratingsLayout);
            ratingProgress.setVisibility(View.VISIBLE);
            enqueueRatings(position, traktExtendedEpisode, ratingsCall, episodeCall);
        } else {
            ratingsLayout.setVisibility(View.VISIBLE);
            ViewExtensionsKt.hide(ratingProgress);
            if(traktExtendedEpisode.getTraktRatings() == null) {
                ViewExtensionsKt.hide(ratingsLayout);
            } else {
                Ratings traktRatings = traktExtendedEpisode.getTraktRatings();
                showTraktRatings(traktRatings);
                Ratings traktRatings2 = traktExtendedEpisode.getTraktRatings();
                // The same cached Ratings also feed the bar chart, with the shared preferences
                // passed along for the chart setup.
                mediaUtils.setupRatingChart(context, traktRatings2, ratingChart, preferences);
            }
        }
        TextView textView2;
        String str;
        // Title order: the first translation's title, then the episode title, then an empty
        // string. Only element 0 of a non-empty list is read.
        boolean b2 = traktExtendedEpisode.getTranslations() == null || traktExtendedEpisode.getTranslations().isEmpty();
        String str2 = new String();

        if(!b2) { // translations exists
            textView2 = seasonNameView;
            List<TraktTranslation> translations = traktExtendedEpisode.getTranslations();
            // The null check on the list here never triggers, because b2 is false only when the
            // list is non-null and non-empty.
            TraktTranslation traktTranslation = translations == null? null: translations.get(0);
            str = traktTranslation == null? null: traktTranslation.getTitle();
            if(str == null) {
                str = traktExtendedEpisode.getTitle();
                if (str == null) {
                    str = str2;
                }
            }
        } else {
            textView2 = seasonNameView;
            str = traktExtendedEpisode.getTitle();
            if (str == null) {
                str = str2;
            }
        }
        textView2.setText(str);

        // the last two arguments are placeholders for defaulted parameters (mask 12)
        MediaUtils.loadImage$default(mediaUtils, mediaUtils.largeImageUrl(traktExtendedEpisode.getStill_path()), episodeImageView, 0, null, 12, null);
        // The overview follows the same fallback as the title: the first translation's overview,
        // then the episode overview, then the empty string.
        boolean b3 = traktExtendedEpisode.getTranslations() == null || traktExtendedEpisode.getTranslations().isEmpty();
        TextView textView3;
        if (!b3) { // translations exists
            textView3 = overviewView;
            List<TraktTranslation> translations2 = traktExtendedEpisode.getTranslations();
            TraktTranslation traktTranslation2 = translations2 == null? null: translations2.get(0);
            String overview = traktTranslation2 == null? null: traktTranslation2.getOverview();
            if (overview == null) {
                overview = traktExtendedEpisode.getOverview();
                if(overview == null)
                    overview = str2;
            }
            textView3.setText(overview);
        } else {
            textView3 = overviewView;
            String overview2 = traktExtendedEpisode.getOverview();
            if(overview2 == null)
                overview2 = str2;
            textView3.setText(overview2);
        }

        // The release value goes unchanged to the date helper, which produces the displayed
        // air-date text.
        String n = traktExtendedEpisode.getReleased();
        airDateView.setText(DateHelper.INSTANCE.formatOffsetDate(n));
    }

    /**
     * Accessor the animation helper uses to reach the user rating bar.
     */
    public final RatingBar getRatingBar() {
        return userRatingBar;
    }

    /**
     * getAdapterPosition can be RecyclerView.NO_POSITION while the holder is detached or being
     * rebound. Every branch passes it on unchecked. A click whose id matches no branch does
     * nothing; this includes the row root unless it shares one of these ids.
     */
    @Override
    public void onClick(View v) {

        if (v != null && v.getId() == R.id.episode_trakt_show_all_comments) {
            this.listener.onSeasonSelected(getAdapterPosition());
        } else if (v != null && v.getId() == R.id.trakt_add_a_review) {
            this.listener.onEpisodeSelected(getAdapterPosition());
        } else if (v!= null && v.getId() == R.id.btn_rate_it) {
            // Rates whichever episode bind stored last. rateEpisode copes with a null episode by
            // sending null episode details.
            rateEpisode(this.currentEpisode);
        } else if (v != null && v.getId() == R.id.activity_episode_add_to_favourite) {
            // Flips the checkbox state here, then reports the position through onShowRemoved on
            // the favourite listener.
            favouriteCheckBox.startAnimation(animation);
            favouriteCheckBox.setChecked(!favouriteCheckBox.isChecked());
            favListener.onShowRemoved(getAdapterPosition());
        } else if (v != null && v.getId() == R.id.episode_share_btn) {
            // Share reports the position through onShowSelected on the show listener.
            shareButton.startAnimation(animation);
            favListener.onShowSelected(getAdapterPosition());
        } else if (v != null && v.getId() == R.id.activity_detail_imdb_btn) {
           // Each link button sends exactly one true flag: IMDb the fourth, Trakt the first, TMDb
           // the second and Google the third. A missing link listener ignores the click.
           VisibilityListener visibilityListener = this.linkListener;
            if(visibilityListener == null)
                return;
            int position = getAdapterPosition();
            boolean z = false;
            boolean z2 = false;
            boolean z3 = false;
            boolean z4 = true;
            visibilityListener.onVisibilityChanged(position, z, z2, z3, z4);
        } else if (v != null && v.getId() == R.id.activity_detail_trakt_btn) {
            VisibilityListener visibilityListener = this.linkListener;
            if(visibilityListener == null)
                return;
            int position = getAdapterPosition();
            boolean z = true;
            boolean z2 = false;
            boolean z3 = false;
            boolean z4 = false;
            visibilityListener.onVisibilityChanged(position, z, z2, z3, z4);
        } else if (v != null && v.getId() == R.id.activity_detail_tmdb_btn) {
            VisibilityListener visibilityListener = this.linkListener;
            if(visibilityListener == null)
                return;
            int position = getAdapterPosition();
            boolean z = false;
            boolean z2 = true;
            boolean z3 = false;
            boolean z4 = false;
            visibilityListener.onVisibilityChanged(position, z, z2, z3, z4);
        } else if (v != null && v.getId() == R.id.activity_detail_google_btn) {
            VisibilityListener visibilityListener = this.linkListener;
            if(visibilityListener == null)
                return;
            int l = getAdapterPosition();
            boolean z = false;
            boolean z2 = false;
            boolean z3 = true;
            boolean z4 = false;
            visibilityListener.onVisibilityChanged(l, z, z2, z3, z4);
        }
    }
}
