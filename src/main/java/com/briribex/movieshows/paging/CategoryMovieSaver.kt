package com.briribex.movieshows.paging

import com.briribex.movieshows.db.entities.TraktMovieEntity
import com.briribex.movieshows.db.entities.TraktMovieEntityInfo

internal class CategoryMovieSaver(private val clearFirst: Int,
                                  private val callback: TraktMovieBoundaryCallback,
                                  private val entities: List<TraktMovieEntity>) {
    fun save() {
        // Clearing and refilling run in one transaction, so two saves of this list can't interleave
        // and leave the rows of both behind.
        callback.box?.store?.runInTx {
            // Only a clearFirst of exactly 1 runs this step; any other value, zero included, goes
            // straight to the update.
            if (clearFirst == 1) { // Reset loading box
                callback.box?.query()?.equal(TraktMovieEntityInfo.type, callback.listId)?.build()?.remove()
            }

// Update box
            callback.box?.put(entities)
        }
        callback.loading = false
    }
}
