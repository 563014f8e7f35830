package com.briribex.movieshows.tvshow.coroutines

// Work of the inner coroutine started by TraktShowsFragment.deleteAndGetData: reloads the shows.
internal fun TraktShowsFragment.deleteAndFetchContinuation() {
    // The fragment's contentType is read when this runs, not when the coroutine started.
    viewModel.loadShow(contentType)
}
