/*
 * Drives IapCachedResultRepository over a JSON DataStore file in a fresh temporary folder. The
 * DataStore runs on a test-owned IO scope that is cancelled after each test. One test checks that
 * an untouched file gives no cached result and no purchase. The other checks that a saved true
 * entry counts as a purchase, and that setStatusToFalseState turns it off while keeping its key.
 */
package app.iap

import androidx.datastore.core.DataStoreFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class IapCachedResultRepositoryTest {
    @get:Rule
    val folder = TemporaryFolder()

    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    /**
     * Lazy, because field initialisers run before the TemporaryFolder rule creates its root. The
     * file must be resolved later, inside the test.
     */
    private val repository by lazy {
        IapCachedResultRepository(
            DataStoreFactory.create(IapCachedResultSerializer, scope = scope) {
                folder.root.resolve("iap_cached_result.json")
            }
        )
    }

    @After
    fun tearDown() {
        // Cancels the DataStore's coroutines, so none outlive the test or its deleted folder.
        scope.cancel()
    }

    @Test
    fun nothingCheckedYetIsNoCacheAndNoPurchase() = runBlocking {
        assertNull(repository.loadCachedResult())
        assertFalse(repository.hasActivePurchase())
    }

    @Test
    fun storeAnsweringNothingOwnedEndsThePurchase() = runBlocking {
        repository.saveCachedResult(mapOf("remove_ads" to true))
        assertTrue(repository.hasActivePurchase())

        repository.setStatusToFalseState()

        assertFalse(repository.hasActivePurchase())
        // The key survives with false, so the status is flipped in place rather than the entry
        // being removed.
        assertEquals(mapOf("remove_ads" to false), repository.loadCachedResult()!!.purchasesMap)
    }
}
