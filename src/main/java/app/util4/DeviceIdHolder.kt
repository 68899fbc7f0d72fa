package app.util4

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings

/** Reads ANDROID_ID once and keeps it (empty where the device has none, as under Robolectric). */
object DeviceIdHolder {
    private var deviceId: String? = null

    @SuppressLint("HardwareIds")
    fun getDeviceId(context: Context): String =
        deviceId ?: Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID).orEmpty().also { deviceId = it }
}
