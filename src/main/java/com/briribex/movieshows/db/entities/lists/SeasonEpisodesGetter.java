/*
 * Returns a season's episodes list, which the season info gives ObjectBox as the to-many side of
 * the episode backlink.
 */
package com.briribex.movieshows.db.entities.lists;

import java.util.List;

import io.objectbox.internal.ToManyGetter;

final class SeasonEpisodesGetter implements ToManyGetter<TraktListSeasonEntity, TraktListEpisodeEntity> {
    @Override
    public List<TraktListEpisodeEntity> getToMany(TraktListSeasonEntity season_) {
        return season_.episodes;
    }
}
