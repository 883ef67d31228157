/*
 * Fetches the logged-in user's profile from the backend and saves it through DataManager. A
 * logged-out run succeeds without doing anything. An error answer or an answer without data fails
 * the work. An IOException is logged and the work is retried.
 */
package com.velrobex.yunocalendar.job

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.datamanager.DataManager
import app.datamanager.DataManagerImpl
import com.velrobex.yunocalendar.revamp.data.remote.model.UserProfile
import com.velrobex.yunocalendar.revamp.data.remote.model.user.GetUserProfileRequest
import logging.AppLogger
import java.io.IOException

/** For a logged-in user, fetches the profile from the backend and keeps it on the device. */
class CheckAndDownloadUserProfileWorker(context: Context, parameters: WorkerParameters) :
    CoroutineWorker(context, parameters) {

    /**
     * Has to be assigned before doWork runs, since doWork reads it first.
     */
    lateinit var dataManager: DataManager

    override suspend fun doWork(): Result {
        if (!dataManager.isUserLoggedIn()) return Result.success()
        return try {
            // Reaches apiService2 through the DataManagerImpl implementation, so dataManager has
            // to be that class.
            val response = (dataManager as DataManagerImpl).apiService2.getUserProfile(GetUserProfileRequest())
            // Returns failure, not retry, so WorkManager does not run this work again after an
            // error answer or an empty answer.
            if (response.hasError() || !response.hasData()) return Result.failure()
            dataManager.saveUserProfile(response.data as UserProfile)
            Result.success()
        } catch (e: IOException) {
            AppLogger.error("profile download failed: ${e.message}")
            Result.retry()
        }
    }
}
