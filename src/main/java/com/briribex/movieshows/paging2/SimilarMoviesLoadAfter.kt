/*
 * Loads each later page of movies similar to dataSource.movieId. It posts running, then success or
 * FAILED, to afterLoadState. On success it clears invalidateCallback and gives the callback the
 * response body with the next key, taken from the X-Pagination-Page-Count header. On a failed
 * response or an exception it stores a retry object that holds the same params and callback, so
 * the same page can be requested again.
 */
package com.briribex.movieshows.paging2

import androidx.paging.PageKeyedDataSource
import com.briribex.movieshows.lists.SyncResult
import com.briribex.movieshows.lists.SyncState
import com.briribex.movieshows.models.trakt.traktMedia.TraktExtendedMovie

internal suspend fun loadAfterSimilarMovies(
    dataSource: TraktSimilarMoviesDataSource,
    params: PageKeyedDataSource.LoadParams<Int>,
    callback: PageKeyedDataSource.LoadCallback<Int, TraktExtendedMovie>
) {
    try {
        dataSource.afterLoadState.postValue(SyncResult.factory.running)

        val currentPage = params.key
        val response1 = dataSource.fetchPage(dataSource.movieId, currentPage)
        var nextPageApi: Int?
        val body = response1.body()

        // A success code with an empty body counts as a failure.
        if (response1.isSuccessful && body != null) {
            dataSource.invalidateCallback = null
            val pageCount = response1.headers().get("X-Pagination-Page-Count")
            // convert String Page count to int
            val apiPageInt = pageCount?.toIntOrNull() ?: 0
            // For example, page 2 of 2 gives null and stops paging, while page 1 of 2 gives key 2.
            nextPageApi = if (currentPage < apiPageInt) {
                currentPage + 1
            } else {
                null
            }

            // The body was checked for null above, so the non-null assertion holds here.
            callback.onResult(response1.body()!!, nextPageApi)
            dataSource.afterLoadState.postValue(SyncResult.factory.success)
        }
        else {
            // we need a refresh up on failures ...
            dataSource.invalidateCallback = ExtendedMovieLoadAfterRetryA(dataSource, params, callback)
            // The response message becomes the failure text shown to observers.
            dataSource.afterLoadState.postValue(SyncResult(SyncState.FAILED, response1.message()))
        }
    }
    catch (ex: Exception) {
        // error on execution of the http request
        // so rerun it from this point
        dataSource.invalidateCallback = ExtendedMovieLoadAfterRetryB(dataSource, params, callback)
        dataSource.afterLoadState.postValue(SyncResult(SyncState.FAILED, ex.message ?: "unknown error"))
    }
}
