/*
 * Stand-in for Firebase Cloud Messaging (com.google.firebase:firebase-messaging), which is not
 * served. Only the members the app calls. Topic subscriptions are kept in memory, in the order they
 * were made; the registration token is made once per process. Tasks come back already complete.
 */
package com.google.firebase.messaging

import com.google.android.gms.tasks.Task
import java.util.UUID

class FirebaseMessaging private constructor() {
    private val topics = linkedSetOf<String>()
    private var registrationToken: String? = null

    /** The topics this device is subscribed to now. */
    val subscribedTopics: Set<String>
        get() = synchronized(topics) { topics.toSet() }

    fun subscribeToTopic(topic: String): Task<Void> {
        synchronized(topics) { topics.add(topic) }
        return Task.succeeded(null)
    }

    fun unsubscribeFromTopic(topic: String): Task<Void> {
        synchronized(topics) { topics.remove(topic) }
        return Task.succeeded(null)
    }

    /** The registration token of this installation. */
    val token: Task<String>
        get() = synchronized(this) {
            Task.succeeded(registrationToken ?: UUID.randomUUID().toString().also { registrationToken = it })
        }

    companion object {
        private val instance = FirebaseMessaging()

        @JvmStatic
        fun getInstance(): FirebaseMessaging = instance
    }
}
