package com.velrobex.yunocalendar.data.localdata

import android.content.Context
import androidx.annotation.WorkerThread
import com.google.android.gms.internal.ads.dr0
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.velrobex.yunocalendar.revamp.data.model.SolarTerm as YunoSolarTerm
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * Looks up one year's solar terms in the "solarterms" JSON, which nests them under century, decade
 * and year keys, and parses that year's "yunoSolarTerms" array with Gson.
 */
object SolarTermsData {
    @WorkerThread
    suspend fun getSolarTerms(year: Int, context: Context, gson: Gson): ArrayList<YunoSolarTerm> =
        withContext(Dispatchers.IO) {
            // The whole source is read and parsed again on every call; nothing is cached.
            val jsonData = dr0.b(dr0.d(context, "solarterms"))
            var solarTerms = arrayListOf<YunoSolarTerm>()
            // Terms are grouped by century, then decade, then year
            val firstDigit = (year / 100).toString() + "xx"
            val secondDigit = (year / 10).toString() + "x"
            val rootOfJson = JSONObject(jsonData)
            // Each level is checked with has(), so a missing century, decade, year or array yields
            // the empty list rather than an exception.
            if (rootOfJson.has(firstDigit)) {
                val object1 = rootOfJson.getJSONObject(firstDigit)
                if (object1.has(secondDigit)) {
                    val object2 = object1.getJSONObject(secondDigit)
                    if (object2.has(year.toString())) {
                        val object3 = object2.getJSONObject(year.toString())
                        if (object3.has("yunoSolarTerms")) {
                            solarTerms = gson.fromJson<ArrayList<YunoSolarTerm>>(
                                object3.getJSONArray("yunoSolarTerms").toString(),
                                object : TypeToken<ArrayList<YunoSolarTerm>>() {}.type
                            )
                        }
                    }
                }
            }
            solarTerms
        }
}
