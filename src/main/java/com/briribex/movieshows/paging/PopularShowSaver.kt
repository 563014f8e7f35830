package com.briribex.movieshows.paging

import com.briribex.movieshows.db.entities.TraktShowEntity
import com.briribex.movieshows.db.entities.TraktShowEntityInfo

internal class PopularShowSaver(private val clearFirst: Int,
                                private val callback: TraktShowsBoundaryCallback,
                                private val shows: List<TraktShowEntity>) {

    fun save() {
        if (clearFirst == 1) { // Reset loading box
            callback.showBox?.query()?.h(TraktShowEntityInfo.typeProperty, callback.categoryId)?.build()?.E0()
        }

// Update box
        callback.showBox?.o(shows)
        // This comes after the showBox calls and runs even if showBox is null, so loading ends
        // false on every path that returns normally.
        callback.loading = false
    }
}
