/*
 * Persists a single installation record through a typed DataStore and reads it back, turning
 * storage read failures into a null record. initializeInstallationRecord builds a new record from
 * the current clock, the package's version code and a random UUID, then saves it through
 * setInstallationRecord.
 */
package app.prefs2

import android.content.Context
import android.content.pm.PackageManager
import androidx.datastore.core.DataStore
import com.velrobex.yunocalendar.model.InstallationRecord
import java.io.IOException
import java.util.UUID
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

public class InstallationRecordRepositoryImpl(
    public val context: Context,
    public val installationRecordDataStore: DataStore<InstallationRecord>
) : InstallationRecordStore {
    public val installationRecordFlow: Flow<InstallationRecord?> =
        installationRecordDataStore.data.catch<InstallationRecord?> { exception ->
            if (exception is IOException) {
                // Only an IOException is turned into a null emission, so readers see no record;
                // any other exception is rethrown to the collector.
                exception.printStackTrace()
                emit(null)
            } else {
                throw exception
            }
        }

    public override fun getInstallationRecord(): Any? {
        // Blocks the calling thread until the DataStore yields its first value.
        return runBlocking { installationRecordFlow.first() }
    }

    public override suspend fun setInstallationRecord(installationRecord: InstallationRecord) {
        installationRecordDataStore.updateData { installationRecord }
    }

    public override suspend fun initializeInstallationRecord() {
        val installationTimestamp: Long = System.currentTimeMillis()
        var versionCode: Int

        try {
            val packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0)
            versionCode = packageInfo.versionCode
        } catch (exception: PackageManager.NameNotFoundException) {
            exception.printStackTrace()
            // If the app's own package cannot be resolved, -1 is stored as the version code and
            // initialization still completes.
            versionCode = -1
        }

        val installationId: String = UUID.randomUUID().toString()
        this.setInstallationRecord(
            InstallationRecord(installationId, installationTimestamp, versionCode, true, false)
        )
    }
}
