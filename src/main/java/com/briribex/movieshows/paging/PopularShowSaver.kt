package com.briribex.movieshows.paging

import com.briribex.movieshows.db.entities.TraktShowEntity
import com.briribex.movieshows.db.entities.TraktShowEntityInfo

typealias TraktShowsBoundaryCallback = TraktShowBoundaryCallback

internal class PopularShowSaver(private val clearFirst: Int,
                                private val callback: TraktShowsBoundaryCallback,
                                private val shows: List<TraktShowEntity>) {

    fun save() {
        // Clearing and refilling run in one transaction, so two saves of this list can't interleave
        // and leave the rows of both behind.
        callback.showBox?.store?.runInTx {
            if (clearFirst == 1) { // Reset loading box
                callback.showBox?.query()?.equal(TraktShowEntityInfo.type, callback.categoryId)?.build()?.remove()
            }

// Update box
            callback.showBox?.put(shows)
        }
        // This comes after the showBox calls and runs even if showBox is null, so loading ends
        // false on every path that returns normally.
        callback.loading = false
    }
}
