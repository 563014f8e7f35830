/*
 * Binds one show row in a RecyclerView list. The constructor looks up the child views once, wires
 * the click handlers and tints the hide button. bindShow then fills the row from a
 * TraktExtendedTVShow each time the row is reused. It loads the backdrop, asks the optional
 * ListDataSource for a count and a watch status, sets the title, then passes the show to
 * bindProgress for episode progress and the next or last episode. Clicks are routed by view id to
 * one of four optional listeners, each given the adapter position. The preferences and
 * tintSupported fields set in the constructor are later read by bindProgress to colour the
 * progress bar.
 */
package com.briribex.movieshows.viewholders;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briribex.movieshows.R;
import com.briribex.movieshows.api.CachedApiClients;
import com.briribex.movieshows.base.FavoriteListener;
import com.briribex.movieshows.base.HideListener;
import com.briribex.movieshows.base.ListDataSource;
import com.briribex.movieshows.base.RatingCallback;
import com.briribex.movieshows.base.SyncListener;
import com.briribex.movieshows.lists.WatchFilter;
import com.briribex.movieshows.models.trakt.extras.Ids;
import com.briribex.movieshows.models.trakt.showProgress.ProgressShow;
import com.briribex.movieshows.models.trakt.traktMedia.TraktEpisode;
import com.briribex.movieshows.models.trakt.traktMedia.TraktExtendedTVShow;
import com.briribex.movieshows.callbacks.ViewExtensionsKt;
import com.briribex.movieshows.util.MediaUtils;

import java.util.Objects;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Implements both click interfaces itself, so one instance is registered on the row, the hide
 * button and the episode detail layout, and onClick tells these apart by view id.
 */
public final class ShowViewHolder
  extends RecyclerView.ViewHolder
  implements View.OnClickListener, View.OnLongClickListener
{
  /**
   * Context from the constructor; bindProgress uses it to resolve strings and accent colours.
   */
  private final Context context;
  private TextView nameText;
  private ImageView posterView;
  private FrameLayout ratedLayout;
  private FrameLayout watchStatusLayout;
  private TextView ratingText;
  
  private TextView airedText;
  private TextView percentText;
  private TextView completedText;
  private ConstraintLayout episodeDetailLayout;
  private ConstraintLayout percentLayout;
  private ProgressBar progressBar;
  private ImageButton hideButton;
  private Animation scaleAnimation;
  private TextView episodeNameText;
  private TextView nextEpisodeText;
  private TextView episodeInfoText;
  /**
   * Optional; when null, bindShow hides both the rated badge and the watch status badge.
   */
  private final ListDataSource statusProvider;
  private final CachedApiClients imageHelper;
  /**
   * Receives onHidden with the adapter position when the row itself is clicked, meaning any view
   * other than the hide button or the episode details.
   */
  private final HideListener clickListener;
  /**
   * Receives onSynced when the hide button is clicked; whether it is null also decides if the hide
   * button is shown at all.
   */
  private final SyncListener hideListener;
  /**
   * Receives onFavorited on a long press of the row.
   */
  private final FavoriteListener longClickListener;
  /**
   * Receives onRatingChanged when the episode detail layout is clicked.
   */
  private final RatingCallback episodeListener;
  /**
   * True on API 29 and above, where BlendModeColorFilter exists.
   */
  private boolean tintSupported;
  private FrameLayout watchedView;
  private FrameLayout watchlistView;
  /**
   * Default shared preferences, passed to the theme and accent colour lookups in MediaUtils.
   */
  private SharedPreferences preferences;
  
  /**
   * The rated badge and the watch status badge are each explicitly shown or hidden on every call,
   * which matters because a recycled row would otherwise keep the previous show's badges.
   */
  public final void bindShow(TraktExtendedTVShow tvShow)
  {
    // The backdrop path, not a poster path, is loaded into posterView.
    loadImage(tvShow.getBackdropPath(), context, posterView);
    Integer showTraktId = null;
    WatchFilter watchStatus = null;
    // The Trakt id is null when the show has no Ids, and the provider is then asked with a null
    // key. A null count, or no provider, hides the rated badge; a count of 3 shows the text "3".
    Integer seasonCount = statusProvider == null ? null : statusProvider.getSeasonCount(tvShow.getIds() == null ? null : tvShow.getIds().getTrakt());
    if (seasonCount == null)
    {
      ViewExtensionsKt.hide(ratedLayout);
    }
    else
    {
      ratedLayout.setVisibility(View.VISIBLE);
      ratingText.setText(seasonCount.toString());
    }
    
    if (statusProvider != null)
    {
      Ids ids = tvShow.getIds();
      if (ids != null) {
        showTraktId = ids.getTrakt();
      }
      // showTraktId stays null when ids are missing, and the provider is still queried with it.
      watchStatus = statusProvider.getShowWatchStatus(showTraktId);
    }
  
    // Null or DEFAULT hides the whole status badge. BOTH is displayed as watched only, so the
    // watchlist marker is hidden in that case.
    if ((watchStatus != null) && (watchStatus != WatchFilter.DEFAULT))
    {
      watchStatusLayout.setVisibility(View.VISIBLE);
      if ((watchStatus == WatchFilter.WATCHED) || (watchStatus == WatchFilter.BOTH))
      {
        ViewExtensionsKt.hide(watchlistView);
        watchedView.setVisibility(View.VISIBLE);
      }
      else if (watchStatus == WatchFilter.WATCHLIST)
      {
        ViewExtensionsKt.hide(watchedView);
        watchlistView.setVisibility(View.VISIBLE);
      }
      
    }
    else
    {
      ViewExtensionsKt.hide(watchStatusLayout);
    }
    nameText.setText(tvShow.getTitle());
    // Progress is bound last and reads only tvShow, not the data source.
    bindProgress(tvShow);
  }
  
  // Uses the poster view when bit 4 of mask is set.
  public static void loadImage$default(ShowViewHolder holder, String imageUrl, Context context, ImageView view, int mask, Object marker)
  {
    // Only the bit with value 4 is checked; imageUrl and context are passed through unchanged.
    if ((mask & 4) != 0) {
      view = holder.posterView;
    }
    holder.loadImage(imageUrl, context, view);
  }
  
  public final ImageView getPosterView()
  {
    return posterView;
  }
  
  /**
   * The context parameter is not used; the URL is first turned into a large image URL by
   * MediaUtils, then loaded into view.
   */
  public final void loadImage(String imageUrl, Context context, ImageView view)
  {
    MediaUtils mediaUtils = MediaUtils.INSTANCE;
    MediaUtils.loadImage$default(mediaUtils, mediaUtils.largeImageUrl(imageUrl), view, 0, null, 12, null);
  }
  
  /**
   * Fills the percent block from the show's progress and the episode detail block from its next or
   * last episode; with no progress data both blocks are hidden.
   */
  public final void bindProgress(TraktExtendedTVShow tvShow)
  {
    ProgressShow progressData = tvShow.getProgressShow();
    if (progressData != null)
    {
      percentLayout.setVisibility(View.VISIBLE);
      
      ProgressShow completedProgress = tvShow.getProgressShow();
      // Progress is known to be non-null in this branch, so these checks always take the non-null
      // side: completed 5 and aired 10 show as "5" and "/10".
      completedText.setText(String.valueOf(completedProgress == null ? null : Integer.valueOf(completedProgress.getCompleted())));
      ProgressShow airedProgress = tvShow.getProgressShow();
      airedText.setText("/" + (airedProgress == null ? null : Integer.valueOf(airedProgress.getAired())));
      
      // Zero aired episodes skips the division entirely.
      if (tvShow.getProgressShow().getAired() != 0)
      {
        Integer completed = tvShow.getProgressShow().getCompleted();
        // The division is done in float, so completed 5 of aired 8 gives 62.5, which is truncated
        // to 62 for both the text and the bar.
        float percent = (float) completed.intValue() / tvShow.getProgressShow().getAired() * 100;
        percentText.setText(MediaUtils.INSTANCE.percentText((int)percent));
        progressBar.setProgress((int)percent);
        // The inner SDK check repeats the condition behind tintSupported, so the API 29 filter
        // classes are guarded directly; older devices use the PorterDuff SRC_IN overload instead.
        boolean useBlendMode = tintSupported;
        if (useBlendMode)
        {
          if (Build.VERSION.SDK_INT >= 29)
          {
            // The accent colour resource is chosen by MediaUtils from context and preferences,
            // then resolved to a colour int.
            BlendModeColorFilter blendColorFilter = new BlendModeColorFilter(ContextCompat.getColor(context, MediaUtils.INSTANCE.accentColor(context, preferences)), BlendMode.SRC_ATOP);
            progressBar.getProgressDrawable().setColorFilter(blendColorFilter);
          }
        }
        else {
          progressBar.getProgressDrawable().setColorFilter(ContextCompat.getColor(context, MediaUtils.INSTANCE.accentColor(context, preferences)), PorterDuff.Mode.SRC_IN);
        }
      }
      else
      {
        // Shows 0% and an empty bar; the bar's existing colour filter is left as it was.
        percentText.setText(MediaUtils.INSTANCE.percentText(0));
        progressBar.setProgress(0);
      }
    }
    else {
      ViewExtensionsKt.hide(percentLayout);
    }
    // The next episode takes priority over the last one. The detail block shows whichever exists,
    // with a matching label, and is hidden when neither exists or there is no progress data.
    if ((tvShow.getProgressShow() != null) && (tvShow.getProgressShow().getNext_episode() != null))
    {
      nextEpisodeText.setText(context.getString(R.string.next_episode));
      episodeDetailLayout.setVisibility(View.VISIBLE);
      
      ProgressShow titleProgress = tvShow.getProgressShow();
      TraktEpisode nextEpisode = titleProgress == null ? null : titleProgress.getNext_episode();
      String title = nextEpisode == null ? null : nextEpisode.getTitle();
      // A missing title falls back to the not_available string.
      episodeNameText.setText(title == null ? context.getString(R.string.not_available) : title);
      
      MediaUtils mediaUtils = MediaUtils.INSTANCE;
      
      ProgressShow seasonProgress = tvShow.getProgressShow();
      TraktEpisode seasonEpisode = seasonProgress == null ? null : seasonProgress.getNext_episode();
      Integer seasonNum = seasonEpisode == null ? null : seasonEpisode.getSeasonNum();
      // The next episode must carry both a season and an episode number here, since both are
      // unboxed directly.
      int season = seasonNum.intValue();
      
      ProgressShow episodeProgress = tvShow.getProgressShow();
      TraktEpisode numberedEpisode = episodeProgress == null ? null : episodeProgress.getNext_episode();
      Integer episodeNum = numberedEpisode == null ? null : numberedEpisode.getEpisodeNum();
      episodeInfoText.setText(mediaUtils.seasonEpisodeText(season, episodeNum.intValue(), context));
    }
    else if (tvShow.getProgressShow() == null) {
      ViewExtensionsKt.hide(episodeDetailLayout);
    }
    else if (tvShow.getProgressShow().getLast_episode() == null) {
      ViewExtensionsKt.hide(episodeDetailLayout);
    }
    else
    {
      // Fallback when there is no next episode: the label switches to last_episode and the same
      // fields are filled from the last episode.
      nextEpisodeText.setText(context.getString(R.string.last_episode));
      episodeDetailLayout.setVisibility(View.VISIBLE);
      
      ProgressShow titleProgress = tvShow.getProgressShow();
      TraktEpisode titleEpisode = titleProgress == null ? null : titleProgress.getLast_episode();
      
      String title = null;
      if (titleEpisode == null) {
        title = null;
      }
      else {
        title = titleEpisode.getTitle();
      }
      // As for the next episode, a null title shows the not_available string.
      episodeNameText.setText(title == null ? context.getString(R.string.not_available) : title);
      
      MediaUtils mediaUtils = MediaUtils.INSTANCE;
      
      ProgressShow seasonProgress = tvShow.getProgressShow();
      TraktEpisode seasonEpisode = seasonProgress == null ? null : seasonProgress.getLast_episode();
      Integer seasonNum = seasonEpisode == null ? null : seasonEpisode.getSeasonNum();
      // The last episode must likewise carry both numbers, because they are unboxed without a
      // check.
      int season = seasonNum.intValue();
      
      ProgressShow episodeProgress = tvShow.getProgressShow();
      TraktEpisode lastEpisode = episodeProgress == null ? null : episodeProgress.getLast_episode();
      Integer episodeNum = lastEpisode == null ? null : lastEpisode.getEpisodeNum();
      episodeInfoText.setText(mediaUtils.seasonEpisodeText(season, episodeNum.intValue(), context));
    }
  }
  
  @Override
  public void onClick(View v)
  {
    // A null view yields a null id, which falls through to the plain row click branch.
    Integer viewId = v == null ? null : v.getId();
    if ((viewId != null) && (viewId == R.id.hide_media_item))
    {
      // The animation runs even when hideListener is null, although the constructor only shows the
      // button when it is non-null.
      hideButton.startAnimation(scaleAnimation);
      if (hideListener != null) {
        // getAdapterPosition can be RecyclerView.NO_POSITION while the row is detached or awaiting
        // layout, and listeners receive it as is.
        hideListener.onSynced(getAdapterPosition());
      }
    }
    else if ((viewId != null) && (viewId == R.id.layout_episode_details))
    {
      if (episodeListener != null) {
        episodeListener.onRatingChanged(getAdapterPosition());
      }
    }
    else if (clickListener != null) {
      clickListener.onHidden(getAdapterPosition());
    }
  }
  
  @Override
  public boolean onLongClick(View v)
  {
    if (longClickListener != null) {
      longClickListener.onFavorited(getAdapterPosition());
    }
    // Returns true even with no listener, so every long press is consumed and no click follows it.
    return true;
  }
  
  /**
   * Child lookups under episodeDetailLayout, percentLayout and watchStatusLayout depend on those
   * parents being found first. The theme preferences and tintSupported are read after every view
   * and listener is set up.
   */
  public ShowViewHolder(View itemView, Context mContext, HideListener mOnClickListener, FavoriteListener mOnLongClickListener, SyncListener hideListener, RatingCallback ratingCallback, ListDataSource dataSource)
  {
    // itemView must be non-null; requireNonNull throws before any lookup runs.
    super(Objects.requireNonNull(itemView));
    this.context = mContext;
   
    clickListener = mOnClickListener;
    longClickListener = mOnLongClickListener;
    this.hideListener = hideListener;
    episodeListener = ratingCallback;
    statusProvider = dataSource;
    imageHelper = new CachedApiClients(mContext, 0, 0, 6, null);
    
    View view = itemView.findViewById(R.id.item_more_name);
    nameText = ((TextView)view);
    
    view = itemView.findViewById(R.id.item_more_image);
    posterView = ((ImageView)view);
    
    view = itemView.findViewById(R.id.hide_media_item);
    hideButton = ((ImageButton)view);
    
    view = itemView.findViewById(R.id.layout_episode_details);
    episodeDetailLayout = ((ConstraintLayout)view);
    
    view = episodeDetailLayout.findViewById(R.id.episode_name);
    episodeNameText = ((TextView)view);
    
    view = episodeDetailLayout.findViewById(R.id.trakt_watched_season_episode_info);
    episodeInfoText = ((TextView)view);
    
    view = episodeDetailLayout.findViewById(R.id.text_next_episode);
    nextEpisodeText = ((TextView)view);
    
    View subView = itemView.findViewById(R.id.item_more_sub);
    percentLayout = ((ConstraintLayout)subView);
    
    subView = percentLayout.findViewById(R.id.episodes_completed);
    completedText = ((TextView)subView);
    
    subView = percentLayout.findViewById(R.id.episodes_aired);
    airedText = ((TextView)subView);
    
    subView = percentLayout.findViewById(R.id.episodes_completed_percent);
    percentText = ((TextView)subView);
    
    subView = percentLayout.findViewById(R.id.completed_episodes_progress);
    progressBar = ((ProgressBar)subView);
    
    subView = itemView.findViewById(R.id.layout_media_rated);
    ratedLayout = ((FrameLayout)subView);
    
    subView = itemView.findViewById(R.id.rating_text);
    ratingText = ((TextView)subView);
    
    subView = itemView.findViewById(R.id.layout_media_watch_status);
    watchStatusLayout = ((FrameLayout)subView);
    
    subView = watchStatusLayout.findViewById(R.id.watched_view);
    watchedView = ((FrameLayout)subView);
    
    subView = watchStatusLayout.findViewById(R.id.watchlist_view);
    watchlistView = ((FrameLayout)subView);
    
    // The hide button is only visible when a SyncListener was supplied.
    if (hideListener != null) {
      hideButton.setVisibility(View.VISIBLE);
    } else {
      ViewExtensionsKt.hide(hideButton);
    }
    
    // Episode details start hidden until bindProgress finds a next or last episode.
    ViewExtensionsKt.hide(episodeDetailLayout);
    itemView.setOnClickListener(this);
    itemView.setOnLongClickListener(this);
    hideButton.setOnClickListener(this);
    episodeDetailLayout.setOnClickListener(this);
    
    // Loaded once per holder and replayed on each hide button click.
    scaleAnimation = AnimationUtils.loadAnimation(mContext, R.anim.scale);
    
    preferences = PreferenceManager.getDefaultSharedPreferences(mContext);
    
    // tintWhite is false only when the theme id equals 777. That id gives colorPrimary on the hide
    // icon, and any other theme gets white.
    boolean tintWhite = (MediaUtils.INSTANCE.themeId(mContext, preferences) != 777);
    
    Drawable drawable = null;
    if (!tintWhite) {
      drawable = hideButton.getDrawable();
      int colorRes = R.color.colorPrimary;
      drawable.setTint(ContextCompat.getColor(mContext, colorRes));
    } else {
      drawable = hideButton.getDrawable();
      int colorRes = R.color.white;
      drawable.setTint(ContextCompat.getColor(mContext, colorRes));
    }
    
    // Set last, and read by bindProgress to choose between the blend mode and the PorterDuff
    // colour filter.
    tintSupported = (Build.VERSION.SDK_INT >= 29);
  }
  
  // Listeners whose bit is set in mask default to null.
  public ShowViewHolder(View itemView, Context context, HideListener mOnClickListener, FavoriteListener mOnLongClickListener, SyncListener hideListener, RatingCallback ratingCallback, ListDataSource dataSource, int mask, DefaultConstructorMarker marker)
  {
    // Bits 4, 8, 0x10 and 0x20 map to the four listeners in parameter order, while dataSource is
    // never replaced. A mask of 0x30 drops hideListener and ratingCallback. The marker argument is
    // ignored.
    this(itemView, context, (mask & 4) != 0 ? null : mOnClickListener, (mask & 8) != 0 ? null : mOnLongClickListener, (mask & 0x10) != 0 ? null : hideListener, (mask & 0x20) != 0 ? null : ratingCallback, dataSource);
  }
  
}
