/*
 * ObjectBox entity that stores a Trakt show as one flat row, adding airing status and
 * aired-episode count to the fields a movie row has.
 */
package com.briribex.movieshows.db.entities

import com.briribex.movieshows.db.convertors.IdsConverter
import com.briribex.movieshows.models.trakt.extras.Ids
import io.objectbox.annotation.Convert
import io.objectbox.annotation.Entity

/**
 * Ids is saved as a single string through IdsConverter; every property has a default, with pageNum
 * at 0 and the others at null.
 */
@Entity
data class TraktShowEntity(

  var id: Long? = null,

  var type: Long? = null,

  val title: String? =null,

  val year: Int? =null,

  @Convert(converter = IdsConverter::class,
    dbType = String::class)
  var ids: Ids? =null,

  var firstAired: String? =null,

  var rating:Float? =null ,

  var votes: Long? =null,

  var commentCount:Int? =null,

  var status:String? =null,

  var airedEpisodes:Int? =null,

  var timeAdded: Long?=null,
  var pageNum: Int = 0,
  var totalPages: Int? = null,
)
