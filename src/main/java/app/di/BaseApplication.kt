/*
 * Connects the Application to its generated component. generatedComponent() delegates to a manager
 * that builds an AppComponent around an ApplicationContextModule of this application, and onCreate
 * casts that component to BaseComponent to inject it.
 */
package app.di

import android.app.Application
import com.velrobex.yunocalendar.MyApplication
import dagger.hilt.android.internal.managers.ApplicationComponentManager
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.internal.GeneratedComponentManager

/**
 * Creates the app's component (AppComponent) and injects the application before its onCreate runs.
 */
abstract class BaseApplication : Application(), GeneratedComponentManager<Any> {
    private val componentManager = ApplicationComponentManager { AppComponent(ApplicationContextModule(this)) }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    /**
     * The cast to MyApplication throws ClassCastException for any subclass that is not a
     * MyApplication.
     */
    override fun onCreate() {
        (generatedComponent() as BaseComponent).injectApplication(this as MyApplication)
        super.onCreate()
    }
}
