/*
 * Stand-in for Firebase Analytics (com.google.firebase:firebase-analytics), which is not served.
 * Only the members the app calls. Nothing is sent anywhere: events and user properties are kept
 * in memory, in the order they were logged, while collection is enabled.
 */
package com.google.firebase.analytics

import android.content.Context
import android.os.Bundle

class FirebaseAnalytics private constructor() {
    private var collectionEnabled = true

    /** The logged events, oldest first: the event name and its parameters. */
    val loggedEvents = mutableListOf<Pair<String, Bundle?>>()

    /** The user properties set so far. */
    val userProperties = mutableMapOf<String, String?>()

    fun setAnalyticsCollectionEnabled(enabled: Boolean) {
        collectionEnabled = enabled
    }

    fun setUserProperty(name: String, value: String?) {
        if (collectionEnabled) userProperties[name] = value
    }

    fun logEvent(name: String, params: Bundle?) {
        if (collectionEnabled) loggedEvents += name to params
    }

    companion object {
        private var instance: FirebaseAnalytics? = null

        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): FirebaseAnalytics =
            instance ?: FirebaseAnalytics().also { instance = it }
    }
}
