/*
 * Exposes per-show lookups as LiveData of Resource values: Trakt seasons and episodes, show
 * details, OMDB show and season data, ratings, comments and translations. Every getter follows one
 * pattern: it passes ResourceLauncher the coroutine context of this view model and a lambda that
 * runs the work with the lambda's argument c. Most getters build a call or action object around
 * this view model and the arguments, while the last two call static coroutine functions directly.
 * The repository given to the constructor goes to BaseMediaViewModel and also into detailsRepo,
 * which both an instance getter and a static getter read.
 */
package com.briribex.movieshows.coroutines;

import androidx.lifecycle.LiveData;

import com.briribex.movieshows.async.Resource;
import com.briribex.movieshows.async.ResourceLauncher;
import com.briribex.movieshows.mediafetch.BaseMediaViewModel;
import com.briribex.movieshows.models.omdb.OMDBSeason;
import com.briribex.movieshows.models.omdb.OMDBTVShow;
import com.briribex.movieshows.models.tmdb.tvShow.TVShowDetail;
import com.briribex.movieshows.models.trakt.traktMedia.CommentExtended;
import com.briribex.movieshows.models.trakt.traktMedia.Ratings;
import com.briribex.movieshows.models.trakt.traktMedia.TraktExtendedEpisode;
import com.briribex.movieshows.models.trakt.traktMedia.TraktExtendedSeason;
import com.briribex.movieshows.models.trakt.traktMedia.TraktExtendedTVShow;
import com.briribex.movieshows.models.trakt.traktMedia.TraktTranslation;
import com.briribex.movieshows.remote.ShowDataRepository;

import java.util.List;

public final class TvShowViewModel extends BaseMediaViewModel {
   private final ShowDataRepository detailsRepo;

   public TvShowViewModel(ShowDataRepository detailsRepo) {
      // The same repository object is passed to the superclass and kept here, so both refer to one
      // instance.
      super(detailsRepo);
      this.detailsRepo = detailsRepo;
   }

   public final ShowDataRepository getDetailsRepo() {
      return this.detailsRepo;
   }

   /**
    * Reads the field of the given instance instead of this.
    */
   public static final ShowDataRepository getDetailsRepo(TvShowViewModel $this) {
      return $this.detailsRepo;
   }

   public final LiveData<Resource<List<TraktExtendedSeason>>> getTraktSeasons(String id) {
      // The lambda is only created here; it captures the id and this view model, and these reach
      // AllTraktSeasonsExtendedCall when the lambda is invoked with c.
      return ResourceLauncher.liveData$default(ResourceLauncher.INSTANCE, getCoroutineContext(), null, c -> new AllTraktSeasonsExtendedCall(this, id).invoke(c), 2, null);
   }

   public final LiveData<Resource<TVShowDetail>> getTvShowDetail(String tvId, String language) {
      return ResourceLauncher.liveData$default(ResourceLauncher.INSTANCE, getCoroutineContext(), null, c -> new TvShowDetailsCall(this, tvId, language).invoke(c), 2, null);
   }

   public final LiveData<Resource<OMDBSeason>> getOmdbSeason(String id, String seasonNum) {
      return ResourceLauncher.liveData$default(ResourceLauncher.INSTANCE, getCoroutineContext(), null, c -> new GetOmdbSeasonAction(this, id, seasonNum).invoke(c), 2, null);
   }

   public final LiveData<Resource<OMDBTVShow>> getOmdbTvShow(String id) {
      return ResourceLauncher.liveData$default(ResourceLauncher.INSTANCE, getCoroutineContext(), null, c -> new GetOmdbShowAction(this, id).invoke(c), 2, null);
   }

   /**
    * showId is an Integer and is handed on as is, null included, while seasonNum stays a string.
    */
   public final LiveData<Resource<Ratings>> getRatingsForSeason(Integer showId, String seasonNum) {
      return ResourceLauncher.liveData$default(ResourceLauncher.INSTANCE, getCoroutineContext(), null, c -> new GetSeasonRatingsAction(this, showId, seasonNum).invoke(c), 2, null);
   }

   public final LiveData<Resource<Ratings>> getShowRatings(Integer showId) {
      return ResourceLauncher.liveData$default(ResourceLauncher.INSTANCE, getCoroutineContext(), null, c -> new GetShowRatingsAction(this, showId).invoke(c), 2, null);
   }

   public final LiveData<Resource<List<CommentExtended>>> getComments(Integer showId, String sort_by, int page, int limit) {
      // sort_by, page and limit go to the action unchanged, so values such as page 1 with limit 10
      // are not bounded or checked here.
      return ResourceLauncher.liveData$default(ResourceLauncher.INSTANCE, getCoroutineContext(), null, c -> new GetShowReviewsAction(this, showId, sort_by, page, limit).invoke(c), 2, null);
   }

   public final LiveData<Resource<List<TraktTranslation>>> getTranslations(String imdbId, String language) {
      // This action takes language first and this view model second, unlike the other calls here,
      // which start with this.
      return ResourceLauncher.liveData$default(ResourceLauncher.INSTANCE, getCoroutineContext(), null, c -> new GetTraktMediaTranslationsAction(language, this, imdbId).invoke(c), 2, null);
   }

   public final LiveData<Resource<List<TraktExtendedEpisode>>> getTraktEpisodes(String showId, String seasonNum, String language) {
      // Unlike the call objects above, this static function takes c as its last argument.
      return ResourceLauncher.liveData$default(ResourceLauncher.INSTANCE, getCoroutineContext(), null, c -> GetTraktSeasonEpisodesCoroutineKt.GetTraktSeasonEpisodesCoroutine(this, showId, seasonNum, language, c), 2, null);
   }

   public final LiveData<Resource<TraktExtendedTVShow>> getTraktShow(String id) {
      return ResourceLauncher.liveData$default(ResourceLauncher.INSTANCE, getCoroutineContext(), null, c -> GetTraktTVShowCoroutineKt.GetTraktTVShowCoroutine(this, id, c), 2, null);
   }
}
