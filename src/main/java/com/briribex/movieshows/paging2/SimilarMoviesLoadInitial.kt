/*
 * Loads the first page of movies similar to dataSource.movieId, starting at dataSource.firstPage.
 * It tracks progress in initialLoadState and the loading flag. On success it posts success, sets
 * loading from whether the page is empty, and passes the body to the callback with no previous key
 * and a next key taken from the X-Pagination-Page-Count header. On a failed response or an
 * exception it stores a retry object in invalidateCallback and posts FAILED, and the callback is
 * not called on that path.
 */
package com.briribex.movieshows.paging2

import androidx.paging.PageKeyedDataSource
import com.briribex.movieshows.lists.SyncResult
import com.briribex.movieshows.lists.SyncState
import com.briribex.movieshows.models.trakt.traktMedia.TraktExtendedMovie

typealias TraktSimilarMoviesDataSource = MovieDataSource

internal suspend fun loadInitialSimilarMovies(
    dataSource: TraktSimilarMoviesDataSource,
    callback: PageKeyedDataSource.LoadInitialCallback<Int, TraktExtendedMovie>,
    params: PageKeyedDataSource.LoadInitialParams<Int>
) {
    try {
        dataSource.initialLoadState.postValue(SyncResult.factory.running)
        // The loading flag is reset to false before the request and becomes true only when a
        // successful first page is empty.
        dataSource.loading.postValue(false)

        // load the first page
        val response1 = dataSource.fetchPage(dataSource.movieId, dataSource.firstPage)
        val body = response1.body()
        if (response1.isSuccessful && body != null) {
            dataSource.initialLoadState.postValue(SyncResult.factory.success)
            dataSource.loading.postValue(body.isEmpty())
            var nextPageApi: Int?
            // Next page from api
            val pageCount = response1.headers().get("X-Pagination-Page-Count")
            // convert String Page count to int
            val apiPageInt = pageCount?.toIntOrNull() ?: 0
            // If the page count is 0 or firstPage is already the last page, the next key is null
            // and only this page is loaded.
            nextPageApi = if(dataSource.firstPage < apiPageInt) {
                dataSource.firstPage + 1
            } else {
                null
            }
            // The previous key is null because no page comes before the first one.
            callback.onResult(response1.body()!!, null, nextPageApi)
        } else {
            // we need a refresh up on failures ...
            dataSource.invalidateCallback = MovieAfterAction(dataSource, params, callback)
            dataSource.initialLoadState.postValue(SyncResult(SyncState.FAILED, response1.message()))
        }

    } catch (ex: Exception) {
        // error on execution of the http request
        // so rerun it from this point
        dataSource.invalidateCallback = MovieAfterRetry(dataSource, params, callback)
        // The retry object keeps the initial params and callback so the first load can run again.
        dataSource.initialLoadState.postValue(SyncResult(SyncState.FAILED, ex.message ?: "unknown error"))
    }
}
