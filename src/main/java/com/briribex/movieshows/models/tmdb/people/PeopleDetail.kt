/*
 * Holds a person's profile decoded by Gson, with "N/A" for most absent strings and an empty alias
 * array by default. Equality and hashing are written out over every property in one matching
 * order, so equal instances hash alike.
 */
package com.briribex.movieshows.models.tmdb.people

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

// Top-level data class
data class PeopleDetail(
        @Expose
        @SerializedName("birthday") var birthday: String = "N/A",
        @Expose
        @SerializedName("known_for_department") var known_for_department: String = "N/A",
        @Expose
        @SerializedName("deathday") var deathday: String = "N/A",
        @Expose
        @SerializedName("id") var id: Int = 0,
        @Expose
        @SerializedName("name") var name: String = "N/A",
        @Expose
        @SerializedName("also_known_as") var also_known_as: Array<String> = emptyArray(),
        @Expose
        @SerializedName("gender") var gender: Int = 0,
        @Expose
        @SerializedName("biography") var biography: String? = null,
        @Expose
        @SerializedName("popularity") var popularity: Double = 0.0,
        @Expose
        @SerializedName("place_of_birth") var place_of_birth: String = "N/A",
        @Expose
        @SerializedName("profile_path") var profile_path: String = "N/A",
        @Expose
        @SerializedName("adult") var adult: Boolean = false,
        @Expose
        @SerializedName("imdb_id") var imdb_id: String = "N/A",
        @Expose
        @SerializedName("homepage") var homepage: String = "N/A"
) {
    // also_known_as is compared and hashed by content, not by reference
    override fun equals(other: Any?): Boolean {
        // The same reference returns early without comparing fields.
        if (this === other) return true
        // Rejects null and any other runtime class, which keeps the check symmetric.
        if (javaClass != other?.javaClass) return false

        // The cast cannot fail after the class check above.
        other as PeopleDetail

        if (birthday != other.birthday) return false
        if (known_for_department != other.known_for_department) return false
        if (deathday != other.deathday) return false
        if (id != other.id) return false
        if (name != other.name) return false
        // Plain != on arrays compares references, so two separately decoded copies would never
        // match.
        if (!also_known_as.contentEquals(other.also_known_as)) return false
        if (gender != other.gender) return false
        // biography is the only nullable property; != treats two nulls as equal.
        if (biography != other.biography) return false
        if (popularity != other.popularity) return false
        if (place_of_birth != other.place_of_birth) return false
        if (profile_path != other.profile_path) return false
        if (adult != other.adult) return false
        if (imdb_id != other.imdb_id) return false
        if (homepage != other.homepage) return false

        return true
    }

    /**
     * Folds each property into result as 31 * result + hash, in the order equals compares them;
     * e.g. hashes 1 then 2 give 31 * 1 + 2 = 33.
     */
    override fun hashCode(): Int {
        var result = birthday.hashCode()
        result = 31 * result + known_for_department.hashCode()
        result = 31 * result + deathday.hashCode()
        // Int properties add their own value as their hash.
        result = 31 * result + id
        result = 31 * result + name.hashCode()
        // contentHashCode pairs with contentEquals, so equal aliases give equal hashes.
        result = 31 * result + also_known_as.contentHashCode()
        result = 31 * result + gender
        // A null biography contributes 0.
        result = 31 * result + (biography?.hashCode() ?: 0)
        result = 31 * result + popularity.hashCode()
        result = 31 * result + place_of_birth.hashCode()
        result = 31 * result + profile_path.hashCode()
        result = 31 * result + adult.hashCode()
        result = 31 * result + imdb_id.hashCode()
        result = 31 * result + homepage.hashCode()
        // Multiplication may overflow Int and wrap, which only scrambles the value further.
        return result
    }
}
