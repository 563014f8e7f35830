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
        dataSource.initialState.l(SyncResult.factory.runing)
        dataSource.loading.l(false)
        val response = dataSource.fetchLikedMediaPage(dataSource.startPage)
        if (response.f() && response.a() != null) {
            dataSource.initialState.l(SyncResult.factory.success)
            dataSource.loading.l(response.a()?.isEmpty() ?: true)
            val totalPages = response.e().a("X-Pagination-Page-Count")?.toIntOrNull() ?: 0
            val next = if (dataSource.startPage < totalPages) dataSource.startPage + 1 else null
            val items = arrayListOf<LikedMedia>()
            for (item in response.a().orEmpty()) {
                if (item.list != null) {
                    item.contentType = ContentTypes.ContentTypeDefaults.listContentType()
                } else {
                    item.contentType = ContentTypes.ContentTypeDefaults.mediaContentType()
                }
                items.add(item)
            }
            callback.onResult(items, null, next)
        } else {
            dataSource.retry = LikedMediaRetryAfterA(
                dataSource,
                params,
                callback
            )
            dataSource.initialState.l(SyncResult(SyncState.FAILED, response.g()))
        }
    } catch (e: Exception) {
        dataSource.retry = LikedMediaRetryAfterB(
            dataSource,
            params,
            callback
        )
        dataSource.initialState.l(SyncResult(SyncState.FAILED, e.message ?: "unknown error"))
    }
}
