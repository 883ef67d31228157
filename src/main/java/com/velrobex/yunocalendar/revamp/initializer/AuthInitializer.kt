/*
 * App Startup initializer that builds the Firebase-backed auth helper from AuthDataRepository,
 * publishes it on AuthSessionHelper and then initializes it with the context.
 */
package com.velrobex.yunocalendar.revamp.initializer

import android.content.Context
import androidx.startup.Initializer
import auth.data.AuthDataRepository
import auth.data.AuthSessionHelper
import auth2.FirebaseAuthHelper
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent
import java.util.ArrayList

class AuthInitializer : Initializer<Unit> {
    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface AuthRepositoryProvider {
        val authRepository: AuthDataRepository
    }

    override fun create(context: Context) {
        val hiltEntryPoint: AuthRepositoryProvider = EntryPointAccessors.fromApplication(
            context, AuthRepositoryProvider::class.java
        )
        val authData = hiltEntryPoint.authRepository
        val authHelper = FirebaseAuthHelper(authData)

        // The helper is published before initialize runs, so it is already reachable from
        // AuthSessionHelper while it initializes.
        AuthSessionHelper.authHelper = authHelper
        authHelper.initialize(context)
    }

    override fun dependencies(): List<Class<out Initializer<*>>> {
        return ArrayList()
    }
}
