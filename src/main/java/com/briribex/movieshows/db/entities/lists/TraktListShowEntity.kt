/*
 * Persists one Trakt list show in ObjectBox with watch state, episode counts and last-watched
 * text, linked to its season rows by a to-many relation.
 */
package com.briribex.movieshows.db.entities.lists

import com.briribex.movieshows.lists.WatchFilter
import com.briribex.movieshows.models.trakt.extras.Ids
import io.objectbox.BoxStore
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.relation.ToMany

@Entity
data class TraktListShowEntity(
    @Id var id: Long? = null,
    val showTraktId: Long? = null,
    val ids: Ids? = null,
    var watchState: WatchFilter = WatchFilter.DEFAULT,
    var airedEpisodes: Int? = null,
    var completedEpisodes: Int? = null,
    var lastWatchedAt: String? = null
) {
    // Set up here, since no ObjectBox byte-code transformer runs in this build
    @JvmField var seasons: ToMany<TraktListSeasonEntity> = ToMany(this, TraktListShowEntityInfo.seasons)
    @JvmField @Transient var __boxStore: BoxStore? = null
}
