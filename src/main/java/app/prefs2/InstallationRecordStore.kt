package app.prefs2

import com.velrobex.yunocalendar.model.InstallationRecord

/**
 * Store the installation record.
 */
interface InstallationRecordStore {
  /**
   * Get installation record.
   */
  fun getInstallationRecord(): Any?

  /**
   * Save installation record.
   */
  suspend fun setInstallationRecord(
    installationRecord: InstallationRecord,
  )

  /**
   * Create a new installation record.
   */
  suspend fun initializeInstallationRecord()
}
