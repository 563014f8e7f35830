/*
 * Drives a paged Trakt movie listing from one query id. setQueryId posts the id, a map turns it
 * into a TraktMovieResult from MovieListingFactory, and switchMaps expose that result's paged
 * list, first-load errors, later errors and empty state. Each new id moves every derived LiveData
 * onto the streams of the new result, so observers subscribe once for the screen's lifetime. The
 * transformations run only while observed and after an id has been posted.
 */
package com.briribex.movieshows.coroutines;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.briribex.movieshows.cache.trakt.TraktMovieResult;
import com.briribex.movieshows.mediafetch.ScopedViewModel;
import com.briribex.movieshows.db.entities.TraktMovieEntity;
import com.briribex.movieshows.movie.MovieListingFactory;

public final class TraktMovieViewModel extends ScopedViewModel {

	private final MovieListingFactory repository;
	/**
	 * Single input of the whole chain. Every other LiveData field is derived from it in the
	 * constructor.
	 */
	private final MutableLiveData<Long> queryLiveData = new MutableLiveData();
	private final LiveData<TraktMovieResult> traktMovieResult;
	private final LiveData<androidx.paging.PagedList<TraktMovieEntity>> movies;
	private final LiveData<String> initialNetworkErrors;
	private final LiveData<String> networkErrors;
	private final LiveData<Boolean> emptyState;

	public final LiveData<Boolean> getEmptyState() {
		return this.emptyState;
	}

	public final LiveData<String> getInitialNetworkErrors() {
		return this.initialNetworkErrors;
	}

	public final LiveData<androidx.paging.PagedList<TraktMovieEntity>> getMovies() {
		return this.movies;
	}

	/**
	 * postValue may be called from any thread. Several posts made before the main thread handles
	 * them can collapse into the last id.
	 */
	public final void setQueryId(long q) {
		this.queryLiveData.postValue(q);
	}

	/**
	 * Only invalidates the factory's cache for this id. The query is not reposted, so the current
	 * listing stays selected.
	 */
	public final void refreshMovie(long movieId) {
		this.repository.invalidateCache(movieId);
	}

	public TraktMovieViewModel(MovieListingFactory repository) {
		super();
		this.repository = repository;

		// traktMovieResult must be assigned before the switchMaps below, because each switchMap
		// reads the field when it is built. The map runs selectResult once per id change however
		// many switchMaps observe it.
		LiveData result = Transformations.map(queryLiveData, id -> selectResult(TraktMovieViewModel.this, id));
		this.traktMovieResult = result;
		LiveData data = Transformations.switchMap(traktMovieResult, traktMovieResult -> dataOf(traktMovieResult));
		this.movies = data;
		LiveData initialNetworkErrors = Transformations.switchMap(traktMovieResult, traktMovieResult ->
				initialNetworkErrorsOf(traktMovieResult));
		this.initialNetworkErrors = initialNetworkErrors;

		LiveData networkErrors = Transformations.switchMap(traktMovieResult, traktMovieResult ->
				networkErrorsOf(traktMovieResult));
		this.networkErrors = networkErrors;

		LiveData emptyState = Transformations.switchMap(traktMovieResult, traktMovieResult1 -> emptyStateOf(traktMovieResult1));
		this.emptyState = emptyState;
	}

	private static final LiveData emptyStateOf(TraktMovieResult result) {
		return result.getEmptyState();
	}

	private static final LiveData initialNetworkErrorsOf(TraktMovieResult result) {
		return result.getInitialNetworkErrors();
	}

	private static final LiveData dataOf(TraktMovieResult result) {
		return result.getData();
	}

	private static final LiveData networkErrorsOf(TraktMovieResult result) {
		return result.getNetworkErrors();
	}

	// Ids 2 and 7 select dedicated listings; any other id is looked up directly.
	private static final TraktMovieResult selectResult(TraktMovieViewModel viewModel, Long it) {
		TraktMovieResult result;
		// The null checks come before each comparison so a null id is never unboxed. Trace: 2
		// gives getTopMovieListing, 7 gives getMovieListing, and 5 or null falls through to
		// getMovieListingById.
		if (it == null || it != 2L) {
			if (it == null || it != 7L) {
				MovieListingFactory repository = viewModel.repository;
				TraktMovieResult repoResult = repository.getMovieListingById(it);
				result = repoResult;
			} else {
				result = viewModel.repository.getMovieListing();
			}
		} else {
			result = viewModel.repository.getTopMovieListing();
		}

		return result;
	}
}
