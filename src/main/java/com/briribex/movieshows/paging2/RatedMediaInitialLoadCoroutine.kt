/*
 * Performs the first load of rated media for a page-keyed source, posting running on initialState
 * and resetting hasMore to false before the request. A successful body is rebuilt with a date
 * header row before the first entry of each day not already in seenIds, then handed to the
 * callback with no previous key. Failures store an object built from this source, params and
 * callback on retryAction, and post a FAILED result with the response or exception message.
 */
package com.briribex.movieshows.paging2

import androidx.paging.PageKeyedDataSource
import com.briribex.movieshows.async.ContentTypes
import com.briribex.movieshows.async.DateHelper
import com.briribex.movieshows.lists.SyncResult
import com.briribex.movieshows.lists.SyncState
import com.briribex.movieshows.models.trakt.traktMedia.TraktRatedMediaExtended

internal suspend fun TraktRatedMediaDataSource.loadInitial(params: PageKeyedDataSource.LoadInitialParams<Int>, callback: PageKeyedDataSource.LoadInitialCallback<Int, TraktRatedMediaExtended>) {
	try {
		initialState.postValue(SyncResult.running)
		hasMore.postValue(false)
		val response = fetchPage(pageSize)
		val result = response.body()

		if (response.isSuccessful && result != null) {
			initialState.postValue(SyncResult.success)
			hasMore.postValue(result.isNullOrEmpty())

			// Without a readable page-count header pageCount is 0, so next is null and no later
			// page is offered to the paging library.
			val pageCount = response.headers()["X-Pagination-Page-Count"]?.toIntOrNull() ?: 0
			val next = if (pageSize < pageCount) pageSize + 1 else null

			val items = mutableListOf<TraktRatedMediaExtended>()
			result.forEach {
				val date = DateHelper.formatDate(DateHelper.parseOffsetDate(it.ratedAt))

				// Insert a date header item before the first entry of each day
				if (date !in seenIds) {
					seenIds += date
					items += TraktRatedMediaExtended().also { item ->
						item.contentType = ContentTypes.defaultType
						item.date = date
					}
				}

				// 5617 for seasons and episodes, 5612 for whole titles
				if (it.season != null || it.episode != null) it.contentType = 5617
				else it.contentType = 5612

				items += it
			}

			callback.onResult(items, null, next)
		} else {
			retryAction = RatedMediaAfterAction(this@loadInitial, params, callback)
			initialState.postValue(SyncResult(SyncState.FAILED, response.message()))
		}
	} catch (e: Exception) {
		retryAction = RatedMediaAfterRetry(this@loadInitial, params, callback)
		initialState.postValue(SyncResult(SyncState.FAILED, e.message ?: "unknown error"))
	}
}
