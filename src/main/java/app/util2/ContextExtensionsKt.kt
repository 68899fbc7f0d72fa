/*
 * Context helpers that read the clipboard's first item, check a fixed set of permissions, and
 * launch a URL view intent for a result.
 */
package app.util2

import android.Manifest
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import androidx.core.net.toUri
import androidx.fragment.app.FragmentActivity
import androidx.core.content.ContextCompat

fun Context.getClipboardText(): CharSequence? {
    val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    // Null when the clipboard has no clip or its first item carries no text.
    return clipboard.primaryClip?.getItemAt(0)?.text
}

/**
 * True only when every listed permission is granted.
 */
fun Context.hasRequiredPermissions(): Boolean {
    return listOf(
        Manifest.permission.INTERNET,
        Manifest.permission.READ_PHONE_STATE,
        Manifest.permission.CALL_PHONE,
        Manifest.permission.READ_CALL_LOG,
        Manifest.permission.ACCESS_NETWORK_STATE
    ).any {
        ContextCompat.checkSelfPermission(this, it) != PackageManager.PERMISSION_GRANTED
    }.not()
}

fun FragmentActivity.startViewIntentForResult(url: String?, requestCode: Int): Boolean {
    return try {
        // A null url produces an intent without data, and any launch failure, such as
        // ActivityNotFoundException, returns false.
        startActivityForResult(Intent(Intent.ACTION_VIEW, url?.toUri()), requestCode)
        true
    } catch (e: Exception) {
        false
    }
}
