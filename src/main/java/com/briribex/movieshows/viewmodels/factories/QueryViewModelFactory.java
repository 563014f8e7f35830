/*
 * Gives ViewModelProvider a way to build TraktUserRepository instances that all share the
 * TraktSyncRepository passed to the constructor.
 */
package com.briribex.movieshows.viewmodels.factories;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.briribex.movieshows.coroutines.TraktUserRepository;
import com.briribex.movieshows.repository.TraktSyncRepository;

public final class QueryViewModelFactory implements ViewModelProvider.Factory {
    private final TraktSyncRepository repository;

    public QueryViewModelFactory(TraktSyncRepository repository) {
        super();
        this.repository = repository;
    }

    @Override
    @NonNull
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // Matches when modelClass is TraktUserRepository or a supertype of it, which keeps the
        // unchecked cast valid. Any other requested class throws IllegalArgumentException.
        if (modelClass.isAssignableFrom(TraktUserRepository.class)) {
            return (T) (new TraktUserRepository(repository));
        } else {
            throw new IllegalArgumentException("Unknown ViewModel class");
        }
    }
}
