/*
 * Loads the first page of a watch-history list for a page-keyed paging source and turns it into
 * one flat list in which day headings are placed among the history entries. It posts a running
 * state, fetches a page, and on success posts success and gives the list and a next key to the
 * initial callback. The data source's seenIds set holds the day keys that already have a heading.
 * On an unsuccessful response or an exception, it stores a retry task on the data source and posts
 * a failed state with the message.
 */
package com.briribex.movieshows.paging2

import androidx.paging.PageKeyedDataSource
import com.briribex.movieshows.async.ContentTypes
import com.briribex.movieshows.async.DateHelper
import com.briribex.movieshows.lists.SyncResult
import com.briribex.movieshows.lists.SyncState
import com.briribex.movieshows.models.trakt.traktMedia.TraktHistoryItem

class TraktHistoryLoadInitialTask(
        private val dataSource: TraktHistoryMediaDataSource,
        private val callback: PageKeyedDataSource.LoadInitialCallback<Int, TraktHistoryItem>,
        private val params: PageKeyedDataSource.LoadInitialParams<Int>) {

    suspend fun execute() {
        try {
            dataSource.initialState.postValue(SyncResult.factory.getRunning())
            dataSource.hasMore.postValue(false)
            val response = dataSource.fetchPage(dataSource.pageSize)
            if(response.isSuccessful && response.body() != null) {
                dataSource.initialState.postValue(SyncResult.factory.getSuccess())
                dataSource.hasMore.postValue(response.body().isNullOrEmpty())
                // If the page-count header is missing or not a number it counts as 0, so next
                // becomes null and no later page is requested. With pageSize 2 and a header of 5,
                // next is 3.
                val totalPageCount = response.headers()["X-Pagination-Page-Count"]?.toIntOrNull() ?:0
                val next : Int? = if(dataSource.pageSize<totalPageCount) (dataSource.pageSize+1) else null
                val itemData = mutableListOf<TraktHistoryItem>()
                response.body()?.forEach {
                    // A date header item is inserted before the first entry of each day
                    if(!dataSource.seenIds.contains(DateHelper.formatDate(DateHelper.parseOffsetDate(it.watchedAt)))) {
                        // The key is the formatted date, so two entries watched on the same
                        // calendar day share one heading.
                        dataSource.seenIds.add(DateHelper.formatDate(DateHelper.parseOffsetDate(it.watchedAt)))
                        itemData.add(TraktHistoryItem().apply {
                            contentType = ContentTypes.getDefault()
                            date = DateHelper.formatDate(DateHelper.parseOffsetDate(it.watchedAt))
                        })
                    }
                    // Entries with neither season nor episode get one content type and all others
                    // get a second one, so the list can tell them apart from each other and from
                    // the default-type headings.
                    if(it.season==null && it.episode == null) {
                        it.contentType = 5612
                    } else {
                        it.contentType = 5617
                    }
                    itemData.add(it)
                }
                // The previous key is null because this is the first page.
                callback.onResult(itemData,null,next)
            } else {
                dataSource.retryAction = HistoryAfterLoadTask(dataSource,params,callback)
                dataSource.initialState.postValue(SyncResult(SyncState.FAILED,response.message()))
            }
        } catch (e : Exception) {
            dataSource.retryAction = HistoryAfterRetryTask(dataSource,params,callback)
            dataSource.initialState.postValue(SyncResult(SyncState.FAILED,e.message ?: "unknown error"))
        }
    }

}
