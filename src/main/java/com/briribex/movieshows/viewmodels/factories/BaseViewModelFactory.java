/*
 * Gives ViewModelProvider a way to build BaseMediaViewModel instances that all share the
 * TraktListRepository passed to the constructor.
 */
package com.briribex.movieshows.viewmodels.factories;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.briribex.movieshows.mediafetch.BaseMediaViewModel;
import com.briribex.movieshows.repository.TraktListRepository;

public final class BaseViewModelFactory implements ViewModelProvider.Factory {

    private final TraktListRepository repository;

    public BaseViewModelFactory(TraktListRepository repositoryBase) {
        super();
        this.repository = repositoryBase;
    }

    @Override
    @NonNull
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // Matches when modelClass is BaseMediaViewModel or a supertype of it, which keeps the
        // unchecked cast valid. Any other requested class throws IllegalArgumentException.
        if (modelClass.isAssignableFrom(BaseMediaViewModel.class)) {
            return (T) (new BaseMediaViewModel(repository));
        } else {
            throw new IllegalArgumentException("Unknown ViewModel class");
        }
    }
}
