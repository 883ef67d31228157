package splash

import kotlinx.coroutines.withContext
import lz.t0_2
import app.datamanager.DataManager

class SplashInitCoroutine constructor(private val repository: DataManager){
    /**
     * Suspends until trial status and then user settings have both loaded.
     */
    suspend operator fun invoke() {
        withContext(t0_2.c) {
            repository.trialStatus()
            repository.loadUserSettings()
        }
    }
}
