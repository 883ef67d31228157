/*
 * Turns the bundled regions data into a list of Region objects, exposed as a suspend function; the
 * scope argument is not used.
 */
package com.velrobex.yunocalendar.data.localdata

import android.content.Context
import com.google.android.gms.internal.ads.dr0
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.velrobex.calendardatamodel.model.Region
import kotlinx.coroutines.CoroutineScope

/** Reads the bundled "regions" list. */
class RegionsLoader(
    private val context: Context,
    private val gson: Gson
) : suspend (CoroutineScope) -> List<Region> {
    override suspend fun invoke(scope: CoroutineScope): List<Region> {
        val jsonData = dr0.b(dr0.d(context, "regions"))
        // The anonymous TypeToken keeps List<Region> as the target type, so Gson builds Region
        // objects instead of untyped maps.
        return gson.fromJson(jsonData, object : TypeToken<List<Region>>() {}.type)
    }
}
