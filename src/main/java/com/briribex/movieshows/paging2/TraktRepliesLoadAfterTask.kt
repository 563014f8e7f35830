/*
 * Loads the next page of comment replies, using params.key as the page number. It posts a running
 * state to afterState and fetches that page. On success it clears the data source's retry slot,
 * works out the next key and gives the body to the callback before it posts success. On failure it
 * stores a retry task in that same slot and posts a failed state with the message.
 */
package com.briribex.movieshows.paging2

import androidx.paging.PageKeyedDataSource
import com.briribex.movieshows.lists.SyncResult
import com.briribex.movieshows.lists.SyncState
import com.briribex.movieshows.models.trakt.traktMedia.CommentExtended

class TraktRepliesLoadAfterTask(
        private val dataSource: TraktRepliesDataSource,
        private val params: PageKeyedDataSource.LoadParams<Int>,
        private val callback: PageKeyedDataSource.LoadCallback<Int,CommentExtended>) {

    //Fetches the next page of replies and hands it to the paging callback
    suspend fun execute() {
        try {
            dataSource.afterState.postValue(SyncResult.factory.getRunning())
            val response = dataSource.fetchComments(params.key)
            if(response.isSuccessful && response.body()!=null) {
                dataSource.retry = null
                val totalPageCount = response.headers()["X-Pagination-Page-Count"]?.toIntOrNull() ?:0
                // With key 3 and a header of 3, next is null and paging stops. A missing header
                // counts as 0, so next is null then too.
                val next : Int? = if(params.key<totalPageCount) (params.key + 1) else null
                callback.onResult(response.body()!!, next)
                dataSource.afterState.postValue(SyncResult.factory.getSuccess())
            } else {
                dataSource.retry = CommentInitialLoadTask(dataSource,params,callback)
                dataSource.afterState.postValue(SyncResult(SyncState.FAILED, response.message()))
            }
        } catch (e : Exception) {
            dataSource.retry = CommentInitialRetryTask(dataSource,params,callback)
            dataSource.afterState.postValue(SyncResult(SyncState.FAILED, e.message ?: "unknown error"))
        }
    }

}
