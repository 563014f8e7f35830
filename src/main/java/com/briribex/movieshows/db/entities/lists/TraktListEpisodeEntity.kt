/*
 * Stores one episode's watch state for a list show and links it to its parent season row, whose
 * episodes backlink is built from this season link.
 */
package com.briribex.movieshows.db.entities.lists

import com.briribex.movieshows.lists.WatchFilter
import com.briribex.movieshows.models.trakt.extras.Ids

import io.objectbox.BoxStore
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.relation.ToOne

@Entity
data class TraktListEpisodeEntity(
    @Id var id: Long? = null,
    val showTraktId: Long? = null,
    val episodeNum: Int = 0,
    val seasonNum: Int = 0,
    val showIds: Ids? = null,
    var watchState: WatchFilter = WatchFilter.DEFAULT,
    var isCompleted: Boolean = false,
    var lastWatchedAt: String? = null,
) {
    // Set up here, since no ObjectBox byte-code transformer runs in this build
    @JvmField var season: ToOne<TraktListSeasonEntity> = ToOne(this, TraktListEpisodeEntityInfo.seasonRelation)
    /**
     * ObjectBox fills this on put or read so the season relation can reach the store; Transient
     * keeps it unstored.
     */
    @JvmField @Transient var __boxStore: BoxStore? = null
}
