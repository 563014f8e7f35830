/*
 * Gives ViewModelProvider a way to build PeopleViewModel instances that all share the
 * PeopleRepository passed to the constructor.
 */
package com.briribex.movieshows.viewmodels.factories;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.briribex.movieshows.coroutines.PeopleViewModel;
import com.briribex.movieshows.repository.PeopleRepository;

public final class AccountViewModelFactory implements ViewModelProvider.Factory {

    private final PeopleRepository repository;

    public AccountViewModelFactory(PeopleRepository repository) {
        super();
        this.repository = repository;
    }

    @Override
    @NonNull
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // Matches when modelClass is PeopleViewModel or one of its supertypes, so the cast to T
        // holds. Any other class throws IllegalArgumentException.
        if (modelClass.isAssignableFrom(PeopleViewModel.class)) {
            return (T) (new PeopleViewModel(repository));
        } else {
            throw new IllegalArgumentException("Unknown ViewModel class");
        }
    }
}
