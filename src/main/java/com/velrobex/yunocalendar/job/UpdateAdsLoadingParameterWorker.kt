package com.velrobex.yunocalendar.job

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.datamanager.DataManager
import app.datamanager.DataManagerImpl
import app.remoteconfig.RemoteConfigProvider

/**
 * Fetches Remote Config and copies the ads loading parameters from it (keys "ads_probability", percent, and
 * "min_time_between_ads", milliseconds) into the ads store; a missing value leaves the stored one.
 */
class UpdateAdsLoadingParameterWorker(context: Context, parameters: WorkerParameters) :
    CoroutineWorker(context, parameters) {

    lateinit var dataManager: DataManager

    override suspend fun doWork(): Result {
        val adsRepository = (dataManager as DataManagerImpl).adsRepository
        val client = RemoteConfigProvider.client ?: return Result.retry()
        client.fetchOnce("ads_probability")
        client.getString("ads_probability")?.toLongOrNull()?.let { adsRepository.setAdsProbability(it) }
        client.getString("min_time_between_ads")?.toLongOrNull()?.let { adsRepository.setMinTimeBetweenAds(it) }
        return Result.success()
    }
}
