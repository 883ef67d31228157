/*
 * Exercises AdsRepository against a real Preferences DataStore kept in a temporary file. withStore
 * opens a fresh store over that file, runs the block to completion and then shuts the store's
 * scope down. A second withStore call in the same test therefore reads what the first wrote back
 * from disk. The tests cover the saved ads decision, its undecided default and reset, and the
 * fallbacks for ad timing.
 */
package ads

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import java.io.File
import java.nio.file.Files
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.job
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AdsRepositoryTest {
    /**
     * JUnit makes a new instance for each test, so each test starts with its own empty directory
     * and file.
     */
    private val file = File(Files.createTempDirectory("ads").toFile(), "ads_settings.preferences_pb")

    private fun <T> withStore(block: suspend (DataStore<Preferences>) -> T): T {
        val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
        val store = PreferenceDataStoreFactory.create(scope = scope) { file }
        try {
            return runBlocking { block(store) }
        } finally {
            // Cancelling and joining the scope closes the store before the next withStore opens
            // the same file. DataStore allows only one active instance per file, so a store left
            // open would make the reopen fail.
            runBlocking { scope.coroutineContext.job.cancelAndJoin() }
        }
    }

    @Test
    fun adsDecisionReadsBackAfterTheStoreIsReopened() {
        // The write and the read below use two different stores, so the decision must come from
        // the file and not from memory.
        withStore { AdsRepository(it).setAdsDecision(AdsDecision.NO) }
        assertEquals(AdsDecision.NO, withStore { AdsRepository(it).shouldShowAds.first() })
    }

    @Test
    fun undecidedUntilSetAndDunnoClearsTheDecision() {
        withStore { store ->
            val repository = AdsRepository(store)
            // A file with no decision in it reads as DUNNO.
            assertEquals(AdsDecision.DUNNO, repository.getShouldShowAds())
            repository.setAdsDecision(AdsDecision.YES)
            assertEquals(AdsDecision.YES, repository.getShouldShowAds())
            // Setting DUNNO returns the read to the same value an unset file gives.
            repository.setAdsDecision(AdsDecision.DUNNO)
            assertEquals(AdsDecision.DUNNO, repository.getShouldShowAds())
        }
    }

    @Test
    fun unsetTimingsFallBackToDefaultsAndStoredValuesWin() {
        withStore { store ->
            val repository = AdsRepository(store)
            // With nothing stored, the minimum gap equals the repository's own default and the
            // last load time reads as 0.
            assertEquals(repository.defaultMinTimeBetweenAds, repository.getMinTimeBetweenAds())
            assertEquals(0L, repository.getLastLoadAdsTime())
            repository.setMinTimeBetweenAds(5_000L)
            repository.setLastInterstitialLoadedTime(1_234L)
            assertEquals(5_000L, repository.getMinTimeBetweenAds())
            assertEquals(1_234L, repository.getLastLoadAdsTime())
        }
    }
}
