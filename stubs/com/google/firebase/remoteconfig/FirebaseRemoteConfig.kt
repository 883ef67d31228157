/*
 * Stand-in for Firebase Remote Config (com.google.firebase:firebase-config), which is not served.
 * Only the members the app calls. The values the console would publish are given with publish();
 * fetchAndActivate() makes the published values active, and a key without an active value reads
 * its default, else "" (0 as a number), as the real one does. Tasks come back already complete.
 */
package com.google.firebase.remoteconfig

import com.google.android.gms.tasks.Task

class FirebaseRemoteConfig private constructor() {
    private val defaults = mutableMapOf<String, String>()
    private val active = mutableMapOf<String, String>()
    private val published = mutableMapOf<String, String>()

    @Synchronized
    fun setDefaultsAsync(values: Map<String, Any>): Task<Void> {
        defaults.putAll(values.mapValues { it.value.toString() })
        return Task.succeeded(null)
    }

    /** True when the fetched values differed from the active ones. */
    @Synchronized
    fun fetchAndActivate(): Task<Boolean> {
        val changed = active != published
        active.clear()
        active.putAll(published)
        return Task.succeeded(changed)
    }

    @Synchronized
    fun getString(key: String): String = active[key] ?: defaults[key] ?: ""

    fun getLong(key: String): Long = getString(key).toLongOrNull() ?: 0L

    /** What the console holds: the values the next fetch brings. */
    @Synchronized
    fun publish(values: Map<String, String>) {
        published.clear()
        published.putAll(values)
    }

    companion object {
        private val instance = FirebaseRemoteConfig()

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = instance
    }
}
