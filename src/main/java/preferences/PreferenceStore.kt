/*
 * Declares string preference writes and removals by key, each given the Context to use.
 */
package preferences

import android.content.Context

interface PreferenceStore {
    fun replaceValue(context: Context, key: String, value: String)
    fun putValue(context: Context, key: String, value: String)
    fun removeValue(context: Context, key: String)
}
