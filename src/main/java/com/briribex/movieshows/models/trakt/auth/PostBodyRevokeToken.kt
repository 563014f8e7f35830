/*
 * Body naming a token to revoke, along with the client credentials.
 */
package com.briribex.movieshows.models.trakt.auth

data class PostBodyRevokeToken(val token: String,
                               val client_id: String,
                               val client_secret: String)
