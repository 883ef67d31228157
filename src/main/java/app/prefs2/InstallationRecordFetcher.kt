package app.prefs2

import kotlinx.coroutines.flow.firstOrNull
/**
 * Class that fetches installation record.
 */
class InstallationRecordFetcher(
  private val repository: InstallationRecordRepositoryImpl,
) {
  /**
   * Get installation record.
   *
   * @return The value read from the installation record flow.
   */
  suspend operator fun invoke(): Any? {
    // Reads through the repository flow on every call; this class caches nothing.
    return repository.installationRecordFlow.firstOrNull()
  }
}
