/*
 * ObjectBox entity that stores a Trakt movie as one flat row, with its Ids object saved as a
 * single string through IdsConverter.
 */
package com.briribex.movieshows.db.entities

import com.briribex.movieshows.db.convertors.IdsConverter
import com.briribex.movieshows.models.trakt.extras.Ids
import io.objectbox.annotation.Convert
import io.objectbox.annotation.Entity

/**
 * Every property has a default, so the class can be built with no arguments; pageNum starts at 0
 * and totalPages at null.
 */
@Entity
data class TraktMovieEntity(

  var id: Long? = null,

  var type: Long? = null,

  val title: String? =null,

  val year: Int? =null,

  @Convert(converter = IdsConverter::class,
    dbType = String::class)
  var ids: Ids? =null,

  var released: String? =null,

  var rating:Float? =null ,

  var votes: Long? =null,

  var commentCount:Int? =null,

  var timeAdded: Long?=null,

  var pageNum: Int = 0,
  var totalPages: Int? = null,
)
