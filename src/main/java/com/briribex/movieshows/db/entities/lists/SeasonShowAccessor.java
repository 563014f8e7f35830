/*
 * Returns a season's show ToOne field unchanged, giving ObjectBox a getter for the link from
 * season to show.
 */
package com.briribex.movieshows.db.entities.lists;

import io.objectbox.internal.ToOneGetter;
import io.objectbox.relation.ToOne;

final class SeasonShowAccessor implements ToOneGetter<TraktListSeasonEntity, TraktListShowEntity> {
    @Override
    public ToOne<TraktListShowEntity> getToOne(TraktListSeasonEntity season_) {
        return season_.show;
    }
}
