package com.velrobex.yunocalendar.data.localdata

import android.content.Context
import com.google.gson.Gson
import com.velrobex.yunocalendar.revamp.data.model.SolarTerm
import kotlinx.coroutines.CoroutineScope

/** The solar terms of one year from "solarterms"; empty when the year is not in the file. */
class SolarTermsLoader(
    private val year: Int,
    private val context: Context,
    private val gson: Gson
) : suspend (CoroutineScope) -> List<SolarTerm> {
    override suspend fun invoke(scope: CoroutineScope): List<SolarTerm> =
        SolarTermsData.getSolarTerms(year, context, gson)
}
