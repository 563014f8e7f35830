package com.briribex.movieshows.models.tmdb.people

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

// Top-level data class
data class PeopleImages(
        @Expose
        @SerializedName("width") var width: Int = 0,
        @Expose
        @SerializedName("height") var height: Int = 0,
        @Expose
        @SerializedName("vote_count") var vote_count: Int = 0,
        @Expose
        @SerializedName("vote_average") var vote_average: Double = 0.0,
        @Expose
        @SerializedName("file_path") var file_path: String? = null
)
