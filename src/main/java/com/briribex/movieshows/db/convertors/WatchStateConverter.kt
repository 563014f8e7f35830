/*
 * Saves a WatchFilter in ObjectBox as its Int value and maps stored Ints back to the enum constant
 * with that value.
 */
package com.briribex.movieshows.db.convertors

import com.briribex.movieshows.lists.WatchFilter
import io.objectbox.converter.PropertyConverter

class WatchStateConverter : PropertyConverter<WatchFilter?, Int?> {
  override fun convertToDatabaseValue(entityProperty: WatchFilter?): Int? {
    return entityProperty?.value
  }

  /**
   * A null column and an Int that matches no constant both read back as WatchFilter.DEFAULT, so
   * reads never return null.
   */
  override fun convertToEntityProperty(databaseValue: Int?): WatchFilter {
    if(databaseValue == null) return WatchFilter.DEFAULT
    for (value in WatchFilter.values()) {
      if (value.value == databaseValue) {
        return value
      }
    }
    return WatchFilter.DEFAULT
  }
}
