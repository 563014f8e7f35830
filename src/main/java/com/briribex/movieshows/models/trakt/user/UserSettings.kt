/*
 * Groups the user profile, account, connections and sharing text read by Gson from one settings
 * JSON object; each part is nullable and defaults to null.
 */
package com.briribex.movieshows.models.trakt.user

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class UserSettings(
        @Expose
        @SerializedName("user")
        var user: UserExtended? = null,
        @Expose
        @SerializedName("account")
        var account: Account? = null,
        @Expose
        @SerializedName("connections")
        var connections: Connections? = null,
        @Expose
        @SerializedName("sharing_text")
        var sharingText: SharingText? = null)
