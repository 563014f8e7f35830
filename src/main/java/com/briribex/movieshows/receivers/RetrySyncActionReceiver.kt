package com.briribex.movieshows.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.briribex.movieshows.repository.WorkScheduler

/**
 * Re-runs the sync when the retry action of the sync notification is received.
 */
class RetrySyncActionReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        val action = intent?.getIntExtra("action_retry_sync", -1)
        // A missing extra reads as -1 and a null intent gives null, so neither starts a sync.
        if (action == 86849 && context != null) {
            WorkScheduler.INSTANCE.enqueueFullSync(null, context, false)
        }
    }
}
