/*
 * Body for exchanging an authorization code for tokens; grant_type has a default, so callers pass
 * only the code, client and redirect values.
 */
package com.briribex.movieshows.models.trakt.auth

data class PostBodyAccessToken(val code: String,
                               val client_id: String,
                               val client_secret: String,
                               val redirect_uri: String,
                               val grant_type: String = "authorization_code")
