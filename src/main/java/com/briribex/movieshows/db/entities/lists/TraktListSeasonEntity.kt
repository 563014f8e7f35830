/*
 * Stores one season's watch state and episode counts for a list show, linking up to its show row
 * and down to its episode rows.
 */
package com.briribex.movieshows.db.entities.lists

import com.briribex.movieshows.lists.WatchFilter
import com.briribex.movieshows.models.trakt.extras.Ids

import io.objectbox.annotation.Backlink
import io.objectbox.BoxStore
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.relation.ToMany
import io.objectbox.relation.ToOne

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
    // Relations are set up here, since no ObjectBox byte-code transformer runs in this build
    @Backlink(to = "season")
    @JvmField var episodes: ToMany<TraktListEpisodeEntity> = ToMany(this, TraktListSeasonEntityInfo.episodesRelation)

    /**
     * Only this show link is stored here; the episodes list has no column and is read from each
     * episode's season link.
     */
    @JvmField var show: ToOne<TraktListShowEntity> = ToOne(this, TraktListSeasonEntityInfo.showRelation)
    /**
     * Set by ObjectBox on put or read so both relations can load their targets.
     */
    @JvmField @Transient var __boxStore: BoxStore? = null
}
