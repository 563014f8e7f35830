/*
 * Returns a season's show ToOne field; the season-to-show relation info registers it to reach that
 * link.
 */
package com.briribex.movieshows.db.entities.lists;

import io.objectbox.internal.ToOneGetter;
import io.objectbox.relation.ToOne;

final class SeasonShowGetter implements ToOneGetter<TraktListSeasonEntity, TraktListShowEntity> {
    @Override
    public ToOne<TraktListShowEntity> getToOne(TraktListSeasonEntity season_) {
        return season_.show;
    }
}
