package app.util3

import android.os.Bundle
import bundle.BundleUtils

/**
 * Each map entry becomes a key-value pair handed to BundleUtils.createBundle.
 */
fun MutableMap<String, Any>.toBundle(): Bundle =
    this.toList().toTypedArray().let { BundleUtils.createBundle(*it) }
