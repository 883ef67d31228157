/*
 * Lets a DataStore hold any Gson-mappable value by reading and writing the whole file as one UTF-8
 * JSON text.
 */
package com.velrobex.yunocalendar.revamp.data.local.prefs.model

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer
import com.google.gson.Gson
import com.google.gson.JsonParseException
import java.io.InputStream
import java.io.OutputStream

/**
 * Keeps one typed store's value as JSON text; an empty file reads as the default value.
 */
class GsonSerializer<T>(
    override val defaultValue: T,
    private val type: Class<T>,
    private val gson: Gson = Gson(),
) : Serializer<T> {
    override suspend fun readFrom(input: InputStream): T {
        val text = input.readBytes().toString(Charsets.UTF_8)
        try {
            // The text "null" also yields the default; malformed JSON becomes a
            // CorruptionException, which DataStore passes to a corruption handler if one is set.
            return gson.fromJson(text, type) ?: defaultValue
        } catch (e: JsonParseException) {
            throw CorruptionException("Cannot read ${type.simpleName}.", e)
        }
    }

    override suspend fun writeTo(t: T, output: OutputStream) {
        output.write(gson.toJson(t).toByteArray(Charsets.UTF_8))
    }
}
