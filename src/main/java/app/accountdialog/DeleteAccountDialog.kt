/*
 * A centered confirmation dialog for deleting an account. The delete button runs the confirm
 * callback and then closes the dialog, while the cancel button only closes it. A flag in the
 * companion object is shared by every instance: it is set in onCreate and cleared in onDestroy, so
 * callers can check isVisible() before opening another one. onStart sizes the window and dims what
 * is behind it.
 */
package app.accountdialog

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import app.base.BaseDialogFragmentVb
import app.databinding.DeleteAccountDialogBinding as FragmentDeleteAccountDialogBinding

class DeleteAccountDialog :
    BaseDialogFragmentVb<FragmentDeleteAccountDialogBinding>(FragmentDeleteAccountDialogBinding::inflate) {
    /**
     * Held only in this field, so a dialog the system recreates has no listener until
     * setOnConfirmListener is called again.
     */
    private var onConfirmListener: (() -> Unit)? = null

    companion object {

        private var visible: Boolean = false
        fun isVisible() = visible
        fun newInstance() = DeleteAccountDialog()
    }

    private fun bindListeners() {
        binding.deleteButton.setOnClickListener { view ->
            onConfirmClick(view)
        }

        binding.cancelButton.setOnClickListener { view ->
            onCancelClick(view)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        vibrate()
        bindListeners()
    }

    fun onConfirmClick(view: View) {
        // The callback runs before dismiss. With no listener set, the button only closes the
        // dialog.
        onConfirmListener?.invoke()
        dialog?.dismiss()
    }

    fun onCancelClick(view: View) {
        dialog?.dismiss()
    }

    fun setOnConfirmListener(listener: () -> Unit) {
        onConfirmListener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        visible = true
    }

    override fun onDestroy() {
        super.onDestroy()
        visible = false
    }

    override fun onStart() {
        super.onStart()
        val width = requireActivity().resources.displayMetrics.widthPixels
        val params = dialog?.window?.attributes
        params?.gravity = Gravity.CENTER
        params?.dimAmount = 0.7f
        // The OR keeps any flags already set on the window and adds dimming.
        params?.let { it.flags = it.flags or WindowManager.LayoutParams.FLAG_DIM_BEHIND }

        params?.let {
            // Edits to the attributes object take effect only once it is assigned back to the
            // window.
            dialog?.window?.attributes = it
        }
        val percentWidth = (width * 0.9).toInt() // 90% of screen width
        dialog?.window?.setLayout(percentWidth, WindowManager.LayoutParams.WRAP_CONTENT)

        dialog?.setCancelable(true)
        dialog?.setCanceledOnTouchOutside(true)

    }

}
