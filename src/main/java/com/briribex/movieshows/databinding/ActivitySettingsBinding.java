/*
 * Holds public final references to the 46 views of the settings screen, so callers reach each row,
 * title, value label, switch and button without lookups. The protected constructor passes the
 * binding component, root and local field count to ViewDataBinding, then stores each view argument
 * in the field of the same name. ActivitySettingsBindingImpl supplies those views from its mapped
 * array. Parameters are ordered by the name of each view's id, so a new view has to go in at the
 * same position here and in that subclass's super call.
 */
package com.briribex.movieshows.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;

public abstract class ActivitySettingsBinding extends ViewDataBinding {
    /**
     * From id activity_settings_auto_sync; each *Row field is a ConstraintLayout whose id starts
     * with activity_settings_, and the auto-sync texts are kept separately in autoSyncTitle and
     * autoSyncStatus.
     */
    @NonNull
    public final ConstraintLayout autoSyncRow;

    /**
     * From id activity_settings_enable_notifications, paired by id with enable_notifications for
     * notificationsTitle and enable_notifications_switch for notificationsSwitch.
     */
    @NonNull
    public final ConstraintLayout notificationsRow;

    @NonNull
    public final ConstraintLayout forceSyncRow;

    @NonNull
    public final ConstraintLayout instantDeleteRow;

    @NonNull
    public final ConstraintLayout instantWatchedRow;

    @NonNull
    public final ConstraintLayout appLanguageRow;

    @NonNull
    public final ConstraintLayout contentLanguageRow;

    /**
     * From id activity_settings_select_default_my_media_tab, the one row id with a _tab suffix
     * that its title and value ids lack.
     */
    @NonNull
    public final ConstraintLayout defaultMyMediaRow;

    @NonNull
    public final ConstraintLayout gridCountRow;

    @NonNull
    public final ConstraintLayout homeRow;

    @NonNull
    public final ConstraintLayout moviesTabsRow;

    @NonNull
    public final ConstraintLayout showsTabsRow;

    @NonNull
    public final ConstraintLayout streamRegionRow;

    @NonNull
    public final ConstraintLayout themeRow;

    /**
     * The appcompat Toolbar from id activity_settings_toolbar, the only parameter among the first
     * sixteen that is not a ConstraintLayout.
     */
    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final ConstraintLayout whenToNotifyRow;

    /**
     * From id enable_auto_sync; autoSyncStatus below comes from enable_auto_sync_status.
     */
    @NonNull
    public final TextView autoSyncTitle;

    @NonNull
    public final TextView autoSyncStatus;

    /**
     * From id enable_instant_mode, which does not repeat the field name; instantModeDeleteSwitch
     * comes from enable_instant_mode_delete.
     */
    @NonNull
    public final SwitchMaterial instantModeSwitch;

    @NonNull
    public final SwitchMaterial instantModeDeleteSwitch;

    @NonNull
    public final TextView notificationsTitle;

    @NonNull
    public final SwitchMaterial notificationsSwitch;

    /**
     * From id instant_delete; instantWatchedTitle comes from instant_watched, and their rows use
     * the same words behind the activity_settings_ prefix.
     */
    @NonNull
    public final TextView instantDeleteTitle;

    @NonNull
    public final TextView instantWatchedTitle;

    /**
     * From id join_our_discord; ourPatronsButton below is id our_patrons, and these two are the
     * only Button fields.
     */
    @NonNull
    public final Button joinDiscordButton;

    @NonNull
    public final Button ourPatronsButton;

    /**
     * This field and the nine after it, through whenToNotifyTitle, come from select_* ids such as
     * select_app_language, while their rows use activity_settings_select_* ids.
     */
    @NonNull
    public final TextView appLanguageTitle;

    @NonNull
    public final TextView contentLanguageTitle;

    @NonNull
    public final TextView defaultMyMediaTitle;

    @NonNull
    public final TextView gridCountTitle;

    @NonNull
    public final TextView homeTitle;

    @NonNull
    public final TextView moviesTabsTitle;

    @NonNull
    public final TextView showsTabsTitle;

    @NonNull
    public final TextView streamRegionTitle;

    @NonNull
    public final TextView themeTitle;

    @NonNull
    public final TextView whenToNotifyTitle;

    /**
     * This field and the seven after it come from selected_* ids, such as selected_app_language;
     * the movies and shows tabs have a title but no selected value view.
     */
    @NonNull
    public final TextView selectedAppLanguage;

    @NonNull
    public final TextView selectedContentLanguage;

    @NonNull
    public final TextView selectedDefaultMyMedia;

    @NonNull
    public final TextView selectedGridCount;

    @NonNull
    public final TextView selectedHome;

    @NonNull
    public final TextView selectedStreamRegion;

    @NonNull
    public final TextView selectedTheme;

    @NonNull
    public final TextView selectedWhenToNotify;

    /**
     * The only CardView, from id settings_for_logged_in.
     */
    @NonNull
    public final CardView settingsForLoggedIn;

    /**
     * From id text_force_sync; forceSyncRow comes from activity_settings_force_sync and has no
     * separate title field.
     */
    @NonNull
    public final TextView forceSyncText;

    protected ActivitySettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout autoSyncRow, ConstraintLayout notificationsRow,
            ConstraintLayout forceSyncRow, ConstraintLayout instantDeleteRow,
            ConstraintLayout instantWatchedRow, ConstraintLayout appLanguageRow,
            ConstraintLayout contentLanguageRow, ConstraintLayout defaultMyMediaRow,
            ConstraintLayout gridCountRow, ConstraintLayout homeRow,
            ConstraintLayout moviesTabsRow, ConstraintLayout showsTabsRow,
            ConstraintLayout streamRegionRow, ConstraintLayout themeRow, Toolbar toolbar,
            ConstraintLayout whenToNotifyRow, TextView autoSyncTitle, TextView autoSyncStatus,
            SwitchMaterial instantModeSwitch, SwitchMaterial instantModeDeleteSwitch,
            TextView notificationsTitle, SwitchMaterial notificationsSwitch,
            TextView instantDeleteTitle, TextView instantWatchedTitle, Button joinDiscordButton,
            Button ourPatronsButton, TextView appLanguageTitle, TextView contentLanguageTitle,
            TextView defaultMyMediaTitle, TextView gridCountTitle, TextView homeTitle,
            TextView moviesTabsTitle, TextView showsTabsTitle, TextView streamRegionTitle,
            TextView themeTitle, TextView whenToNotifyTitle, TextView selectedAppLanguage,
            TextView selectedContentLanguage, TextView selectedDefaultMyMedia,
            TextView selectedGridCount, TextView selectedHome, TextView selectedStreamRegion,
            TextView selectedTheme, TextView selectedWhenToNotify, CardView settingsForLoggedIn,
            TextView forceSyncText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.autoSyncRow = autoSyncRow;
        this.notificationsRow = notificationsRow;
        this.forceSyncRow = forceSyncRow;
        this.instantDeleteRow = instantDeleteRow;
        this.instantWatchedRow = instantWatchedRow;
        this.appLanguageRow = appLanguageRow;
        this.contentLanguageRow = contentLanguageRow;
        this.defaultMyMediaRow = defaultMyMediaRow;
        this.gridCountRow = gridCountRow;
        this.homeRow = homeRow;
        this.moviesTabsRow = moviesTabsRow;
        this.showsTabsRow = showsTabsRow;
        this.streamRegionRow = streamRegionRow;
        this.themeRow = themeRow;
        this.toolbar = toolbar;
        this.whenToNotifyRow = whenToNotifyRow;
        this.autoSyncTitle = autoSyncTitle;
        this.autoSyncStatus = autoSyncStatus;
        this.instantModeSwitch = instantModeSwitch;
        this.instantModeDeleteSwitch = instantModeDeleteSwitch;
        this.notificationsTitle = notificationsTitle;
        this.notificationsSwitch = notificationsSwitch;
        this.instantDeleteTitle = instantDeleteTitle;
        this.instantWatchedTitle = instantWatchedTitle;
        this.joinDiscordButton = joinDiscordButton;
        this.ourPatronsButton = ourPatronsButton;
        this.appLanguageTitle = appLanguageTitle;
        this.contentLanguageTitle = contentLanguageTitle;
        this.defaultMyMediaTitle = defaultMyMediaTitle;
        this.gridCountTitle = gridCountTitle;
        this.homeTitle = homeTitle;
        this.moviesTabsTitle = moviesTabsTitle;
        this.showsTabsTitle = showsTabsTitle;
        this.streamRegionTitle = streamRegionTitle;
        this.themeTitle = themeTitle;
        this.whenToNotifyTitle = whenToNotifyTitle;
        this.selectedAppLanguage = selectedAppLanguage;
        this.selectedContentLanguage = selectedContentLanguage;
        this.selectedDefaultMyMedia = selectedDefaultMyMedia;
        this.selectedGridCount = selectedGridCount;
        this.selectedHome = selectedHome;
        this.selectedStreamRegion = selectedStreamRegion;
        this.selectedTheme = selectedTheme;
        this.selectedWhenToNotify = selectedWhenToNotify;
        this.settingsForLoggedIn = settingsForLoggedIn;
        this.forceSyncText = forceSyncText;
    }
}
