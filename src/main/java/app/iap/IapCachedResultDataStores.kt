@file:JvmName("IapCachedResultDataStores")

package app.iap

import android.content.Context
import androidx.datastore.core.CorruptionException
import androidx.datastore.core.DataStore
import androidx.datastore.core.Serializer
import androidx.datastore.dataStore
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.velrobex.iap.model.IapCachedResult
import java.io.InputStream
import java.io.OutputStream

/**
 * Keeps the IapCachedResult as JSON text; before anything is saved it reads as no purchase.
 */
object IapCachedResultSerializer : Serializer<IapCachedResult> {
    private val gson = Gson()

    override val defaultValue: IapCachedResult = IapCachedResult()

    override suspend fun readFrom(input: InputStream): IapCachedResult {
        val text = input.readBytes().toString(Charsets.UTF_8)
        try {
            return gson.fromJson(text, IapCachedResult::class.java) ?: defaultValue
        } catch (e: JsonParseException) {
            throw CorruptionException("Cannot read purchase cache.", e)
        }
    }

    override suspend fun writeTo(t: IapCachedResult, output: OutputStream) {
        output.write(gson.toJson(t).toByteArray(Charsets.UTF_8))
    }
}

/** Java reaches it as IapCachedResultDataStores.getIapCachedResultDataStore(context). */
val Context.iapCachedResultDataStore: DataStore<IapCachedResult> by dataStore(
    fileName = "iap_cached_result.json",
    serializer = IapCachedResultSerializer
)
