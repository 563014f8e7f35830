/*
 * Movie-specific name for the collection base type, adding no members of its own.
 */
package com.briribex.movieshows.models.trakt

class TraktCollectionMovieExtended : TraktCollectionBaseExtended()
