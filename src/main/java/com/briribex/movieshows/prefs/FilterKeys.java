/*
 * Holds the typed DataStore Preferences keys used by the prefs package, each built once in the
 * static initializer and reached through getters on the single instance. A caller reads or edits a
 * setting by handing the matching Key to a Preferences lookup or edit, so the key's type decides
 * the Java type that is stored. Every arrange-by key is a long key; sort-by keys are mostly int
 * keys; dates, media-history values, the comment type and the rated-media options are string keys.
 */
package com.briribex.movieshows.prefs;

import org.jetbrains.annotations.NotNull;

import androidx.datastore.preferences.core.Preferences.Key;
import androidx.datastore.preferences.core.PreferencesKeys;

final class FilterKeys {
    /**
     * This is the only FilterKeys object and is assigned first in the static block; because the
     * getters are instance methods, callers reach every key through it.
     */
    @NotNull
    public static final FilterKeys instance;
    /**
     * These sort keys hold Integer values. A Preferences read with one of them returns an Integer,
     * or null if nothing was ever written under that name.
     */
    @NotNull
    private static final Key<Integer> toWatchMovieSortBy;
    @NotNull
    private static final Key<Integer> toWatchShowSortBy;
    @NotNull
    private static final Key<Integer> watchedMovieSortBy;
    @NotNull
    private static final Key<Integer> watchedShowSortBy;
    /**
     * These are long keys, so stored values must be Long even when small, for example 1L rather
     * than 1.
     */
    @NotNull
    private static final Key<Long> toWatchMovieArrangeBy;
    @NotNull
    private static final Key<Long> toWatchShowArrangeBy;
    @NotNull
    private static final Key<Long> watchedMovieArrangeBy;
    @NotNull
    private static final Key<Long> watchedShowArrangeBy;
    /**
     * The movie and show calendars use separate Integer media-type keys, so each keeps its own
     * value.
     */
    @NotNull
    private static final Key<Integer> calendarMovieMediaType;
    @NotNull
    private static final Key<Integer> calendarShowMediaType;
    /**
     * Start dates are stored as plain strings; nothing here fixes their format, so the code that
     * writes them and the code that reads them must agree on it.
     */
    @NotNull
    private static final Key<String> calendarMovieMediaStartDate;
    @NotNull
    private static final Key<String> calendarShowMediaStartDate;
    /**
     * Each collection kind pairs an Integer sort key with a Long arrange key, one pair for movies
     * and one for shows.
     */
    @NotNull
    private static final Key<Integer> collectionSortByMovie;
    @NotNull
    private static final Key<Long> collectionArrangeByMovie;
    @NotNull
    private static final Key<Integer> collectionSortByShow;
    @NotNull
    private static final Key<Long> collectionArrangeByShow;
    /**
     * This is a string key, so the comment type is kept as whatever text is written, not as a
     * number.
     */
    @NotNull
    private static final Key<String> userCommentType;
    /**
     * Both rated-media options are string keys, unlike the Integer sort keys of the other lists.
     */
    @NotNull
    private static final Key<String> ratedMediaSortBy;
    @NotNull
    private static final Key<String> ratedMediaRatingBy;
    /**
     * This sort key is Long, not Integer like most sort keys, so its getter returns Key<Long> and
     * writes must supply a Long.
     */
    @NotNull
    private static final Key<Long> customListSortBy;
    @NotNull
    private static final Key<Long> customListArrangeBy;
    /**
     * The media-history type, time range and start and end dates are all string keys; like the
     * calendar start dates, the dates are kept as text.
     */
    @NotNull
    private static final Key<String> userMediaHistoryType;
    @NotNull
    private static final Key<String> userMediaHistoryTimeRange;
    @NotNull
    private static final Key<String> userMediaHistoryStartDate;
    @NotNull
    private static final Key<String> userMediaHistoryEndDate;
    /**
     * There is one Integer sort key for each custom-list item kind: movies, shows, seasons,
     * episodes and persons.
     */
    @NotNull
    private static final Key<Integer> customListItemSortByMovies;
    @NotNull
    private static final Key<Integer> customListItemSortByShow;
    @NotNull
    private static final Key<Integer> customListItemSortBySeason;
    @NotNull
    private static final Key<Integer> customListItemSortByEpisode;
    @NotNull
    private static final Key<Integer> customListItemSortByPerson;
    /**
     * These are the matching Long arrange keys for the same five item kinds.
     */
    @NotNull
    private static final Key<Long> customListItemArrangeByMovies;
    @NotNull
    private static final Key<Long> customListItemArrangeByShow;
    @NotNull
    private static final Key<Long> customListItemArrangeBySeason;
    @NotNull
    private static final Key<Long> customListItemArrangeByEpisode;
    @NotNull
    private static final Key<Long> customListItemArrangeByPerson;

    /**
     * The constructor is private, so the object built in the static block stays the only one.
     */
    private FilterKeys() {
    }

    /**
     * Every getter returns a static field that is fixed once the class is initialized, so repeated
     * calls yield the same Key object.
     */
    @NotNull
    public final Key<String> getUserCommentType() {
        return userCommentType;
    }

    @NotNull
    public final Key<String> getUserMediaHistoryEndDate() {
        return userMediaHistoryEndDate;
    }

    @NotNull
    public final Key<String> getUserMediaHistoryStartDate() {
        return userMediaHistoryStartDate;
    }

    @NotNull
    public final Key<String> getUserMediaHistoryTimeRange() {
        return userMediaHistoryTimeRange;
    }

    @NotNull
    public final Key<String> getUserMediaHistoryType() {
        return userMediaHistoryType;
    }

    @NotNull
    public final Key<Long> getWatchedMovieArrangeBy() {
        return watchedMovieArrangeBy;
    }

    @NotNull
    public final Key<Integer> getWatchedMovieSortBy() {
        return watchedMovieSortBy;
    }

    @NotNull
    public final Key<Long> getWatchedShowArrangeBy() {
        return watchedShowArrangeBy;
    }

    @NotNull
    public final Key<Integer> getWatchedShowSortBy() {
        return watchedShowSortBy;
    }

    @NotNull
    public final Key<String> getCalendarMovieMediaStartDate() {
        return calendarMovieMediaStartDate;
    }

    @NotNull
    public final Key<Integer> getCalendarMovieMediaType() {
        return calendarMovieMediaType;
    }

    @NotNull
    public final Key<String> getCalendarShowMediaStartDate() {
        return calendarShowMediaStartDate;
    }

    @NotNull
    public final Key<Integer> getCalendarShowMediaType() {
        return calendarShowMediaType;
    }

    @NotNull
    public final Key<Long> getCollectionArrangeByMovie() {
        return collectionArrangeByMovie;
    }

    @NotNull
    public final Key<Long> getCollectionArrangeByShow() {
        return collectionArrangeByShow;
    }

    @NotNull
    public final Key<Integer> getCollectionSortByMovie() {
        return collectionSortByMovie;
    }

    @NotNull
    public final Key<Integer> getCollectionSortByShow() {
        return collectionSortByShow;
    }

    @NotNull
    public final Key<Long> getCustomListArrangeBy() {
        return customListArrangeBy;
    }

    @NotNull
    public final Key<Long> getCustomListItemArrangeByEpisode() {
        return customListItemArrangeByEpisode;
    }

    @NotNull
    public final Key<Integer> getCustomListItemSortByEpisode() {
        return customListItemSortByEpisode;
    }

    @NotNull
    public final Key<Long> getCustomListItemArrangeByMovies() {
        return customListItemArrangeByMovies;
    }

    @NotNull
    public final Key<Integer> getCustomListItemSortByMovies() {
        return customListItemSortByMovies;
    }

    @NotNull
    public final Key<Long> getCustomListItemArrangeByPerson() {
        return customListItemArrangeByPerson;
    }

    @NotNull
    public final Key<Integer> getCustomListItemSortByPerson() {
        return customListItemSortByPerson;
    }

    @NotNull
    public final Key<Long> getCustomListItemArrangeBySeason() {
        return customListItemArrangeBySeason;
    }

    @NotNull
    public final Key<Integer> getCustomListItemSortBySeason() {
        return customListItemSortBySeason;
    }

    @NotNull
    public final Key<Long> getCustomListItemArrangeByShow() {
        return customListItemArrangeByShow;
    }

    @NotNull
    public final Key<Integer> getCustomListItemSortByShow() {
        return customListItemSortByShow;
    }

    /**
     * This getter returns Key<Long>, so code written for the Integer sort getters cannot use it
     * unchanged.
     */
    @NotNull
    public final Key<Long> getCustomListSortBy() {
        return customListSortBy;
    }

    /**
     * Both rated-media getters return string keys.
     */
    @NotNull
    public final Key<String> getRatedMediaRatingBy() {
        return ratedMediaRatingBy;
    }

    @NotNull
    public final Key<String> getRatedMediaSortBy() {
        return ratedMediaSortBy;
    }

    @NotNull
    public final Key<Long> getToWatchMovieArrangeBy() {
        return toWatchMovieArrangeBy;
    }

    @NotNull
    public final Key<Integer> getToWatchMovieSortBy() {
        return toWatchMovieSortBy;
    }

    @NotNull
    public final Key<Long> getToWatchShowArrangeBy() {
        return toWatchShowArrangeBy;
    }

    @NotNull
    public final Key<Integer> getToWatchShowSortBy() {
        return toWatchShowSortBy;
    }

    static {
        // Class initialization runs this block once, before another class can call a getter, so
        // every key is non-null by the time it is read.
        FilterKeys keys = new FilterKeys();
        instance = keys;
        // Integer fields are all assigned from PreferencesKeys.intKey, Long from PreferencesKeys.longKey and String from PreferencesKeys.stringKey; keep
        // that pairing when adding a key. Each name string is the field name in snake case and is
        // used only once.
        toWatchMovieSortBy = PreferencesKeys.intKey("to_watch_movie_sort_by");
        toWatchShowSortBy = PreferencesKeys.intKey("to_watch_show_sort_by");
        watchedMovieSortBy = PreferencesKeys.intKey("watched_movie_sort_by");
        watchedShowSortBy = PreferencesKeys.intKey("watched_show_sort_by");
        // The name string is what DataStore stores under, so renaming any of these makes values
        // already saved under the old name unreachable through the new key.
        toWatchMovieArrangeBy = PreferencesKeys.longKey("to_watch_movie_arrange_by");
        toWatchShowArrangeBy = PreferencesKeys.longKey("to_watch_show_arrange_by");
        watchedMovieArrangeBy = PreferencesKeys.longKey("watched_movie_arrange_by");
        watchedShowArrangeBy = PreferencesKeys.longKey("watched_show_arrange_by");
        calendarMovieMediaType = PreferencesKeys.intKey("calendar_movie_media_type");
        calendarShowMediaType = PreferencesKeys.intKey("calendar_show_media_type");
        calendarMovieMediaStartDate = PreferencesKeys.stringKey("calendar_movie_media_start_date");
        calendarShowMediaStartDate = PreferencesKeys.stringKey("calendar_show_media_start_date");
        collectionSortByMovie = PreferencesKeys.intKey("collection_sort_by_movie");
        collectionArrangeByMovie = PreferencesKeys.longKey("collection_arrange_by_movie");
        collectionSortByShow = PreferencesKeys.intKey("collection_sort_by_show");
        collectionArrangeByShow = PreferencesKeys.longKey("collection_arrange_by_show");
        userCommentType = PreferencesKeys.stringKey("user_comment_type");
        ratedMediaSortBy = PreferencesKeys.stringKey("rated_media_sort_by");
        ratedMediaRatingBy = PreferencesKeys.stringKey("rated_media_rating_by");
        // custom_list_sort_by is created with longKey, which is why this sort setting is stored as
        // a Long.
        customListSortBy = PreferencesKeys.longKey("custom_list_sort_by");
        customListArrangeBy = PreferencesKeys.longKey("custom_list_arrange_by");
        userMediaHistoryType = PreferencesKeys.stringKey("user_media_history_type");
        userMediaHistoryTimeRange = PreferencesKeys.stringKey("user_media_history_time_range");
        userMediaHistoryStartDate = PreferencesKeys.stringKey("user_media_history_start_date");
        userMediaHistoryEndDate = PreferencesKeys.stringKey("user_media_history_end_date");
        customListItemSortByMovies = PreferencesKeys.intKey("custom_list_item_sort_by_movies");
        customListItemSortByShow = PreferencesKeys.intKey("custom_list_item_sort_by_show");
        customListItemSortBySeason = PreferencesKeys.intKey("custom_list_item_sort_by_season");
        customListItemSortByEpisode = PreferencesKeys.intKey("custom_list_item_sort_by_episode");
        customListItemSortByPerson = PreferencesKeys.intKey("custom_list_item_sort_by_person");
        customListItemArrangeByMovies = PreferencesKeys.longKey("custom_list_item_arrange_by_movies");
        customListItemArrangeByShow = PreferencesKeys.longKey("custom_list_item_arrange_by_show");
        customListItemArrangeBySeason = PreferencesKeys.longKey("custom_list_item_arrange_by_season");
        customListItemArrangeByEpisode = PreferencesKeys.longKey("custom_list_item_arrange_by_episode");
        customListItemArrangeByPerson = PreferencesKeys.longKey("custom_list_item_arrange_by_person");
    }
}
