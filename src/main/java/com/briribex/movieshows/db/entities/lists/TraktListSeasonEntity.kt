package com.briribex.movieshows.db.entities.lists

import com.briribex.movieshows.lists.WatchFilter
import com.briribex.movieshows.models.trakt.extras.Ids

import io.objectbox.annotation.Backlink
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.relation.ToMany
import io.objectbox.relation.ToOne

/**
 * Per-season watch state; airedEpisodes and completedEpisodes stay null until set, so null means
 * unknown, not zero episodes.
 */
@Entity
data class TraktListSeasonEntity(
    @Id var id: Long? = null,
    val showTraktId: Long? = null,
    val seasonNum: Int = 0,
    val showIds: Ids? = null,
    var watchState: WatchFilter = WatchFilter.DEFAULT,
    var airedEpisodes: Int? = null,
    var completedEpisodes: Int? = null,
) {
    // Relations are initialized by ObjectBox when the entity is constructed
    @Backlink(to = "season")
    lateinit var episodes: ToMany<TraktListEpisodeEntity>

    /**
     * Parent show; unlike episodes, this side holds the relation itself.
     */
    lateinit var show: ToOne<TraktListShowEntity>
}
