package settings

import android.content.Context

/** The label of a settings row. */
interface IconProvider {
    fun getText(context: Context): String
}
