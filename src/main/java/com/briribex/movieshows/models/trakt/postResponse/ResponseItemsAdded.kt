/*
 * Holds the parsed reply to an add request, split into added, updated, deleted and not-found
 * groups.
 */
package com.briribex.movieshows.models.trakt.postResponse

import com.briribex.movieshows.models.trakt.extras.Added
import com.briribex.movieshows.models.trakt.extras.NotFound

/**
 * Each field defaults to a fresh empty object, so keys missing from the reply never leave these
 * fields null.
 */
data class ResponseItemsAdded(val added: Added = Added(),
                              val updated: Added = Added(),
                              val deleted: Added = Added(),
                              val not_found: NotFound = NotFound())
