/*
 * ViewModelProvider factory that builds a LikedMediaViewModel from the API client and a type
 * string set at construction.
 */
package com.briribex.movieshows.viewmodel.factory;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.briribex.movieshows.api.ApiClients;
import com.briribex.movieshows.viewmodels.LikedMediaViewModel;

public final class TypeViewModelFactory implements ViewModelProvider.Factory {
   private final ApiClients service;
   private final String type;

   public TypeViewModelFactory(ApiClients service, String type) {
      super();
      this.service = service;
      this.type = type;
   }

   @Override
   public <T extends ViewModel> T create(Class<T> modelClass) {
      // The type string is passed on as given. A request for a class that LikedMediaViewModel
      // cannot be assigned to ends in IllegalArgumentException.
      if (modelClass.isAssignableFrom(LikedMediaViewModel.class)) {
         return (T) (new LikedMediaViewModel(this.service, this.type));
      } else {
         throw new IllegalArgumentException("Unknown ViewModel class");
      }
   }
}
