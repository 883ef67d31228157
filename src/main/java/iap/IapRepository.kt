package iap

import com.velrobex.iap.model.IapCachedResult

/**
 * Where the purchase helper keeps the last verified ownership of each product.
 */
interface IapRepository {
    /** The last saved result, or null when no check has been saved yet. */
    suspend fun loadCachedResult(): IapCachedResult?

    suspend fun saveCachedResult(purchasesMap: Map<String, Boolean>)

    /** Marks every cached product as not owned. */
    suspend fun setStatusToFalseState()
}
