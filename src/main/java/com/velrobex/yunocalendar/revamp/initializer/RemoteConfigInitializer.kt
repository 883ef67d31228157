/*
 * App Startup initializer that puts a RemoteConfigClient on RemoteConfigProvider only when no
 * client is set yet, so an existing client is kept. It runs after AnalyticsInitializer.
 */
package com.velrobex.yunocalendar.revamp.initializer

import android.content.Context
import androidx.startup.Initializer
import remoteclient.RemoteConfigClient
import app.remoteconfig.RemoteConfigProvider

class RemoteConfigInitializer : Initializer<Unit> {
    override fun create(context: Context) {
        val remoteConfigClient = RemoteConfigClient()
        if (RemoteConfigProvider.client == null) {
            RemoteConfigProvider.client = remoteConfigClient
        }
    }

    override fun dependencies(): List<Class<out Initializer<*>>> {
        return mutableListOf(AnalyticsInitializer::class.java)
    }
}
