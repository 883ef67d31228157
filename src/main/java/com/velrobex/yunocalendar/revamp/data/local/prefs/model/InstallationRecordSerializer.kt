package com.velrobex.yunocalendar.revamp.data.local.prefs.model

import android.content.Context
import androidx.datastore.core.CorruptionException
import androidx.datastore.core.DataStore
import androidx.datastore.core.Serializer
import androidx.datastore.dataStore
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.velrobex.yunocalendar.model.InstallationRecord
import java.io.InputStream
import java.io.OutputStream

/**
 * Keeps the InstallationRecord as JSON text. Before the record is first saved the store holds a
 * record with version 0 and no id.
 */
object InstallationRecordSerializer : Serializer<InstallationRecord> {
    private val gson = Gson()

    override val defaultValue: InstallationRecord = InstallationRecord()

    override suspend fun readFrom(input: InputStream): InstallationRecord {
        val text = input.readBytes().toString(Charsets.UTF_8)
        try {
            return gson.fromJson(text, InstallationRecord::class.java) ?: defaultValue
        } catch (e: JsonParseException) {
            throw CorruptionException("Cannot read installation record.", e)
        }
    }

    override suspend fun writeTo(t: InstallationRecord, output: OutputStream) {
        output.write(gson.toJson(t).toByteArray(Charsets.UTF_8))
    }
}

val Context.installationRecordDataStore: DataStore<InstallationRecord> by dataStore(
    fileName = "installation_record.json",
    serializer = InstallationRecordSerializer
)
