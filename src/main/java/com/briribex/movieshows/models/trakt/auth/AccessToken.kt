/*
 * Holds a token response parsed from JSON; each field maps to its snake_case key and stays null
 * when the key is missing.
 */
package com.briribex.movieshows.models.trakt.auth

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class AccessToken(
        @Expose
        @SerializedName("access_token")
        var access_token: String? = null,
        @Expose
        @SerializedName("token_type")
        var token_type: String? = null,
        @Expose
        @SerializedName("expires_in")
        var expires_in: Long? = null,
        @Expose
        @SerializedName("refresh_token")
        var refresh_token: String? = null,
        @Expose
        @SerializedName("scope")
        var scope: String? = null,
        @Expose
        @SerializedName("created_at")
        var created_at: Long? = null
) {

    /**
     * Null, empty or whitespace-only tokens such as "  " all count as logged out.
     */
    fun isUserLoggedIn(): Boolean = !access_token.isNullOrBlank()

    // The same check for the Kotlin callers that read it as a property.
    val isUserLoggedIn: Boolean
        /**
         * The JVM name differs because the default getter name would clash with isUserLoggedIn().
         */
        @JvmName("isUserLoggedInValue") get() = isUserLoggedIn()

}
