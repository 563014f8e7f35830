/*
 * Performs the first load of shows similar to showId, handing the body unchanged to the callback
 * with no previous key. initialState moves from running to success or FAILED, and hasMore is reset
 * to false before each request. On failure retryAction keeps an object holding this source, params
 * and callback.
 */
package com.briribex.movieshows.paging2

import androidx.paging.PageKeyedDataSource
import com.briribex.movieshows.lists.SyncResult
import com.briribex.movieshows.lists.SyncState
import com.briribex.movieshows.models.trakt.traktMedia.TraktExtendedTVShow

typealias TraktSimilarShowsDataSource = ShowListDataSource

internal suspend fun TraktSimilarShowsDataSource.loadInitial(params: PageKeyedDataSource.LoadInitialParams<Int>, callback: PageKeyedDataSource.LoadInitialCallback<Int, TraktExtendedTVShow>) {
	try {
		initialState.postValue(SyncResult.running)
		hasMore.postValue(false)

		val response = fetchPage(showId, pageSize)
		val result = response.body()

		if (response.isSuccessful && result != null) {
			initialState.postValue(SyncResult.success)
			hasMore.postValue(result.isNullOrEmpty())

			// A missing or unreadable header gives 0 pages and so a null next key.
			val pageCount = response.headers()["X-Pagination-Page-Count"]?.toIntOrNull() ?: 0
			val next = if (pageSize < pageCount) pageSize + 1 else null

			callback.onResult(result, null, next)
		} else {
			retryAction = ShowAfterLoadTask(this@loadInitial, params, callback)
			initialState.postValue(SyncResult(SyncState.FAILED, response.message()))
		}
	} catch (e: Exception) {
		retryAction = ShowAfterRetryTask(this@loadInitial, params, callback)
		initialState.postValue(SyncResult(SyncState.FAILED, e.message ?: "unknown error"))
	}
}
