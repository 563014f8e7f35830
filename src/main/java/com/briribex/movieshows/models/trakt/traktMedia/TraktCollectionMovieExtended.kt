/*
 * Movie collection entry: a distinct type adding nothing to the base.
 */
package com.briribex.movieshows.models.trakt.traktMedia

class TraktCollectionMovieExtended : TraktCollectionBaseExtended()
