/*
 * Writes and reads sort and filter choices through three FilterPrefs instances that share the
 * application context but use different names. Each value is checked through the first emission of
 * the matching flow. The test first checks what reads return when nothing is set, then writes with
 * each setter and reads back, in three groups. runBlocking lets the JUnit method call the
 * suspending setters and Flow.first in order. The reads rely on each setter having stored its
 * value by the time it returns.
 */
package com.briribex.movieshows.prefs

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The sort and filter choices that the screens store come back from FilterPrefs' DataStore. */
@RunWith(RobolectricTestRunner::class)
class FilterPrefsTest {

    @Test
    fun sortAndFilterChoicesRoundTrip() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        // The assertions below show that a write to one named instance leaves the other two at
        // their unset values.
        val movies = FilterPrefs(context, "movie_filters")
        val shows = FilterPrefs(context, "show_filters")
        val general = FilterPrefs(context, "general_filters")

        // Unset choices read as the screens' defaults.
        assertEquals(76856, movies.toWatchSortBy.first())
        assertEquals(5659L, movies.userHistoryMediaTimeRangeLong.first())
        assertEquals(5644L, general.customListItemArrangeByLong.first())
        assertEquals("all", general.userHistoryMediaType.first())

        // To-watch and watched lists: movie and show choices are kept apart.
        movies.setIntValue(76855)
        movies.setLongValue(5658L)
        shows.setIntValue(76857)
        movies.setIntFilter(76851)
        shows.setLongFilter(5658L)
        assertEquals(76855, movies.toWatchSortBy.first())
        assertEquals(5658L, movies.userHistoryLongPreference.first())
        assertEquals(76857, shows.toWatchSortBy.first())
        assertEquals(76851, movies.userHistoryMediaTimeRangeInt.first())
        // shows never had this int filter set, so it reads the unset value, while movies reads
        // back its own write.
        assertEquals(76858, shows.userHistoryMediaTimeRangeInt.first())
        assertEquals(5658L, shows.userHistoryMediaTimeRangeLong.first())
        // shows.setLongFilter did not reach movies, which still reads its unset 5659L.
        assertEquals(5659L, movies.userHistoryMediaTimeRangeLong.first())

        // Collection, calendar, custom lists and their items.
        shows.setUserHistoryMediaTimeRangeEnd(76853)
        shows.setUserHistoryMediaTimeRangeStart(5658L)
        shows.setUserCommentsTypeInt(76847)
        shows.setUserCommentsType("2024-03-01")
        general.setCustomListItemArrangeByLong(5647L)
        general.setCustomListArrangeByLong(5658L)
        general.setCustomListStringInt("season", 76855)
        general.setCustomListStringLong("season", 5658L)
        assertEquals(76853, shows.collectionSortBy.first())
        // movies was never given this value, so it reads the unset one.
        assertEquals(76852, movies.collectionSortBy.first())
        assertEquals(5658L, shows.longPreference.first())
        assertEquals(76847, shows.intPreference.first())
        assertEquals(76840, movies.intPreference.first())
        assertEquals("2024-03-01", shows.stringPreference.first())
        assertEquals(5647L, general.customListItemArrangeByLong.first())
        assertEquals(5658L, general.customListArrangeBy.first())
        // Category values are kept per key: season was written and reads back 76855, while episode
        // was not and reads the unset 76856.
        assertEquals(76855, general.getIntPreferenceForCategory("season").first())
        assertEquals(76856, general.getIntPreferenceForCategory("episode").first())
        assertEquals(5658L, general.getCustomListItemArrangeBy("season").first())

        // History, comments and rated media.
        general.setStringFilter("movies")
        general.setStringTriple("custom", "2024-01-01", "2024-02-01")
        general.setStringValue("reviews")
        general.setStringPair("shows", "8")
        assertEquals("movies", general.userHistoryMediaType.first())
        // The three strings written together come back as one Triple in the same order.
        assertEquals(Triple("custom", "2024-01-01", "2024-02-01"), general.userHistoryFiltersCombined.first())
        assertEquals("reviews", general.userCommentsType.first())
        assertEquals("shows", general.userCommentsStringPreference.first())
        assertEquals("8", general.userHistoryStringPreference.first())
    }
}
