/*
 * Loads the next page of one user's comments. The page number comes from params.key, and the user
 * and the comment type come from the data source. It posts running to afterState and fetches the
 * page. On success it clears the retry slot, works out the next key from the
 * X-Pagination-Page-Count header and gives the page to the callback before it posts success. On
 * failure it stores a retry task and posts a failed state.
 */
package com.briribex.movieshows.paging2

import androidx.paging.PageKeyedDataSource
import com.briribex.movieshows.lists.SyncResult
import com.briribex.movieshows.lists.SyncState
import com.briribex.movieshows.models.trakt.traktMedia.TraktUserCommentItem

/**
 * TraktUserCommentsDataSource is only another name for UserCommentsDataSource.
 */
typealias TraktUserCommentsDataSource = UserCommentsDataSource

class TraktUserCommentsLoadAfterTask(
        private val dataSource: TraktUserCommentsDataSource,
        private val params: PageKeyedDataSource.LoadParams<Int>,
        private val callback: PageKeyedDataSource.LoadCallback<Int,TraktUserCommentItem>) {

    //Fetches the next page of the user's comments and hands it to the paging callback
    suspend fun execute() {
        try {
            dataSource.afterState.postValue(SyncResult.factory.getRunning())
            // type() is called again on each load, so the request uses whatever value the data
            // source returns at that moment.
            val response = dataSource.fetchUserComments(dataSource.userId, dataSource.type(),params.key)
            if(response.isSuccessful && response.body()!=null) {
                dataSource.retry = null
                val totalPageCount = response.headers()["X-Pagination-Page-Count"]?.toIntOrNull() ?:0
                // With key 2 and a header of 5, next is 3. With key 5, or with the header missing,
                // next is null.
                val next : Int? = if(params.key<totalPageCount) (params.key + 1) else null
                callback.onResult(response.body()!!, next)
                dataSource.afterState.postValue(SyncResult.factory.getSuccess())
            } else {
                dataSource.retry = UserCommentInitialLoadTask(dataSource,params,callback)
                dataSource.afterState.postValue(SyncResult(SyncState.FAILED, response.message()))
            }
        } catch (e : Exception) {
            dataSource.retry = UserCommentInitialRetryTask(dataSource,params,callback)
            dataSource.afterState.postValue(SyncResult(SyncState.FAILED, e.message ?: "unknown error"))
        }
    }


}
