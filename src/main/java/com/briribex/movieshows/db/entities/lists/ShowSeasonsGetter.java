/*
 * Returns a show's seasons list unchanged, giving ObjectBox a to-many getter over that field of
 * the show.
 */
package com.briribex.movieshows.db.entities.lists;

import java.util.List;

import io.objectbox.internal.ToManyGetter;

final class ShowSeasonsGetter implements ToManyGetter<TraktListShowEntity, TraktListSeasonEntity> {
    @Override
    public List<TraktListSeasonEntity> getToMany(TraktListShowEntity show_) {
        return show_.seasons;
    }
}
