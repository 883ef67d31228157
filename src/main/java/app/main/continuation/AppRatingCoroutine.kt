/*
 * Once more than ten days have passed since the recorded first open, calls onDismissPrompt on the
 * home page view, if there is one.
 */
package app.main.continuation

import com.velrobex.yunocalendar.revamp.ui.main.Main2ViewModel
import java.util.concurrent.TimeUnit

suspend fun appRatingCoroutine(model: Main2ViewModel) {
    val installationRecord = model.dataManager.getInstallationRecord()
    if (installationRecord != null) {
        val timePassed =
            System.currentTimeMillis() - installationRecord.firstOpenDate

        // Strictly greater, so exactly ten days (864,000,000 ms) does not trigger.
        if (timePassed > TimeUnit.DAYS.toMillis(10L)) {
            model.homePageView?.onDismissPrompt()
        }
    }
}
