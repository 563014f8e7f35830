/*
 * Checks, under the plain Robolectric runner, that the manifest's application is App and that
 * ObjectBoxHolder hands out an open BoxStore. It then puts one show holding one season, and finds
 * the season again by query rather than by id. From the season it follows the to-one back to the
 * show, then reloads the show to count its to-many seasons, so the relation is checked from both
 * sides.
 */
package com.briribex.movieshows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.briribex.movieshows.db.entities.lists.TraktListSeasonEntity;
import com.briribex.movieshows.db.entities.lists.TraktListSeasonEntityInfo;
import com.briribex.movieshows.db.entities.lists.TraktListShowEntity;
import com.briribex.movieshows.lists.WatchFilter;
import com.briribex.movieshows.models.trakt.extras.Ids;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.objectbox.Box;
import io.objectbox.BoxStore;

/** Job 1: the manifest's App starts, opens the store, and what is put reads back with its relation. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void appOpensTheStoreAndAShowReadsBackWithItsSeason() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof App);
        BoxStore store = ObjectBoxHolder.getBoxStore();
        assertNotNull(store);

        Ids ids = new Ids(42, "the-show", 7, "tt0042", 1042);
        // A null id lets ObjectBox assign one on put, and put returns it as showId.
        TraktListShowEntity show = new TraktListShowEntity(null, 42L, ids, WatchFilter.WATCHED, 10, 4, "2024-01-02");
        show.seasons.add(new TraktListSeasonEntity(null, 42L, 1, ids, WatchFilter.WATCHED, 10, 4));
        // Only the show is put, so the season can be found afterwards only if this put also stores
        // the new season added to the show's list.
        long showId = store.boxFor(TraktListShowEntity.class).put(show);

        Box<TraktListSeasonEntity> seasons = store.boxFor(TraktListSeasonEntity.class);
        // findFirst returns null when no season has show 42 and number 1, and assertNotNull
        // reports that.
        TraktListSeasonEntity season = seasons.query()
                .equal(TraktListSeasonEntityInfo.showTraktIdProperty, 42L)
                .equal(TraktListSeasonEntityInfo.seasonNumProperty, 1)
                .build().findFirst();
        assertNotNull(season);
        assertEquals(WatchFilter.WATCHED, season.getWatchState());
        assertEquals(Integer.valueOf(4), season.getCompletedEpisodes());
        // getTarget loads the show through the season's relation; matching showId shows it points
        // at the show that was put.
        TraktListShowEntity readShow = season.show.getTarget();
        assertEquals(Long.valueOf(showId), readShow.getId());
        assertEquals(ids, readShow.getIds());
        assertEquals("2024-01-02", readShow.getLastWatchedAt());
        // A fresh get from the box reads the to-many from the store, and a size of 1 means the
        // season was stored once and linked.
        assertEquals(1, store.boxFor(TraktListShowEntity.class).get(showId).seasons.size());
    }
}
