package app.analytics

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import java.util.Locale
import preferences.PreferenceStore
import wd.a2_2
import wd.h2_2
import wd.k1_2
import wd.z1_2

/**
 * Every event goes through the one FirebaseAnalytics instance, created on first use.
 */
class AnalyticsTracker(context: Context) : PreferenceStore {

    private val analyticsLazy = lazy {
        FirebaseAnalytics.getInstance(context).also {
            val measurement: h2_2 = it.a
            // Runs once, on the first access to analyticsLazy; later calls reuse the same
            // instance.
            measurement.b(k1_2(measurement, true))
        }
    }

    override fun putValue(context: Context, key: String, newValue: String) {
        val measurement: h2_2 = analyticsLazy.value.a
        measurement.b(a2_2(measurement, null, key, newValue, false))
    }

    override fun removeValue(context: Context, key: String) {
        val bundle = Bundle()
        // Category is always "Screen" here, and the key is both the event name and its "value".
        bundle.putString("Category", "Screen")
        bundle.putString("value", key)
        val measurement: h2_2 = analyticsLazy.value.a
        measurement.b(z1_2(measurement, null, key, bundle, false))
    }

    override fun replaceValue(context: Context, key: String, value: String) {
        // Case-insensitive match: "Share", in either the key or the value, takes the share branch.
        if (key.lowercase(Locale.getDefault()).contains("share") || value.lowercase(Locale.getDefault()).contains("share")) {
            val bundle = Bundle()
            bundle.putString("share", value)
            val measurement: h2_2 = analyticsLazy.value.a
            // Both branches pass the value, not the key, as the event name.
            measurement.b(z1_2(measurement, null, value, bundle, false))
        } else {
            val bundle = Bundle()
            bundle.putString("Category", key)
            bundle.putString("value", value)
            val measurement: h2_2 = analyticsLazy.value.a
            measurement.b(z1_2(measurement, null, value, bundle, false))
        }
    }
}
