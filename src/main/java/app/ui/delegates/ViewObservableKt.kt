/*
 * Gives a view an untyped property that redraws the view whenever its value changes.
 */
package app.ui.delegates

import android.view.View

fun View.invalidatingProperty(initialValue: Any?): InvalidateOnChange<Any?> =
    InvalidateOnChange(initialValue) { invalidate() }
