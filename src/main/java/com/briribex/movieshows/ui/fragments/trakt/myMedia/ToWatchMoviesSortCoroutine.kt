/*
 * Sorts a ToWatchFragment's movies with its shared sort helper and rebuilds movieList, the list
 * the fragment displays. When sortField equals 76856, a header movie holding the formatted
 * listedAt date in released goes before the first movie of each date. The helper must receive the
 * sort code, then the items, before sortedItems is read.
 */
package com.briribex.movieshows.ui.fragments.trakt.myMedia

import com.briribex.movieshows.async.ContentTypes
import com.briribex.movieshows.async.DateHelper
import com.briribex.movieshows.models.trakt.list.WMovieExtended
import com.briribex.movieshows.models.trakt.traktMedia.TraktExtendedMovie

suspend fun ToWatchMoviesSortCoroutine(
    fragment: ToWatchFragment,
    movies: List<WMovieExtended>
): List<WMovieExtended> {
    with(fragment) {
        traktMediaSortHelper.let {
            it.setSortFromCode(sortField, sortOrder)
            it.setItems(movies)
            movieList.clear()
            // The sorted items are handed back to the caller
            val sortedMovies = it.sortedItems<WMovieExtended>()
            var header: String?
            val headerList = HashSet<String>()
            for (movieWatchedExtended in sortedMovies) {
                header = null

                if (sortField == 76856) {
                    header =
                        DateHelper.formatDate(DateHelper.parseOffsetDate(movieWatchedExtended.listedAt))
                }
                // headerList keeps one header per formatted date string, so a date that shows up
                // again later adds no second header.
                if (header != null && !headerList.contains(header)) {
                    headerList.add(header)
                    val movie = TraktExtendedMovie()
                    movie.contentType = ContentTypes.dateHeader()
                    movie.released = header
                    movieList.add(movie)
                }
                // Entries with a null movie are left out of movieList but stay in the returned
                // sortedMovies.
                movieWatchedExtended.movie?.let { movieList.add(it) }
            }
            return sortedMovies
        }
    }
}
