/*
 * Launches the app through AppHost against the local server at server.address() and checks the
 * first screen. The checks cover the activity shown, the titles of its movie category tabs in
 * order, the start-screen preference after a fallback, and the trending tab's list. For trending,
 * the adapter's titles are compared with the titles the same server returns when queried directly.
 * The expected list therefore follows the server's data rather than being written into the test.
 */
package com.briribex.movieshows.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;

import com.briribex.movieshows.AppHost;
import com.briribex.movieshows.AppTestRunner;
import com.briribex.movieshows.R;
import com.briribex.movieshows.ScreenTest;
import com.briribex.movieshows.db.entities.TraktMovieEntity;
import com.briribex.movieshows.ui.activities.movie.MoviesActivity;
import com.briribex.movieshows.ui.fragments.movie.TraktMoviesFragment;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The app's start through the manifest's launcher (jobs 2 and 10), against the web-API replacement. */
@RunWith(AppTestRunner.class)
public class HomeScreenTest extends ScreenTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The test writes and reads the start-screen key here, so it relies on the app keeping that
     * choice in the default shared preferences.
     */
    private final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);

    /** Job 2: a first start while logged out ends on discover movies with its category tabs. */
    @Test
    public void firstStartLoggedOutOpensDiscoverMoviesWithItsTabs() throws Exception {
        Activity shown = AppHost.launch();

        assertTrue(shown instanceof MoviesActivity);
        TabLayout tabs = shown.findViewById(R.id.activity_movies_tab_layout);
        List<String> titles = new ArrayList<>();
        // Tab texts are converted to strings so the list compares by value, in tab order, with the
        // string resources.
        for (int i = 0; i < tabs.getTabCount(); i++) titles.add(String.valueOf(tabs.getTabAt(i).getText()));
        assertEquals(Arrays.asList(context.getString(R.string.trending), context.getString(R.string.popular),
                context.getString(R.string.collected), context.getString(R.string.anticipated),
                context.getString(R.string.boxOffice)), titles);
    }

    /** Job 2: a saved account start screen is not open to a logged-out user; discover movies is saved instead. */
    @Test
    public void savedAccountStartScreenWhileLoggedOutFallsBackToDiscoverMoviesAndIsSaved() throws Exception {
        String key = context.getString(R.string.pref_home_key);
        // commit writes synchronously, so the saved value is in place before the launch reads it.
        preferences.edit().putLong(key, 5656L).commit();

        Activity shown = AppHost.launch();

        assertTrue(shown instanceof MoviesActivity);
        // The -1L default tells an absent key apart from a stored value. The launch must have
        // replaced 5656L with 5635L.
        assertEquals(5635L, preferences.getLong(key, -1L));
    }

    /** Job 10: the trending tab lists the movies that the Trakt replacement reports as trending. */
    @Test
    public void trendingTabListsTheTrendingMovies() throws Exception {
        AppCompatActivity shown = (AppCompatActivity) AppHost.launch();

        TraktMoviesFragment trending = null;
        for (Fragment fragment : shown.getSupportFragmentManager().getFragments()) {
            // requireArguments throws for a fragment without arguments, so every fragment in the
            // manager must carry them. The last fragment with CONTENT_TYPE 1 wins; if none has it,
            // trending stays null and the loop that reads its adapter fails.
            if (fragment.requireArguments().getLong("CONTENT_TYPE") == 1L) trending = (TraktMoviesFragment) fragment;
        }
        List<String> listed = new ArrayList<>();
        for (TraktMovieEntity movie : trending.mMovieListAdapter.getCurrentList()) listed.add(movie.getTitle());
        assertEquals(trendingTitles(), listed);
    }

    private List<String> trendingTitles() throws Exception {
        // The Trakt host name appears as the first path segment under the server's address.
        HttpURLConnection connection = (HttpURLConnection) new URL(server.address() + "/api.trakt.tv/movies/trending").openConnection();
        connection.setRequestProperty("trakt-api-key", "test");
        connection.setRequestProperty("trakt-api-version", "2");
        List<String> titles = new ArrayList<>();
        try (Reader body = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
            // Each trending row is an object whose movie object holds the title. Rows keep the
            // response's order, which the adapter's list must match.
            for (JsonElement row : JsonParser.parseReader(body).getAsJsonArray()) {
                titles.add(row.getAsJsonObject().getAsJsonObject("movie").get("title").getAsString());
            }
        }
        return titles;
    }
}
