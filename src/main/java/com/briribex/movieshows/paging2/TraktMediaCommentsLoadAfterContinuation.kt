/*
 * Loads one later page of comments for a page-keyed paging source. It marks afterLoadState as
 * running, fetches the page named by params.key with the current sort order, and gives the items
 * and the next key to the paging callback. On an unsuccessful response or an exception it stores a
 * closure in invalidateCallback that calls loadAfter again with the same params and callback; a
 * success clears it.
 */
package com.briribex.movieshows.paging2

import androidx.paging.PageKeyedDataSource.LoadCallback
import androidx.paging.PageKeyedDataSource.LoadParams
import com.briribex.movieshows.lists.SyncResult
import com.briribex.movieshows.models.trakt.traktMedia.CommentExtended

typealias TraktMediaCommentsDataSource = CommentDataSource

internal suspend fun TraktMediaCommentsLoadAfterContinuation(
    dataSource: TraktMediaCommentsDataSource,
    params: LoadParams<Int>,
    callback: LoadCallback<Int, CommentExtended>
) {

    try {

        dataSource.afterLoadState.postValue(SyncResult.running)

        val sortBy = dataSource.sortBy()
        val requestedPage = params.key
        val response = dataSource.fetchPage(sortBy, requestedPage)
        val successData = response.body()
        val result: SyncResult


        if (response.isSuccessful && successData != null) {
            dataSource.invalidateCallback = null
            val totalPages = response.headers()["X-Pagination-Page-Count"]?.toIntOrNull() ?: 0
            // The page count comes from a response header, and a missing or non-numeric value
            // counts as 0. Page 3 of 3 gives null, which ends appending.
            val nextPage = if (requestedPage < totalPages) requestedPage + 1 else null

            callback.onResult(successData, nextPage)
            result = SyncResult.success
        } else {
            dataSource.invalidateCallback = { dataSource.loadAfter(params, callback) }
            result = SyncResult.error(response.message())
        }
        dataSource.afterLoadState.postValue(result)

    } catch (e: Exception) {
        dataSource.invalidateCallback = { dataSource.loadAfter(params, callback) }
        dataSource.afterLoadState.postValue(SyncResult.error(e.message ?: "unknown error"))
    }
}
