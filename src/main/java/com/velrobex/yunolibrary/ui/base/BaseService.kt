/*
 * Base service that registers itself on the default EventBus at each start command and unregisters
 * on destroy. It returns START_STICKY, refuses binding with a null binder, and makes its lifecycle
 * callbacks final.
 */
package com.velrobex.yunolibrary.ui.base

import android.app.Service
import android.content.Intent
import android.os.IBinder
import org.greenrobot.eventbus.EventBus

abstract class BaseService : Service() {

    final override fun onCreate() {
        super.onCreate()
    }

    final override fun onBind(intent: Intent): IBinder? {
        return null
    }

    final override fun onDestroy() {
        if (EventBus.getDefault().isRegistered(this@BaseService)) {
            EventBus.getDefault().unregister(this@BaseService)
        }
        super.onDestroy()
    }

    final override fun onStartCommand(
        intent: Intent?,
        flags: Int,
        startId: Int,
    ): Int {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        return Service.START_STICKY
    }
}
