/*
 * Picks the screen that follows the splash. On the IO dispatcher, it first migrates calendar notes
 * to Room when the Room notes are empty, then inspects the installation record. It then navigates
 * back on the caller's context.
 */
package splash

import com.velrobex.yunocalendar.data.localdata.CalendarEventRepository
import com.velrobex.yunocalendar.model.InstallationRecord
import com.velrobex.yunocalendar.revamp.ui.splash.SplashViewModel
import kotlinx.coroutines.withContext
import logging.AppLogger
import kotlinx.coroutines.Dispatchers

class SplashCheckCoroutine constructor(private val viewModel: SplashViewModel){
    suspend operator fun invoke() {
        withContext(Dispatchers.IO) {
            // Because withContext suspends until its block finishes, the migration completes
            // before the installation record is read.
            if (!CalendarEventRepository.isNotEmpty(viewModel.dataManager.getAllCalendarNotesRoom())) {
                viewModel._migrateCalendarNotesToRoom()
            }
        }
        // The record lookup runs inside withContext; navigation happens back in the calling
        // context.
        var shouldOnboard = withContext(Dispatchers.IO) {
            AppLogger.d("getting InstallationRecord")
            val record: InstallationRecord? = viewModel.dataManager.getInstallationRecord()
            // A missing record is treated like a fresh install and leads to onboarding.
            if (record == null) {
                AppLogger.d("InstallationRecord is NULL")
                true
            } else if (record.firstVersionNumber < 377) {
                // installations first made before version 377 go through onboarding
                true
            } else {
                // Only records with firstVersionNumber of 377 or more reach here: 376 onboards,
                // 377 goes home.
                false
            }
        }
        // The navigator is nullable, so when it is null neither screen is opened.
        if (shouldOnboard) {
            viewModel.navigator?.navigateToOnboarding()
        } else {
            viewModel.navigator?.navigateToHome()
        }
    }
}
