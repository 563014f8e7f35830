/*
 * Gson model of a rating: its value, vote count and a string-keyed count map; absent fields keep
 * zero or empty defaults.
 */
package com.briribex.movieshows.models.trakt.traktMedia

import com.briribex.movieshows.base.SerializableItem

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Ratings(
        @SerializedName("rating") @Expose var rating: Float = 0f,
        @SerializedName("votes") @Expose var votes: Int = 0,
        @SerializedName("distribution") @Expose var distribution: HashMap<String, Int> = HashMap()) : SerializableItem
