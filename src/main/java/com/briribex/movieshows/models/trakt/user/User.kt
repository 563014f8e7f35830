/*
 * Models a user that Gson reads from JSON and that Android components can pass as a Parcel.
 * writeToParcel writes both name strings, writes the booleans as the ints 1 or 0, and ends with
 * the ids map as a size followed by key-value pairs. createFromParcel must read them back in
 * exactly that sequence, since a Parcel holds no field names. Any nonzero int read back counts as
 * true.
 */
package com.briribex.movieshows.models.trakt.user

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class User (
    @Expose @SerializedName("username") var userName: String? = "",
    @Expose @SerializedName("private") var private: Boolean = false,
    @Expose @SerializedName("name") var name: String? = "",
    @Expose @SerializedName("vip") var vip: Boolean = false,
    @Expose @SerializedName("vip_ep") var vip_ep: Boolean = false,
    @Expose @SerializedName("ids") var ids: HashMap<String, String> = HashMap()

):  Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeString(userName)
            writeInt( if(private) 1 else 0)
            writeString(name)
            writeInt(if(vip) 1 else 0)
            writeInt(if(vip_ep) 1 else 0)
            writeInt(ids.size)
            for((k,v) in ids){
                writeString(k)
                writeString(v)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<User> {
        override fun createFromParcel(parcel: Parcel): User {
            val userName = parcel.readString()
            val private = parcel.readInt() != 0
            var vip = false
            var vip_ep = false
            // The name is read here, between private and vip, because that is where writeToParcel
            // placed it.
            val name = parcel.readString()
            parcel.run {
                vip = readInt() != 0
                vip_ep = readInt() !=0
            }
            // An ids map of {a=1, b=2} arrives as 2, a, 1, b, 2, so two passes each read a key and
            // then its value.
            val ids = parcel.run {
                val length = readInt()
                val map = HashMap<String, String>(length)
                for(m in 0 until length){
                    map[readString()] = readString()
                }
                map
            }
            return User(userName,private,name,vip,vip_ep,ids)
        }

        override fun newArray(size: Int): Array<User?> {
            return arrayOfNulls(size)
        }
    }


}
