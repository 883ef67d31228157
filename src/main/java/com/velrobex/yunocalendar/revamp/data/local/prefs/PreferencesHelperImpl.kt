/*
 * Stores plain values directly and lists and objects as Gson JSON strings, all in one private
 * SharedPreferences file, behind the CalendarDataSource methods. readList and writeJson are the
 * two paths that every JSON value takes. Every write goes through apply, so the file is written in
 * the background while later reads in the same process already see the new value. Keys that carry
 * a year, day, language or id are built by appending it to a fixed prefix, which is what lets
 * clearCache find them by prefix.
 */
package com.velrobex.yunocalendar.revamp.data.local.prefs

import android.content.Context
import android.content.SharedPreferences
import app.prefs2.CalendarDataSource
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.velrobex.yunocalendar.revamp.data.model.SolarTerm
import com.velrobex.yunocalendar.revamp.data.remote.model.Airport
import com.velrobex.yunocalendar.revamp.data.remote.model.Category
import com.velrobex.yunocalendar.revamp.data.remote.model.Discovery
import com.velrobex.yunocalendar.revamp.data.remote.model.DiscoverySimplified
import com.velrobex.yunocalendar.revamp.data.remote.model.FeaturedDiscovery

/**
 * Keeps small app data in one SharedPreferences file: the API token, language and dark mode, day
 * colours, saved airports, and the cached discoveries and solar terms (as Gson JSON). clearCache
 * drops the cached discoveries, solar terms and update times, and keeps the rest.
 */
class PreferencesHelperImpl(context: Context, private val gson: Gson) : CalendarDataSource {

    private val prefs: SharedPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    private fun <T> readList(key: String, type: TypeToken<List<T>>): List<T> =
        prefs.getString(key, null)?.let { gson.fromJson<List<T>>(it, type.type) } ?: emptyList()

    private fun writeJson(key: String, value: Any?) {
        prefs.edit().putString(key, gson.toJson(value)).apply()
    }

    /**
     * Underscores keep the parts apart: year 1, month 12, day 3 gives "dayColor_1_12_3", while
     * year 11, month 2, day 3 gives "dayColor_11_2_3".
     */
    private fun dayKey(year: Int, month: Int, day: Int) = "$KEY_DAY_COLOR${year}_${month}_$day"

    override fun setDate(year: Int, month: Int, day: Int, dayColor: Int) {
        prefs.edit().putInt(dayKey(year, month, day), dayColor).apply()
    }

    /**
     * A day that was never coloured reads as 0.
     */
    override fun getDayColor(year: Int, month: Int, day: Int): Int = prefs.getInt(dayKey(year, month, day), 0)

    /** True only the first time it is asked. */
    override fun isFirstLaunch(): Boolean {
        val first = prefs.getBoolean(KEY_FIRST_LAUNCH, true)
        // Because apply updates the in-memory values at once, a second call in the same process
        // already sees false.
        if (first) prefs.edit().putBoolean(KEY_FIRST_LAUNCH, false).apply()
        return first
    }

    /**
     * The home airport and the default airport are the same stored value.
     */
    override fun getHomeAirport(): Airport? = getDefaultAirport()

    override fun getDefaultAirport(): Airport? =
        prefs.getString(KEY_DEFAULT_AIRPORT, null)?.let { gson.fromJson(it, Airport::class.java) }

    override fun setDefaultAirport(airport: Airport?) = writeJson(KEY_DEFAULT_AIRPORT, airport)

    override fun clearAirports() {
        prefs.edit().remove(KEY_AIRPORTS).remove(KEY_DEFAULT_AIRPORT).apply()
    }

    /** A saved airport with the same code is replaced. */
    override fun saveAirport(airport: Airport) {
        // The other airports keep their order and the saved one goes to the end; for example,
        // saving X into [A, X, B] gives [A, B, X].
        writeJson(KEY_AIRPORTS, savedAirports().filter { it.code != airport.code } + airport)
    }

    /** The saved airports with this code. */
    override fun getAirports(airportId: String?): List<Airport> = savedAirports().filter { it.code == airportId }

    private fun savedAirports(): List<Airport> = readList(KEY_AIRPORTS, object : TypeToken<List<Airport>>() {})

    override fun setFeaturedDiscoveries(featuredDiscoveries: List<FeaturedDiscovery>?) =
        writeJson(KEY_FEATURED, featuredDiscoveries)

    override fun getFeaturedDiscoveries(): List<FeaturedDiscovery> =
        readList(KEY_FEATURED, object : TypeToken<List<FeaturedDiscovery>>() {})

    override fun setCategories(categories: List<Category>?) = writeJson(KEY_CATEGORIES, categories)

    override fun getCategories(): List<Category> = readList(KEY_CATEGORIES, object : TypeToken<List<Category>>() {})

    override fun getDiscoveriesSimplified(): List<DiscoverySimplified> =
        readList(KEY_DISCOVERIES_SIMPLIFIED, object : TypeToken<List<DiscoverySimplified>>() {})

    override fun setDiscoveriesSimplified(discoveriesSimplified: List<DiscoverySimplified>?) =
        writeJson(KEY_DISCOVERIES_SIMPLIFIED, discoveriesSimplified)

    override fun getSolarTerms(year: Int): List<SolarTerm> =
        readList("$KEY_SOLAR_TERMS$year", object : TypeToken<List<SolarTerm>>() {})

    /**
     * Each year has its own key, "solarTerms_" followed by the year, so one year's list never
     * replaces another's.
     */
    override fun setSolarTerms(year: Int, solarTerms: List<SolarTerm>?) = writeJson("$KEY_SOLAR_TERMS$year", solarTerms)

    /**
     * Returns 0 when the cache was never updated or has been cleared.
     */
    override fun getLastUpdated(): Long = prefs.getLong(KEY_LAST_UPDATED, 0L)

    override fun setLastUpdated(time: Long) {
        prefs.edit().putLong(KEY_LAST_UPDATED, time).apply()
    }

    override fun setLastChecked(time: Long) {
        prefs.edit().putLong(KEY_LAST_CHECKED, time).apply()
    }

    /**
     * A null language still gives a key, "discoveries_null".
     */
    override fun setDiscoveries(language: String?, discoveries: List<*>?) = writeJson("$KEY_DISCOVERIES$language", discoveries)

    override fun getDiscovery(id: Int): Discovery? =
        prefs.getString("$KEY_DISCOVERY$id", null)?.let { gson.fromJson(it, Discovery::class.java) }

    override fun saveDiscovery(discovery: Discovery) = writeJson("$KEY_DISCOVERY${discovery.id}", discovery)

    override fun clearCache() {
        val editor = prefs.edit()
        // Keys are matched by prefix, so "discoveries_" catches every language's list and
        // "discovery_" every saved discovery; the matches are collected first and all removals are
        // applied in one edit.
        prefs.all.keys.filter { key -> CACHE_KEYS.any { key.startsWith(it) } }.forEach { editor.remove(it) }
        editor.apply()
    }

    override fun isDarkMode(): Boolean = prefs.getBoolean(KEY_DARK_MODE, false)

    override fun setDarkMode(colorMode: Boolean) {
        prefs.edit().putBoolean(KEY_DARK_MODE, colorMode).apply()
    }

    override fun getLanguage(): String? = prefs.getString(KEY_LANGUAGE, null)

    override fun setLanguage(language: String?) {
        // A null language removes the stored one, so getLanguage then returns null.
        prefs.edit().putString(KEY_LANGUAGE, language).apply()
    }

    /** The API token of the signed-in user; null when signed out. */
    override fun getApiHeaderValue(): String? = prefs.getString(KEY_TOKEN, null)

    override fun setToken(token: String?) {
        // A null token removes the key, because SharedPreferences treats a null string that way,
        // so getApiHeaderValue then returns null.
        prefs.edit().putString(KEY_TOKEN, token).apply()
    }

    companion object {
        const val PREFS_NAME = "preferences_helper"
        private const val KEY_FIRST_LAUNCH = "isFirstLaunch"
        private const val KEY_DAY_COLOR = "dayColor_"
        private const val KEY_DEFAULT_AIRPORT = "defaultAirport"
        private const val KEY_AIRPORTS = "airports"
        private const val KEY_FEATURED = "featuredDiscoveries"
        private const val KEY_CATEGORIES = "categories"
        private const val KEY_DISCOVERIES_SIMPLIFIED = "discoveriesSimplified"
        private const val KEY_DISCOVERIES = "discoveries_"
        private const val KEY_DISCOVERY = "discovery_"
        private const val KEY_SOLAR_TERMS = "solarTerms_"
        private const val KEY_LAST_UPDATED = "lastUpdated"
        private const val KEY_LAST_CHECKED = "lastChecked"
        private const val KEY_DARK_MODE = "darkMode"
        private const val KEY_LANGUAGE = "language"
        private const val KEY_TOKEN = "apiToken"
        /**
         * These are prefixes, not whole keys; any key that starts with one of them is treated as
         * cache.
         */
        private val CACHE_KEYS = listOf(
            KEY_FEATURED, KEY_CATEGORIES, KEY_DISCOVERIES_SIMPLIFIED, KEY_DISCOVERIES, KEY_DISCOVERY,
            KEY_SOLAR_TERMS, KEY_LAST_UPDATED, KEY_LAST_CHECKED
        )
    }
}
