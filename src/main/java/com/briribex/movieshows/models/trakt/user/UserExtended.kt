/*
 * Holds a user's extended profile, filled from JSON by Gson using the serialized names, and
 * flattens it into an Android Parcel and back. writeToParcel and CREATOR.createFromParcel walk the
 * fields in the same order, because a Parcel is read purely by position. Booleans travel as 0/1
 * ints, the ids map as a count followed by key/value strings, and nullable ints as a presence flag
 * followed by the value. The nested Avatar is written and read in the middle of that stream.
 */
package com.briribex.movieshows.models.trakt.user

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class UserExtended(
        @Expose
        @SerializedName("username")
        var userName: String? = null,
        @Expose
        @SerializedName("private")
        var `private`: Boolean = false,
        @Expose
        @SerializedName("name")
        var name: String? = null,
        @Expose
        @SerializedName("vip")
        var vip: Boolean = false,
        @Expose
        @SerializedName("vip_ep")
        var vip_ep: Boolean = false,
        @Expose
        @SerializedName("ids")
        var ids: HashMap<String, String> = HashMap(),
        @Expose
        @SerializedName("joined_at")
        var joined_at: String? = null,
        @Expose
        @SerializedName("location")
        var location: String? = null,
        @Expose
        @SerializedName("about")
        var about: String? = null,
        @Expose
        @SerializedName("gender")
        var gender: String? = null,
        @Expose
        @SerializedName("age")
        var age: Int? = null,
        @Expose
        @SerializedName("images")
        var images: Avatar = Avatar(),
        @Expose
        @SerializedName("vip_og")
        var vip_og: Boolean = false,
        @Expose
        @SerializedName("vip_years")
        var vip_years: Int? = null) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Adding a field means adding it at the same position here and in createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(userName)
        parcel.writeInt((if (`private`) 1 else 0))
        parcel.writeString(name)
        parcel.writeInt((if (vip) 1 else 0))
        parcel.writeInt((if (vip_ep) 1 else 0))
        // The count tells the reader how many key/value pairs follow; an empty map writes only 0.
        parcel.writeInt(ids.size)
        for ((key, value) in ids) {
            parcel.writeString(key)
            parcel.writeString(value)
        }
        parcel.writeString(joined_at)
        parcel.writeString(location)
        parcel.writeString(about)
        parcel.writeString(gender)
        // A null age is written as 0, while age 30 is written as 1 then 30.
        if (age == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(age!!)
        }
        // Avatar.CREATOR must consume exactly what this call writes, or every field after it is
        // misread.
        images.writeToParcel(parcel, flags)
        parcel.writeInt((if (vip_og) 1 else 0))
        if (vip_years == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(vip_years!!)
        }
    }

    companion object CREATOR : Parcelable.Creator<UserExtended> {
        override fun createFromParcel(parcel: Parcel): UserExtended {
            val userName = parcel.readString()
            val isPrivate = (parcel.readInt() != 0)
            val name = parcel.readString()
            val vip = parcel.readInt() != 0
            val vip_ep = parcel.readInt() != 0
            val mapLength = parcel.readInt()
            val ids = HashMap<String, String>(mapLength)
            // Arguments are evaluated left to right, so the first readString is the key; with
            // mapLength 0 the range 0..-1 is empty and nothing is read.
            for (i in 0 .. mapLength-1) {
                ids.put(parcel.readString(), parcel.readString())
            }
            val joined_at = parcel.readString()
            val location = parcel.readString()
            val about = parcel.readString()
            val gender = parcel.readString()
            // A null age consumes one int, and a present age consumes two.
            val age = if (parcel.readInt() == 0) null else parcel.readInt()
            val images = Avatar.CREATOR.createFromParcel(parcel)
            val vip_og = parcel.readInt() != 0
            val vip_years = if (parcel.readInt() == 0) null else parcel.readInt()
            return UserExtended(userName, isPrivate, name, vip, vip_ep, ids, joined_at, location, about,
                    gender, age, images, vip_og, vip_years)
        }

        /**
         * Returns an all-null array for the framework to fill.
         */
        override fun newArray(size: Int): Array<UserExtended?> {
            return arrayOfNulls(size)
        }
    }
}
