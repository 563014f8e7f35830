package com.briribex.movieshows.paging

import com.briribex.movieshows.db.entities.TraktMovieEntity
import com.briribex.movieshows.db.entities.TraktMovieEntityInfo

internal class BoxOfficeMovieSaver(private val clearFirst: Int,
                                   private val callback: TraktMovieBoundaryCallback,
                                   private val entities: List<TraktMovieEntity>) {
    fun save() {
        // Clearing and refilling run in one transaction, so two saves of this list can't interleave
        // and leave the rows of both behind.
        callback.box?.store?.runInTx {
            // On the first page, drop the stored entries of this list
            if (clearFirst == 1) {
                callback.box?.query()?.equal(TraktMovieEntityInfo.type, callback.listId)?.build()?.remove()
            }

            callback.box?.put(entities)
        }
        // This runs even when box is null and nothing was written, so a missing box never leaves
        // loading at true.
        callback.loading = false
    }
}
