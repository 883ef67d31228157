/*
 * Returns true when the terms screen must be shown, which happens only when no installation record
 * exists; in that case it shows the first onboarding step alone. For an existing record it may
 * save a copy with a device id and the registered flag set, then subscribes to the general push
 * topic and returns false.
 */
package lr

import logging.AppLogger
import com.velrobex.yunocalendar.revamp.ui.onboarding.OnBoardingViewModel
import app.util.DeviceIdUtils
import com.velrobex.yunocalendar.job.SubscribePushNotificationGeneralTopicWorker
import com.velrobex.yunocalendar.model.InstallationRecord
import java.util.UUID

suspend fun showTnCScreenIfRequired(viewModel: OnBoardingViewModel): Boolean {

    var mustRegisterAgain = false
    AppLogger.log("getting InstallationRecord")
    val installationRecord = viewModel.dataManager.getInstallationRecord();
    if (installationRecord == null) {
        AppLogger.log("InstallationRecord is NULL")
        viewModel.isFirstStepVisible.set(true)
        viewModel.isNotificationVisible.set(false)
        viewModel.isLastStepVisible.set(false)
        return true
    } else {
        AppLogger.log("InstallationRecord is not NULL")
        try {
            val firstVersionNumber = installationRecord.firstVersionNumber;
            AppLogger.log("InstallationRecord firstVersionNumber: " + firstVersionNumber)
            // Records from versions before 377 without a device id are registered again
            mustRegisterAgain = firstVersionNumber < 377 && installationRecord.deviceId.isNullOrBlank()
        } catch (e: Exception) {
            e.printStackTrace()
            var deviceId = DeviceIdUtils.getDeviceId(viewModel.applicationContext)
            // Falls back to a random UUID when the platform gives no usable id, here and below, so
            // the saved record always has a non-blank device id.
            if (deviceId.isNullOrBlank()) {
                deviceId = UUID.randomUUID().toString()
            }
            installationRecord.copy(deviceId = deviceId, isRegistered = true)
                    .let {
                        viewModel.dataManager.saveInstallationRecord(it)
                    }
        }

        if (mustRegisterAgain) {
            var deviceId = DeviceIdUtils.getDeviceId(viewModel.applicationContext)
            if (deviceId.isNullOrBlank()) {
                deviceId = UUID.randomUUID().toString()
            }

            installationRecord.copy(deviceId = deviceId, isRegistered = true)
                    .let {
                        viewModel.dataManager.saveInstallationRecord(it)
                    }
        }

        SubscribePushNotificationGeneralTopicWorker.subscribe(viewModel.dataManager.getAppContext())
        return false
    }
}
