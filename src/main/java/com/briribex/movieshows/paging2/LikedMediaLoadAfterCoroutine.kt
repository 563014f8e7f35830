/*
 * Loads the next page of liked media for a paged list. It posts a running state, fetches the page
 * at the requested key, tags each item as list or media content, and hands the items plus the
 * following key to the paging callback. On failure it stores a retry object on the data source and
 * posts a failed state carrying the message.
 */
package com.briribex.movieshows.paging2

import androidx.paging.PageKeyedDataSource
import com.briribex.movieshows.async.ContentTypes
import com.briribex.movieshows.lists.SyncResult
import com.briribex.movieshows.lists.SyncState
import com.briribex.movieshows.models.trakt.traktMedia.LikedMedia

internal suspend fun loadAfterLikedMedia(
    dataSource: LikedMediaDataSource,
    params: PageKeyedDataSource.LoadParams<Int>,
    callback: PageKeyedDataSource.LoadCallback<Int, LikedMedia>
) {
    try {
        dataSource.afterState.postValue(SyncResult.factory.running)
        val response = dataSource.fetchLikedMedia(params.key)
        if (response.isSuccessful && response.body() != null) {
            dataSource.retry = null
            // A missing or non-numeric page-count header becomes 0, so no next key is produced.
            // For example, key 3 with a count of 5 gives a next key of 4, while key 5 gives null,
            // which ends paging.
            val totalPage = response.headers()["X-Pagination-Page-Count"]?.toIntOrNull() ?: 0
            val next = if (params.key < totalPage) params.key + 1 else null
            val items = arrayListOf<LikedMedia>()
            for (item in response.body().orEmpty()) {
                if (item.list != null) {
                    item.contentType = ContentTypes.ContentTypeDefaults.listContentType()
                } else {
                    item.contentType = ContentTypes.ContentTypeDefaults.mediaContentType()
                }
                items.add(item)
            }
            callback.onResult(items, next)
            dataSource.afterState.postValue(SyncResult.factory.success)
        } else {
            dataSource.retry = LikedMediaInitialLoadTask(dataSource, params, callback)
            dataSource.afterState.postValue(SyncResult(SyncState.FAILED, response.message()))
        }

    } catch (e: Exception) {
        dataSource.retry = LikedMediaLoadAfterRetryA(
            dataSource,
            params,
            callback
        )
        dataSource.afterState.postValue(SyncResult(SyncState.FAILED, e.message ?: "unknown error"))
    }
}
