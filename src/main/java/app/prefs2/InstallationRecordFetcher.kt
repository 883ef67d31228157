package app.prefs2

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
    return a10.a_2.r(repository.installationRecordFlow)
  }
}
