/*
 * Holds one crew credit decoded by Gson from snake_case keys; id defaults to -1 when its key is
 * absent.
 */
package com.briribex.movieshows.models.tmdb.people

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Crew(
        @Expose
        @SerializedName("department") var department: String? = null,
        @Expose
        @SerializedName("credit_id") var creditId: String? = null,
        @Expose
        @SerializedName("id") var id: Int = -1,
        var contentType: Int = 0,
        @Expose
        @SerializedName("name") var name: String? = null,
        @Expose
        @SerializedName("profile_path") var profilePath: String? = null
)
