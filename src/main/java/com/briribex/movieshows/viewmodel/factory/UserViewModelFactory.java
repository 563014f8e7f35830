/*
 * ViewModelProvider factory that builds a UserCommentsViewModel from the API client and user id
 * given to its constructor.
 */
package com.briribex.movieshows.viewmodel.factory;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.briribex.movieshows.api.ApiClients;
import com.briribex.movieshows.viewmodels.UserCommentsViewModel;

public final class UserViewModelFactory implements ViewModelProvider.Factory {
   private final ApiClients service;
   private final String userId;

   public UserViewModelFactory(ApiClients service, String userId) {
      super();
      this.service = service;
      this.userId = userId;
   }

   @Override
   public <T extends ViewModel> T create(Class<T> modelClass) {
      // A request for UserCommentsViewModel or a supertype gets a new instance on each call. Any
      // other class throws IllegalArgumentException rather than returning null.
      if (modelClass.isAssignableFrom(UserCommentsViewModel.class)) {
         return (T) (new UserCommentsViewModel(this.service, this.userId));
      } else {
         throw new IllegalArgumentException("Unknown ViewModel class");
      }
   }
}
