/*
 * App Startup initializer that wires up ads at launch. It fetches AdsPreferenceRepository from the
 * Hilt singleton graph, builds an AdsHelper on it and publishes that helper on ErrorReporter. It
 * then fills the static AdsConfig fields with the ads manager, the context, the ads settings and a
 * false adsFlag. No other initializer is declared as a dependency.
 */
package com.velrobex.yunocalendar.revamp.initializer

import android.content.Context
import adsconfig.AdsConfig
import adshelper.AdsHelper
import ads.AdsPreferenceRepository
import androidx.startup.Initializer
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent
import reporting.ErrorReporter
import java.util.ArrayList

class AdsInitializer : Initializer<Unit>  {
    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface AdsRepositoryProvider {
        val adsRepository: AdsPreferenceRepository
    }


    override fun create(context: Context)  {
        val hiltEntryPoint: AdsRepositoryProvider = EntryPointAccessors.fromApplication(
            context, AdsRepositoryProvider::class.java
        )
        val adsRepository = hiltEntryPoint.adsRepository
        val adsHelper = AdsHelper(adsRepository)
        ErrorReporter.adsHelper = adsHelper

        val adsManager = adsHelper.createAdsManager()

        // This read goes through ErrorReporter.adsHelper, so it must stay after that field is
        // assigned or the !! would throw.
        val list = ErrorReporter.adsHelper!!.getAdsSetting(context)

        AdsConfig.adsManager = adsManager
        AdsConfig.context = context
        AdsConfig.adsSetting = list
        AdsConfig.adsFlag = false
    }



    override fun dependencies(): List<Class<out Initializer<*>>> {
        return ArrayList()
    }
}
