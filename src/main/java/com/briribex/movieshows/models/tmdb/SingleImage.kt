/*
 * Describes one image entry as Gson reads it from JSON: its file path, pixel size, aspect ratio,
 * language code and vote figures.
 */
package com.briribex.movieshows.models.tmdb

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class SingleImage (

	@Expose
    @SerializedName("aspect_ratio") var aspect_ratio : Float = 0.0f,
	@Expose
    @SerializedName("file_path") var file_path : String? = "",
	@Expose
    @SerializedName("height") var height : Int = 0,
	@Expose
    @SerializedName("iso_639_1") var iso_639_1 : String? = null,
	@Expose
    @SerializedName("vote_average") var vote_average : Float? = 0.0f,
	@Expose
    @SerializedName("vote_count") var vote_count : Int = 0,
	@Expose
    @SerializedName("width") var width : Int = 0,
	var type: Int = 0

)
