/*
 * Loads the next page of watch history and reshapes it so a blank header row carrying the date
 * comes before the first entry of each day not yet shown. The seenIds set lives on the data source
 * and outlasts this call, so a day that already got a header on an earlier page gets no second
 * one. A successful load clears retryAction. A failed response or a thrown exception stores an
 * object holding this source, params and callback there, and posts a FAILED result with the server
 * or exception message.
 */
package com.briribex.movieshows.paging2

import androidx.paging.PageKeyedDataSource
import com.briribex.movieshows.async.ContentTypes
import com.briribex.movieshows.async.DateHelper
import com.briribex.movieshows.lists.SyncResult
import com.briribex.movieshows.lists.SyncState
import com.briribex.movieshows.models.trakt.traktMedia.TraktHistoryItem

typealias TraktHistoryMediaDataSource = TraktHistoryDataSource

internal suspend fun TraktHistoryMediaDataSource.loadAfter(params: PageKeyedDataSource.LoadParams<Int>, callback: PageKeyedDataSource.LoadCallback<Int, TraktHistoryItem>) {
	try {
		// This load reports its progress and failures on loadMoreState, the footer's state.
		loadMoreState.postValue(SyncResult.running)

		val response = fetchPage(params.key)
		val result = response.body()

		if (response.isSuccessful && result != null) {
			retryAction = null

			// A missing or non-numeric page-count header gives 0, so next is null and paging
			// stops; e.g. key 3 of 5 pages gives next 4, while key 5 gives null.
			val pageCount = response.headers()["X-Pagination-Page-Count"]?.toIntOrNull() ?: 0
			val next = if (params.key < pageCount) params.key + 1 else null

			val items = mutableListOf<TraktHistoryItem>()

			result.forEach {
				val date = DateHelper.formatDate(DateHelper.parseOffsetDate(it.watchedAt))

				// Insert a date header item before the first entry of each day
				if (date !in seenIds) {
					seenIds += date
					items += TraktHistoryItem().also { item ->
						item.contentType = ContentTypes.defaultType
						item.date = date
					}
				}

				// 5617 for seasons and episodes, 5612 for whole titles
				if (it.season != null || it.episode != null) it.contentType = 5617
				else it.contentType = 5612

				items += it
			}

			callback.onResult(items, next)
			loadMoreState.postValue(SyncResult.success)
		} else {
			retryAction = HistoryInitialLoadTask(this@loadAfter, params, callback)
			loadMoreState.postValue(SyncResult(SyncState.FAILED, response.message()))
		}
	} catch (e: Exception) {
		retryAction = HistoryInitialRetryTask(this@loadAfter, params, callback)
		loadMoreState.postValue(SyncResult(SyncState.FAILED, e.message ?: "unknown error"))
	}
}
