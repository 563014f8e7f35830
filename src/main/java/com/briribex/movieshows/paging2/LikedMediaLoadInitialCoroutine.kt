/*
 * Loads the first page of liked media, always from the data source's startPage rather than from
 * params. It delivers the page with no previous key, plus a next key when more pages exist. The
 * loading flag is reset to false first and set to true only when the returned body is empty. Each
 * item is tagged as list or media content by whether its list field is set. HTTP failures and
 * exceptions store different retry objects, both built from the same params and callback.
 */
package com.briribex.movieshows.paging2

import androidx.paging.PageKeyedDataSource
import com.briribex.movieshows.async.ContentTypes
import com.briribex.movieshows.lists.SyncResult
import com.briribex.movieshows.lists.SyncState
import com.briribex.movieshows.models.trakt.traktMedia.LikedMedia

internal suspend fun loadInitialLikedMedia(
    dataSource: LikedMediaDataSource,
    params: PageKeyedDataSource.LoadInitialParams<Int>,
    callback: PageKeyedDataSource.LoadInitialCallback<Int, LikedMedia>
) {
    try {
        dataSource.initialState.postValue(SyncResult.factory.running)
        dataSource.loading.postValue(false)
        val response = dataSource.fetchLikedMedia(dataSource.startPage)
        if (response.isSuccessful && response.body() != null) {
            dataSource.initialState.postValue(SyncResult.factory.success)
            dataSource.loading.postValue(response.body()?.isEmpty() ?: true)
            val totalPages = response.headers()["X-Pagination-Page-Count"]?.toIntOrNull() ?: 0
            // For example, a startPage of 1 with a page count of 1 gives null, so the list holds
            // that single page.
            val next = if (dataSource.startPage < totalPages) dataSource.startPage + 1 else null
            val items = arrayListOf<LikedMedia>()
            for (item in response.body().orEmpty()) {
                if (item.list != null) {
                    item.contentType = ContentTypes.ContentTypeDefaults.listContentType()
                } else {
                    item.contentType = ContentTypes.ContentTypeDefaults.mediaContentType()
                }
                items.add(item)
            }
            callback.onResult(items, null, next)
        } else {
            dataSource.retry = LikedMediaLoadInitialRetryA(
                dataSource,
                params,
                callback
            )
            dataSource.initialState.postValue(SyncResult(SyncState.FAILED, response.message()))
        }
    } catch (e: Exception) {
        dataSource.retry = LikedMediaLoadInitialRetryB(
            dataSource,
            params,
            callback
        )
        dataSource.initialState.postValue(SyncResult(SyncState.FAILED, e.message ?: "unknown error"))
    }
}
