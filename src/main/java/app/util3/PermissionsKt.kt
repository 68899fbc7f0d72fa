/*
 * Reports whether RECORD_AUDIO is granted; any other result gives false.
 */
package app.util3

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager

fun Context.hasRecordAudioPermission(): Boolean {
    return checkCallingOrSelfPermission(Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED
}
