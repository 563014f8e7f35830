/*
 * Runs LoadUserSettings on the IO dispatcher, keeping the settings lookup off the caller's thread;
 * the result lands in the passed reference.
 */
package com.briribex.movieshows.ui.activities.tvShow

import com.briribex.movieshows.db.entities.user.UserSettingsEntity
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun SeasonDetailActivity.InitLargeRecyclerView(
    userSettings: Ref.ObjectRef<UserSettingsEntity?>
) = withContext(context = Dispatchers.IO) {
    LoadUserSettings(userSettings)
}
