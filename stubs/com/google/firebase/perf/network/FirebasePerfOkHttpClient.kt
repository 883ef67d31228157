/*
 * Stand-in for Firebase Performance Monitoring's OkHttp wrapper (com.google.firebase:firebase-perf),
 * which is not served. Only the members the app calls. The call runs as it would unwrapped; its
 * URL, response code and duration are kept in memory instead of being sent.
 */
package com.google.firebase.perf.network

import okhttp3.Call
import okhttp3.Response

object FirebasePerfOkHttpClient {
    /** One traced request: its URL, the response code (0 if it failed) and how long it took. */
    class NetworkTrace(val url: String, val responseCode: Int, val durationMillis: Long)

    /** The requests traced so far, oldest first. */
    @JvmStatic
    val traces = mutableListOf<NetworkTrace>()

    @JvmStatic
    fun execute(call: Call): Response {
        val start = System.currentTimeMillis()
        var code = 0
        try {
            return call.execute().also { code = it.code }
        } finally {
            traces += NetworkTrace(call.request().url.toString(), code, System.currentTimeMillis() - start)
        }
    }
}
