/*
 * Extension properties give ActivitySettingsBinding a second set of names for its generated view
 * fields. Each getter has no backing field and returns the binding's field on every read, so both
 * names always reach the same view. Their internal visibility keeps these aliases inside the
 * module.
 */
package com.briribex.movieshows.ui.activities.extras

import com.briribex.movieshows.databinding.ActivitySettingsBinding

/*
 * The names under which SettingsActivity reads the rows, switches and value texts of
 * activity_settings, mapped to the fields its binding holds them in.
 */
internal val ActivitySettingsBinding.movieTabsLayout get() = moviesTabsRow
internal val ActivitySettingsBinding.showTabsLayout get() = showsTabsRow
internal val ActivitySettingsBinding.appLanguageLayout get() = appLanguageRow
internal val ActivitySettingsBinding.contentLanguageLayout get() = contentLanguageRow
internal val ActivitySettingsBinding.homeLayout get() = homeRow
internal val ActivitySettingsBinding.streamRegionLayout get() = streamRegionRow
internal val ActivitySettingsBinding.themeLayout get() = themeRow
internal val ActivitySettingsBinding.defaultTabLayout get() = defaultMyMediaRow
internal val ActivitySettingsBinding.notifyStateLayout get() = whenToNotifyRow
internal val ActivitySettingsBinding.autoSyncLayout get() = autoSyncRow
internal val ActivitySettingsBinding.gridCountLayout get() = gridCountRow
/**
 * The row names here pair with the switch names further down (watchedTime and deleteConfirmation),
 * even though the binding fields use the instant prefix.
 */
internal val ActivitySettingsBinding.watchedTimeLayout get() = instantWatchedRow
internal val ActivitySettingsBinding.deleteConfirmationLayout get() = instantDeleteRow
internal val ActivitySettingsBinding.notificationsLayout get() = notificationsRow
internal val ActivitySettingsBinding.syncLayout get() = forceSyncRow
/**
 * These two aliases resolve to button fields rather than rows, so their type is whatever view type
 * the binding generated for those buttons.
 */
internal val ActivitySettingsBinding.discordLayout get() = joinDiscordButton
internal val ActivitySettingsBinding.patronsLayout get() = ourPatronsButton
/**
 * Each switch alias matches the row alias of the same setting, so code can reach a row and its
 * switch by a shared stem.
 */
internal val ActivitySettingsBinding.watchedTimeSwitch get() = instantModeSwitch
internal val ActivitySettingsBinding.deleteConfirmationSwitch get() = instantModeDeleteSwitch
internal val ActivitySettingsBinding.appLanguageText get() = selectedAppLanguage
internal val ActivitySettingsBinding.contentLanguageText get() = selectedContentLanguage
internal val ActivitySettingsBinding.streamRegionText get() = selectedStreamRegion
internal val ActivitySettingsBinding.themeText get() = selectedTheme
internal val ActivitySettingsBinding.gridCountText get() = selectedGridCount
internal val ActivitySettingsBinding.notifyStateText get() = selectedWhenToNotify
internal val ActivitySettingsBinding.defaultTabText get() = selectedDefaultMyMedia
/**
 * The autoSync value text maps to autoSyncStatus, not to a selected-prefixed field like the other
 * value texts.
 */
internal val ActivitySettingsBinding.autoSyncText get() = autoSyncStatus
internal val ActivitySettingsBinding.homeText get() = selectedHome
