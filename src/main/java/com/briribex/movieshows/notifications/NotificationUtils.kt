/*
 * Builds and posts the app's notifications: sync progress, a sync failure that retries when
 * tapped, and upcoming movie or episode alerts. Each show method gets the NotificationManager,
 * creates its channel on API 26+ and builds through a private builder. It then posts under a fixed
 * id (sync or error) or under the caller's id. Posting again under the same id replaces the
 * earlier notification. Each channel string serves as both the channel id and its user-visible
 * name. The media alert runs in a coroutine on the main dispatcher and may first download an image
 * on the IO dispatcher.
 */
package com.briribex.movieshows.notifications

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.briribex.movieshows.R
import com.briribex.movieshows.receivers.RetrySyncActionReceiver
import com.briribex.movieshows.util.MediaUtils
import java.io.IOException
import java.net.MalformedURLException
import java.net.URL
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object NotificationUtils {
    val movieChannel = "Movies releasing today"
    val showChannel = "Episodes airing now"
    /**
     * Callers can pass this id to cancelNotification to remove the sync progress notification that
     * showSyncNotification posted.
     */
    val syncNotificationId = 1142

    // The workers read the id through its getter's name; Java callers reach the property getter.
    @JvmName("syncNotificationIdOf")
    fun getSyncNotificationId() = syncNotificationId
    /**
     * A plain alias of syncNotificationId, for callers that use this name.
     */
    val NOTIFICATION_ID get() = syncNotificationId
    val syncChannel = "Sync with trakt"
    val errorNotificationId = 1144
    val errorChannel = "Trakt sync failed"
    private val retryRequestCode = 1146

    /**
     * This suspends while the image downloads on the IO dispatcher, then resumes on the caller's
     * dispatcher to touch the builder. A malformed URL, an IOException or an undecodable stream
     * all leave the builder untouched, so the notification is posted without a picture.
     */
    private suspend fun NotificationCompat.Builder.attachImage(imageUrl: String) {
        val url = try {
            URL(imageUrl)
        } catch (e: MalformedURLException) {
            return
        }

        val image = withContext(Dispatchers.IO) {
            try {
                url.openStream().use { BitmapFactory.decodeStream(it) }
            } catch (e: IOException) {
                null
            }
        }

        image?.let {
            setLargeIcon(it)
            // Passing a null large icon to the big-picture style hides the small thumbnail when
            // expanded, so the full picture takes its place.
            setStyle(
                NotificationCompat.BigPictureStyle()
                    .bigPicture(it)
                    .bigLargeIcon(null as Bitmap?)
            )
        }
    }

    /**
     * The fixed request code and FLAG_UPDATE_CURRENT make repeated calls return the same
     * PendingIntent with its extras refreshed, not stack new ones.
     */
    private fun createRetryIntent(context: Context): PendingIntent {
        val actionIntent = Intent(
            context,
            RetrySyncActionReceiver::class.java
        ).apply {
            putExtra("action_retry_sync", 86849)
        }

        return PendingIntent.getBroadcast(
            context,
            retryRequestCode,
            actionIntent,
            PendingIntent.FLAG_UPDATE_CURRENT
        )
    }

    private fun buildErrorNotification(
        context: Context,
        messageTitle: String,
        messageDetail: String
    ): NotificationCompat.Builder {
        // Tapping the error sends the retry broadcast instead of opening an activity, and
        // auto-cancel removes the error once tapped.
        return NotificationCompat.Builder(context, errorChannel)
            .setSmallIcon(R.drawable.app_icon_green)
            .setColor(ContextCompat.getColor(context, R.color.colorPrimary))
            .setContentTitle(messageTitle)
            .setContentText(messageDetail)
            .setContentIntent(createRetryIntent(context))
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setAutoCancel(true)
    }

    private fun buildMediaNotification(
        context: Context,
        notificationChannel: String,
        messageTitle: String,
        messageDetail: String,
        pendingIntent: PendingIntent
    ): NotificationCompat.Builder {
        // Only-alert-once keeps an update to an alert with the same id from sounding or vibrating
        // again.
        return NotificationCompat.Builder(context, notificationChannel)
            .setSmallIcon(R.drawable.app_icon_green)
            .setColor(ContextCompat.getColor(context, R.color.colorPrimary))
            .setContentTitle(messageTitle)
            .setContentText(messageDetail)
            .setContentIntent(pendingIntent)
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setOnlyAlertOnce(true)
            .setAutoCancel(true)
    }

    fun cancelNotification(context: Context, notificationId: Int) {
        (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancel(
            notificationId
        )
    }

    fun buildSyncNotification(
        context: Context,
        messageTitle: String,
        messageDetail: String
    ): NotificationCompat.Builder {
        // Public so callers can build the sync notification themselves. The progress bar with max
        // 0 and indeterminate true shows a spinner with no fraction, and there is no content
        // intent or auto-cancel, so taps do nothing.
        return NotificationCompat.Builder(context, NotificationUtils.syncChannel)
            .setSmallIcon(R.drawable.app_icon_green)
            .setColor(ContextCompat.getColor(context, R.color.colorPrimary))
            .setContentTitle(messageTitle)
            .setContentText(messageDetail)
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setProgress(0, 0, true)
            .setOnlyAlertOnce(true)
    }

    fun showErrorNotification(context: Context, messageTitle: String, messageDetail: String) {
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Create the NotificationChannel, but only on API 26+ because
        // the NotificationChannel class is new and not in the support library
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On API 26+ the channel importance, not the builder priority, decides how intrusive
            // the notification is. Creating an existing channel again does not change its
            // importance.
            val channel =
                NotificationChannel(errorChannel, errorChannel, NotificationManager.IMPORTANCE_DEFAULT)
            notificationManager.createNotificationChannel(channel)
        }

        val builder = buildErrorNotification(context, messageTitle, messageDetail)

        // The priority is set again here because on versions before API 26 there are no channels
        // and the builder priority is what counts.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            builder.setPriority(NotificationCompat.PRIORITY_DEFAULT)
        }

        notificationManager.notify(errorNotificationId, builder.build())
    }

    fun showSyncNotification(context: Context, messageTitle: String, messageDetail: String) {
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Create the NotificationChannel, but only on API 26+ because
        // the NotificationChannel class is new and not in the support library
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Low importance keeps the ongoing sync progress from making sound.
            val channel =
                NotificationChannel(syncChannel, syncChannel, NotificationManager.IMPORTANCE_LOW)
            notificationManager.createNotificationChannel(channel)
        }

        val builder = buildSyncNotification(context, messageTitle, messageDetail)

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            builder.setPriority(NotificationCompat.PRIORITY_DEFAULT)
        }

        // Reusing one id makes each sync status update replace the previous one.
        notificationManager.notify(syncNotificationId, builder.build())
    }

    fun showUpcomingMediaNotification(
        mediaType: String?, context: Context,
        notificationId: Int,
        pendingIntent: PendingIntent,
        messageTitle: String,
        messageDetail: String,
        imageUrl: String?
    ) {
        // A new scope is made on every call and not kept, so the method returns at once and the
        // notification appears later, after any image download finishes.
        CoroutineScope(Dispatchers.Main).launch {
            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // Only the exact string "movie" picks the movie channel. Null or any other value, such
            // as "show" or "episode", uses the episode channel.
            val notificationChannel = if (mediaType == "movie") movieChannel else showChannel

            // Create the NotificationChannel, but only on API 26+ because
            // the NotificationChannel class is new and not in the support library
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val channel =
                    NotificationChannel(
                        notificationChannel, notificationChannel, NotificationManager.IMPORTANCE_DEFAULT
                    )
                notificationManager.createNotificationChannel(channel)
            }
            val builder =
                buildMediaNotification(
                    context,
                    notificationChannel,
                    messageTitle,
                    messageDetail,
                    pendingIntent
                )

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                builder.setPriority(NotificationCompat.PRIORITY_DEFAULT)
            }

            if (!imageUrl.isNullOrEmpty()) {
                // The URL is passed through MediaUtils.mediumImageUrl before downloading. A null
                // or empty imageUrl skips the download entirely.
                val smallImageUrl = MediaUtils.mediumImageUrl(imageUrl)
                builder.attachImage(smallImageUrl)
            }

            // This is reached whether or not the image attached, so a failed download still posts
            // a text-only notification.
            notificationManager.notify(notificationId, builder.build())
        }
    }
}
