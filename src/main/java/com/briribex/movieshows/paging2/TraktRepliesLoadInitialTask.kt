/*
 * Loads the first page of comment replies, starting at the data source's startPage. It posts
 * running to initialState and sets the loading flag from whether the body is empty. It gives the
 * replies to the initial callback with no previous key and the next page, if the page-count header
 * allows one. Failures store a retry task on the data source and post a failed state with the
 * response or exception message.
 */
package com.briribex.movieshows.paging2

import androidx.paging.PageKeyedDataSource
import com.briribex.movieshows.lists.SyncResult
import com.briribex.movieshows.lists.SyncState
import com.briribex.movieshows.models.trakt.traktMedia.CommentExtended

/**
 * TraktRepliesDataSource is only another name for CommentRepliesDataSource, so both names refer to
 * one type.
 */
typealias TraktRepliesDataSource = CommentRepliesDataSource

class TraktRepliesLoadInitialTask(
        private val dataSource: TraktRepliesDataSource,
        private val callback: PageKeyedDataSource.LoadInitialCallback<Int,CommentExtended>,
        private val params: PageKeyedDataSource.LoadInitialParams<Int>) {

    suspend fun execute() {
        try {
            dataSource.initialState.postValue(SyncResult.factory.getRunning())
            dataSource.loading.postValue(false)
            val response = dataSource.fetchComments(dataSource.startPage)
            if (response.isSuccessful && response.body() != null) {
                dataSource.initialState.postValue(SyncResult.factory.getSuccess())
                dataSource.loading.postValue(response.body().isNullOrEmpty())
                val totalPageCount = response.headers()["X-Pagination-Page-Count"]?.toIntOrNull() ?: 0
                // With startPage 1 and a header of 4, next is 2. With a header of 1, or no usable
                // header (0), next is null.
                val next: Int? = if (dataSource.startPage < totalPageCount) (dataSource.startPage + 1) else null
                callback.onResult(response.body()!!, null, next)
            } else {
                dataSource.retry = CommentAfterLoadTask(dataSource, params, callback)
                dataSource.initialState.postValue(SyncResult(SyncState.FAILED, response.message()))
            }
        } catch (e : Exception) {
            dataSource.retry = CommentAfterRetryTask(dataSource,params,callback)
            dataSource.initialState.postValue(SyncResult(SyncState.FAILED,e.message ?: "unknown error"))
        }
    }

}
