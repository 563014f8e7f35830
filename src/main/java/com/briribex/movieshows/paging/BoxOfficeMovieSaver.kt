package com.briribex.movieshows.paging

import com.briribex.movieshows.db.entities.TraktMovieEntity
import com.briribex.movieshows.db.entities.TraktMovieEntityInfo

internal class BoxOfficeMovieSaver(private val clearFirst: Int,
                                   private val callback: TraktMovieBoundaryCallback,
                                   private val entities: List<TraktMovieEntity>) {
    fun save() {
        // On the first page, drop the stored entries of this list
        if (clearFirst == 1) {
            callback.box?.query()?.equal(TraktMovieEntityInfo.type, callback.listId)?.build()?.remove()
        }

        callback.box?.put(entities)
        // This runs even when box is null and nothing was written, so a missing box never leaves
        // loading at true.
        callback.loading = false
    }
}
