package com.briribex.movieshows.paging

import com.briribex.movieshows.db.entities.TraktMovieEntity
import com.briribex.movieshows.db.entities.TraktMovieEntityInfo

typealias TraktMovieBoundaryCallback = TraktMovieDataSource

internal class PopularMovieSaver(private val clearFirst: Int,
                                 private val callback: TraktMovieBoundaryCallback,
                                 private val entities: List<TraktMovieEntity>) {
    fun save() {
        // Clearing and refilling run in one transaction, so two saves of this list can't interleave
        // and leave the rows of both behind.
        callback.box?.store?.runInTx {
            if (clearFirst == 1) { // Reset loading box
                callback.box?.query()?.equal(TraktMovieEntityInfo.type, callback.listId)?.build()?.remove()
            }

// Update box
            callback.box?.put(entities)
        }
        // This is reset after the box calls, so if one of them throws, loading stays true.
        callback.loading = false
    }
}
