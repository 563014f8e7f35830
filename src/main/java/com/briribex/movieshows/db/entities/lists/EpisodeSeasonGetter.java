/*
 * Exposes an episode's season ToOne field to ObjectBox; the episode-to-season relation info uses
 * it to reach that link.
 */
package com.briribex.movieshows.db.entities.lists;

import io.objectbox.internal.ToOneGetter;
import io.objectbox.relation.ToOne;

final class EpisodeSeasonGetter implements ToOneGetter<TraktListEpisodeEntity, TraktListSeasonEntity> {
    @Override
    public ToOne<TraktListSeasonEntity> getToOne(TraktListEpisodeEntity episode_) {
        return episode_.season;
    }
}
