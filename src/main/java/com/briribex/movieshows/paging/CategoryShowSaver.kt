package com.briribex.movieshows.paging

import com.briribex.movieshows.db.entities.TraktShowEntity
import com.briribex.movieshows.db.entities.TraktShowEntityInfo

internal class CategoryShowSaver(private val clearFirst: Int,
                                 private val callback: TraktShowsBoundaryCallback,
                                 private val shows: List<TraktShowEntity>) {
    fun save() {
        // Clearing and refilling run in one transaction, so two saves of this list can't interleave
        // and leave the rows of both behind.
        callback.showBox?.store?.runInTx {
            if (clearFirst == 1) { // Reset loading box
                // Only a clearFirst equal to 1 reaches this step; every other value, including 0,
                // skips to the update.
                callback.showBox?.query()?.equal(TraktShowEntityInfo.type, callback.categoryId)?.build()?.remove()
            }

// Update box
            callback.showBox?.put(shows)
        }
        callback.loading = false
    }
}
