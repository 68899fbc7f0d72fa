/*
 * Reads string preferences, mapping a missing key to "" or to null.
 */
package app.util3

import android.content.SharedPreferences

fun SharedPreferences.getStringOrEmpty(key: String): String = this.getString(key, null).orEmpty()

fun SharedPreferences.getStringOrNull(key: String): String? = this.getString(key, null)
