/*
 * Serves a movie detail screen as LiveData: Trakt ratings, comments, OMDB data, TMDB details, the
 * extended Trakt movie, translations and releases. Each getter passes a coroutine call to
 * ResourceLauncher.resourceLiveData on the inherited coroutine context, and the result arrives
 * wrapped in Resource. Every call therefore creates its own LiveData and starts its own request.
 * The repository given to the constructor is passed to the superclass and also kept in
 * detailsRepo, which a static accessor exposes.
 */
package com.briribex.movieshows.coroutines;

import androidx.lifecycle.LiveData;

import com.briribex.movieshows.mediafetch.BaseMediaViewModel;
import com.briribex.movieshows.models.omdb.OMDBMovie;
import com.briribex.movieshows.models.tmdb.movie.MovieDetail;
import com.briribex.movieshows.models.trakt.traktMedia.CommentExtended;
import com.briribex.movieshows.models.trakt.traktMedia.Ratings;
import com.briribex.movieshows.models.trakt.traktMedia.TraktExtendedMovie;
import com.briribex.movieshows.models.trakt.traktMedia.TraktRelease;
import com.briribex.movieshows.models.trakt.traktMedia.TraktTranslation;
import com.briribex.movieshows.movie.MovieRepository;
import com.briribex.movieshows.async.Resource;
import com.briribex.movieshows.async.ResourceLauncher;

import java.util.List;

public final class MovieDetailViewModel extends BaseMediaViewModel {
	/**
	 * Same MovieRepository instance that was passed to super. It is package-private and read
	 * through getDetailsRepository.
	 */
	final MovieRepository detailsRepo;

	public MovieDetailViewModel(MovieRepository movieRepository) {
		super(movieRepository);
		this.detailsRepo = movieRepository;
	}

	public final LiveData<Resource<Ratings>> getRatings(Integer movieId) {
		return ResourceLauncher.resourceLiveData(ResourceLauncher.INSTANCE, this.getCoroutineContext(),
				null, c -> GetMovieRatingsCoroutineKt.GetMovieRatingsCoroutine(this, movieId, c), 2, null);
	}

	/**
	 * Calling again with a different sortBy, page or limit starts a fresh fetch and returns a new
	 * LiveData. It does not update a LiveData returned earlier.
	 */
	public final LiveData<Resource<List<CommentExtended>>> getComments(Integer movieId,
																	   String sortBy,
																	   int page,
																	   int limit) {
		return ResourceLauncher.resourceLiveData(ResourceLauncher.INSTANCE, this.getCoroutineContext(),
				null, c -> MovieReviewsCoroutineKt.movieReviewsCoroutine(this, movieId, sortBy, page, limit, c), 2, null);
	}

	// Fills in the default for every argument whose bit is set in mask.
	public static LiveData getComments$default(MovieDetailViewModel viewModel, Integer movieId, String sortBy,
											   int page, int limit, int mask, Object marker) {
		// Worked example: mask 6 sets bits 2 and 4, which gives sortBy "likes" and page 1 and
		// keeps the caller's limit. Mask 8 alone replaces only limit, with 5. No bit is checked
		// for movieId, so it is always passed through as given.
		return viewModel.getComments(movieId, (mask & 2) != 0 ? "likes" : sortBy, (mask & 4) != 0 ? 1 : page,
				(mask & 8) != 0 ? 5 : limit);
	}

	public final LiveData<Resource<OMDBMovie>> getOmdbMovie(String id) {
		return ResourceLauncher.resourceLiveData(ResourceLauncher.INSTANCE, this.
				getCoroutineContext(), null, c -> OmdbRatingsCoroutineKt.omdbRatingsCoroutine(this, id, c), 2, null);
	}

	public final LiveData<Resource<MovieDetail>> getMovieDetail(String movieId, String language) {
		return ResourceLauncher.resourceLiveData(ResourceLauncher.INSTANCE, this.getCoroutineContext(),
				null, c -> TmdbDetailsCoroutineKt.tmdbDetailsCoroutine(this, movieId, language, c), 2, null);
	}

	public final LiveData<Resource<TraktExtendedMovie>> getTraktMovie(String traktId) {
		return ResourceLauncher.resourceLiveData(ResourceLauncher.INSTANCE, this.getCoroutineContext(),
				null, c -> TraktDetailsCoroutineKt.traktDetailsCoroutine(this, traktId, c), 2, null);
	}

	public final LiveData<Resource<List<TraktTranslation>>> getTranslations(String q, String language) {
		return ResourceLauncher.resourceLiveData(ResourceLauncher.INSTANCE, this.getCoroutineContext(),
				null, c -> TraktTranslationsCoroutineKt.traktTranslationsCoroutine(this, language, q, c), 2, null);
	}

	public final LiveData<Resource<List<TraktRelease>>> getReleases(String q) {
		return ResourceLauncher.resourceLiveData(ResourceLauncher.INSTANCE, this.getCoroutineContext(),
				null, c -> TraktReleasesCoroutineKt.traktReleasesCoroutine(this, q, c), 2, null);
	}

	/**
	 * Static form that takes the view model, so code holding only the instance can read the
	 * package-private repository.
	 */
	public static final MovieRepository getDetailsRepository(MovieDetailViewModel viewModel) {
		return viewModel.detailsRepo;
	}
}
