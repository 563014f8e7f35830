/*
 * Models a list record that Gson maps to and from JSON, with each wire field tied to its JSON key
 * by SerializedName. The three trailing fields carry no Expose mark, so a Gson built with
 * excludeFieldsWithoutExposeAnnotation skips them.
 */
package com.briribex.movieshows.models.trakt.postResponse

import com.briribex.movieshows.async.ContentTypes
import com.briribex.movieshows.base.ExtendedShow
import com.briribex.movieshows.models.trakt.user.UserExtended
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Because every constructor parameter has a default, Kotlin also emits a no-arg constructor, so
 * Gson builds through it and any JSON key that is absent keeps its default, such as sort_by
 * "added" and sort_how "asc".
 */
data class CustomList(

        @Expose
        @SerializedName("description")
        var description: String? = "",

        @Expose
        @SerializedName("privacy")
        var privacy: String = "",

        @Expose
        @SerializedName("display_numbers")
        var display_numbers: Boolean = false,

        @Expose
        @SerializedName("allow_comments")
        var allow_comments: Boolean = false,

        @Expose
        @SerializedName("sort_by")
        var sort_by: String = "added",

        @Expose
        @SerializedName("sort_how")
        var sort_how: String = "asc",

        @Expose
        @SerializedName("item_count")
        var item_count: Int = 0,

        @Expose
        @SerializedName("likes")
        var likes: Int = 0,

        @Expose
        @SerializedName("user")
        var user: UserExtended? = null,

        var isLiked: Boolean = false,
        var isSelected: Boolean = false,
        var contentType: Int = ContentTypes.ContentTypeDefaults.defaultContentType()

):ExtendedShow()
