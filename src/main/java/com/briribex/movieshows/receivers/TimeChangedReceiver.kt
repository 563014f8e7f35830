/*
 * Re-arms upcoming-media alarms after the system clock is changed, for logged-in users only. It
 * reads every scheduled, not-yet-shown record from ObjectBox on the IO dispatcher, then cancels
 * each record's alarm on the main thread. A new exact alarm is set only while the record's notify
 * threshold is still ahead. Each alarm targets UpcomingMediaAlarmReceiver, with extras under the
 * keys that receiver reads back, so the two must change together.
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
import com.briribex.movieshows.db.entities.UpcomingNotificationsEntityInfo as UpcomingNotificationsEntity_
import com.briribex.movieshows.prefs.AppPrefs.INSTANCE as AppPrefs
import com.briribex.movieshows.util.MediaUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TimeChangedReceiver: BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent?) {
        if (intent?.action == Intent.ACTION_TIME_CHANGED) {

            // Logged-out users get no re-arming, so their stored alarms stay cancelled or stale.
            val isUserLoggedIn = AppPrefs.getAccessToken(context).isUserLoggedIn()
            if (!isUserLoggedIn) return

            val alarmManager = context.getSystemService(Context.ALARM_SERVICE)  as AlarmManager
            val box = ObjectBoxHolder.boxStore?.boxFor(UpcomingNotificationsEntity::class.java)

            // The coroutine outlives onReceive, and the query runs on IO so the main thread is not
            // blocked.
            CoroutineScope(Dispatchers.Main).launch {
                val alarmsList = withContext(Dispatchers.IO) {
                    box?.query()
                        ?.equal(UpcomingNotificationsEntity_.isScheduled, true)
                        ?.equal(UpcomingNotificationsEntity_.isShown, false)
                        ?.build()
                        ?.find()
                        ?.toList()
                }

                alarmsList?.let { alarms ->
                    alarms.forEach {

                        // The cancel runs for every record before the time check, so alarms whose
                        // threshold has passed are dropped and not set again.
                        MediaUtils.cancelUpcomingAlarm(context, it.itemId)

                        // The threshold is actualTime plus notifyStateInMillis times its sign.
                        // With actualTime 10,000,000, offset 3,600,000 and sign -1, the alarm is
                        // re-armed only while now is before 6,400,000.
                        if (System.currentTimeMillis() < it.actualTime + it.notifyStateInMillis * it.notifyStateSign) {

                            val alarmIntent = Intent(context, UpcomingMediaAlarmReceiver::class.java)
                            alarmIntent.action = "action_upcoming_receiver"
                            alarmIntent.putExtra("type", it.type)
                            alarmIntent.putExtra("title", it.title)
                            alarmIntent.putExtra("year", it.year)
                            alarmIntent.putExtra("poster", it.posterPath)
                            alarmIntent.putExtra("backdrop", it.backdropPath)
                            alarmIntent.putExtra("trakt_id", it.ids?.trakt)
                            alarmIntent.putExtra("imdb_id", it.ids?.imdb)
                            alarmIntent.putExtra("tmdb_id", it.ids?.tmdb)

                            // Season records skip the episode id, so the receiver falls back to
                            // its -1 default.
                            if (it.type != "season") {
                                alarmIntent.putExtra("episode_trakt_id", it.episodeIds?.trakt)
                            }
                            alarmIntent.putExtra("season_num", it.seasonNum)
                            alarmIntent.putExtra("episode_num", it.episodeNum)

                            // The item id is the request code, giving each record its own
                            // PendingIntent; records without an id share -1.
                            val pendingIntent = PendingIntent.getBroadcast(
                                context,
                                it.itemId ?: -1,
                                alarmIntent,
                                0
                            )

                            // setExactAndAllowWhileIdle lets the alarm fire in Doze on API 23+,
                            // and older devices use setExact.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                alarmManager.setExactAndAllowWhileIdle(
                                    AlarmManager.RTC_WAKEUP,
                                    it.scheduledAt,
                                    pendingIntent
                                )

                            } else {
                                alarmManager.setExact(
                                    AlarmManager.RTC_WAKEUP,
                                    it.scheduledAt,
                                    pendingIntent
                                )
                            }

                        }
                    }
                }
            }

        }
    }
}
