/*
 * Loads each later page of rated media for a page-keyed paging source and reports running, success
 * or failure through loadMoreState. On success it clears retryAction, works out the next key from
 * the X-Pagination-Page-Count header, and puts a date header row before items whose formatted
 * rating date is not yet in dataSource.seenIds. seenIds lives on the data source, so a date gets
 * one header across all pages. On a failed response or a thrown exception it stores a retry object
 * built from the same params and callback in retryAction and posts FAILED with a message.
 */
package com.briribex.movieshows.paging2

import androidx.paging.PageKeyedDataSource
import com.briribex.movieshows.async.ContentTypes.ContentTypeDefaults
import com.briribex.movieshows.async.DateHelper
import com.briribex.movieshows.lists.SyncResult
import com.briribex.movieshows.lists.SyncState
import com.briribex.movieshows.models.trakt.traktMedia.TraktRatedMediaExtended

internal suspend fun loadAfterRatedMedia(dataSource: TraktRatedMediaDataSource, params: PageKeyedDataSource.LoadParams<Int>, callback: PageKeyedDataSource.LoadCallback<Int, TraktRatedMediaExtended>) {
    try {
        dataSource.loadMoreState.postValue(SyncResult.factory.running)
        val currentPage = params.key
        val response = dataSource.fetchPage(currentPage)

        val body = response.body()
        if (response.isSuccessful && body != null) {
            dataSource.retryAction = null

            // A missing or non-numeric header gives 0, so no next page is offered.
            val pageApi = response.headers().get("X-Pagination-Page-Count")?.toIntOrNull() ?: 0

            var nextPageApi: Int? = null
            // For example, page 3 of 5 gives key 4, while page 5 of 5 leaves null, which ends
            // paging.
            if(currentPage < pageApi){
                nextPageApi = currentPage + 1
            }

            var returnBodyInserts : MutableList<TraktRatedMediaExtended> = mutableListOf()

            body.forEach {
                // The formatted date is the grouping key, so items rated on the same day share one
                // header.
                val watchMoment = DateHelper.formatDate(DateHelper.parseOffsetDate(it.ratedAt))

                if (!dataSource.seenIds.contains(watchMoment))
                {
                    // we add a moment ...
                    dataSource.seenIds.add(watchMoment)
                    // The header row carries only a default content type and the date, and it is
                    // added before the first item of that date.
                    val inserter = TraktRatedMediaExtended()
                    inserter.contentType = ContentTypeDefaults.defaultContentType()
                    inserter.date = DateHelper.formatDate(DateHelper.parseOffsetDate(it.ratedAt))
                    returnBodyInserts.add(inserter)
                }

                // The content type depends only on whether the item has a season or an episode:
                // having neither gives 5612, and having either gives 5617.
                if (it.season == null && it.episode == null) {
                    it.contentType = 5612
                }
                else{
                    it.contentType = 5617
                }
                returnBodyInserts.add(it)
            }

            // Headers and items go to the callback in one list, in response order.
            callback.onResult(returnBodyInserts, nextPageApi)
            dataSource.loadMoreState.postValue(SyncResult.factory.success)
        }
        else {
            // we need a refresh up on failures ...
            dataSource.retryAction = RatedMediaInitialAction(dataSource, params, callback)
            dataSource.loadMoreState.postValue(SyncResult(SyncState.FAILED, response.message()))
        }
    } catch (ex: Exception) {
        // error on execution of the http request
        // so rerun it from this point
        dataSource.retryAction = RatedMediaInitialRetry(dataSource, params, callback)
        // If the exception has no message, a fixed fallback text is posted instead.
        dataSource.loadMoreState.postValue(SyncResult(SyncState.FAILED, ex.message ?: "unknown error"))
    }
}
