/*
 * Zero-argument function given to the Listing built in UserCommentsViewModel.load. Each invoke
 * fetches the current UserCommentsDataSource through dataFactoryOf, which creates the lazy factory
 * on first use, and invalidates it, then returns Unit.
 */
package com.briribex.movieshows.viewmodels;

import androidx.paging.DataSource;

import com.briribex.movieshows.paging2.UserCommentsDataSource;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class InvalidateUserCommentsAction extends Lambda implements Function0 {
    final UserCommentsViewModel owner;

    InvalidateUserCommentsAction(UserCommentsViewModel owner) {
        super(0);
        this.owner = owner;
    }

    public final void invalidateUserComments() {
        DataSource dataSource = (UserCommentsDataSource) UserCommentsViewModel.dataFactoryOf(this.owner).getSourceLiveData().getValue();
        // When no source exists yet, getValue is null and nothing is invalidated.
        if (dataSource != null) {
            dataSource.invalidate();
        }
    }

    @Override
    public Object invoke() {
        invalidateUserComments();
        return kotlin.Unit.INSTANCE;
    }
}
