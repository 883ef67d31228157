package com.velrobex.yunocalendar.job

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.datamanager.DataManager
import app.datamanager.DataManagerImpl
import kotlinx.coroutines.flow.first
import logging.AppLogger

/**
 * Reads the order id of the active purchase for the logged-in user. ApiService has no endpoint
 * that takes an order id yet, so nothing is sent.
 */
class UploadUserOrderIdWorker(context: Context, parameters: WorkerParameters) : CoroutineWorker(context, parameters) {

    lateinit var dataManager: DataManager

    override suspend fun doWork(): Result {
        if (!dataManager.isUserLoggedIn()) return Result.success()
        val purchase = (dataManager as DataManagerImpl).iapCachedResultRepository.iapCachedResultFlow.first()
        if (purchase.hasActivePurchase && !purchase.orderId.isNullOrEmpty()) {
            AppLogger.log("order id of the logged-in user: ${purchase.orderId}")
        }
        return Result.success()
    }
}
