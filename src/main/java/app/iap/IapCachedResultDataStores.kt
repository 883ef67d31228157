@file:JvmName("IapCachedResultDataStores")

package app.iap

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.core.Serializer
import androidx.datastore.dataStore
import com.velrobex.yunocalendar.revamp.data.local.prefs.model.GsonSerializer
import com.velrobex.iap.model.IapCachedResult

/**
 * Keeps the IapCachedResult as JSON text; before anything is saved it reads as no purchase.
 */
object IapCachedResultSerializer : Serializer<IapCachedResult> by GsonSerializer(IapCachedResult(), IapCachedResult::class.java)

/** Java reaches it as IapCachedResultDataStores.getIapCachedResultDataStore(context). */
val Context.iapCachedResultDataStore: DataStore<IapCachedResult> by dataStore(
    fileName = "iap_cached_result.json",
    serializer = IapCachedResultSerializer
)
