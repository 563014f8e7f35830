/*
 * Runs at launch: reads the stored user settings off the main thread, then either opens the error
 * screen or resolves any Firebase dynamic link into a matching screen. Control goes from onCreate
 * through ResourceLauncher to resolveDynamicLink. Its success and failure handlers end in
 * navigateNext unless a recognised link has already opened its screen. navigateNext chooses the
 * first screen from the saved home tab id and forces movies for logged-out users. Every route
 * finishes this activity after starting the next screen.
 */
package com.briribex.movieshows.ui.activities.extras

import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.preference.PreferenceManager
import com.briribex.movieshows.ObjectBoxHolder
import com.briribex.movieshows.R
import com.briribex.movieshows.ViewModelFactory
import com.briribex.movieshows.async.ContentTypes
import com.briribex.movieshows.async.ResourceLauncher.INSTANCE as ResourceLauncher
import com.briribex.movieshows.async.launch
import com.briribex.movieshows.coroutines.TraktUserRepository
import com.briribex.movieshows.db.entities.user.UserSettingsEntity
import com.briribex.movieshows.prefs.AppPrefs.INSTANCE as AppPrefs
import com.briribex.movieshows.util.IntentNavigator.INSTANCE as IntentNavigator
import com.briribex.movieshows.util.MediaUtils
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.dynamiclinks.PendingDynamicLinkData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SplashActivity : AppCompatActivity() {
    val tag: String = SplashActivity::class.java.simpleName

    private lateinit var sharedPreferences: SharedPreferences
    /**
     * Stays null until the loading step in onCreate assigns it; navigateNext then uses empty
     * strings for the username and name.
     */
    private var userSettings: UserSettingsEntity? = null
    private lateinit var viewModel: TraktUserRepository

    private fun redirectToLogin() {
        // Only a missing ObjectBox store leads anywhere here: the error is logged, the error
        // screen is opened and this activity is finished. The caller detects that through
        // isFinishing; otherwise nothing happens.
        if (ObjectBoxHolder.getBoxStore() == null) {
            MediaUtils.logErrorEvent(this)
            IntentNavigator.openError(this)
            finish()
        }
    }

    private fun resolveDynamicLink() {
        // Both listeners are bound to this activity's lifecycle, and both paths end in navigation:
        // success parses the link, while failure logs and falls back to navigateNext.
        FirebaseDynamicLinks.getInstance()
            .getDynamicLink(intent)
            .addOnSuccessListener(this) { handleDynamicLink(it) }
            .addOnFailureListener(this) { onDynamicLinkFailure(it) }
    }

    private fun handleDynamicLink(linkData: PendingDynamicLinkData?) {
        var pathSegments: Array<String>? = null
        if (linkData != null) {
            // Splitting the encoded path on slashes keeps an empty first element for the leading
            // slash, so the content type lands at index 1; for example, /type/a/b/c/d/e splits
            // into seven parts starting with an empty string.
            pathSegments = linkData.link?.encodedPath?.split("/")?.toTypedArray()
        }
        // A null link, or a path with nothing after the leading slash, goes straight to
        // navigateNext.
        if (pathSegments != null && pathSegments.isNotEmpty() && pathSegments.size > 1) {
            // A link whose type or segment count does not match falls through to the normal start
            when {
                pathSegments[1] == ContentTypes.movie.toString() && pathSegments.size == 7 -> {
                    // Ids are parsed with toIntOrNull, so a non-numeric segment is passed on as
                    // null rather than throwing; text segments are passed as they appear in the
                    // encoded path.
                    val movieId = pathSegments[2].toIntOrNull()
                    val malId = pathSegments[3].toIntOrNull()
                    val title = pathSegments[4]
                    val imdb = pathSegments[5]
                    val slug = pathSegments[6]
                    IntentNavigator.openDetail(
                        movieId,
                        title,
                        imdb,
                        slug,
                        this,
                        null, true,
                        malId
                    )
                    // Calling finish and then returning skips the navigateNext call after the
                    // when, so only the linked screen opens.
                    finish()
                    return
                }

                pathSegments[1] == ContentTypes.show.toString() && pathSegments.size == 7 -> {
                    val showId = pathSegments[2].toIntOrNull()
                    val malId = pathSegments[3].toIntOrNull()
                    val title = pathSegments[4]
                    val imdb = pathSegments[5]
                    val slug = pathSegments[6]
                    IntentNavigator.openTvShowDetail(
                        showId,
                        title,
                        imdb,
                        slug,
                        this,
                        null, true,
                        malId
                    )
                    finish()
                    return
                }

                // Season links order their parts differently from movie and show links: malId
                // first, then showTitle, showTmdb, showTraktSlug and seasonNo.
                pathSegments[1] == ContentTypes.season.toString() && pathSegments.size == 7 -> {
                    val malId = pathSegments[2].toIntOrNull()
                    val showTitle = pathSegments[3]
                    val showTmdb = pathSegments[4].toIntOrNull()
                    val showTraktSlug = pathSegments[5]
                    val seasonNo = pathSegments[6].toIntOrNull()
                    IntentNavigator.openSeason(
                        malId,
                        showTmdb,
                        showTitle,
                        showTraktSlug,
                        seasonNo,
                        this,
                        true
                    )
                    finish()
                    return
                }

                // Watched-season links are the only type with eight parts, carrying both showMalId
                // and showTmdbId plus the season number. The last flag passed to the navigator
                // here is false, unlike the other link routes.
                pathSegments[1] == ContentTypes.watchedSeason.toString() && pathSegments.size == 8 -> {
                    val showId = pathSegments[2].toIntOrNull()
                    val showTitle = pathSegments[3]
                    val showMalId = pathSegments[4].toIntOrNull()
                    val showTraktSlug = pathSegments[5]
                    val showTmdbId = pathSegments[6].toIntOrNull()
                    val seasonNo = pathSegments[7].toIntOrNull()
                    IntentNavigator.openWatchedSeason(
                        showId,
                        showTitle,
                        showMalId,
                        showTraktSlug,
                        showTmdbId,
                        seasonNo,
                        this, false
                    )
                    finish()
                    return
                }

                // Person links carry tmdb and malId as numbers, followed by name, slug and alias
                // as text.
                pathSegments[1] == ContentTypes.person.toString() && pathSegments.size == 7 -> {
                    val tmdb = pathSegments[2].toIntOrNull()
                    val malId = pathSegments[3].toIntOrNull()
                    val name = pathSegments[4]
                    val slug = pathSegments[5]
                    val alias = pathSegments[6]
                    IntentNavigator.openPeopleDetail(
                        tmdb,
                        malId,
                        name,
                        slug,
                        alias,
                        this,
                        true
                    )
                    finish()
                    return
                }

                // User links need exactly three parts (the empty first part, the type and the user
                // slug), and the slug goes straight to the profile screen.
                pathSegments[1] == ContentTypes.user.toString() && pathSegments.size == 3 -> {
                    IntentNavigator.openUserProfile(this, pathSegments[2], false, true)
                    finish()
                    return
                }
            }
        }
        navigateNext()
    }

    private fun onDynamicLinkFailure(e: java.lang.Exception) {
        // A failed link lookup is logged as a warning and the app starts normally.
        Log.w(tag, "getDynamicLink:onFailure", e)
        navigateNext()
    }

    private fun navigateNext() {
        // The saved start tab id decides the first screen; ids not matched below open the movies
        // screen.
        val startUpTab: Long = MediaUtils.homeTabId(this, sharedPreferences)
        // Logged-out users can only start on the movies (5635) or shows (5636) tab
        if (!AppPrefs.getAccessToken(this).isUserLoggedIn
            && startUpTab != 5635L && startUpTab != 5636L
        ) {
            // The movies tab is written back as the saved home tab, so a logged-out user's stored
            // choice is replaced before movies opens.
            MediaUtils.saveHomeTab(5635L, this, sharedPreferences)
            IntentNavigator.openMovies(this)
            finish()
        } else {
            when (startUpTab) {
                5635L -> {
                    IntentNavigator.openMovies(this)
                }

                5636L -> {
                    IntentNavigator.openTvShows(this)
                }

                else -> {
                    // Without loaded settings both values become empty strings, so the user
                    // screens below receive an empty username.
                    val username: String = userSettings?.slug ?: ""
                    val userFullName = userSettings?.userName ?: ""

                    // The remaining ids each map to one user screen. Every one of them receives
                    // the username, except the calendar and liked-items screens.
                    when (startUpTab) {
                        // movie watchlist
                        5637L -> {
                            IntentNavigator.openWatchlist(
                                this,
                                "movie",
                                username,
                                true,
                                userFullName,
                                true
                            )
                        }

                        // show watchlist
                        5638L -> {
                            IntentNavigator.openWatchlist(
                                this,
                                "show",
                                username,
                                true,
                                userFullName,
                                true
                            )
                        }

                        5656L -> {
                            IntentNavigator.openCalendar(this, true)
                        }

                        5657L -> {
                            IntentNavigator.openTraktCollection(this, username, true, true)
                        }

                        5646L -> {
                            IntentNavigator.openRatedMedia(this, username, true, true)
                        }

                        5643L -> {
                            IntentNavigator.openCustomList(this, username, true)
                        }

                        5653L -> {
                            IntentNavigator.openLikedItems(this, true)
                        }

                        5655L -> {
                            IntentNavigator.openUserHistory(this, username, true, true)
                        }

                        5658L -> {
                            IntentNavigator.openUserProfile(this, username, true, true)
                        }

                        else -> {
                            IntentNavigator.openMovies(this)
                        }
                    }
                }
            }

            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        MediaUtils.setTransparentStatusBar(window)
        // The settings repository comes from ViewModelProvider with the factory from
        // ViewModelFactory, so it is scoped to this activity.
        viewModel =
            ViewModelProvider(
                this,
                ViewModelFactory.createSettingsViewModel(this)
            )[TraktUserRepository::class.java]
        // Set before the launch below because navigateNext, reached from the success step, reads
        // it.
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this)
        val uiDispatcher = Dispatchers.Main
        val resSingleBgDispatcher = Dispatchers.IO
        // onSuccess checks the store and resolves the link on the main dispatcher, and only the
        // settings read is moved to IO. The isFinishing check skips link handling once
        // redirectToLogin has finished the activity.
        ResourceLauncher.launch(
            onSuccess = {
                redirectToLogin()
                if (!isFinishing) resolveDynamicLink()
            },
            onLoading = {
                // Load the stored user settings off the main thread
                withContext(resSingleBgDispatcher) {
                    userSettings = viewModel.loadSettingsEntity()
                }
            },
            coroutineDispatcher = uiDispatcher,
            lifecycleScope = lifecycleScope
        )
    }
}
