/*
 * Forwards preference-store calls to Firebase Analytics instead of storing anything. putValue sets
 * a user property, removeValue logs an event named by the key, and replaceValue logs an event
 * named by the value. Only the constructor's context is used; the per-call context parameters are
 * not read.
 */
package app.analytics

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import java.util.Locale
import preferences.PreferenceStore

class AnalyticsTracker(context: Context) : PreferenceStore {

    /**
     * Because this is lazy, getInstance and the enable call run once, on the first of the three
     * methods called, not at construction.
     */
    private val analyticsLazy = lazy {
        FirebaseAnalytics.getInstance(context).also {
            it.setAnalyticsCollectionEnabled(true)
        }
    }

    override fun putValue(context: Context, key: String, newValue: String) {
        analyticsLazy.value.setUserProperty(key, newValue)
    }

    override fun removeValue(context: Context, key: String) {
        val bundle = Bundle()
        bundle.putString("Category", "Screen")
        bundle.putString("value", key)
        analyticsLazy.value.logEvent(key, bundle)
    }

    override fun replaceValue(context: Context, key: String, value: String) {
        // Key and value are lowercased before the "share" check. For example, key "Menu" with
        // value "ShareApp" takes this branch and logs event "ShareApp" with share=ShareApp.
        if (key.lowercase(Locale.getDefault()).contains("share") || value.lowercase(Locale.getDefault()).contains("share")) {
            val bundle = Bundle()
            bundle.putString("share", value)
            analyticsLazy.value.logEvent(value, bundle)
        } else {
            val bundle = Bundle()
            bundle.putString("Category", key)
            bundle.putString("value", value)
            analyticsLazy.value.logEvent(value, bundle)
        }
    }
}
