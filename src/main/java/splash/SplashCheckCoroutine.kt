package splash

import com.velrobex.yunocalendar.data.localdata.CalendarEventRepository
import com.velrobex.yunocalendar.model.InstallationRecord
import com.velrobex.yunocalendar.revamp.ui.splash.SplashViewModel
import kotlinx.coroutines.withContext
import logging.AppLogger
import lz.g_2
import lz.t0_2

class SplashCheckCoroutine constructor(private val viewModel: SplashViewModel){
    suspend operator fun invoke() {
        g_2.d {
            // The migration runs only when no unreferenced calendar notes are returned.
            if (!CalendarEventRepository.isNotEmpty(viewModel.repository.getUnreferencedCalendarNotes())) {
                viewModel.migrateReferencedCalendarNotes()
            }
        }
        // Only the record lookup runs inside withContext; navigation happens back in the calling
        // context.
        var shouldOnboard = withContext(t0_2.c) {
            AppLogger.d("getting InstallationRecord")
            val record: InstallationRecord? = viewModel.repository.getInstallationRecord()
            // A missing record is treated as a fresh install, so onboarding is shown.
            if (record == null) {
                AppLogger.d("InstallationRecord is NULL")
                true
            } else if (record.getFirstVersionNumber() < 377) {
                // installations first made before version 377 go through onboarding
                true
            } else {
                false
            }
        }
        // navigator is nullable; when it is unset, neither screen is opened.
        if (shouldOnboard) {
            viewModel.navigator?.navigateToOnboarding()
        } else {
            viewModel.navigator?.navigateToHome()
        }
    }
}
