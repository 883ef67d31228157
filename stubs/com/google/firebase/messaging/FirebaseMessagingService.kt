/*
 * Stand-in for Firebase Cloud Messaging's service (com.google.firebase:firebase-messaging), which
 * is not served. Only the members the app overrides: a message or a new registration token is
 * handed to the subclass by calling onMessageReceived or onNewToken on it.
 */
package com.google.firebase.messaging

import android.app.Service
import android.content.Intent
import android.os.IBinder

abstract class FirebaseMessagingService : Service() {
    open fun onMessageReceived(remoteMessage: RemoteMessage) {}

    open fun onNewToken(token: String) {}

    override fun onBind(intent: Intent?): IBinder? = null
}
