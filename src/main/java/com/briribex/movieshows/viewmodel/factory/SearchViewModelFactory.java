/*
 * ViewModelProvider factory that builds a SearchViewModel from the API client and the search type
 * string stored at construction.
 */
package com.briribex.movieshows.viewmodel.factory;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.briribex.movieshows.api.ApiClients;
import com.briribex.movieshows.viewmodels.SearchViewModel;

public final class SearchViewModelFactory implements ViewModelProvider.Factory {
   private final ApiClients service;
   private final String searchType;

   public SearchViewModelFactory(ApiClients service, String searchType) {
      super();
      this.service = service;
      this.searchType = searchType;
   }

   @Override
   public <T extends ViewModel> T create(Class<T> modelClass) {
      // Only SearchViewModel or a supertype passes this check, and other classes throw
      // IllegalArgumentException. The search type is handed on as given, with no check here for
      // null or empty.
      if (modelClass.isAssignableFrom(SearchViewModel.class)) {
         return (T) (new SearchViewModel(this.service, this.searchType));
      } else {
         throw new IllegalArgumentException("Unknown ViewModel class");
      }
   }
}
