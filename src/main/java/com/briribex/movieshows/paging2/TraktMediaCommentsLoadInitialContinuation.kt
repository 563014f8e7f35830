/*
 * Loads the first comments page, starting at dataSource.firstPage with the current sort order. It
 * posts running and then success or error on initialLoadState, and on success posts whether the
 * page came back empty to loading. The previous key is passed as null, so no earlier pages are
 * ever requested. A failure or exception leaves a closure in invalidateCallback that reruns
 * loadInitial with the same params and callback.
 */
package com.briribex.movieshows.paging2

import androidx.paging.PageKeyedDataSource.LoadInitialCallback
import androidx.paging.PageKeyedDataSource.LoadInitialParams
import com.briribex.movieshows.lists.SyncResult
import com.briribex.movieshows.models.trakt.traktMedia.CommentExtended

internal suspend fun TraktMediaCommentsLoadInitialContinuation(
    dataSource: TraktMediaCommentsDataSource,
    callback: LoadInitialCallback<Int, CommentExtended>,
    params: LoadInitialParams<Int>
) {

    try {

        dataSource.initialLoadState.postValue(SyncResult.running)
        dataSource.loading.postValue(false)

        val sortBy = dataSource.sortBy()
        var requestedPage = dataSource.firstPage
        val response = dataSource.fetchPage(sortBy, requestedPage)
        val successData = response.body()

        if (response.isSuccessful && successData != null) {

            dataSource.initialLoadState.postValue(SyncResult.success)
            dataSource.loading.postValue(successData.isEmpty())
            val totalPages = response.headers()["X-Pagination-Page-Count"]?.toIntOrNull() ?: 0
            // ++requestedPage yields the incremented value, so firstPage 1 with 2 total pages
            // gives next key 2.
            val nextPage = if (requestedPage < totalPages) ++requestedPage else null
            callback.onResult(successData, null, nextPage)

        } else {

            dataSource.invalidateCallback = { dataSource.loadInitial(params, callback) }
            dataSource.initialLoadState.postValue(SyncResult.error(response.message()))

        }

    } catch (e: Exception) {
        dataSource.invalidateCallback = { dataSource.loadInitial(params, callback) }
        dataSource.initialLoadState.postValue(SyncResult.error(e.message ?: "unknown error"))
    }
}
