package app.prefs2

import androidx.datastore.core.DataStore
import androidx.datastore.core.DataStoreFactory
import androidx.datastore.core.Serializer
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import java.io.File
import java.nio.file.Files
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.job
import kotlinx.coroutines.runBlocking

/**
 * Opens a DataStore on one file for the length of a block and closes it afterwards, so the next
 * block opens a new instance on the same file, as a new app process would.
 */
class StoreFile(name: String) {
    val file = File(Files.createTempDirectory("store").toFile(), name)

    fun <T> withPreferences(block: suspend (DataStore<Preferences>) -> T): T =
        with({ scope -> PreferenceDataStoreFactory.create(scope = scope) { file } }, block)

    fun <S, T> withTyped(serializer: Serializer<S>, block: suspend (DataStore<S>) -> T): T =
        with({ scope -> DataStoreFactory.create(serializer = serializer, scope = scope) { file } }, block)

    private fun <S, T> with(open: (CoroutineScope) -> DataStore<S>, block: suspend (DataStore<S>) -> T): T {
        val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
        try {
            return runBlocking { block(open(scope)) }
        } finally {
            runBlocking { scope.coroutineContext.job.cancelAndJoin() }
        }
    }
}
