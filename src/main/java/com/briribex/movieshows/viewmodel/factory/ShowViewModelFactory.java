/*
 * ViewModelProvider factory that builds a ShowDetailViewModel from the API client and the show id
 * kept from its constructor.
 */
package com.briribex.movieshows.viewmodel.factory;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.briribex.movieshows.api.ApiClients;
import com.briribex.movieshows.viewmodels.ShowDetailViewModel;

public final class ShowViewModelFactory implements ViewModelProvider.Factory {
   private final ApiClients service;
   private final String showId;

   public ShowViewModelFactory(ApiClients service, String showId) {
      super();
      this.service = service;
      this.showId = showId;
   }

   @Override
   public <T extends ViewModel> T create(Class<T> modelClass) {
      // Checking assignability before the unchecked cast keeps create from returning a
      // ShowDetailViewModel typed as an unrelated class; a mismatch throws
      // IllegalArgumentException instead.
      if (modelClass.isAssignableFrom(ShowDetailViewModel.class)) {
         return (T) (new ShowDetailViewModel(this.service, this.showId));
      } else {
         throw new IllegalArgumentException("Unknown ViewModel class");
      }
   }
}
