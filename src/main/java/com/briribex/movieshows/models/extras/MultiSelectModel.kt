/*
 * Holds one selectable choice: an id, its display name and a mutable checked flag.
 */
package com.briribex.movieshows.models.extras

data class MultiSelectModel(var id: Long, var choiceName: String, var checked: Boolean)
