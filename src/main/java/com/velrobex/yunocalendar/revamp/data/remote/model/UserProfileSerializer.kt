package com.velrobex.yunocalendar.revamp.data.remote.model

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.core.Serializer
import androidx.datastore.dataStore
import com.velrobex.yunocalendar.revamp.data.local.prefs.model.GsonSerializer
import com.google.gson.GsonBuilder

/**
 * Keeps the cached UserProfile as JSON text. An empty file reads as an empty profile.
 */
object UserProfileSerializer : Serializer<UserProfile> by GsonSerializer(
    UserProfile(),
    UserProfile::class.java,
    GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create(),
)

val Context.userProfileDataStore: DataStore<UserProfile> by dataStore(
    fileName = "user_profile.json",
    serializer = UserProfileSerializer
)
