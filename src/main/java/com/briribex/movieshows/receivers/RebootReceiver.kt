/*
 * Handles the boot broadcast for a logged-in user. It reads the reminder entities off the main
 * thread through RebootMediaQuery, then, back on the main thread, builds one broadcast to
 * UpcomingMediaAlarmReceiver per entry and sets it as an exact wake-up alarm at its scheduledAt
 * time. Entries whose notify deadline has already passed are skipped.
 */
package com.briribex.movieshows.receivers

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import com.briribex.movieshows.ObjectBoxHolder
import com.briribex.movieshows.db.entities.UpcomingNotificationsEntity
import com.briribex.movieshows.prefs.AppPrefs.INSTANCE as AppPrefs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * A reboot clears every alarm, so after boot this arms again each reminder that is scheduled but
 * not yet shown, with the extras and request code that UpcomingMediaWorker gave it.
 */
class RebootReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent?) {
        // Any other action, or a null intent, does nothing.
        if (intent?.action != Intent.ACTION_BOOT_COMPLETED) return
        // Logged-out users get no reminders.
        if (!AppPrefs.getAccessToken(context).isUserLoggedIn()) return

        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // Null when ObjectBoxHolder has no store yet; it is passed on to RebootMediaQuery as it
        // is.
        val box = ObjectBoxHolder.boxStore?.boxFor(UpcomingNotificationsEntity::class.java)

        CoroutineScope(Dispatchers.Main).launch {
            // The store read runs on the IO dispatcher; the loop and the alarm calls resume on
            // Main.
            val alarms = withContext(Dispatchers.IO) { RebootMediaQuery(box) }
            alarms?.forEach {
                // Past the notify deadline no alarm is set, as after a clock change.
                if (System.currentTimeMillis() >= it.actualTime + it.notifyStateInMillis * it.notifyStateSign) return@forEach
                val alarmIntent = Intent(context, UpcomingMediaAlarmReceiver::class.java).apply {
                    action = "action_upcoming_receiver"
                    putExtra("type", it.type)
                    putExtra("title", it.title)
                    putExtra("year", it.year)
                    putExtra("poster", it.posterPath)
                    putExtra("backdrop", it.backdropPath)
                    putExtra("trakt_id", it.ids?.trakt)
                    putExtra("imdb_id", it.ids?.imdb)
                    putExtra("tmdb_id", it.ids?.tmdb)
                    // Season reminders carry no episode Trakt id; every other type does.
                    if (it.type != "season") putExtra("episode_trakt_id", it.episodeIds?.trakt)
                    putExtra("season_num", it.seasonNum)
                    putExtra("episode_num", it.episodeNum)
                }
                // The request code is the entry's itemId, or -1 when it has none.
                val pendingIntent = PendingIntent.getBroadcast(context, it.itemId ?: -1, alarmIntent, 0)
                // From API 23 the alarm also fires in Doze idle; older versions use setExact.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, it.scheduledAt, pendingIntent)
                } else {
                    alarmManager.setExact(AlarmManager.RTC_WAKEUP, it.scheduledAt, pendingIntent)
                }
            }
        }
    }
}
