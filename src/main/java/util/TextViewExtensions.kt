/*
 * Set or clear only the strike-through bit of paintFlags, leaving the other flags as they were.
 */
package util

import android.graphics.Paint
import android.widget.TextView

fun TextView.addStrikeThrough() {
    paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
}

fun TextView.removeStrikeThrough() {
    paintFlags = paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
}
