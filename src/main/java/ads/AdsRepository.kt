package ads

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

/**
 * The ads settings kept in the ads DataStore: whether this user sees ads ("show_ads"; unset means
 * not yet decided), the chance of loading an ad, the shortest time between two ads, and when an ad
 * was last shown and last loaded.
 */
class AdsRepository(val dataStore: DataStore<Preferences>) {

    /** Percent chance of loading an ad while no value has been stored. */
    val defaultAdsProbability: Long = 100L

    /** Shortest time between two interstitial ads, in milliseconds, while none has been stored. */
    val defaultMinTimeBetweenAds: Long = 60_000L

    val shouldShowAds: Flow<AdsDecision> = dataStore.data
        .catch(PreferencesShouldShowAdsFlowCatch())
        .map { preferences ->
            when {
                !preferences.contains(booleanPreferencesKey("show_ads")) -> AdsDecision.DUNNO
                PreferencesShouldShowAdsFlowMapper(this)(preferences) -> AdsDecision.YES
                else -> AdsDecision.NO
            }
        }

    val shouldShowAdsFlow: Flow<AdsDecision>
        get() = shouldShowAds

    /** DUNNO removes the stored decision. */
    suspend fun setAdsDecision(adsDecision: AdsDecision) {
        dataStore.edit {
            when (adsDecision) {
                AdsDecision.YES -> it[booleanPreferencesKey("show_ads")] = true
                AdsDecision.NO -> it[booleanPreferencesKey("show_ads")] = false
                AdsDecision.DUNNO -> it.remove(booleanPreferencesKey("show_ads"))
            }
        }
    }

    suspend fun getShouldShowAds(): AdsDecision = GetShouldShowAdsCoroutine(this)()

    suspend fun getAdsProbability(): Long = withContext(Dispatchers.IO) { GetAdsProbabilityLambda(this@AdsRepository)(this) }

    suspend fun setAdsProbability(probability: Long) {
        dataStore.edit { SetAdsProbabilityCoroutine(probability)(it) }
    }

    suspend fun getMinTimeBetweenAds(): Long = withContext(Dispatchers.IO) { GetMinTimeBetweenAdsLambda(this@AdsRepository)(this) }

    suspend fun setMinTimeBetweenAds(minTime: Long) {
        dataStore.edit { SetMinTimeBetweenAdsCoroutine(minTime)(it) }
    }

    suspend fun getLastAdsShownTime(): Long = withContext(Dispatchers.IO) { GetLastAdsShownTimeLambda(this@AdsRepository)(this) }

    suspend fun updateLastShownTime(time: Long) {
        dataStore.edit { SetLastAdsShownTimeCoroutine(time)(it) }
    }

    suspend fun getLastLoadAdsTime(): Long = withContext(Dispatchers.IO) { GetLastLoadAdsTimeLambda(this@AdsRepository)(this) }

    suspend fun setLastInterstitialLoadedTime(time: Long) {
        dataStore.edit { it[longPreferencesKey("lastLoadAdsTime")] = time }
    }
}
