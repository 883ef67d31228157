/*
 * App Startup initializer that sets up WorkManager with Hilt's worker factory, so workers can be
 * built with injected dependencies, and returns the configured instance.
 */
package com.velrobex.yunocalendar.revamp.initializer

import android.content.Context
import androidx.startup.Initializer
import androidx.work.Configuration
import androidx.work.WorkManager
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent
import androidx.hilt.work.HiltWorkerFactory
import java.util.ArrayList

class CustomWorkManagerInitializer : Initializer<WorkManager> {

    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface WorkManagerConfigProvider{
        /**
         * Despite the property name, this is the HiltWorkerFactory that is plugged into the
         * configuration below.
         */
        val workManagerConfig: HiltWorkerFactory
    }

    override fun create(context: Context): WorkManager {
        val appContext = context.applicationContext

        val hiltEntryPoint: WorkManagerConfigProvider = EntryPointAccessors.fromApplication(
             appContext, WorkManagerConfigProvider::class.java
        )

        val workManagerConfig = hiltEntryPoint.workManagerConfig

        val configuration: Configuration = Configuration.Builder()
            .setWorkerFactory(workManagerConfig)
            .build()



        // WorkManager.initialize throws IllegalStateException if WorkManager is already
        // initialized, for example by its own default initializer. This call must therefore be the
        // first one.
        WorkManager.initialize(context, configuration)


        // getInstance returns the singleton that was configured just above.
        return WorkManager.getInstance(context)
    }

    override fun dependencies(): List<Class<out Initializer<*>>> {
        return ArrayList()
    }
}
