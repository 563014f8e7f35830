package com.briribex.movieshows.paging

import com.briribex.movieshows.db.entities.TraktMovieEntity
import com.briribex.movieshows.db.entities.TraktMovieEntityInfo

internal class PopularMovieSaver(private val clearFirst: Int,
                                 private val callback: TraktMovieBoundaryCallback,
                                 private val entities: List<TraktMovieEntity>) {
    fun save() {
        if (clearFirst == 1) { // Reset loading box
            callback.box?.query()?.h(TraktMovieEntityInfo.typeProperty, callback.getListId())?.build()?.E0()
        }

// Update box
        callback.box?.o(entities)
        // This is reset after the box calls, so if one of them throws, loading stays true.
        callback.loading = false
    }
}
