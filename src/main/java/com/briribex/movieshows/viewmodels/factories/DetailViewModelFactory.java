/*
 * Gives ViewModelProvider a way to build TraktMovieViewModel instances that all share the
 * MovieListingFactory passed to the constructor.
 */
package com.briribex.movieshows.viewmodels.factories;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.briribex.movieshows.coroutines.TraktMovieViewModel;
import com.briribex.movieshows.movie.MovieListingFactory;

public final class DetailViewModelFactory implements ViewModelProvider.Factory {
    private final MovieListingFactory repository;

    public DetailViewModelFactory(MovieListingFactory repository) {
        super();
        this.repository = repository;
    }

    @Override
    @NonNull
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // Matches when modelClass is TraktMovieViewModel or a supertype of it, which keeps the
        // unchecked cast valid. Any other requested class throws IllegalArgumentException.
        if (modelClass.isAssignableFrom(TraktMovieViewModel.class)) {
            return (T) (new TraktMovieViewModel(repository));
        } else {
            throw new IllegalArgumentException("Unknown ViewModel class");
        }
    }
}
