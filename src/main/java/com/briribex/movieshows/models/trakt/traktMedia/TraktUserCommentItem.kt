/*
 * Wraps a single comment read from the "comment" key, so it can be used wherever a TraktListItem
 * is expected.
 */
package com.briribex.movieshows.models.trakt.traktMedia

import com.briribex.movieshows.base.TraktListItem
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class TraktUserCommentItem(
    @Expose
    @SerializedName("comment")
    val traktCommentExtended: CommentExtended? = null
) : TraktListItem()
