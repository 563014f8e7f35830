/*
 * ViewModelProvider factory that builds a MovieDetailViewModel from the API client and movie id
 * held since construction.
 */
package com.briribex.movieshows.viewmodel.factory;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.briribex.movieshows.api.ApiClients;
import com.briribex.movieshows.viewmodels.MovieDetailViewModel;

public final class MovieViewModelFactory implements ViewModelProvider.Factory {
   private final ApiClients service;
   private final String movieId;

   public MovieViewModelFactory(ApiClients service, String movieId) {
      super();
      this.service = service;
      this.movieId = movieId;
   }

   @Override
   public <T extends ViewModel> T create(Class<T> modelClass) {
      // A request for MovieDetailViewModel or any supertype passes. Any other class reaches the
      // IllegalArgumentException below, so a screen that asks this factory for a different view
      // model fails at creation.
      if (modelClass.isAssignableFrom(MovieDetailViewModel.class)) {
         return (T) (new MovieDetailViewModel(this.service, this.movieId));
      } else {
         throw new IllegalArgumentException("Unknown ViewModel class");
      }
   }
}
