/*
 * Show-specific name for the collection base type; it adds no members.
 */
package com.briribex.movieshows.models.trakt

class TraktCollectionShowExtended : TraktCollectionBaseExtended()
