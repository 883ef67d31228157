/*
 * Stand-in for Firebase Cloud Messaging's message (com.google.firebase:firebase-messaging), which
 * is not served. Only the members the app reads: the data payload and the notification part.
 */
package com.google.firebase.messaging

class RemoteMessage(val data: Map<String, String>, val notification: Notification?) {

    class Notification(val title: String?, val body: String?)

    /** Builds a data message, as the real builder does. */
    class Builder(private val to: String) {
        private val data = LinkedHashMap<String, String>()

        fun setData(values: Map<String, String>): Builder = apply {
            data.clear()
            data.putAll(values)
        }

        fun addData(key: String, value: String): Builder = apply { data[key] = value }

        fun build(): RemoteMessage = RemoteMessage(LinkedHashMap(data), null)
    }
}
