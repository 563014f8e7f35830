package com.briribex.movieshows.async

/**
 * Content, media and list-row type constants shared by the models, adapters, screens and links.
 */
object ContentTypes {

    /** Row type of a plain media item; history rows carry it unless they are date headers. */
    @JvmStatic
    fun defaultContentType(): Int = 5614

    /** Row type of an open-source licence entry. */
    @JvmStatic
    fun licenseType(): Int = 5620

    /** Row type of a movie in the main movie lists. */
    @JvmField
    val mMainMoviesContentType: Int = 5621

    /** Row type of a show in the main show lists. */
    @JvmField
    val mMainShowsContentType: Int = 5622

    /** Defaults for models that start without a row type of their own. */
    object ContentTypeDefaults {
        @JvmStatic
        fun defaultContentType(): Int = ContentTypes.defaultContentType()

        /** The content type that selects the movie tab list in AppPrefs. */
        val moviesContentType: Int = mMainMoviesContentType
    }

    @JvmField
    val defaults = ContentTypeDefaults
}
