/*
 * Gives ViewModelProvider a way to build TraktShowViewModel instances that all share the
 * TVShowListingFactory passed to the constructor.
 */
package com.briribex.movieshows.viewmodel;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.briribex.movieshows.coroutines.TraktShowViewModel;
import com.briribex.movieshows.remote.TVShowListingFactory;

public final class ShowListingViewModelFactory implements ViewModelProvider.Factory {

    private final TVShowListingFactory repository;

    public ShowListingViewModelFactory(TVShowListingFactory repository) {
        super();
        this.repository = repository;
    }

    @Override
    @NonNull
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {

        // Matches when modelClass is TraktShowViewModel or a supertype of it, which keeps the
        // unchecked cast valid. Any other requested class throws IllegalArgumentException.
        if (modelClass.isAssignableFrom(TraktShowViewModel.class)) {
            return (T) (new TraktShowViewModel(repository));
        } else {
            throw new IllegalArgumentException("Unknown ViewModel class");
        }
    }
}
