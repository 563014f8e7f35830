/*
 * Gives ViewModelProvider a way to build TvShowViewModel instances that all share the
 * ShowDataRepository passed to the constructor.
 */
package com.briribex.movieshows.viewmodel;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.briribex.movieshows.coroutines.TvShowViewModel;
import com.briribex.movieshows.remote.ShowDataRepository;

public final class ShowDataViewModelFactory implements ViewModelProvider.Factory {

    private final ShowDataRepository repository;

    public ShowDataViewModelFactory(ShowDataRepository repository) {
        super();
        this.repository = repository;
    }

    @Override
    @NonNull
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // Matches when modelClass is TvShowViewModel or one of its supertypes, so the cast to T
        // holds. Any other class throws IllegalArgumentException.
        if (modelClass.isAssignableFrom(TvShowViewModel.class)) {
            return (T) (new TvShowViewModel(repository));
        } else {
            throw new IllegalArgumentException("Unknown ViewModel class");
        }
    }
}
