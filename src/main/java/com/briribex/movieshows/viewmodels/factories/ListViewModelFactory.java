/*
 * Gives ViewModelProvider a way to build MovieDetailViewModel instances that all share the
 * MovieRepository passed to the constructor.
 */
package com.briribex.movieshows.viewmodels.factories;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.briribex.movieshows.coroutines.MovieDetailViewModel;
import com.briribex.movieshows.movie.MovieRepository;

public final class ListViewModelFactory implements ViewModelProvider.Factory {

    private final MovieRepository repository;

    public ListViewModelFactory(MovieRepository repository) {
        super();
        this.repository = repository;
    }

    @Override
    @NonNull
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // Matches when modelClass is MovieDetailViewModel or one of its supertypes, so the cast to
        // T holds. Any other class throws IllegalArgumentException.
        if (modelClass.isAssignableFrom(MovieDetailViewModel.class)) {
            return (T) (new MovieDetailViewModel(repository));
        } else {
            throw new IllegalArgumentException("Unknown ViewModel class");
        }
    }
}
