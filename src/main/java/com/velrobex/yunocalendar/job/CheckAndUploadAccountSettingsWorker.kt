/*
 * For a logged-in user, reads the current account settings once and sends them to the backend. An
 * error answer fails the work, and an IOException is logged and retried.
 */
package com.velrobex.yunocalendar.job

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.datamanager.DataManager
import kotlinx.coroutines.flow.first
import logging.AppLogger
import java.io.IOException

/** For a logged-in user, stores the account settings of this device on the backend. */
class CheckAndUploadAccountSettingsWorker(context: Context, parameters: WorkerParameters) :
    CoroutineWorker(context, parameters) {

    lateinit var dataManager: DataManager

    override suspend fun doWork(): Result {
        if (!dataManager.isUserLoggedIn()) return Result.success()
        return try {
            // first() takes the settings value the flow holds now and stops collecting, so one
            // snapshot is uploaded.
            val response = dataManager.updateAccountSettings(dataManager.getAccountSettingsFlow().first())
            if (response.hasError()) Result.failure() else Result.success()
        } catch (e: IOException) {
            AppLogger.error("account settings upload failed: ${e.message}")
            Result.retry()
        }
    }
}
