package com.briribex.movieshows.models.trakt.list

/**
 * The Class WShowExtended.
 */
class WShowExtended : BaseWatchMediaExtended() {

    /**
     * The type, always "show"; assigned values are ignored.
     */
    override fun getType(): String = "show"

    override fun setType(value: String?) {}
}
