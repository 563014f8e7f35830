/*
 * Exposes an episode's season ToOne field to ObjectBox, which uses it for the backlink from
 * seasons to their episodes.
 */
package com.briribex.movieshows.db.entities.lists;

import io.objectbox.internal.ToOneGetter;
import io.objectbox.relation.ToOne;

final class EpisodeSeasonAccessor implements ToOneGetter<TraktListEpisodeEntity, TraktListSeasonEntity> {
    @Override
    public ToOne<TraktListSeasonEntity> getToOne(TraktListEpisodeEntity episode_) {
        return episode_.season;
    }
}
