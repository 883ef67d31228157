/*
 * Stand-in for Firebase Realtime Database (com.google.firebase:firebase-database), which is not
 * served. Only the members the app calls. The tree is kept in memory for the process; a value
 * event listener is called once with the current value, on the main thread after the caller
 * returns, as the real single-value read does.
 */
package com.google.firebase.database

import android.os.Handler
import android.os.Looper

class FirebaseDatabase private constructor() {
    internal val values = mutableMapOf<String, Any?>()

    fun getReference(): DatabaseReference = DatabaseReference(this, "")

    companion object {
        private val instance = FirebaseDatabase()

        @JvmStatic
        fun getInstance(): FirebaseDatabase = instance
    }
}

class DatabaseReference internal constructor(private val database: FirebaseDatabase, val path: String) {

    fun child(pathString: String): DatabaseReference =
        DatabaseReference(database, if (path.isEmpty()) pathString else "$path/$pathString")

    fun setValue(value: Any?) {
        synchronized(database) { database.values[path] = value }
    }

    fun addListenerForSingleValueEvent(listener: ValueEventListener) {
        val value = synchronized(database) { database.values[path] }
        Handler(Looper.getMainLooper()).post { listener.onDataChange(DataSnapshot(path.substringAfterLast('/'), value)) }
    }
}

class DataSnapshot internal constructor(val key: String?, private val value: Any?) {
    fun getValue(): Any? = value
}

class DatabaseError internal constructor(val message: String)

interface ValueEventListener {
    fun onDataChange(snapshot: DataSnapshot)

    fun onCancelled(error: DatabaseError)
}
