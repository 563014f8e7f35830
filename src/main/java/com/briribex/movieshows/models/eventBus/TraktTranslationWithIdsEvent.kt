/*
 * Pairs optional Ids with an optional TraktTranslation; either may be null, the default.
 */
package com.briribex.movieshows.models.eventBus

import com.briribex.movieshows.models.trakt.TraktTranslation
import com.briribex.movieshows.models.trakt.extras.Ids

data class TraktTranslationWithIdsEvent(
        val ids: Ids? = null,
        val translation: TraktTranslation? = null
)
