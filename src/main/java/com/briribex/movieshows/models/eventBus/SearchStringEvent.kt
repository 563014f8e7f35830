/*
 * Carries a search query string as an immutable event payload.
 */
package com.briribex.movieshows.models.eventBus

data class SearchStringEvent(val query: String)
