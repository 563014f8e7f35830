package com.briribex.movieshows

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.briribex.movieshows.api.ApiClients
import com.briribex.movieshows.api.TimeoutApiClients
import com.briribex.movieshows.async.Resource
import com.briribex.movieshows.async.SuccessResource
import com.briribex.movieshows.coroutines.TraktUserRepository
import com.briribex.movieshows.models.trakt.auth.AccessToken
import com.briribex.movieshows.repository.TraktSyncRepository
import com.briribex.movieshows.util.IntentNavigator
import com.briribex.movieshows.util.TraktAuth
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import webapi.WebApiServer

/**
 * What the screen tests share: the web-API replacement on a free port with the app pointed at it,
 * a screen to navigate from, starting the screens that the app's navigation asks for (closed after
 * each test), signing in as the replacement's user, and waiting for what a screen shows.
 */
abstract class ScreenTest {
    protected lateinit var server: WebApiServer
    protected val app: Application get() = RuntimeEnvironment.getApplication()
    protected val navigator: IntentNavigator = IntentNavigator.INSTANCE
    private val started = mutableListOf<ActivityController<*>>()

    @Before
    fun startServer() {
        server = WebApiServer.start(0)
        System.setProperty("movieshows.api.address", server.address())
    }

    @After
    fun stopServer() {
        started.asReversed().forEach { runCatching { it.pause().stop().destroy() } }
        System.clearProperty("movieshows.api.address")
        server.stop()
    }

    /** A screen to navigate from, as the app's screens do (IntentNavigator needs an activity). */
    protected val host: Activity by lazy { launch(Robolectric.buildActivity(Activity::class.java)) }

    protected fun <A : Activity> launch(controller: ActivityController<A>): A {
        started.add(controller)
        return controller.setup().get()
    }

    /** Starts the screen with the intent that the app built, as Android would. */
    protected fun start(intent: Intent): Activity {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        return launch(Robolectric.buildActivity(type, intent))
    }

    /** Runs the navigation from [from] and starts the screen that it asked for. */
    protected fun open(from: Activity = host, navigate: () -> Unit): Activity {
        navigate()
        return start(started(from)).also { AppHost.idle() }
    }

    /** The next screen that [from] asked for, waited for: the app may ask for it from a background step. */
    protected fun started(from: Activity): Intent {
        var intent: Intent? = null
        waitFor("a started screen") { intent = intent ?: shadowOf(from).nextStartedActivity; intent != null }
        return intent!!
    }

    protected fun <A : Activity> open(type: Class<A>, navigate: () -> Unit): A {
        val screen = open(host, navigate)
        assertEquals(type, screen.javaClass)
        return type.cast(screen)!!
    }

    /** Starts the next screen that [from] asked for (a row tap, a menu item). */
    protected fun follow(from: Activity): Activity = open(from) {}

    /**
     * Signs in as the replacement's [user], as the home screens do with the OAuth callback's code,
     * then caches the user's settings.
     */
    protected fun signIn(user: String = "alice") {
        val repository = TraktUserRepository(TraktSyncRepository(ApiClients(app), TimeoutApiClients(app)))
        var token: Resource<AccessToken>? = null
        repository.requestAccessToken(user, "exampleappoauth://callback").observeForever {
            token = it
            TraktAuth.INSTANCE.handleAuthResult(app, it)
        }
        waitFor("the access token") { token is SuccessResource }
        var cached = false
        repository.fetchUserSettings().observeForever {
            if (it is SuccessResource) {
                repository.cacheUserSettings(it.data)
                cached = true
            }
        }
        waitFor("the user's settings") { cached }
    }

    /**
     * Runs the main looper's due tasks (LiveData posts, coroutine resumes, answers handed back from
     * the network threads) a bounded number at a time until the condition holds; fails after the
     * given seconds.
     */
    protected fun waitFor(what: String, seconds: Int = 15, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000L
        val looper = shadowOf(Looper.getMainLooper())
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            var tasks = 0
            while (!looper.isIdle && tasks++ < 500) looper.runOneTask()
            Thread.sleep(10)
        }
    }

    protected fun texts(activity: Activity): List<String> = AppHost.visibleTexts(activity.window.decorView)

    protected fun shows(activity: Activity, text: String) = texts(activity).any { it.contains(text) }

    protected fun waitForText(activity: Activity, text: String) {
        runCatching { waitFor("'$text'") { shows(activity, text) } }
        assertTrue("'$text' not in ${texts(activity)}", shows(activity, text))
    }

    /** The requests the replacement received whose "METHOD host/path?query body" contains [part]. */
    protected fun received(part: String) = server.received().filter { it.contains(part) }

    protected fun <T : View> find(view: View, type: Class<T>, test: (T) -> Boolean = { true }): T? {
        if (type.isInstance(view) && test(type.cast(view)!!)) return type.cast(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), type, test)?.let { return it }
        return null
    }

    /** Clicks the shown text view with exactly this text. */
    protected fun clickText(root: View, text: String) {
        val view = find(root, TextView::class.java) { it.text.toString() == text }
            ?: error("no '$text' shown")
        view.performClick()
    }

    /** WorkManager runs background work at once, online. */
    protected fun runWorkAtOnce() {
        val inline = java.util.concurrent.Executor { it.run() }
        val configuration = androidx.work.Configuration.Builder().setDefaultProcessName(app.packageName)
            .setExecutor(inline).setTaskExecutor(inline).build()
        androidx.work.impl.WorkManagerImpl.setDelegate(androidx.work.impl.WorkManagerImpl(
            app, configuration, androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor(inline), true))
        val connectivity = app.getSystemService(android.net.ConnectivityManager::class.java)
        val capabilities = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(capabilities).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
    }

    /** The list row (the recycler view's child) that shows [text]. */
    protected fun row(screen: Activity, text: String): View {
        var view: View = find(screen.window.decorView, TextView::class.java) { it.text.toString() == text }
            ?: error("no '$text' shown")
        while (view.parent !is RecyclerView) view = view.parent as View
        return view
    }
}
