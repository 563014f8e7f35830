/*
 * ViewModelProvider factory that builds a RatedMediaViewModel from an API client, a showAll flag
 * and a user slug fixed at construction.
 */
package com.briribex.movieshows.viewmodel.factory;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.briribex.movieshows.api.ApiClients;
import com.briribex.movieshows.viewmodels.RatedMediaViewModel;

public final class ProfileViewModelFactory implements ViewModelProvider.Factory {
   private final ApiClients service;
   /**
    * Passed on unchanged; this factory does not read the flag itself.
    */
   private final boolean showAll;
   private final String userSlug;

   public ProfileViewModelFactory(ApiClients service, boolean showAll, String userSlug) {
      super();
      this.service = service;
      this.showAll = showAll;
      this.userSlug = userSlug;
   }

   @Override
   public <T extends ViewModel> T create(Class<T> modelClass) {
      // Accepts RatedMediaViewModel or its supertypes. Each call of create builds a new instance
      // with the same three values, and any other class throws IllegalArgumentException.
      if (modelClass.isAssignableFrom(RatedMediaViewModel.class)) {
         return (T) (new RatedMediaViewModel(this.service, this.showAll, this.userSlug));
      } else {
         throw new IllegalArgumentException("Unknown ViewModel class");
      }
   }
}
