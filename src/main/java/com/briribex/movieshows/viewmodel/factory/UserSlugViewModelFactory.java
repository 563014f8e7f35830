/*
 * ViewModelProvider factory that builds a TraktHistoryViewModel from an API client, a showAll flag
 * and a user slug fixed at construction. It holds the same fields as ProfileViewModelFactory but
 * builds a different view model.
 */
package com.briribex.movieshows.viewmodel.factory;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.briribex.movieshows.api.ApiClients;
import com.briribex.movieshows.viewmodels.TraktHistoryViewModel;

public final class UserSlugViewModelFactory implements ViewModelProvider.Factory {
   private final ApiClients service;
   private final boolean showAll;
   private final String userSlug;

   public UserSlugViewModelFactory(ApiClients service, boolean showAll, String userSlug) {
      super();
      this.service = service;
      this.showAll = showAll;
      this.userSlug = userSlug;
   }

   @Override
   public <T extends ViewModel> T create(Class<T> modelClass) {
      // TraktHistoryViewModel or any supertype passes, and other classes throw
      // IllegalArgumentException. showAll and userSlug keep their constructor order in this call.
      if (modelClass.isAssignableFrom(TraktHistoryViewModel.class)) {
         return (T) (new TraktHistoryViewModel(this.service, this.showAll, this.userSlug));
      } else {
         throw new IllegalArgumentException("Unknown ViewModel class");
      }
   }
}
