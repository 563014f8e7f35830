/*
 * Represents one liked item parsed from JSON: when it was liked, its type string, and a list and a
 * comment that are each null when absent.
 */
package com.briribex.movieshows.models.trakt.traktMedia

import com.briribex.movieshows.models.trakt.postResponse.CustomList
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class LikedMedia(
        @Expose
        @SerializedName("liked_at")
        val liked_at: String = "",

        @Expose
        @SerializedName("type")
        val type: String = "",

        @Expose
        @SerializedName("list")
        val list: CustomList ?= null,

        @Expose
        @SerializedName("comment")
        val comment: CommentExtended ?= null,

        var contentType: Int = 0,
        var isDeleted: Boolean = false
)
