/*
 * Turns a numeric listing id into a paged list of shows plus status streams. setQuery posts the id
 * into queryLiveData, and a map transformation turns each id into a TraktShowResult from
 * TVShowListingFactory. Four switchMap transformations then pick the data, initial errors, later
 * errors and empty-state LiveData out of whichever result is current. loadShow only asks the
 * factory to invalidate its cache for an id and does not post a query.
 */
package com.briribex.movieshows.coroutines;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import androidx.paging.PagedList;

import com.briribex.movieshows.cache.trakt.TraktShowResult;
import com.briribex.movieshows.db.entities.TraktShowEntity;
import com.briribex.movieshows.remote.TVShowListingFactory;

public final class TraktShowViewModel extends ViewModel {
   private final LiveData<Boolean> emptyState;
   private final LiveData<String> initialNetworkErrors;
   private final LiveData<String> networkErrors;
   private final LiveData<PagedList<TraktShowEntity>> showEntities;
   /**
    * This is the only input to the chain; every derived LiveData below recomputes from the latest
    * value posted here.
    */
   private final MutableLiveData<Long> queryLiveData;
   private final LiveData<TraktShowResult> traktShowResult;
   private final TVShowListingFactory repository;

   public final LiveData<Boolean> getEmptyState() {
      return this.emptyState;
   }

   public final LiveData<String> getInitialNetworkErrors() {
      return this.initialNetworkErrors;
   }

   public final LiveData<PagedList<TraktShowEntity>> getShowEntities() {
      return this.showEntities;
   }

   public TraktShowViewModel(TVShowListingFactory repository) {
      super();
      this.repository = repository;
      this.queryLiveData = new MutableLiveData<>();
      LiveData result = Transformations.map(this.queryLiveData, it -> loadShowResult(this, it));
      this.traktShowResult = result;
      // traktShowResult must be assigned before these switchMaps are built, since each one takes
      // that field as its source. Because switchMap is used, a new TraktShowResult detaches the
      // previous result's LiveData and attaches the new one, so observers of showEntities never
      // see two listings at once.
      LiveData mapped = Transformations.switchMap(this.traktShowResult, TraktShowViewModel::selectData);
      this.showEntities = mapped;
      mapped = Transformations.switchMap(this.traktShowResult, TraktShowViewModel::selectInitialErrors);
      this.initialNetworkErrors = mapped;
      mapped = Transformations.switchMap(this.traktShowResult, TraktShowViewModel::selectNetworkErrors);
      this.networkErrors = mapped;
      mapped = Transformations.switchMap(this.traktShowResult, TraktShowViewModel::selectEmptyState);
      this.emptyState = mapped;
   }

   public final void loadShow(long id) {
      this.repository.invalidateCache(id);
   }

   public final void setQuery(long id) {
      // postValue may be called off the main thread and delivers on the main thread; if two posts
      // arrive before delivery, only the last value reaches the map.
      this.queryLiveData.postValue(id);
   }

   private static final LiveData selectEmptyState(TraktShowResult it) {
      return it.getEmptyState();
   }

   private static final LiveData selectInitialErrors(TraktShowResult it) {
      return it.getInitialNetworkErrors();
   }

   private static final LiveData selectNetworkErrors(TraktShowResult it) {
      return it.getNetworkErrors();
   }

   private static final LiveData selectData(TraktShowResult it) {
      return it.getData();
   }

   // Query value 2 selects the top listing, any other value a listing by that id
   private static final TraktShowResult loadShowResult(TraktShowViewModel this$0, Long it) {
      TVShowListingFactory repo;
      // Comparing the Long with 2L unboxes it, so setQuery(2) calls getTopListing while
      // setQuery(15) calls getListing(15).
      if (it != null && it == 2L) {
         repo = this$0.repository;
         return repo.getTopListing();
      } else {
         repo = this$0.repository;
         return repo.getListing(it.longValue());
      }
   }
}
