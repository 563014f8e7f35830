/*
 * Turns each Trakt list, collection, credits and image request into LiveData. Every getter builds
 * a fetcher object holding this view model and the call's arguments.
 * ResourceLauncher.resourceLiveData then runs the fetcher's invoke as a coroutine on the inherited
 * coroutine context and publishes the outcome as Resource. Because that context comes from
 * ScopedViewModel, fetches run on the IO dispatcher, carry the CoroutineErrorHandler, and are
 * cancelled when the view model is cleared. The TraktListRepository from the constructor is the
 * shared state; it is package-private and also exposed through a static accessor.
 */
package com.briribex.movieshows.mediafetch;

import androidx.lifecycle.LiveData;

import com.briribex.movieshows.models.tmdb.Images;
import com.briribex.movieshows.models.trakt.list.HMovieExtended;
import com.briribex.movieshows.models.trakt.list.HShowExtended;
import com.briribex.movieshows.models.trakt.list.WMovieExtended;
import com.briribex.movieshows.models.trakt.list.WShowExtended;
import com.briribex.movieshows.models.trakt.postResponse.CustomList;
import com.briribex.movieshows.models.trakt.traktMedia.TraktCollectionMovieExtended;
import com.briribex.movieshows.models.trakt.traktMedia.TraktCollectionShowExtended;
import com.briribex.movieshows.models.trakt.traktMedia.TraktCustomListItemExtended;
import com.briribex.movieshows.models.trakt.traktMedia.TraktExtendedMovie;
import com.briribex.movieshows.models.trakt.traktMedia.TraktExtendedTVShow;
import com.briribex.movieshows.models.trakt.traktMedia.credits.TraktMediaCredits;
import com.briribex.movieshows.models.trakt.traktMedia.people.TraktMediaPeople;
import com.briribex.movieshows.repository.TraktListRepository;
import com.briribex.movieshows.async.Resource;
import com.briribex.movieshows.async.ResourceLauncher;

import java.util.List;

public class BaseMediaViewModel extends ScopedViewModel {
	/**
	 * Set once in the constructor. Every fetcher below receives this view model rather than the
	 * repository itself.
	 */
	final TraktListRepository baseMediaRepository;

	public BaseMediaViewModel(TraktListRepository baseMediaRepository) {
		super();
		this.baseMediaRepository = baseMediaRepository;
	}

	/**
	 * The fetcher gets only the view model, so nothing varies between calls except what the
	 * repository returns.
	 */
	public final LiveData<Resource<List<TraktExtendedMovie>>> getExtendedMovies() {
		return ResourceLauncher.resourceLiveData(ResourceLauncher.INSTANCE, this.getCoroutineContext(), null,
				c -> new TraktMovieRecommendationsFetch(this).invoke(c), 2, null);
	}

	/**
	 * Each call starts a separate fetch and returns a new LiveData. Observers should keep the
	 * returned LiveData instead of calling again on every render.
	 */
	public final LiveData<Resource<List<TraktCollectionShowExtended>>> getUserCollectionShows(String userName) {
		return ResourceLauncher.resourceLiveData(ResourceLauncher.INSTANCE, this.getCoroutineContext(), null,
				c -> new TraktShowCollectionFetch(this, userName).invoke(c), 2, null);
	}

	public final LiveData<Resource<List<TraktExtendedTVShow>>> getExtendedTVShows() {
		return ResourceLauncher.resourceLiveData(ResourceLauncher.INSTANCE, this.getCoroutineContext(), null,
				c -> new TraktShowRecommendationsFetch(this).invoke(c), 2, null);
	}

	public final LiveData<Resource<List<CustomList>>> getCustomLists(String userName) {
		return ResourceLauncher.resourceLiveData(ResourceLauncher.INSTANCE, this.getCoroutineContext(), null,
				c -> new CustomListFetcher(this, userName).invoke(c), 2, null);
	}

	/**
	 * The three strings go to CustomListItemsFetcher in this order. This is the only getter that
	 * casts the continuation to Kotlin's Continuation before invoke.
	 */
	public final LiveData<Resource<List<TraktCustomListItemExtended>>> getCustomListItems(String userName,
																						  String listSlug,
																						  String category) {
		return ResourceLauncher.resourceLiveData(ResourceLauncher.INSTANCE, this.getCoroutineContext(), null,
				c -> new CustomListItemsFetcher(this, userName, listSlug, category).invoke((kotlin.coroutines.Continuation) c), 2, null);
	}

	public final LiveData<Resource<TraktMediaPeople>> getMediaPeople(String userName, String mediaKey) {
		return ResourceLauncher.resourceLiveData(ResourceLauncher.INSTANCE, this.getCoroutineContext(),
				null, c -> new MediaPeopleFetcher(this, userName, mediaKey).invoke(c), 2, null);
	}

	/**
	 * Both the IMDb and TMDB ids go to the fetcher. getShowImages below does the same for shows
	 * through ShowImagesFetcher.
	 */
	public final LiveData<Resource<Images>> getMovieImages(String imdbId, String tmdbId) {
		return ResourceLauncher.resourceLiveData(ResourceLauncher.INSTANCE, this.getCoroutineContext(),
				null, c -> new MovieImagesFetcher(this, imdbId, tmdbId).invoke(c), 2, null);
	}

	/**
	 * The userName getters for movies differ only in fetcher and element type: WMovieExtended
	 * here, HMovieExtended in getUserHistoryMovies.
	 */
	public final LiveData<Resource<List<WMovieExtended>>> getUserWatchedMovies(String userName) {
		return ResourceLauncher.resourceLiveData(ResourceLauncher.INSTANCE, this.getCoroutineContext(),
				null, c -> new MovieWatchListFetcher(this, userName).invoke(c), 2, null);
	}

	public final LiveData<Resource<List<HMovieExtended>>> getUserHistoryMovies(String userName) {
		return ResourceLauncher.resourceLiveData(ResourceLauncher.INSTANCE, this.getCoroutineContext(),
				null, c -> new MovieWatchedListFetcher(this, userName).invoke(c), 2, null);
	}

	/**
	 * Takes no userName. The My-prefixed fetchers from here down to getCollectionShows receive
	 * only the view model.
	 */
	public final LiveData<Resource<List<WMovieExtended>>> getWatchedMovies() {
		return ResourceLauncher.resourceLiveData(ResourceLauncher.INSTANCE, this.getCoroutineContext(), null,
				c -> new MyMovieWatchListFetcher(this).invoke(c), 2, null);
	}

	public final LiveData<Resource<List<HMovieExtended>>> getHistoryMovies() {
		return ResourceLauncher.resourceLiveData(ResourceLauncher.INSTANCE, this.getCoroutineContext(), null,
				c -> new MyMovieWatchedListFetcher(this).invoke(c), 2, null);
	}

	public final LiveData<Resource<List<WShowExtended>>> getWatchedShows() {
		return ResourceLauncher.resourceLiveData(ResourceLauncher.INSTANCE, this.getCoroutineContext(), null,
				c -> new MyShowWatchListFetcher(this).invoke(c), 2, null);
	}

	public final LiveData<Resource<List<HShowExtended>>> getHistoryShows() {
		return ResourceLauncher.resourceLiveData(ResourceLauncher.INSTANCE, this.getCoroutineContext(),
				null, c -> new MyShowWatchedListFetcher(this).invoke(c), 2, null);
	}

	public final LiveData<Resource<List<TraktCollectionMovieExtended>>> getCollectionMovies() {
		return ResourceLauncher.resourceLiveData(ResourceLauncher.INSTANCE, this.getCoroutineContext(), null,
				c -> new MyMovieCollectionFetcher(this).invoke(c), 2, null);
	}

	public final LiveData<Resource<List<TraktCollectionShowExtended>>> getCollectionShows() {
		return ResourceLauncher.resourceLiveData(ResourceLauncher.INSTANCE, this.getCoroutineContext(), null,
				c -> new MyShowCollectionFetcher(this).invoke(c), 2, null);
	}

	public final LiveData<Resource<Images>> getShowImages(String imdbId, String tmdbId) {
		return ResourceLauncher.resourceLiveData(ResourceLauncher.INSTANCE, this.getCoroutineContext(),
				null, c -> new ShowImagesFetcher(this, imdbId, tmdbId).invoke(c), 2, null);
	}

	public final LiveData<Resource<List<WShowExtended>>> getUserWatchedShows(String userName) {
		return ResourceLauncher.resourceLiveData(ResourceLauncher.INSTANCE, this.getCoroutineContext(), null,
				c -> new ShowWatchListExtendedFetch(this, userName).invoke(c), 2, null);
	}

	public final LiveData<Resource<List<HShowExtended>>> getUserHistoryShows(String userName) {
		return ResourceLauncher.resourceLiveData(ResourceLauncher.INSTANCE, this.getCoroutineContext(),
				null, c -> new ShowWatchedListExtendedFetch(this, userName).invoke(c), 2, null);
	}

	/**
	 * extended is passed through unchanged. The static default helper below substitutes "full"
	 * when its bit is set.
	 */
	public final LiveData<Resource<TraktMediaCredits>> getTraktMediaCredits(String username, String mediaId,
																			String extended) {
		return ResourceLauncher.resourceLiveData(ResourceLauncher.INSTANCE, this.getCoroutineContext(),
				null, c -> new TraktMediaCreditsFetch(this, username, mediaId, extended).invoke(c),
				2, null);
	}

	// Fills in the default for every argument whose bit is set in mask.
	public static LiveData getTraktMediaCredits$default(BaseMediaViewModel viewModel, String username,
														String mediaId, String extended, int mask,
														Object superCall) {
		// A non-null last argument is rejected before any fetch starts. Only plain calls receive
		// defaults.
		if (superCall != null) {
			throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getTraktMediaCredits");
		}
		// Only bit 4 is checked. Mask 4 turns extended into "full", while username and mediaId are
		// always passed through, so mask 1 or 2 changes nothing.
		return viewModel.getTraktMediaCredits(username, mediaId, (mask & 4) != 0 ? "full" : extended);
	}

	public final LiveData<Resource<List<TraktCollectionMovieExtended>>> getUserCollectionMovies(String userName) {
		return ResourceLauncher.resourceLiveData(ResourceLauncher.INSTANCE, this.getCoroutineContext(),
				null, c -> new TraktMovieCollectionFetch(this, userName).invoke(c), 2, null);
	}

	/**
	 * Static accessor that returns the package-private repository of the given view model.
	 */
	public static final TraktListRepository getBaseMediaRepository(BaseMediaViewModel viewModel) {
		return viewModel.baseMediaRepository;
	}
}
