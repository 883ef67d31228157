/*
 * After the terms are accepted, creates the installation record, subscribes to the general push
 * topic, then advances onboarding unless login is required.
 */
package lr

import com.velrobex.yunocalendar.revamp.ui.onboarding.OnBoardingViewModel
import com.velrobex.yunocalendar.job.SubscribePushNotificationGeneralTopicWorker

suspend fun acceptTnC(viewModel: OnBoardingViewModel) {
    viewModel.dataManager.initializeInstallationRecord()
    SubscribePushNotificationGeneralTopicWorker.subscribe(viewModel.dataManager.getAppContext())

    val gotTitle = false
    if (!gotTitle && !viewModel.isLoginRequired()) {
        viewModel.showNextScreen()
    }
}
