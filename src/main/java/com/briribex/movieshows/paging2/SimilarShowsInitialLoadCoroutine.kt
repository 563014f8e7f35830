package com.briribex.movieshows.paging2

import androidx.paging.PageKeyedDataSource
import com.briribex.movieshows.lists.SyncResult
import com.briribex.movieshows.lists.SyncState
import com.briribex.movieshows.models.trakt.traktMedia.TraktExtendedTVShow

internal suspend fun TraktSimilarShowsDataSource.loadInitial(params: PageKeyedDataSource.LoadInitialParams<Int>, callback: PageKeyedDataSource.LoadInitialCallback<Int, TraktExtendedTVShow>) {
	try {
		initialState.value = SyncResult.START
		loadMoreState.value = false

		val response = fetchPage(showId, currentPage)
		val result = response.body()

		if (response.isSuccessful && result != null) {
			initialState.value = SyncResult.SUCCESS
			// This is true when the first page comes back empty, even though the load succeeded.
			loadMoreState.value = result.isNullOrEmpty()

			// A missing header gives 0, so next is null. Page 1 of 3 gives next key 2.
			val pageCount = response.headers()["X-Pagination-Page-Count"]?.toIntOrNull() ?: 0
			val next = if (currentPage < pageCount) currentPage + 1 else null

			// A null previous key means nothing is ever loaded before this first page.
			callback.onResult(result, null, next)
		} else {
			retryAction = ShowAfterLoadTask(this@loadInitial, params, callback)
			initialState.value = SyncResult(SyncState.FAILED, response.message())
		}
	} catch (e: Exception) {
		retryAction = ShowAfterRetryTask(this@loadInitial, params, callback)
		initialState.value = SyncResult(SyncState.FAILED, e.message ?: "unknown error")
	}
}
