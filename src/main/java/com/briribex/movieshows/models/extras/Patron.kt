/*
 * Holds a patron's required name and slug, optional creation time and media links, and a mutable
 * UserExtended slot that starts null.
 */
package com.briribex.movieshows.models.extras

import com.briribex.movieshows.models.trakt.user.UserExtended

data class Patron(
        val name: String,
        val createdAt: String? = null,
        val socialMediaUrl: String? = null,
        val slug: String,
        val otherMediaUrl: String? = null,
        var user: UserExtended? = null
)
