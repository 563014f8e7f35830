/*
 * Request body for creating a list. Gson maps each property to the JSON key given in its
 * @SerializedName.
 */
package com.briribex.movieshows.models.trakt.postBody

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Only sort_by and sort_how have defaults, "added" and "asc", so callers must supply the name,
 * description, privacy and both flags.
 */
data class PostCreateListBody(
    @Expose @SerializedName("name") var name: String,
    @Expose @SerializedName("description") var description: String,
    @Expose @SerializedName("privacy") var privacy: String,
    @Expose @SerializedName("display_numbers") var display_numbers: Boolean,
    @Expose @SerializedName("allow_comments") var allow_comments: Boolean,
    @Expose @SerializedName("sort_by") var sort_by: String = "added",
    @Expose @SerializedName("sort_how") var sort_how: String = "asc",
)
