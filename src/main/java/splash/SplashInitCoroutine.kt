/*
 * Loads the trial status and then the user settings on the IO dispatcher, returning only after
 * both calls finish.
 */
package splash

import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers
import app.datamanager.DataManager

class SplashInitCoroutine constructor(private val repository: DataManager){
    suspend operator fun invoke() {
        withContext(Dispatchers.IO) {
            repository.getTrialStatus()
            repository.loadUserSettings()
        }
    }
}
