/*
 * Loads a later page of search results for the stored searchQuery and searchType, using the key
 * from params. When the response checks pass, it clears retryFunction, works out the next key from
 * the page-count header and passes the body to the callback without tagging items. Otherwise it
 * stores a retry object built from the same arguments.
 */
package com.briribex.movieshows.paging2

import androidx.paging.PageKeyedDataSource
import com.briribex.movieshows.lists.SyncResult
import com.briribex.movieshows.lists.SyncState
import com.briribex.movieshows.models.trakt.traktMedia.TraktSearchItem

internal suspend fun loadAfterSearch(
    dataSource: TraktSearchDataSource,
    params: PageKeyedDataSource.LoadParams<Int>,
    callback: PageKeyedDataSource.LoadCallback<Int, TraktSearchItem>
) {
    try {
        dataSource.afterState.l(SyncResult.factory.runing)
        val response = dataSource.fetchPageSuspend(dataSource.searchQuery, dataSource.searchType, params.key)
        if (response.f() && response.a() != null) {
            dataSource.retryFunction = null
            val totalPage = response.e().a("X-Pagination-Page-Count")?.toIntOrNull() ?: 0
            // Key 2 with a header count of 2 gives null, so paging stops. A missing header counts
            // as 0.
            val next = if (params.key < totalPage) params.key + 1 else null
            callback.onResult(response.a()!!, next)
            dataSource.afterState.l(SyncResult.factory.success)
        } else {
            dataSource.retryFunction = TraktSearchRetryInitialA(
                dataSource,
                params,
                callback
            )
            dataSource.afterState.l(SyncResult(SyncState.FAILED, response.g()))
        }
    } catch (e: Exception) {
        dataSource.retryFunction = TraktSearchRetryInitialB(
            dataSource,
            params,
            callback
        )
        dataSource.afterState.l(SyncResult(SyncState.FAILED, e.message ?: "unknown error"))
    }
}
