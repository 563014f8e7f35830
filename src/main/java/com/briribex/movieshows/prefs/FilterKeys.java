package com.briribex.movieshows.prefs;

import org.jetbrains.annotations.NotNull;

import app.datastore.preferences.g_2;
import app.datastore.preferences.k_2;

/**
 * Single holder of the filter keys, all built in the static initializer when the class is first
 * used.
 */
final class FilterKeys {
    /**
     * The only instance. The private constructor keeps other code from making more.
     */
    @NotNull
    public static final FilterKeys instance;
    /**
     * Sort-by keys hold Integer values.
     */
    @NotNull
    private static final g_2<Integer> toWatchMovieSortBy;
    @NotNull
    private static final g_2<Integer> toWatchShowSortBy;
    @NotNull
    private static final g_2<Integer> watchedMovieSortBy;
    @NotNull
    private static final g_2<Integer> watchedShowSortBy;
    /**
     * Arrange-by keys hold Long values.
     */
    @NotNull
    private static final g_2<Long> toWatchMovieArrangeBy;
    @NotNull
    private static final g_2<Long> toWatchShowArrangeBy;
    @NotNull
    private static final g_2<Long> watchedMovieArrangeBy;
    @NotNull
    private static final g_2<Long> watchedShowArrangeBy;
    /**
     * The calendar media type is an Integer like the sort-by keys, while the start dates below are
     * held as String.
     */
    @NotNull
    private static final g_2<Integer> calendarMovieMediaType;
    @NotNull
    private static final g_2<Integer> calendarShowMediaType;
    @NotNull
    private static final g_2<String> calendarMovieMediaStartDate;
    @NotNull
    private static final g_2<String> calendarShowMediaStartDate;
    @NotNull
    private static final g_2<Integer> collectionSortByMovie;
    @NotNull
    private static final g_2<Long> collectionArrangeByMovie;
    @NotNull
    private static final g_2<Integer> collectionSortByShow;
    @NotNull
    private static final g_2<Long> collectionArrangeByShow;
    /**
     * Comment type and both rated-media settings are String values, unlike the other sort keys.
     */
    @NotNull
    private static final g_2<String> userCommentType;
    @NotNull
    private static final g_2<String> ratedMediaSortBy;
    @NotNull
    private static final g_2<String> ratedMediaRatingBy;
    /**
     * Custom list sort-by is Long, unlike the other sort-by keys, which are Integer.
     */
    @NotNull
    private static final g_2<Long> customListSortBy;
    @NotNull
    private static final g_2<Long> customListArrangeBy;
    /**
     * History type, time range and start and end dates are all String.
     */
    @NotNull
    private static final g_2<String> userMediaHistoryType;
    @NotNull
    private static final g_2<String> userMediaHistoryTimeRange;
    @NotNull
    private static final g_2<String> userMediaHistoryStartDate;
    @NotNull
    private static final g_2<String> userMediaHistoryEndDate;
    /**
     * One sort key and one arrange key per item kind: movies, show, season, episode and person.
     */
    @NotNull
    private static final g_2<Integer> customListItemSortByMovies;
    @NotNull
    private static final g_2<Integer> customListItemSortByShow;
    @NotNull
    private static final g_2<Integer> customListItemSortBySeason;
    @NotNull
    private static final g_2<Integer> customListItemSortByEpisode;
    @NotNull
    private static final g_2<Integer> customListItemSortByPerson;
    @NotNull
    private static final g_2<Long> customListItemArrangeByMovies;
    @NotNull
    private static final g_2<Long> customListItemArrangeByShow;
    @NotNull
    private static final g_2<Long> customListItemArrangeBySeason;
    @NotNull
    private static final g_2<Long> customListItemArrangeByEpisode;
    @NotNull
    private static final g_2<Long> customListItemArrangeByPerson;

    private FilterKeys() {
    }

    /**
     * Each getter returns the same shared key object every time and does nothing else.
     */
    @NotNull
    public final g_2<String> getUserCommentType() {
        return userCommentType;
    }

    @NotNull
    public final g_2<String> getUserMediaHistoryEndDate() {
        return userMediaHistoryEndDate;
    }

    @NotNull
    public final g_2<String> getUserMediaHistoryStartDate() {
        return userMediaHistoryStartDate;
    }

    @NotNull
    public final g_2<String> getUserMediaHistoryTimeRange() {
        return userMediaHistoryTimeRange;
    }

    @NotNull
    public final g_2<String> getUserMediaHistoryType() {
        return userMediaHistoryType;
    }

    @NotNull
    public final g_2<Long> getWatchedMovieArrangeBy() {
        return watchedMovieArrangeBy;
    }

    @NotNull
    public final g_2<Integer> getWatchedMovieSortBy() {
        return watchedMovieSortBy;
    }

    @NotNull
    public final g_2<Long> getWatchedShowArrangeBy() {
        return watchedShowArrangeBy;
    }

    @NotNull
    public final g_2<Integer> getWatchedShowSortBy() {
        return watchedShowSortBy;
    }

    @NotNull
    public final g_2<String> getCalendarMovieMediaStartDate() {
        return calendarMovieMediaStartDate;
    }

    @NotNull
    public final g_2<Integer> getCalendarMovieMediaType() {
        return calendarMovieMediaType;
    }

    @NotNull
    public final g_2<String> getCalendarShowMediaStartDate() {
        return calendarShowMediaStartDate;
    }

    @NotNull
    public final g_2<Integer> getCalendarShowMediaType() {
        return calendarShowMediaType;
    }

    @NotNull
    public final g_2<Long> getCollectionArrangeByMovie() {
        return collectionArrangeByMovie;
    }

    @NotNull
    public final g_2<Long> getCollectionArrangeByShow() {
        return collectionArrangeByShow;
    }

    @NotNull
    public final g_2<Integer> getCollectionSortByMovie() {
        return collectionSortByMovie;
    }

    @NotNull
    public final g_2<Integer> getCollectionSortByShow() {
        return collectionSortByShow;
    }

    @NotNull
    public final g_2<Long> getCustomListArrangeBy() {
        return customListArrangeBy;
    }

    @NotNull
    public final g_2<Long> getCustomListItemArrangeByEpisode() {
        return customListItemArrangeByEpisode;
    }

    @NotNull
    public final g_2<Integer> getCustomListItemSortByEpisode() {
        return customListItemSortByEpisode;
    }

    @NotNull
    public final g_2<Long> getCustomListItemArrangeByMovies() {
        return customListItemArrangeByMovies;
    }

    @NotNull
    public final g_2<Integer> getCustomListItemSortByMovies() {
        return customListItemSortByMovies;
    }

    @NotNull
    public final g_2<Long> getCustomListItemArrangeByPerson() {
        return customListItemArrangeByPerson;
    }

    @NotNull
    public final g_2<Integer> getCustomListItemSortByPerson() {
        return customListItemSortByPerson;
    }

    @NotNull
    public final g_2<Long> getCustomListItemArrangeBySeason() {
        return customListItemArrangeBySeason;
    }

    @NotNull
    public final g_2<Integer> getCustomListItemSortBySeason() {
        return customListItemSortBySeason;
    }

    @NotNull
    public final g_2<Long> getCustomListItemArrangeByShow() {
        return customListItemArrangeByShow;
    }

    @NotNull
    public final g_2<Integer> getCustomListItemSortByShow() {
        return customListItemSortByShow;
    }

    @NotNull
    public final g_2<Long> getCustomListSortBy() {
        return customListSortBy;
    }

    @NotNull
    public final g_2<String> getRatedMediaRatingBy() {
        return ratedMediaRatingBy;
    }

    @NotNull
    public final g_2<String> getRatedMediaSortBy() {
        return ratedMediaSortBy;
    }

    @NotNull
    public final g_2<Long> getToWatchMovieArrangeBy() {
        return toWatchMovieArrangeBy;
    }

    @NotNull
    public final g_2<Integer> getToWatchMovieSortBy() {
        return toWatchMovieSortBy;
    }

    @NotNull
    public final g_2<Long> getToWatchShowArrangeBy() {
        return toWatchShowArrangeBy;
    }

    @NotNull
    public final g_2<Integer> getToWatchShowSortBy() {
        return toWatchShowSortBy;
    }

    static {
        // Every field is final and set exactly once here. A new key needs a declaration, an
        // assignment here and a getter.
        FilterKeys keys = new FilterKeys();
        instance = keys;
        // Integer fields are all assigned from k_2.d, Long from k_2.e and String from k_2.f; keep
        // that pairing when adding a key. Each name string is the field name in snake case and is
        // used only once.
        toWatchMovieSortBy = k_2.d("to_watch_movie_sort_by");
        toWatchShowSortBy = k_2.d("to_watch_show_sort_by");
        watchedMovieSortBy = k_2.d("watched_movie_sort_by");
        watchedShowSortBy = k_2.d("watched_show_sort_by");
        toWatchMovieArrangeBy = k_2.e("to_watch_movie_arrange_by");
        toWatchShowArrangeBy = k_2.e("to_watch_show_arrange_by");
        watchedMovieArrangeBy = k_2.e("watched_movie_arrange_by");
        watchedShowArrangeBy = k_2.e("watched_show_arrange_by");
        calendarMovieMediaType = k_2.d("calendar_movie_media_type");
        calendarShowMediaType = k_2.d("calendar_show_media_type");
        calendarMovieMediaStartDate = k_2.f("calendar_movie_media_start_date");
        calendarShowMediaStartDate = k_2.f("calendar_show_media_start_date");
        collectionSortByMovie = k_2.d("collection_sort_by_movie");
        collectionArrangeByMovie = k_2.e("collection_arrange_by_movie");
        collectionSortByShow = k_2.d("collection_sort_by_show");
        collectionArrangeByShow = k_2.e("collection_arrange_by_show");
        userCommentType = k_2.f("user_comment_type");
        ratedMediaSortBy = k_2.f("rated_media_sort_by");
        ratedMediaRatingBy = k_2.f("rated_media_rating_by");
        customListSortBy = k_2.e("custom_list_sort_by");
        customListArrangeBy = k_2.e("custom_list_arrange_by");
        userMediaHistoryType = k_2.f("user_media_history_type");
        userMediaHistoryTimeRange = k_2.f("user_media_history_time_range");
        userMediaHistoryStartDate = k_2.f("user_media_history_start_date");
        userMediaHistoryEndDate = k_2.f("user_media_history_end_date");
        customListItemSortByMovies = k_2.d("custom_list_item_sort_by_movies");
        customListItemSortByShow = k_2.d("custom_list_item_sort_by_show");
        customListItemSortBySeason = k_2.d("custom_list_item_sort_by_season");
        customListItemSortByEpisode = k_2.d("custom_list_item_sort_by_episode");
        customListItemSortByPerson = k_2.d("custom_list_item_sort_by_person");
        customListItemArrangeByMovies = k_2.e("custom_list_item_arrange_by_movies");
        customListItemArrangeByShow = k_2.e("custom_list_item_arrange_by_show");
        customListItemArrangeBySeason = k_2.e("custom_list_item_arrange_by_season");
        customListItemArrangeByEpisode = k_2.e("custom_list_item_arrange_by_episode");
        customListItemArrangeByPerson = k_2.e("custom_list_item_arrange_by_person");
    }
}
