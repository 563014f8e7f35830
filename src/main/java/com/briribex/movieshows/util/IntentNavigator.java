/*
 * Opens the app's screens by building explicit Intents for their activity classes and filling
 * extras under string keys that each target screen reads back. The open* methods start the Intent
 * on the given Context, while the create* methods return it for the caller to start. The class is
 * a stateless singleton reached through INSTANCE. Each static $default companion takes a bit mask,
 * replaces selected arguments with false or null, and then delegates to the matching instance
 * method. Id objects travel as the text returned by SharedHolder's shared toJson, and numeric ids
 * go in as nullable Integer extras.
 */
package com.briribex.movieshows.util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.briribex.movieshows.models.trakt.extras.Ids;
import com.briribex.movieshows.models.trakt.postResponse.CustomList;
import com.briribex.movieshows.models.trakt.user.UserExtended;
import com.briribex.movieshows.ui.activities.extras.ErrorActivity;
import com.briribex.movieshows.ui.activities.extras.PatronsActivity;
import com.briribex.movieshows.ui.activities.extras.TranslatorActivity;
import com.briribex.movieshows.ui.activities.movie.DetailActivity;
import com.briribex.movieshows.ui.activities.movie.MoviesActivity;
import com.briribex.movieshows.ui.activities.people.PeopleDetailActivity;
import com.briribex.movieshows.ui.activities.trakt.CalendarActivity;
import com.briribex.movieshows.ui.activities.trakt.CustomListActivity;
import com.briribex.movieshows.ui.activities.trakt.CustomListItemActivity;
import com.briribex.movieshows.ui.activities.trakt.LikedItemsActivity;
import com.briribex.movieshows.ui.activities.trakt.RatedMediaActivity;
import com.briribex.movieshows.ui.activities.trakt.TraktCollectionActivity;
import com.briribex.movieshows.ui.activities.trakt.TraktMediaCommentsActivity;
import com.briribex.movieshows.ui.activities.trakt.UserCommentsActivity;
import com.briribex.movieshows.ui.activities.trakt.UserHistoryActivity;
import com.briribex.movieshows.ui.activities.trakt.UserProfileActivity;
import com.briribex.movieshows.ui.activities.trakt.WatchlistActivity;
import com.briribex.movieshows.ui.activities.tvShow.SeasonDetailActivity;
import com.briribex.movieshows.ui.activities.tvShow.TVShowActivity;
import com.briribex.movieshows.ui.activities.tvShow.TVShowDetailActivity;
import com.briribex.movieshows.utils.common.SharedHolder;

import java.util.HashMap;

public final class IntentNavigator {
    /**
     * Sole instance; the private constructor prevents any other.
     */
    public static final IntentNavigator INSTANCE = new IntentNavigator();

    private IntentNavigator() {
    }

    // The *$default methods apply default argument values for each bit set in mask
    public static void openTraktCollection$default(IntentNavigator intentNavigator, Context context, String id, boolean currentUser, boolean dynamicUrl, int mask, Object handler) {
        // Bits count parameters by position, starting from context as 1, so here 4 is currentUser
        // and 8 is dynamicUrl; mask 12 forces both to false whatever was passed.
        if ((mask & 4) != 0) {
            currentUser = false;
        }
        if ((mask & 8) != 0) {
            dynamicUrl = false;
        }
        intentNavigator.openTraktCollection(context, id, currentUser, dynamicUrl);
    }

    public static void openTraktMediaComments$default(IntentNavigator intentNavigator, Context context, int itemType, String seasonNum, String episodeNum, Ids itemId, Ids seasonIds, Ids episodeIds, int mask, Object handler) {
        // Bits 4, 8, 16, 32 and 64 map to seasonNum, episodeNum, itemId, seasonIds and episodeIds;
        // a set bit sends null instead, so mask 124 keeps only the context and item type.
        intentNavigator.openTraktMediaComments(context, itemType, (mask & 4) != 0 ? null : seasonNum, (mask & 8) != 0 ? null : episodeNum, (mask & 16) != 0 ? null : itemId, (mask & 32) != 0 ? null : seasonIds, (mask & 64) != 0 ? null : episodeIds);
    }

    public static void openUserHistory$default(IntentNavigator intentNavigator, Context context, String id, boolean currentUser, boolean dynamicUrl, int mask, Object handler) {
        // Same layout as openTraktCollection$default: bit 4 clears currentUser and bit 8 clears
        // dynamicUrl.
        if ((mask & 4) != 0) {
            currentUser = false;
        }
        if ((mask & 8) != 0) {
            dynamicUrl = false;
        }
        intentNavigator.openUserHistory(context, id, currentUser, dynamicUrl);
    }

    public static void openUserProfile$default(IntentNavigator intentNavigator, Context context, String id, boolean currentUser, boolean dynamicUrl, int mask, Object handler) {
        // Bit 4 clears currentUser and bit 8 clears dynamicUrl before the profile screen is
        // opened.
        if ((mask & 4) != 0) {
            currentUser = false;
        }
        if ((mask & 8) != 0) {
            dynamicUrl = false;
        }
        intentNavigator.openUserProfile(context, id, currentUser, dynamicUrl);
    }

    public static void openWatchlist$default(IntentNavigator intentNavigator, Context context, String type, String id, boolean currentUser, String userName, boolean dynamicUrl, int mask, Object handler) {
        // Only dynamicUrl has a default here; it is the sixth parameter after context, type, id,
        // currentUser and userName, so its bit is 32.
        if ((mask & 32) != 0) {
            dynamicUrl = false;
        }
        intentNavigator.openWatchlist(context, type, id, currentUser, userName, dynamicUrl);
    }

    public static Intent createWatchedSeasonIntent$default(IntentNavigator intentNavigator, Integer tmdbId, String imdbId, Integer traktId, String showName, Integer seasonNum, Integer episodeNum, Context context, boolean fromWatchedShow, int mask, Object handler) {
        // Bit 4 nulls traktId and bit 128 forces fromWatchedShow to false; the bits for the other
        // arguments are not checked.
        return intentNavigator.createWatchedSeasonIntent(tmdbId, imdbId, (mask & 4) != 0 ? null : traktId, showName, seasonNum, episodeNum, context, (mask & 128) != 0 ? false : fromWatchedShow);
    }

    public static void openCalendar$default(IntentNavigator intentNavigator, Context context, boolean dynamicUrl, int mask, Object handler) {
        // dynamicUrl is the second parameter, so its bit is 2.
        if ((mask & 2) != 0) {
            dynamicUrl = false;
        }
        intentNavigator.openCalendar(context, dynamicUrl);
    }

    public static void openCustomList$default(IntentNavigator intentNavigator, Context context, String id, boolean dynamicUrl, int mask, Object handler) {
        // Bit 4 is dynamicUrl, the third parameter after context and id.
        if ((mask & 4) != 0) {
            dynamicUrl = false;
        }
        intentNavigator.openCustomList(context, id, dynamicUrl);
    }

    public static void openWatchedSeason$default(IntentNavigator intentNavigator, Integer tmdbId, String imdbId, Integer traktId, String showName, Integer seasonNum, Integer episodeNum, Context context, boolean fromWatchedShow, int mask, Object handler) {
        // Same mask layout as createWatchedSeasonIntent$default, but the resulting Intent is
        // started rather than returned.
        intentNavigator.openWatchedSeason(tmdbId, imdbId, (mask & 4) != 0 ? null : traktId, showName, seasonNum, episodeNum, context, (mask & 128) != 0 ? false : fromWatchedShow);
    }

    public static void openLikedItems$default(IntentNavigator intentNavigator, Context context, boolean dynamicUrl, int mask, Object handler) {
        // Bit 2 clears dynamicUrl, as in openCalendar$default.
        if ((mask & 2) != 0) {
            dynamicUrl = false;
        }
        intentNavigator.openLikedItems(context, dynamicUrl);
    }

    public static void openDetail$default(IntentNavigator intentNavigator, Integer tmdbId, String imdbId, String title, String backdrop, Context context, Integer year, boolean dynamicUrl, Integer traktId, int mask, Object handler) {
        // Bit 32 nulls year and bit 64 forces dynamicUrl to false; traktId has no default and is
        // always passed through as given.
        intentNavigator.openDetail(tmdbId, imdbId, title, backdrop, context, (mask & 32) != 0 ? null : year, (mask & 64) != 0 ? false : dynamicUrl, traktId);
    }

    public static void openRatedMedia$default(IntentNavigator intentNavigator, Context context, String id, boolean currentUser, boolean dynamicUrl, int mask, Object handler) {
        // Bit 4 clears currentUser and bit 8 clears dynamicUrl.
        if ((mask & 4) != 0) {
            currentUser = false;
        }
        if ((mask & 8) != 0) {
            dynamicUrl = false;
        }
        intentNavigator.openRatedMedia(context, id, currentUser, dynamicUrl);
    }

    public static void openTvShowDetail$default(IntentNavigator intentNavigator, Integer tmdbId, String imdbId, String title, String backdrop, Context context, Integer year, boolean dynamicUrl, Integer traktId, int mask, Object handler) {
        // Same defaults as openDetail$default, bit 32 for year and bit 64 for dynamicUrl, but the
        // target is the show detail screen.
        intentNavigator.openTvShowDetail(tmdbId, imdbId, title, backdrop, context, (mask & 32) != 0 ? null : year, (mask & 64) != 0 ? false : dynamicUrl, traktId);
    }

    /**
     * Each Ids value, null or not, is handed to the shared toJson and stored as a string extra,
     * while the season and episode numbers stay as String extras.
     */
    public final void openTraktMediaComments(Context context, int itemType, String seasonNum, String episodeNum, Ids itemId, Ids seasonIds, Ids episodeIds) {
        Intent intent = new Intent(context, TraktMediaCommentsActivity.class);
        // item_type is stored as a primitive int, unlike the Integer ids elsewhere in this class,
        // which are stored as Serializable.
        intent.putExtra("item_type", itemType);
        SharedHolder sharedHolder = SharedHolder.INSTANCE;
        intent.putExtra("item_ids", sharedHolder.getSharedValue().toJson(itemId));
        intent.putExtra("season_ids", sharedHolder.getSharedValue().toJson(seasonIds));
        intent.putExtra("episode_ids", sharedHolder.getSharedValue().toJson(episodeIds));
        intent.putExtra("seasonNum", seasonNum);
        intent.putExtra("episodeNum", episodeNum);
        context.startActivity(intent);
    }

    public final void openTranslator(Context context) {
        context.startActivity(new Intent(context, TranslatorActivity.class));
    }

    /**
     * The id goes under "user_id"; the history, rated media and custom list methods put their id
     * argument under "user_slug" instead.
     */
    public final void openUserComments(Context context, String id) {
        Intent intent = new Intent(context, UserCommentsActivity.class);
        intent.putExtra("user_id", id);
        context.startActivity(intent);
    }

    /**
     * Extras keys here are "user_slug", "is_current_user" and "isDynamicURL"; they must match what
     * UserHistoryActivity reads back.
     */
    public final void openUserHistory(Context context, String id, boolean currentUser, boolean dynamicUrl) {
        Intent intent = new Intent(context, UserHistoryActivity.class);
        intent.putExtra("user_slug", id);
        intent.putExtra("is_current_user", currentUser);
        intent.putExtra("isDynamicURL", dynamicUrl);
        context.startActivity(intent);
    }

    public final void openUserProfile(Context context, String id, boolean currentUser, boolean dynamicUrl) {
        Intent intent = new Intent(context, UserProfileActivity.class);
        intent.putExtra("user_id", id);
        intent.putExtra("is_current_user", currentUser);
        // This screen gets its dynamic flag under "is_dynamic_url", not under the "isDynamicURL"
        // key the other methods here use.
        intent.putExtra("is_dynamic_url", dynamicUrl);
        context.startActivity(intent);
    }

    public final void openWatchlist(Context context, String type, String id, boolean currentUser, String userName, boolean dynamicUrl) {
        Intent intent = new Intent(context, WatchlistActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("user_id", id);
        intent.putExtra("is_current_user", currentUser);
        // userName is stored unchanged, so null stays null, unlike title and showName elsewhere,
        // which are concatenated with an empty string.
        intent.putExtra("userName", userName);
        intent.putExtra("isDynamicURL", dynamicUrl);
        context.startActivity(intent);
    }

    /**
     * Builds the same extras as openWatchedSeason but returns the Intent instead of starting it,
     * so the caller decides how and when to launch it.
     */
    public final Intent createWatchedSeasonIntent(Integer tmdbId, String imdbId, Integer traktId, String showName, Integer seasonNum, Integer episodeNum, Context context, boolean fromWatchedShow) {
        Intent intent = new Intent(context, SeasonDetailActivity.class);
        // tmdbId and traktId are Integer, so putExtra picks the Serializable overload without
        // unboxing, and a null id is stored as null rather than throwing.
        intent.putExtra("tmdb_id", tmdbId);
        intent.putExtra("imdb_id", imdbId);
        intent.putExtra("trakt_id", traktId);
        // Concatenating with "" turns a null showName into the text "null"; any other value is
        // unchanged.
        intent.putExtra("showName", showName + "");
        intent.putExtra("seasonNum", seasonNum);
        // Both dynamic flags are fixed to true here regardless of the arguments, and the episode
        // number is sent alongside them.
        intent.putExtra("isDynamicURL", true);
        intent.putExtra("isDynamicEpisode", true);
        intent.putExtra("dynamicEpisodeNum", episodeNum);
        // The flag is only added when true, so in the other case the receiver finds the extra
        // absent rather than false.
        if (fromWatchedShow) {
            intent.putExtra("isFromWatchedShow", true);
        }
        return intent;
    }

    /**
     * Same extras as openDetail but returned unstarted; context comes first here, while openDetail
     * takes it as its fifth argument.
     */
    public final Intent createDetailIntent(Context context, Integer tmdbId, String imdbId, String title, String backdrop, Integer year, boolean dynamicUrl, Integer traktId) {
        Intent intent = new Intent(context, DetailActivity.class);
        intent.putExtra("tmdb_id", tmdbId);
        intent.putExtra("imdb_id", imdbId);
        // year may be null; like the ids, it goes in as a nullable Serializable extra.
        intent.putExtra("year", year);
        intent.putExtra("title", title + "");
        intent.putExtra("trakt_id", traktId);
        // Backdrop paths must start with a slash
        String backdropPath;
        // For example, "abc.jpg" becomes "/abc.jpg" and "/abc.jpg" is kept as is. Empty stays "",
        // and null stays null.
        if (!(backdrop == null || backdrop.length() == 0) && backdrop.charAt(0) != '/') {
            backdropPath = "/" + backdrop;
        } else {
            backdropPath = backdrop;
        }
        intent.putExtra("backdrop", backdropPath);
        intent.putExtra("isDynamicURL", dynamicUrl);
        return intent;
    }

    /**
     * The parameters put traktId before imdbId, but the extras are written in tmdb, imdb, trakt
     * order; the compiler catches an Integer and String swap but not a swap of tmdbId and traktId.
     */
    public final Intent createSeasonIntent(Integer tmdbId, Integer traktId, String imdbId, String showName, Integer seasonNum, Context context, boolean dynamicUrl) {
        Intent intent = new Intent(context, SeasonDetailActivity.class);
        intent.putExtra("tmdb_id", tmdbId);
        intent.putExtra("imdb_id", imdbId);
        intent.putExtra("trakt_id", traktId);
        intent.putExtra("showName", showName + "");
        intent.putExtra("seasonNum", seasonNum);
        // Unlike the watched-season variants, only isDynamicURL is set and it follows the
        // argument; no dynamic episode extras are added.
        intent.putExtra("isDynamicURL", dynamicUrl);
        return intent;
    }

    public final void openCalendar(Context context, boolean dynamicUrl) {
        Intent intent = new Intent(context, CalendarActivity.class);
        intent.putExtra("isDynamicURL", dynamicUrl);
        context.startActivity(intent);
    }

    public final void openCustomList(Context context, String id, boolean dynamicUrl) {
        Intent intent = new Intent(context, CustomListActivity.class);
        // The id goes under "user_slug" together with the dynamic flag.
        intent.putExtra("user_slug", id);
        intent.putExtra("isDynamicURL", dynamicUrl);
        context.startActivity(intent);
    }

    public final void openCustomListItem(Context context, CustomList item) {
        Bundle bundle = new Bundle();
        Intent intent = new Intent(context, CustomListItemActivity.class);
        // slug stays null if the item, its user or the user's ids map is missing, or if the map
        // has no "slug" key; the null is still put as the extra.
        String slug = null;
        if (item != null) {
            UserExtended user = item.getUser();
            if (user != null) {
                HashMap<String, String> ids = user.getIds();
                if (ids != null) {
                    slug = ids.get("slug");
                }
            }
        }
        intent.putExtra("user_slug", slug);
        // The whole item, even when null, is handed to the shared toJson and stored as text under
        // "list_item".
        intent.putExtra("list_item", SharedHolder.INSTANCE.getSharedValue().toJson(item));
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Writes the same extras as createWatchedSeasonIntent; the two need to be kept in step
     * whenever a key changes.
     */
    public final void openWatchedSeason(Integer tmdbId, String imdbId, Integer traktId, String showName, Integer seasonNum, Integer episodeNum, Context context, boolean fromWatchedShow) {
        Intent intent = new Intent(context, SeasonDetailActivity.class);
        intent.putExtra("tmdb_id", tmdbId);
        intent.putExtra("imdb_id", imdbId);
        intent.putExtra("trakt_id", traktId);
        intent.putExtra("showName", showName + "");
        intent.putExtra("seasonNum", seasonNum);
        intent.putExtra("isDynamicURL", true);
        intent.putExtra("isDynamicEpisode", true);
        intent.putExtra("dynamicEpisodeNum", episodeNum);
        if (fromWatchedShow) {
            intent.putExtra("isFromWatchedShow", true);
        }
        if (context != null) {
            context.startActivity(intent);
        }
    }

    public final void openError(Context context) {
        context.startActivity(new Intent(context, ErrorActivity.class));
    }

    public final void openLikedItems(Context context, boolean dynamicUrl) {
        Intent intent = new Intent(context, LikedItemsActivity.class);
        intent.putExtra("isDynamicURL", dynamicUrl);
        context.startActivity(intent);
    }

    /**
     * Builds the detail extras inline with the same slash rule as createDetailIntent and then
     * starts DetailActivity; here context is the fifth argument, after the title fields.
     */
    public final void openDetail(Integer tmdbId, String imdbId, String title, String backdrop, Context context, Integer year, boolean dynamicUrl, Integer traktId) {
        Intent intent = new Intent(context, DetailActivity.class);
        intent.putExtra("tmdb_id", tmdbId);
        intent.putExtra("imdb_id", imdbId);
        intent.putExtra("year", year);
        intent.putExtra("title", title + "");
        intent.putExtra("trakt_id", traktId);
        String backdropPath;
        if (!(backdrop == null || backdrop.length() == 0) && backdrop.charAt(0) != '/') {
            backdropPath = "/" + backdrop;
        } else {
            backdropPath = backdrop;
        }
        intent.putExtra("backdrop", backdropPath);
        intent.putExtra("isDynamicURL", dynamicUrl);
        if (context != null) {
            context.startActivity(intent);
        }
    }

    public final void openMovies(Context context) {
        context.startActivity(new Intent(context, MoviesActivity.class));
    }

    public final void openPatrons(Context context) {
        context.startActivity(new Intent(context, PatronsActivity.class));
    }

    /**
     * Ids and name follow the same rules as in the detail methods: Integer ids may be null, and a
     * null name becomes "null".
     */
    public final void openPeopleDetail(Integer tmdbId, Integer traktId, String imdbId, String personName, String image, Context context, boolean dynamicUrl) {
        Intent intent = new Intent(context, PeopleDetailActivity.class);
        intent.putExtra("tmdb_id", tmdbId);
        intent.putExtra("trakt_id", traktId);
        intent.putExtra("imdb_id", imdbId);
        intent.putExtra("people_name", personName + "");
        // With dynamicUrl, a slash is prepended with no check for one already present and no null
        // check, so null becomes "/null"; otherwise the image passes through unchanged.
        if (dynamicUrl) {
            intent.putExtra("people_image", "/" + image);
        } else {
            intent.putExtra("people_image", image);
        }
        intent.putExtra("isDynamicURL", dynamicUrl);
        if (context != null) {
            context.startActivity(intent);
        }
    }

    /**
     * Same extras as openUserHistory, keyed "user_slug", "is_current_user" and "isDynamicURL", but
     * aimed at the rated media screen.
     */
    public final void openRatedMedia(Context context, String id, boolean currentUser, boolean dynamicUrl) {
        Intent intent = new Intent(context, RatedMediaActivity.class);
        intent.putExtra("user_slug", id);
        intent.putExtra("is_current_user", currentUser);
        intent.putExtra("isDynamicURL", dynamicUrl);
        context.startActivity(intent);
    }

    /**
     * Starting counterpart of createSeasonIntent, with the same parameter order and extras.
     */
    public final void openSeason(Integer tmdbId, Integer traktId, String imdbId, String showName, Integer seasonNum, Context context, boolean dynamicUrl) {
        Intent intent = new Intent(context, SeasonDetailActivity.class);
        intent.putExtra("tmdb_id", tmdbId);
        intent.putExtra("imdb_id", imdbId);
        intent.putExtra("trakt_id", traktId);
        intent.putExtra("showName", showName + "");
        intent.putExtra("seasonNum", seasonNum);
        intent.putExtra("isDynamicURL", dynamicUrl);
        if (context != null) {
            context.startActivity(intent);
        }
    }

    /**
     * Mirrors openDetail field for field and only changes the target to TVShowDetailActivity, so
     * the two build identical extras.
     */
    public final void openTvShowDetail(Integer tmdbId, String imdbId, String title, String backdrop, Context context, Integer year, boolean dynamicUrl, Integer traktId) {
        Intent intent = new Intent(context, TVShowDetailActivity.class);
        intent.putExtra("tmdb_id", tmdbId);
        intent.putExtra("imdb_id", imdbId);
        intent.putExtra("year", year);
        intent.putExtra("title", title + "");
        intent.putExtra("trakt_id", traktId);
        String backdropPath;
        // Same slash rule as openDetail.
        if (!(backdrop == null || backdrop.length() == 0) && backdrop.charAt(0) != '/') {
            backdropPath = "/" + backdrop;
        } else {
            backdropPath = backdrop;
        }
        intent.putExtra("backdrop", backdropPath);
        intent.putExtra("isDynamicURL", dynamicUrl);
        if (context != null) {
            context.startActivity(intent);
        }
    }

    public final void openTvShows(Context context) {
        context.startActivity(new Intent(context, TVShowActivity.class));
    }

    public final void openTraktCollection(Context context, String id, boolean currentUser, boolean dynamicUrl) {
        // This is the only method here that checks context before building the Intent, so a null
        // context makes it return without doing anything.
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, TraktCollectionActivity.class);
        // The id goes in as "user_id" here, while the history and rated media screens receive
        // theirs as "user_slug".
        intent.putExtra("user_id", id);
        intent.putExtra("is_current_user", currentUser);
        intent.putExtra("isDynamicURL", dynamicUrl);
        context.startActivity(intent);
    }
}
