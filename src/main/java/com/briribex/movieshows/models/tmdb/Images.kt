/*
 * Holds one image-list response for an id, with backdrops, posters and stills each a list of
 * SingleImage entries that Gson fills from the matching JSON keys.
 */
package com.briribex.movieshows.models.tmdb

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Images (

	@Expose
    @SerializedName("id") var id : Int = 0,
	@Expose
    @SerializedName("backdrops") var backdrops : MutableList<SingleImage>? = mutableListOf(),
	@Expose
    @SerializedName("posters") var posters : MutableList<SingleImage>? = mutableListOf(),
	@Expose
    @SerializedName("stills") var stills : MutableList<SingleImage> = mutableListOf()

)
