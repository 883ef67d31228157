package app.iap

import androidx.datastore.core.DataStore
import com.velrobex.iap.model.IapCachedResult
import java.io.IOException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first

/**
 * Reads and replaces the cached purchase check. A read error counts as no purchase.
 */
class IapCachedResultRepository(private val dataStore: DataStore<IapCachedResult>) {

    val iapCachedResultFlow: Flow<IapCachedResult> = dataStore.data.catch { exception ->
        if (exception is IOException) emit(IapCachedResult()) else throw exception
    }

    suspend fun getIapCachedResult(): IapCachedResult = iapCachedResultFlow.first()

    suspend fun setIapCachedResult(result: IapCachedResult) {
        dataStore.updateData { result }
    }

    suspend fun hasActivePurchase(): Boolean = getIapCachedResult().hasActivePurchase
}
