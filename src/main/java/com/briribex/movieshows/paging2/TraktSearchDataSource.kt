/*
 * Pages search results from the trakt search endpoint into a PageKeyedDataSource, running each
 * request on an IO coroutine scope tied to a single Job. loadInitial fetches page 1, and loadAfter
 * fetches whatever key the paging library hands back. Both post progress to LiveData that callers
 * read through the getters. The query is read through a lambda on every load, so an empty query
 * returns at once without a request. A failed load leaves a closure that retry() runs once, and
 * cancelJobs() stops loads still in flight.
 */
package com.briribex.movieshows.paging2

import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource
import androidx.paging.PageKeyedDataSource.LoadCallback
import androidx.paging.PageKeyedDataSource.LoadInitialCallback
import androidx.paging.PageKeyedDataSource.LoadInitialParams
import androidx.paging.PageKeyedDataSource.LoadParams
import com.briribex.movieshows.api.ApiClients
import com.briribex.movieshows.lists.SyncResult
import com.briribex.movieshows.models.trakt.traktMedia.TraktSearchItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import retrofit2.Response

class TraktSearchDataSource(
        private val networkService: ApiClients,
        private val searchQuery: () -> String,
        private val searchType: String)
    :
        PageKeyedDataSource<Int, TraktSearchItem>() {

    /**
     * Cancelling this job through cancelJobs() also cancels every coroutine launched from scope.
     */
    private val job = Job()
    private val scope = CoroutineScope(Dispatchers.IO + job)
    private val initialPage: Int = 1
    /**
     * Set only by failing loads and cleared by a successful loadAfter; retry() consumes it.
     */
    private var retryFunction: (() -> Any)? = null
    private var initialState = MutableLiveData<SyncResult>()
    private var afterState = MutableLiveData<SyncResult>()
    /**
     * True when the query is empty or when the first page arrived with no items.
     */
    private var emptyState = MutableLiveData<Boolean>()

    // Repeats the search with a trailing wildcard when the exact query returns nothing
    private suspend fun fetchPage(
        searchQuery: () -> String,
        searchType: String,
        page: Int
    ): Response<List<TraktSearchItem>> {

        val query = searchQuery()
        val wildCardQuery = "${query}*"
        var fetchData: Response<List<TraktSearchItem>> =
            networkService.traktService.getTraktSearch(searchType, query, page)

        // The elvis operator binds tighter than <=, so this reads as (size ?: 0) <= 0. It is true
        // for a null or empty body, but only when the first response succeeded.
        if (fetchData.isSuccessful && fetchData.body()?.size ?: 0 <= 0) {
            fetchData = networkService.traktService.getTraktSearch(searchType, wildCardQuery, page)
        }
        return fetchData
    }

    fun getEmptyState(): MutableLiveData<Boolean> {
        return emptyState
    }

    fun getInitialState(): MutableLiveData<SyncResult> {
        return initialState
    }

    fun getAfterState(): MutableLiveData<SyncResult> {
        return afterState
    }

    fun cancelJobs(){
        job.cancel()
    }

    override fun loadInitial(
            params: LoadInitialParams<Int>,
            callback: LoadInitialCallback<Int, TraktSearchItem>
    ) {
        // With an empty query it posts success and empty state, then returns without a request or
        // a callback.
        if (searchQuery().isEmpty()) {
            initialState.postValue(SyncResult.success)
            emptyState.postValue(true)
            return
        }
        scope.launch(Dispatchers.IO) {
            try {
                initialState.postValue(SyncResult.running)
                emptyState.postValue(false)
                val response = fetchPage(
                        searchQuery,
                        searchType,
                        initialPage)
                val data = response.body()
                if (response.isSuccessful && data != null) {
                    initialState.postValue(SyncResult.success)
                    emptyState.postValue(data.isEmpty())
                    val responseHeaders = response.headers()
                    val totalPages = responseHeaders["X-Pagination-Page-Count"]?.toIntOrNull() ?: 0
                    // A missing page-count header gives 0, so nextPage is null. With 5 total pages
                    // the next key is 2.
                    val nextPage = if (initialPage < totalPages ) initialPage + 1 else null
                    callback.onResult(data, null, nextPage)
                } else {
                    retryFunction = {loadInitial(params, callback)}
                    initialState.postValue(SyncResult.error(response.message()))
                }
            } catch (e: Exception) {
                retryFunction = {loadInitial(params, callback)}
                initialState.postValue(SyncResult.error(e.message ?: "unknown error"))
            }
        }
    }


    override fun loadAfter(
            params: LoadParams<Int>,
            callback: LoadCallback<Int, TraktSearchItem>
    ) {
        // With an empty query there is no request, no callback and no running or error state.
        if (searchQuery().isEmpty()) {
            afterState.postValue(SyncResult.success)
            return
        }
        scope.launch(Dispatchers.IO) {
            try {
                afterState.postValue(SyncResult.running)
                val response = fetchPage(
                        searchQuery,
                        searchType,
                        params.key)
                val data = response.body()
                if (response.isSuccessful && data != null) {
                    retryFunction = null
                    val totalPages = response.headers()["X-Pagination-Page-Count"]?.toIntOrNull() ?: 0
                    // Key 4 with 4 total pages yields null, which tells the paging library there
                    // is nothing more to append.
                    val nextPage = if (params.key < totalPages) params.key + 1 else null
                    callback.onResult(data, nextPage)
                    // Success is posted only after onResult has handed the page over.
                    afterState.postValue(SyncResult.success)
                } else {
                    retryFunction = {loadAfter(params, callback)}
                    afterState.postValue(SyncResult.error(response.message()))
                }
            } catch (e: Exception) {
                retryFunction = {loadAfter(params, callback)}
                afterState.postValue(SyncResult.error(e.message ?: "unknown error"))
            }
        }
    }

    /**
     * The initial load passes null as the previous key, so this is never needed to prepend pages.
     */
    override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, TraktSearchItem>) {
        // doesn't do anything
    }

    fun retry() {
        // The closure is cleared before it is invoked, so a successful retry leaves none behind,
        // while a repeated failure stores a new one.
        retryFunction?.let { retryFunction = null; it() }
    }

}
