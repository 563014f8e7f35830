/*
 * Sorts a WatchedFragment's watched movies with its sort helper and rebuilds its movies list for
 * display. Here sortOrder is the sort code and selectedOrder is the second value passed to
 * setSortFromCode. Codes 76858 and 76859 put movies under date headers built from watchedAt and
 * updatedAt, in that order; any other code adds no headers.
 */
package com.briribex.movieshows.ui.fragments.trakt.myMedia

import com.briribex.movieshows.async.ContentTypes
import com.briribex.movieshows.async.DateHelper
import com.briribex.movieshows.models.trakt.list.HMovieExtended
import com.briribex.movieshows.models.trakt.traktMedia.TraktExtendedMovie

suspend fun WatchedMoviesSortCoroutine(
    fragment: WatchedFragment,
    movies: List<HMovieExtended>
): List<HMovieExtended> {
    with(fragment) {
        traktMediaSortHelper.let {
            it.setSortFromCode(sortOrder, selectedOrder)
            it.setItems(movies)
            // this.movies names the fragment's list, because the movies parameter shadows it
            // inside with.
            this.movies.clear()
            // The sorted items are handed back to the caller
            val sortedMovies = it.sortedItems<HMovieExtended>()
            val dateSet = HashSet<String>()
            var header: String?
            for (movieWatchedExtended in sortedMovies) {
                header = null
                if (sortOrder == 76858) {
                    header = DateHelper.formatDate(DateHelper.parseOffsetDate(movieWatchedExtended.watchedAt))
                } else if (sortOrder == 76859) {
                    header = DateHelper.formatDate(DateHelper.parseOffsetDate(movieWatchedExtended.updatedAt))
                }

                // header stays null for codes other than 76858 and 76859, so nothing is inserted;
                // dateSet allows one header per formatted date.
                if (header != null && !dateSet.contains(header)) {
                    dateSet.add(header)
                    val movie = TraktExtendedMovie()
                    movie.contentType = ContentTypes.dateHeader()
                    movie.released = header
                    this.movies.add(movie)
                }

                // Items without a movie are left out of the display list but remain in the
                // returned sortedMovies.
                movieWatchedExtended.movie?.let { this.movies.add(it) }
            }
            return sortedMovies
        }
    }
}
