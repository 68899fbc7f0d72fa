package app.util3

import android.os.Bundle
import androidx.core.os.bundleOf

/**
 * Each map entry becomes a key-value pair handed to bundleOf.
 */
fun Map<String, Any?>.toBundle(): Bundle =
    this.toList().toTypedArray().let { bundleOf(*it) }
