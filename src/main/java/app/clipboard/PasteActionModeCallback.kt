package app.clipboard

import android.content.ClipboardManager
import android.content.Context
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import androidx.core.content.getSystemService
import com.fraggjkee.smsconfirmationview.R

/**
 * Custom Callback for [ActionMode] that shows a 'Paste' item in the ActionMode menu
 * while the clipboard holds text, and passes the pasted text to [onPaste].
 */
class PasteActionModeCallback(
    context: Context,
    private val onPaste: (String) -> Unit,
) : ActionMode.Callback {

    /**
     * requireNotNull throws IllegalStateException here, at construction, if no ClipboardManager
     * service is returned.
     */
    private val clipboard = requireNotNull(context.getSystemService<ClipboardManager>())

    /**
     * Returning false cancels the action mode, so the menu is shown only while the clipboard check
     * passes.
     */
    override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean =
        if (clipboard.hasClipboardText()) {
            mode.menuInflater.inflate(R.menu.context_menu, menu)
            true
        } else {
            false
        }

    /**
     * False tells the framework the menu was left unchanged.
     */
    override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean = false

    override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
        if (item.itemId == R.id.paste) {
            // Nothing is passed on when the clipboard yields null.
            clipboard.getClipboardText()?.run { onPaste(this) }
        }
        // Every item click closes the mode and is reported as handled.
        mode.finish()
        return true
    }

    override fun onDestroyActionMode(mode: ActionMode?) {}
}
