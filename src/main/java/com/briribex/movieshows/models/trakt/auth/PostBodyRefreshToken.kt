/*
 * Body for renewing tokens with a refresh_token; grant_type defaults to "refresh_token", so
 * callers set only the other four fields.
 */
package com.briribex.movieshows.models.trakt.auth

data class PostBodyRefreshToken(val refresh_token: String,
                                val client_id: String,
                                val client_secret: String,
                                val redirect_uri: String,
                                val grant_type: String = "refresh_token")
