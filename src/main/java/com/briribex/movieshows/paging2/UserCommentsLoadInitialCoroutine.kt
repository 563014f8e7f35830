/*
 * Loads the first page of comments for the data source's userId and type(), starting from
 * startPage regardless of params. A good response posts success and sets loading to true only for
 * an empty body. It then passes the body with no previous key, and a next key when the page-count
 * header shows more pages. An unsuccessful response and a thrown exception each store a different
 * retry object and post a failed state with the message.
 */
package com.briribex.movieshows.paging2

import androidx.paging.PageKeyedDataSource
import com.briribex.movieshows.lists.SyncResult
import com.briribex.movieshows.lists.SyncState
import com.briribex.movieshows.models.trakt.traktMedia.TraktUserCommentItem

internal suspend fun loadInitialUserComments(
    dataSource: UserCommentsDataSource,
    params: PageKeyedDataSource.LoadInitialParams<Int>,
    callback: PageKeyedDataSource.LoadInitialCallback<Int, TraktUserCommentItem>
) {
    try {
        dataSource.initialState.postValue(SyncResult.factory.running)
        dataSource.loading.postValue(false)
        val response = dataSource.fetchUserComments(
            dataSource.userId,
            dataSource.type(),
            dataSource.startPage
        )
        if (response.isSuccessful && response.body() != null) {
            dataSource.initialState.postValue(SyncResult.factory.success)
            dataSource.loading.postValue(response.body()?.isEmpty() ?: true)
            val totalPages = response.headers()["X-Pagination-Page-Count"]?.toIntOrNull() ?: 0
            val next = if (dataSource.startPage < totalPages) dataSource.startPage + 1 else null
            // The non-null assertion relies on the body() check above.
            callback.onResult(response.body()!!, null, next)
        } else {
            dataSource.retry = UserCommentsLoadInitialRetryA(
                dataSource,
                params,
                callback
            )
            dataSource.initialState.postValue(SyncResult(SyncState.FAILED, response.message()))
        }
    } catch (e: Exception) {
        dataSource.retry = UserCommentsLoadInitialRetryB(
            dataSource,
            params,
            callback
        )
        dataSource.initialState.postValue(SyncResult(SyncState.FAILED, e.message ?: "unknown error"))
    }
}
