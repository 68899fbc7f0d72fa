/*
 * Sets a Snackbar action; color is a color resource id, and null keeps the default action colour.
 */
package app.util3

import android.view.View
import com.google.android.material.snackbar.Snackbar
import androidx.core.content.ContextCompat

fun Snackbar.setActionWithColor(text: String, color: Int?, listener: (v: View) -> Unit) {
    color?.let { setActionTextColor(ContextCompat.getColor(context, it)) }
    setAction(text, listener)
}
