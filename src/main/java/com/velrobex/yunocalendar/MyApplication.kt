package com.velrobex.yunocalendar

import android.content.Context
import android.content.pm.ApplicationInfo
import app.theme.ThemeManager
import io.github.inflationx.viewpump.ViewPump
import java.io.File
import javax.inject.Inject
import app.prefs2.LocalDataRepository
import x4.MultiDex
import app.di.BaseApplication

class MyApplication : BaseApplication() {
    @Inject
    lateinit var localDataRepository: LocalDataRepository
    @Inject
    lateinit var mViewPump: ViewPump

    public override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // Installs the secondary dex files unless the runtime already loads them
        if (!MultiDex.IS_VM_MULTIDEX_CAPABLE) {
            try {
                // Reading applicationInfo can throw at this early stage; treating that as null
                // skips installation instead of failing startup.
                val info: ApplicationInfo? =
                    try {
                        applicationInfo
                    } catch (e: RuntimeException) {
                        null
                    }
                if (info != null) {
                    MultiDex.doInstallation(
                        this,
                        File(info.sourceDir),
                        File(info.dataDir)
                    )
                }
            } catch (e: Exception) {
                // Any failure while installing aborts startup, with only the message of the
                // original exception kept.
                throw RuntimeException(
                    "MultiDex installation failed (" + e.message + ")."
                )
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        // Both lateinit fields throw if read before injection, so these calls must stay after
        // super.onCreate().
        ViewPump.init(mViewPump)
        ThemeManager.initialize(localDataRepository.calendarAccountsJson)
    }
}
