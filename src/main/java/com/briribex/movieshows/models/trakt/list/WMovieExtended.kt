package com.briribex.movieshows.models.trakt.list

/**
 * The Class WMovieExtended.
 */
class WMovieExtended : BaseWatchMediaExtended() {

    /**
     * The type, always "movie"; assigned values are ignored.
     */
    override fun getType(): String = "movie"

    override fun setType(value: String?) {}
}
