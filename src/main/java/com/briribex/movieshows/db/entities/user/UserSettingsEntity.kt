/*
 * Stores one user's profile and settings as an ObjectBox record: profile text, VIP flags, date and
 * time display preferences, and flags for linked social services.
 */
package com.briribex.movieshows.db.entities.user

import io.objectbox.annotation.Entity

/**
 * All fields are nullable and default to null; private needs backticks because it is a Kotlin
 * keyword.
 */
@Entity
data class UserSettingsEntity(
    var id: Long? = null,
    val userName: String? = null,
    val `private`: Boolean? = null,
    val name: String? = null,
    val vip: Boolean? = null,
    val vip_ep: Boolean? = null,
    val slug: String? = null,
    val joined_at: String? = null,
    val location: String? = null,
    val about: String? = null,
    val gender: String? = null,
    val age: Int? = null,
    val avatar: String? = null,
    val vip_og: Boolean? = null,
    val vip_years: Int? = null,
    val timezone: String? = null,
    val date_format: String? = null,
    val time_24hr: Boolean? = null,
    val cover_image: String? = null,
    val facebook: Boolean? = null,
    val twitter: Boolean? = null,
    val google: Boolean? = null,
    val tumblr: Boolean? = null,
    val medium: Boolean? = null,
    val slack: Boolean? = null,
    val watching: String? = null,
    val watched: String? = null
)
