/*
 * Fetches the next page of shows similar to showId and passes the body to the callback unchanged,
 * moving loadMoreState from running to success or FAILED. Success clears retryAction; a failed
 * response or thrown exception stores a retry object built from the same params and callback.
 */
package com.briribex.movieshows.paging2

import androidx.paging.PageKeyedDataSource
import com.briribex.movieshows.lists.SyncResult
import com.briribex.movieshows.lists.SyncState
import com.briribex.movieshows.models.trakt.traktMedia.TraktExtendedTVShow

internal suspend fun TraktSimilarShowsDataSource.loadAfter(params: PageKeyedDataSource.LoadParams<Int>, callback: PageKeyedDataSource.LoadCallback<Int, TraktExtendedTVShow>) {
	try {
		loadMoreState.postValue(SyncResult.running)

		val response = fetchPage(showId, params.key)
		val result = response.body()

		if (response.isSuccessful && result != null) {
			retryAction = null

			val pageCount = response.headers()["X-Pagination-Page-Count"]?.toIntOrNull() ?: 0
			// E.g. key 2 with 2 pages gives null, ending the list.
			val next = if (params.key < pageCount) params.key + 1 else null

			callback.onResult(result, next)
			loadMoreState.postValue(SyncResult.success)
		} else {
			retryAction = ShowInitialAction(this@loadAfter, params, callback)
			loadMoreState.postValue(SyncResult(SyncState.FAILED, response.message()))
		}
	} catch (e: Exception) {
		retryAction = ShowInitialRetry(this@loadAfter, params, callback)
		loadMoreState.postValue(SyncResult(SyncState.FAILED, e.message ?: "unknown error"))
	}
}
