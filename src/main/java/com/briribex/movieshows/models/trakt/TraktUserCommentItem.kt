/*
 * Wraps one user comment by reading the JSON "comment" object into a read-only CommentExtended,
 * which is null when that key is absent.
 */
package com.briribex.movieshows.models.trakt

import com.briribex.movieshows.base.TraktListItem

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class TraktUserCommentItem(
    @Expose
    @SerializedName("comment")
    val traktCommentExtended: CommentExtended? = null
) : TraktListItem()
