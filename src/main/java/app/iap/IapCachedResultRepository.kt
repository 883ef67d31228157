/*
 * Serves IapRepository from a DataStore of IapCachedResult. Each read takes the current stored
 * value once, and each write replaces the whole record. Saving from a product map works out the
 * active flag and stamps the time.
 */
package app.iap

import androidx.datastore.core.DataStore
import com.velrobex.iap.model.IapCachedResult
import iap.IapRepository
import java.io.IOException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first

/**
 * Reads and replaces the cached purchase check. A read error counts as no purchase.
 */
class IapCachedResultRepository(private val dataStore: DataStore<IapCachedResult>) : IapRepository {

    /**
     * Only an IOException becomes the default result; any other error still ends the flow.
     */
    val iapCachedResultFlow: Flow<IapCachedResult> = dataStore.data.catch { exception ->
        if (exception is IOException) emit(IapCachedResult()) else throw exception
    }

    suspend fun getIapCachedResult(): IapCachedResult = iapCachedResultFlow.first()

    suspend fun setIapCachedResult(result: IapCachedResult) {
        dataStore.updateData { result }
    }

    suspend fun hasActivePurchase(): Boolean = getIapCachedResult().hasActivePurchase

    /**
     * A checkedAt of 0 means nothing was ever saved, so null is returned.
     */
    override suspend fun loadCachedResult(): IapCachedResult? =
        getIapCachedResult().takeIf { it.checkedAt != 0L }

    /** A purchase is active only when the map holds an owned product. */
    override suspend fun saveCachedResult(purchasesMap: Map<String, Boolean>) {
        setIapCachedResult(
            IapCachedResult(
                hasActivePurchase = purchasesMap.containsValue(true),
                checkedAt = System.currentTimeMillis(),
                purchasesMap = purchasesMap
            )
        )
    }

    override suspend fun setStatusToFalseState() {
        // Keeps the product keys but sets each to false, so the new record reads as checked and
        // inactive.
        saveCachedResult(getIapCachedResult().purchasesMap.mapValues { false })
    }
}
