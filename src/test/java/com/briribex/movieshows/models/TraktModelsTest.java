/*
 * Parses small Trakt JSON snippets with a default Gson instance and checks that the model getters
 * return the values stored under the keys the test supplies.
 */
package com.briribex.movieshows.models;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.briribex.movieshows.models.trakt.traktMedia.TraktExtendedTVShow;
import com.briribex.movieshows.models.trakt.traktMedia.TraktHistoryItem;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The Trakt JSON keys that history rows and show screens read map onto the app's models. */
@RunWith(RobolectricTestRunner.class)
public class TraktModelsTest {

    @Test
    public void historyItemReadsItsMediaAndAlternateKeys() {
        // The key last_watched_at is the one read back through getWatchedAt, and the nested movie
        // object supplies the released date.
        String json = "{\"id\":7,\"action\":\"watch\",\"type\":\"movie\",\"last_watched_at\":\"2024-01-02T03:04:05.000Z\","
                + "\"movie\":{\"title\":\"A\",\"year\":2001,\"released\":\"2001-05-06\"}}";
        TraktHistoryItem item = new Gson().fromJson(json, TraktHistoryItem.class);
        assertEquals(Long.valueOf(7), item.getId());
        assertEquals("movie", item.getType());
        assertEquals("2024-01-02T03:04:05.000Z", item.getWatchedAt());
        assertEquals("2001-05-06", item.getMovie().getReleased());
        // The JSON has no show key, so that field stays null.
        assertNull(item.getShow());
    }

    @Test
    public void showTakesFirstAiredAsItsReleaseDate() {
        // The key first_aired is read back through getReleased, and biography through getOverview.
        TraktExtendedTVShow show = new Gson().fromJson("{\"first_aired\":\"2010-01-01T00:00:00.000Z\",\"biography\":\"x\"}",
                TraktExtendedTVShow.class);
        assertEquals("2010-01-01T00:00:00.000Z", show.getReleased());
        assertEquals("x", show.getOverview());
    }
}
