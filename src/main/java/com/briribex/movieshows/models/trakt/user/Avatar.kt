/*
 * Wraps a string-to-string avatar map that Gson fills from the "avatar" key and that can travel in
 * an Android Parcel. writeToParcel flattens the map as an entry count followed by alternating keys
 * and values. CREATOR rebuilds it by reading that same sequence back, so both sides must keep the
 * same order.
 */
package com.briribex.movieshows.models.trakt.user

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Avatar (
    @Expose @SerializedName("avatar") var avatar: HashMap<String, String> = HashMap()

): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {

        parcel.run {
            writeInt(avatar.size)
            for((k,v) in avatar){
                writeString(k)
                writeString(v)
            }

        }
    }

    companion object CREATOR : Parcelable.Creator<Avatar> {
        override fun createFromParcel(parcel: Parcel): Avatar {
            val avatar =
                parcel.run {
                    val length = readInt()
                    val map = HashMap<String, String>(length)
                    for(m in 0 until length){
                        // The key is read before the value, matching the order in which
                        // writeToParcel wrote each pair.
                        map[readString()] = readString()
                    }
                    map
                }
            return Avatar(avatar)
        }

        override fun newArray(size: Int): Array<Avatar?> {
            return arrayOfNulls(size)
        }
    }

}
