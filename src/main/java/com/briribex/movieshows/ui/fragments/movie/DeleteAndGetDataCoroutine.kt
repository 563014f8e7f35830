package com.briribex.movieshows.ui.fragments.movie

// Coroutine body run by TraktMoviesFragment.deleteAndGetData: reloads the view model's data for the fragment's content type.
internal class DeleteAndGetDataCoroutine(val owner: TraktMoviesFragment) {
    /**
     * contentType is read when the coroutine runs, not when this object is created.
     */
    suspend operator fun invoke() {
        owner.viewModel.refreshMovie(owner.contentType)
    }
}
