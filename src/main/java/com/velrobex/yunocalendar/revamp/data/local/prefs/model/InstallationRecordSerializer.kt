package com.velrobex.yunocalendar.revamp.data.local.prefs.model

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.core.Serializer
import androidx.datastore.dataStore
import com.velrobex.yunocalendar.revamp.data.local.prefs.model.GsonSerializer
import com.velrobex.yunocalendar.model.InstallationRecord

/**
 * Keeps the InstallationRecord as JSON text. Before the record is first saved the store holds a
 * record with version 0 and no id.
 */
object InstallationRecordSerializer : Serializer<InstallationRecord> by GsonSerializer(InstallationRecord(), InstallationRecord::class.java)

val Context.installationRecordDataStore: DataStore<InstallationRecord> by dataStore(
    fileName = "installation_record.json",
    serializer = InstallationRecordSerializer
)
