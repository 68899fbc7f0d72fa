/*
 * View helpers that set only the bottom padding or bottom margin, and show a popup menu anchored
 * to the view.
 */
package app.util3

import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.PopupMenu

fun View.setPadding(bottom: Int) = setPadding(paddingLeft, paddingTop, paddingRight, bottom)

fun View.setMargins(bottom: Int) {
    (layoutParams as? ViewGroup.MarginLayoutParams)?.let { it.bottomMargin = bottom; layoutParams = it }
}

fun View.showPopupMenu(menuRes: Int, onItemClick: (MenuItem?) -> Boolean) =
    PopupMenu(context, this).apply { inflate(menuRes); setOnMenuItemClickListener(onItemClick); show() }
