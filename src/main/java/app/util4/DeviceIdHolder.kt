package app.util4

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings

/** Reads ANDROID_ID once and keeps it. */
object DeviceIdHolder {
    private var deviceId: String? = null

    @SuppressLint("HardwareIds")
    fun getDeviceId(context: Context): String =
        deviceId ?: Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID).also { deviceId = it }
}
