/*
 * Models a comment that Gson reads from JSON, together with app-side state for liking, deletion
 * and content type.
 */
package com.briribex.movieshows.models.trakt.traktMedia

import com.briribex.movieshows.async.ContentTypes
import com.briribex.movieshows.base.WatchTimestamps
import com.briribex.movieshows.models.trakt.user.UserExtended
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class CommentExtended(
        @Expose
        @SerializedName("id")
        var id: Int = 0,

        @Expose
        @SerializedName("comment")
        var comment: String = "",

        @Expose
        @SerializedName("spoiler")
        var spoiler: Boolean = false,

        @Expose
        @SerializedName("review")
        var review: Boolean = false,

        @Expose
        @SerializedName("parent_id")
        var parent_id: Int = 0,

        @Expose
        @SerializedName("replies")
        var replies: Int = 0,

        @Expose
        @SerializedName("likes")
        var likes: Int = 0,

        @Expose
        @SerializedName("user_rating")
        var user_rating: Int ?= null,

        @Expose
        @SerializedName("user")
        var user: UserExtended ?= null,

        var isLiked: Boolean = false,
        var isDeleted: Boolean = false,
        var contentType: Int = ContentTypes.ContentTypeDefaults.defaultContentType()
): WatchTimestamps()
