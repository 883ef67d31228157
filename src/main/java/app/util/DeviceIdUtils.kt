package app.util

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings

/** The device's id: its Android id, or null where the device gives none. */
object DeviceIdUtils {
    @SuppressLint("HardwareIds")
    @JvmStatic
    fun getDeviceId(context: Context): String? =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
}
