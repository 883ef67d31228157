package com.velrobex.yunocalendar.revamp.data.remote.model

import android.content.Context
import androidx.datastore.core.CorruptionException
import androidx.datastore.core.DataStore
import androidx.datastore.core.Serializer
import androidx.datastore.dataStore
import com.google.gson.GsonBuilder
import com.google.gson.JsonParseException
import java.io.InputStream
import java.io.OutputStream

private val gson = GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create()

/**
 * Keeps the cached UserProfile as JSON text. An empty file reads as an empty profile.
 */
object UserProfileSerializer : Serializer<UserProfile> {
    override val defaultValue: UserProfile = UserProfile()

    override suspend fun readFrom(input: InputStream): UserProfile {
        val text = input.readBytes().toString(Charsets.UTF_8)
        try {
            return gson.fromJson(text, UserProfile::class.java) ?: defaultValue
        } catch (e: JsonParseException) {
            throw CorruptionException("Cannot read user profile.", e)
        }
    }

    override suspend fun writeTo(t: UserProfile, output: OutputStream) {
        output.write(gson.toJson(t).toByteArray(Charsets.UTF_8))
    }
}

val Context.userProfileDataStore: DataStore<UserProfile> by dataStore(
    fileName = "user_profile.json",
    serializer = UserProfileSerializer
)
