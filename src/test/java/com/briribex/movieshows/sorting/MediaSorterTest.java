/*
 * Builds four history movie items whose fields each rank them in a different order and loads them
 * into one MediaSorter. For each sort code, the test checks the ascending order and then its exact
 * reverse. A helper fills each movie and its wrapper, making dates from day numbers. The rank code
 * is checked on a separate pair of WMovieExtended items, since rank is set on those.
 */
package com.briribex.movieshows.sorting;

import static org.junit.Assert.assertEquals;

import com.briribex.movieshows.base.SerializableItem;
import com.briribex.movieshows.models.trakt.list.HMovieExtended;
import com.briribex.movieshows.models.trakt.list.WMovieExtended;
import com.briribex.movieshows.models.trakt.traktMedia.TraktExtendedMovie;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import kotlinx.coroutines.Dispatchers;

import org.junit.Test;

/** MediaSorter orders a list by each sort code the screens store, ascending and descending. */
public class MediaSorterTest {

    private static HMovieExtended item(String title, int year, float rating, String runtime, String released,
            int collected, int listed, int watched, int updated, int plays) {
        TraktExtendedMovie movie = new TraktExtendedMovie();
        movie.setTitle(title);
        movie.setYear(year);
        movie.setRating(rating);
        movie.setRuntime(runtime);
        movie.setReleased(released);
        HMovieExtended item = new HMovieExtended();
        item.setMovie(movie);
        item.setCollectedAt(day(collected));
        item.setListedAt(day(listed));
        item.setWatchedAt(day(watched));
        item.setUpdatedAt(day(updated));
        item.setPlays(plays);
        return item;
    }

    /**
     * The day must be 1 to 9, because the digit is appended after a fixed zero. Day 3 gives
     * 2020-01-03T10:00:00.000Z.
     */
    private static String day(int day) {
        return "2020-01-0" + day + "T10:00:00.000Z";
    }

    private static <T> void assertOrder(MediaSorter sorter, int code, List<T> ascending) {
        // The test treats 5658L as ascending and 5659L as descending. The code is set again before
        // each read, so each check does not depend on the order left by the last one.
        sorter.setSortFromCode(code, 5658L);
        assertEquals("code " + code + " ascending", ascending, sorter.sortedItems());
        List<T> descending = new ArrayList<>(ascending);
        Collections.reverse(descending);
        sorter.setSortFromCode(code, 5659L);
        assertEquals("code " + code + " descending", descending, sorter.sortedItems());
    }

    @Test
    public void ordersByEachFieldBothWays() {
        // Each field puts the four items in a different order; runtimes compare as numbers and
        // titles without regard to case.
        HMovieExtended a = item("Alpha", 2004, 7.0f, "95", "2001-03-01", 1, 2, 4, 1, 3);
        HMovieExtended b = item("bravo", 2001, 8.0f, "120", "2000-01-01", 3, 4, 2, 4, 1);
        HMovieExtended c = item("Charlie", 2002, 5.0f, "300", "2003-01-01", 2, 1, 3, 3, 4);
        HMovieExtended d = item("delta", 2003, 6.0f, "7", "2002-01-01", 4, 3, 1, 2, 2);
        MediaSorter sorter = new MediaSorter(Dispatchers.getDefault(), null, null);
        // The input order d, c, b, a matches none of the expected ascending orders, so every
        // ascending check needs the sorter to actually reorder.
        sorter.setItems(Arrays.<SerializableItem>asList(d, c, b, a));

        // Alpha, bravo, Charlie, delta sort as a, b, c, d only when case is ignored. A
        // case-sensitive comparison would put Charlie before bravo, giving a, c, b, d.
        assertOrder(sorter, 0, Arrays.asList(a, b, c, d));          // name
        assertOrder(sorter, 76851, Arrays.asList(b, c, d, a));      // year
        assertOrder(sorter, 76852, Arrays.asList(a, c, b, d));      // collected
        assertOrder(sorter, 76853, Arrays.asList(c, d, a, b));      // rating
        // Runtimes 7, 95, 120 and 300 give d, a, b, c. Compared as text, 120, 300, 7, 95 would
        // give b, c, d, a.
        assertOrder(sorter, 76854, Arrays.asList(d, a, b, c));      // duration
        assertOrder(sorter, 76855, Arrays.asList(b, a, d, c));      // released
        assertOrder(sorter, 76856, Arrays.asList(c, a, d, b));      // listed
        assertOrder(sorter, 76858, Arrays.asList(d, b, c, a));      // watched
        assertOrder(sorter, 76859, Arrays.asList(a, d, c, b));      // updated
        assertOrder(sorter, 76860, Arrays.asList(b, d, a, c));      // plays

        WMovieExtended first = new WMovieExtended();
        first.setRank(1);
        WMovieExtended second = new WMovieExtended();
        second.setRank(2);
        // The input is reversed again, so sorting ascending by rank has to reorder it.
        sorter.setItems(Arrays.<SerializableItem>asList(second, first));
        assertOrder(sorter, 76857, Arrays.asList(first, second));  // rank
    }
}
