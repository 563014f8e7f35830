/*
 * Movie variant of BaseHistoryMediaExtended that inherits plays and declares nothing of its own.
 */
package com.briribex.movieshows.models.trakt.list

class HMovieExtended : BaseHistoryMediaExtended() {
}
