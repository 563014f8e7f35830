/*
 * Receives Firebase Cloud Messaging callbacks; a new registration token is accepted but neither
 * stored nor forwarded.
 */
package com.briribex.movieshows.utils.notificationUtils.firebase

import com.google.firebase.messaging.FirebaseMessagingService

class MFirebaseMessagingService : FirebaseMessagingService() {
    private val TAG: String = MFirebaseMessagingService::class.java.simpleName

    override fun onNewToken(token: String) {
    }

}
