package com.briribex.movieshows.paging2

import androidx.paging.PageKeyedDataSource
import com.briribex.movieshows.lists.SyncResult
import com.briribex.movieshows.lists.SyncState
import com.briribex.movieshows.models.trakt.traktMedia.TraktUserCommentItem

internal suspend fun loadInitialUserComments(
    dataSource: UserCommentsDataSource,
    params: PageKeyedDataSource.LoadInitialParams<Int>,
    callback: PageKeyedDataSource.LoadInitialCallback<Int, TraktUserCommentItem>
) {
    try {
        dataSource.initialState.l(SyncResult.factory.runing)
        dataSource.loading.l(false)
        val response = dataSource.fetchUserCommentsPage(
            dataSource.userId,
            dataSource.typeFn.d(),
            dataSource.startPage
        )
        if (response.f() && response.a() != null) {
            dataSource.initialState.l(SyncResult.factory.success)
            dataSource.loading.l(response.a()?.isEmpty() ?: true)
            val totalPages = response.e().a("X-Pagination-Page-Count")?.toIntOrNull() ?: 0
            val next = if (dataSource.startPage < totalPages) dataSource.startPage + 1 else null
            callback.onResult(response.a()!!, null, next)
        } else {
            dataSource.retry = UserCommentsRetryAfterA(
                dataSource,
                params,
                callback
            )
            dataSource.initialState.l(SyncResult(SyncState.FAILED, response.g()))
        }
    } catch (e: Exception) {
        dataSource.retry = UserCommentsRetryAfterB(
            dataSource,
            params,
            callback
        )
        dataSource.initialState.l(SyncResult(SyncState.FAILED, e.message ?: "unknown error"))
    }
}
