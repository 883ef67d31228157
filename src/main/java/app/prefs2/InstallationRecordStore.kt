package app.prefs2

import com.velrobex.yunocalendar.model.InstallationRecord

/**
 * Store the installation record.
 */
interface InstallationRecordStore {
  /**
   * Get installation record.
   */
  fun getRecord(): Any?

  /**
   * Save installation record.
   */
  suspend fun saveRecord(
    record: InstallationRecord,
  )

  /**
   * Clear installation record.
   */
  suspend fun clearRecord()
}
