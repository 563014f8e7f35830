/*
 * Packs an Ids value into one comma-separated string for ObjectBox and splits it back when an
 * entity is read.
 */
package com.briribex.movieshows.db.convertors

import com.briribex.movieshows.models.trakt.extras.Ids
import io.objectbox.converter.PropertyConverter

class IdsConverter : PropertyConverter<Ids, String> {
  override fun convertToDatabaseValue(entityProperty: Ids?): String {
    val onetime = entityProperty?.trakt
    val two = entityProperty?.tmdb
    val three = entityProperty?.imdb
    val four = entityProperty?.tvdb
    val five = entityProperty?.slug
    // Field order is trakt, tmdb, imdb, tvdb, slug, and nulls print as "null"; for example trakt
    // 1, no tmdb, imdb "tt3", tvdb 4, slug "a" gives "1,null,tt3,4,a".
    return "${onetime},${two},${three},${four},${five}"
  }

  override fun convertToEntityProperty(databaseValue: String?): Ids {
    val list = databaseValue?.split(',')
    // Reads by index, so the stored string needs at least five parts; "null" in a numeric slot
    // becomes null through toIntOrNull.
    return Ids(list?.get(0)?.toIntOrNull(), list?.get(4), list?.get(3)?.toIntOrNull(), list?.get(2), list?.get(1)?.toIntOrNull())
  }
}
