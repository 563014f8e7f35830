/*
 * Reads and writes the app's settings and its stored login token through Android
 * SharedPreferences. Methods that take a Context use the default preferences for that Context,
 * while the tab, period, orientation, region and default-tab methods use whatever
 * SharedPreferences the caller passes in. Each setter opens one editor and ends with apply(),
 * which updates the in-memory values at once and writes to disk in the background. Getters fall
 * back to fixed defaults when a key is absent. Context-taking methods return a default or do
 * nothing when the Context is null.
 */
package com.briribex.movieshows.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import com.briribex.movieshows.R;
import com.briribex.movieshows.models.trakt.auth.AccessToken;
import com.briribex.movieshows.async.ContentTypes;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

// / App Preferences
public final class AppPrefs {
    /**
     * The one shared instance; the private constructor keeps others from being made, and the
     * object holds no fields, so all state lives in the preferences.
     */
    public static final AppPrefs INSTANCE = new AppPrefs();

    private AppPrefs() {}

    /**
     * Does nothing if either argument is null; otherwise it sets the logged-in flag and the six
     * token fields in one edit, so they are applied together.
     */
    public final void saveAccessToken(Context context, AccessToken token) {
        if (context == null || token == null) return;
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sp.edit();

        editor.putBoolean("is_user_logged_in", true);
        editor.putString("access_token", token.getAccess_token());
        editor.putString("token_type", token.getToken_type());
        Long expiresIn = token.getExpires_in();
        // A null expiry or creation time is stored as 0, which getAccessToken also returns for a
        // missing key, so callers cannot tell the two apart.
        editor.putLong("expires_in", expiresIn != null ? expiresIn : 0L);
        editor.putString("refresh_token", token.getRefresh_token());
        editor.putString("scope", token.getScope());
        Long createdAt = token.getCreated_at();
        editor.putLong("created_at", createdAt != null ? createdAt : 0L);

        editor.apply();
    }

    /**
     * Removes the same seven keys that saveAccessToken writes; a new token field must be added to
     * both methods, and to getAccessToken, to stay in step.
     */
    public final void clearAccessToken(Context context) {
        if (context == null) return;
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sp.edit();

        editor.remove("is_user_logged_in");
        editor.remove("access_token");
        editor.remove("token_type");
        editor.remove("expires_in");
        editor.remove("refresh_token");
        editor.remove("scope");
        editor.remove("created_at");

        editor.apply();
    }

    /**
     * Always builds a non-null AccessToken, even when nothing was saved; in that case the strings
     * come back null and both longs 0, so callers must check the fields rather than the object.
     * The logged-in flag is not read here.
     */
    public final AccessToken getAccessToken(Context context) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);

        return new AccessToken(
            sp.getString("access_token", null),
            sp.getString("token_type", null),
            Long.valueOf(sp.getLong("expires_in", 0L)),
            sp.getString("refresh_token", null),
            sp.getString("scope", null),
            Long.valueOf(sp.getLong("created_at", 0L))
        );
    }


    /**
     * Chooses the key by content type: the movie type reads the movie tab list (default
     * "1,2,5,6,7") and every other type reads the show list (default "1,2,5,6"). The string is
     * split on commas and each piece parsed as a long, keeping its order, so "1,5,7" gives [1, 5,
     * 7]. A stored empty string or a piece with spaces, such as "1, 2", makes parseLong throw
     * NumberFormatException.
     */
    public final List<Long> getTabIds(SharedPreferences sharedPreferences, int contentType) {
        int defaultContentType = ContentTypes.INSTANCE.getMovieType();
        List<String> tabStr = null;
        if (contentType == defaultContentType) {
            String tabs = sharedPreferences.getString("CODE_TABS_MOVIES", "1,2,5,6,7");
            if (tabs != null) {
                tabStr = CollectionsKt.toList(StringsKt.split(tabs, new char[]{','}, false, 0));
            }
        } else {
            String tabs = sharedPreferences.getString("CODE_TABS_SHOWS", "1,2,5,6");
            if (tabs != null) {
                tabStr = CollectionsKt.toList(StringsKt.split(tabs, new char[]{','}, false, 0));
            }
        }

        List<Long> tabIds = new ArrayList<>();
        if (tabStr != null) {
            for (String element : tabStr) {
                tabIds.add(Long.valueOf(Long.parseLong(element)));
            }
        }

        return tabIds;
    }

    /**
     * Stores the string as given, without checking it, under the same key that getTabIds picks for
     * this content type; it must be comma-separated longs with no spaces for getTabIds to parse it
     * back.
     */
    public final void setTabs(String strList, SharedPreferences sharedPreferences, int contentType) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        String key = contentType == ContentTypes.INSTANCE.getMovieType()
            ? "CODE_TABS_MOVIES"
            : "CODE_TABS_SHOWS";

        editor.putString(key, strList);
        editor.apply();
    }

    /**
     * Returns 0 both for a null Context and for a value that was never saved.
     */
    public final long getNotifyState(Context context) {
        if (context == null) return 0L;

        return PreferenceManager.getDefaultSharedPreferences(context).getLong("notify_state", 0L);
    }

    public final void setNotifyState(Context context, long stateValue) {
        if (context == null) return;

        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        sp.edit().putLong("notify_state", stateValue).apply();
    }

    /**
     * Returns -1 both for a null Context and for a value that was never saved.
     */
    public final int getNotifyStateSign(Context context) {
        if (context == null) return -1;

        return PreferenceManager.getDefaultSharedPreferences(context).getInt("notify_state_sign", -1);
    }

    public final void setNotifyStateSign(Context context, int stateInSign) {
        if (context == null) return;

        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        sp.edit().putInt("notify_state_sign", stateInSign).apply();
    }

    /**
     * Defaults to true when the key was never set, unlike the other boolean getters here, but a
     * null Context still gives false.
     */
    public final boolean isNotificationsEnabled(Context context) {
        if (context == null) return false;

        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("notifications_enabled", true);
    }

    public final void setNotificationsEnabled(Context context, boolean isEnabled) {
        if (context == null) return;

        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        sp.edit().putBoolean("notifications_enabled", isEnabled).apply();
    }

    public final void setLastActivity(Context context, boolean isYes) {
        if (context == null) return;
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("last_activity", isYes);
        editor.apply();
    }

    /**
     * The four rated-sync setters share one shape: each writes a single boolean under its own key
     * and applies it at once.
     */
    public final void setRatedMoviesSync(Context context, boolean isYes) {
        if (context == null) return;
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("rated_movies_sync", isYes);
        editor.apply();
    }

    public final void setRatedSeasonsSync(Context context, boolean isYes) {
        if (context == null) return;
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("rated_seasons_sync", isYes);
        editor.apply();
    }

    public final void setRatedEpisodesSync(Context context, boolean isYes) {
        if (context == null) return;
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("rated_episodes_sync", isYes);
        editor.apply();
    }

    public final void setRatedShowsSync(Context context, boolean isYes) {
        if (context == null) return;
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("rated_shows_sync", isYes);
        editor.apply();
    }

    /**
     * Defaults to false when the key was never set.
     */
    public final boolean isWatchedTimeEnabled(Context context) {
        if (context == null) return false;
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        return sp.getBoolean("watched_time_enabled", false);
    }

    /**
     * Defaults to false when the key was never set.
     */
    public final boolean isDeleteMediaConfirmationEnabled(Context context) {
        if (context == null) return false;
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        return sp.getBoolean("delete_media_confirmation_enabled", false);
    }

    public final void setGridCount(Context context, int gridCount) {
        if (context == null) return;
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        sp.edit().putInt("grid_count", gridCount).apply();
    }

    /**
     * A null Context gives 2, while a missing key falls back to the grid_span_count integer
     * resource, so the two defaults can differ.
     */
    public final int getGridCount(Context context) {
        if (context == null) return 2;
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        return sp.getInt("grid_count", context.getResources().getInteger(R.integer.grid_span_count));
    }

    /**
     * Stores the tab id as an int, while getTabIds hands out longs, so callers must narrow the
     * value before passing it.
     */
    public final void setDefaultMyMediaTab(int tabId, SharedPreferences sharedPreferences) {
        sharedPreferences.edit().putInt("default_my_media_tab", tabId).apply();
    }

    /**
     * Only tab ids 3, 4 and 5 have their own stored period, under the played, watched and
     * collected show keys. For example, tab 4 reads CODE_TRAKT_SHOW_PERIOD_WATCHED, or 1 if it is
     * unset, while tab 1 returns 1 without reading the preferences.
     */
    public final int getShowPeriod(SharedPreferences sharedPreferences, long tabId) {
        String key;
        if (tabId == 3L) {
            key = "CODE_TRAKT_SHOW_PERIOD_PLAYED";
        } else if (tabId == 4L) {
            key = "CODE_TRAKT_SHOW_PERIOD_WATCHED";
        } else if (tabId == 5L) {
            key = "CODE_TRAKT_SHOW_PERIOD_COLLECTED";
        } else {
            return 1;
        }

        return sharedPreferences.getInt(key, 1);
    }

    /**
     * For a tab id other than 3, 4 or 5 nothing is put, so the apply() commits an empty edit and
     * nothing changes.
     */
    public final void setShowPeriod(int value, SharedPreferences sharedPreferences, long tabId) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        if (tabId == 3L) {
            editor.putInt("CODE_TRAKT_SHOW_PERIOD_PLAYED", value);
        } else if (tabId == 4L) {
            editor.putInt("CODE_TRAKT_SHOW_PERIOD_WATCHED", value);
        } else if (tabId == 5L) {
            editor.putInt("CODE_TRAKT_SHOW_PERIOD_COLLECTED", value);
        }
        editor.apply();
    }

    /**
     * Defaults to 1 when no orientation was saved.
     */
    public final int getShowOrientation(SharedPreferences sharedPreferences) {
        return sharedPreferences.getInt("CODE_TRAKT_SHOW_ORIENTATION", 1);
    }

    public final void setShowOrientation(int value, SharedPreferences sharedPreferences) {
        sharedPreferences.edit().putInt(
            "CODE_TRAKT_SHOW_ORIENTATION", value
        ).apply();
    }

    /**
     * Uses the same id-to-key rule as getShowPeriod but with the movie keys, so show and movie
     * periods are stored apart; any other id returns 1.
     */
    public final int getMoviePeriod(SharedPreferences sharedPreferences, long tabId) {
        String key;
        if (tabId == 3L) {
            key = "CODE_TRAKT_MOVIE_PERIOD_PLAYED";
        } else if (tabId == 4L) {
            key = "CODE_TRAKT_MOVIE_PERIOD_WATCHED";
        } else if (tabId == 5L) {
            key = "CODE_TRAKT_MOVIE_PERIOD_COLLECTED";
        } else {
            return 1;
        }

        return sharedPreferences.getInt(key, 1);
    }

    /**
     * Like setShowPeriod, an unmatched tab id leaves the preferences unchanged.
     */
    public final void setMoviePeriod(int value, SharedPreferences sharedPreferences, long tabId) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        if (tabId == 3L) {
            editor.putInt("CODE_TRAKT_MOVIE_PERIOD_PLAYED", value);
        } else if (tabId == 4L) {
            editor.putInt("CODE_TRAKT_MOVIE_PERIOD_WATCHED", value);
        } else if (tabId == 5L) {
            editor.putInt("CODE_TRAKT_MOVIE_PERIOD_COLLECTED", value);
        }
        editor.apply();
    }

    /**
     * Defaults to 1 when no orientation was saved.
     */
    public final int getMovieOrientation(SharedPreferences sharedPreferences) {
        return sharedPreferences.getInt("CODE_TRAKT_MOVIE_ORIENTATION", 1);
    }

    public final void setMovieOrientation(int value, SharedPreferences sharedPreferences) {
        sharedPreferences.edit().putInt(
            "CODE_TRAKT_MOVIE_ORIENTATION", value
        ).apply();
    }

    /**
     * Defaults to 2 when no region code was saved.
     */
    public final int getStreamPurchaseRegionCode(SharedPreferences sharedPreferences) {
        return sharedPreferences.getInt("stream_purchase_region_code", 2);
    }

    public final void setStreamPurchaseRegionCode(int regionCode, SharedPreferences sharedPreferences) {
        sharedPreferences.edit().putInt("stream_purchase_region_code", regionCode).apply();
    }
}
