/*
 * Holds the identifiers of one media item and implements Parcelable by hand so it can be written
 * into Android parcels. Both directions of the parcel format have to stay in step.
 */
package com.briribex.movieshows.models.trakt.extras

import android.os.Parcel
import android.os.Parcelable

data class Ids(
        var trakt: Int? = null,

        var slug: String? = null,

        var tvdb: Int? = null,

        var imdb: String? = null,

        var tmdb: Int? = null
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<Ids> {
        override fun createFromParcel(parcel: Parcel): Ids {
            // Kotlin evaluates arguments left to right, so each flag is read before its value,
            // matching the write order; reordering any field would misalign every field after it.
            return Ids(
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<Ids?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Each nullable Int is written as a 0 flag alone, or as a 1 flag followed by the value;
        // for example tvdb = 42 writes 1 then 42.
        if (trakt == null) out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeInt(trakt!!)
        }
        out.writeString(slug)
        if (tvdb == null) out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeInt(tvdb!!)
        }
        out.writeString(imdb)
        if (tmdb == null) out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeInt(tmdb!!)
        }
    }
}
