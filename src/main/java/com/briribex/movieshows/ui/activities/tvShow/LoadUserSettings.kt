/*
 * Loads the settings entity and writes it into the reference's element, so the caller reads it
 * after return.
 */
package com.briribex.movieshows.ui.activities.tvShow

import com.briribex.movieshows.db.entities.user.UserSettingsEntity
import kotlin.jvm.internal.Ref

fun SeasonDetailActivity.LoadUserSettings(userSettings: Ref.ObjectRef<UserSettingsEntity?>) {
    authViewModel.loadSettingsEntity().also { userSettings.element = it }
}
