/*
 * Application entry point: attachBaseContext installs MultiDex before anything else runs, and
 * onCreate hands the injected ViewPump to ViewPump.init and then starts ThemeManager with the
 * preferred theme held by the injected repository.
 */
package com.velrobex.yunocalendar

import android.content.Context
import app.theme.ThemeManager
import io.github.inflationx.viewpump.ViewPump
import javax.inject.Inject
import app.prefs2.LocalDataRepository3
import androidx.multidex.MultiDex
import app.di.BaseApplication

open class MyApplication : BaseApplication() {
    @Inject
    lateinit var localDataRepository: LocalDataRepository3
    @Inject
    lateinit var mViewPump: ViewPump

    public override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // Installs the secondary dex files unless the runtime already loads them
        MultiDex.install(this)
    }

    override fun onCreate() {
        super.onCreate()
        ViewPump.init(mViewPump)
        // The theme is read from the stored preferences here, once per process start.
        ThemeManager.initialize(localDataRepository.preferredTheme)
    }
}
