/*
 * Wraps Google Play services location Task calls as suspend functions through
 * suspendCancellableCoroutine. Each call registers success, cancel and failure listeners on the
 * returned Task. A Task completes only once, so only one of them resumes the continuation. For
 * location results, success resumes with the location, cancellation with null and failure by
 * throwing the exception from the suspended call. The settings and provider clients are created
 * lazily from the given context and shared by all calls.
 */
package app.location

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.SettingsClient
import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.OnCanceledListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

@SuppressLint("MissingPermission")
class LocationFetcher(private val context: Context) {

    /**
     * Read by the cancel listeners that are handed this fetcher.
     */
    val cancelMessage = "Task was cancelled"
    /**
     * Built once on first access and reused by every call after that.
     */
    val locationProvider: FusedLocationProviderClient by lazy {
        LocationServices.getFusedLocationProviderClient(context)
    }
    private val settings: SettingsClient by lazy {
        LocationServices.getSettingsClient(context)
    }

    suspend fun checkLocationSettings(locationRequest: LocationRequest?): LocationSettingsResult {
        return suspendCancellableCoroutine { cont ->
            val list = mutableListOf<LocationRequest>()
            // A null request leaves the list empty, so the settings check runs with no location
            // requests.
            if (locationRequest != null) {
                list.add(locationRequest)
            }
            val locationRequestBuilder = LocationSettingsRequest.Builder().addAllLocationRequests(list).build()
            // The cancel listener gets this fetcher for its cancellation message.
            settings.checkLocationSettings(locationRequestBuilder)
                .addOnSuccessListener(LocationRequestSuccessListener(cont))
                .addOnCanceledListener(LocationSettingsCancelListener(cont, this@LocationFetcher))
                .addOnFailureListener(LocationSettingsFailureListener(cont))
        }
    }

    suspend fun requestLocationUpdates() =
        suspendCancellableCoroutine<Location?> { cont ->
            val mDefaultPendingIntent = CancellationTokenSource()
            val provider = locationProvider
            val mContextManager = mDefaultPendingIntent.token
            // Asks for a single high-accuracy fix, not a stream of updates; the Task may complete
            // with a null Location.
            val task = provider.getCurrentLocation(
                LocationRequest.PRIORITY_HIGH_ACCURACY,
                mContextManager
            )
            task
                .addOnSuccessListener(LocationUpdateSuccessListener(cont))
                .addOnCanceledListener(LocationUpdateCancelListener(cont))
                .addOnFailureListener(LocationUpdateFailureListener(cont))
            // Cancels the pending location request when the coroutine is cancelled.
            cont.invokeOnCancellation(LocationUpdateCancelHandler(mDefaultPendingIntent))
        }

    suspend fun getLastLocation() =
        suspendCancellableCoroutine<Location?> { cont ->
            locationProvider.lastLocation
                .addOnSuccessListener(LocationSuccessListener(cont))
                .addOnCanceledListener(LocationCancelListener(cont))
                .addOnFailureListener(LocationFailureListener(cont))
        }

    suspend fun isLocationAvailable() =
        suspendCancellableCoroutine<Boolean> { cont ->
            locationProvider.locationAvailability
                .addOnSuccessListener(AvailabilitySuccessListener(cont))
                .addOnCanceledListener(AvailabilityCancelListener(cont, this@LocationFetcher))
                .addOnFailureListener(AvailabilityFailureListener(cont))
        }

    class LocationSuccessListener(
        private val cont: CancellableContinuation<Location?>
    ) : OnSuccessListener<Location?> {
        override fun onSuccess(location: Location?) {
            cont.resume(location)
        }
    }

    class LocationCancelListener(
        private val cont: CancellableContinuation<Location?>
    ) : OnCanceledListener {
        override fun onCanceled() {
            // A cancelled task gives the same null as "no location", so callers cannot tell the
            // two apart.
            cont.resume(null)
        }
    }

    class LocationFailureListener(
        private val cont: CancellableContinuation<Location?>
    ) : OnFailureListener {
        override fun onFailure(e: Exception) {
            // Resuming with the exception makes the suspended call throw it at the caller.
            cont.resumeWithException(e)
        }
    }

    class AvailabilitySuccessListener(
        private val cont: CancellableContinuation<Boolean>
    ) : OnSuccessListener<LocationAvailability> {
        override fun onSuccess(locationAvailability: LocationAvailability) {
            // Only the availability flag is returned; the rest of the LocationAvailability object
            // is dropped.
            cont.resume(locationAvailability.isLocationAvailable)
        }
    }
}
