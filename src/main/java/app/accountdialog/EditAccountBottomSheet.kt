/*
 * A bottom sheet with two actions. The delete button opens a nested DeleteAccountDialog, and
 * confirming in that dialog fires the account-deleted callback and closes this sheet too. The
 * other button fires the save callback and then closes the sheet. Like the delete dialog, it keeps
 * a companion flag shared by all instances, but here the flag is set in onViewCreated and cleared
 * in onDestroy.
 */
package app.accountdialog

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import app.base.BaseBottomSheetVb
import app.databinding.EditAccountBottomSheetBinding as FragmentEditAccountBottomSheetDialogBinding

class EditAccountBottomSheet :
    BaseBottomSheetVb<FragmentEditAccountBottomSheetDialogBinding>({ inflater, _, _ -> FragmentEditAccountBottomSheetDialogBinding.inflate(inflater) }) {

    private var onAccountDeletedListener: (() -> Unit)? = null
    private var onSaveListener: (() -> Unit)? = null


    companion object {
        private var visible: Boolean = false
        fun isVisible() = visible
        fun newInstance() = EditAccountBottomSheet()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        visible = true
        bindListeners()
    }

    private fun bindListeners() {
        binding.buttonDeleteAccount.setOnClickListener { view ->
            onDeleteClick(view)
        }

        // Despite its binding name, this button is wired to onSaveClick.
        binding.buttonLogOut.setOnClickListener { view ->
            onSaveClick(view)
        }
    }

    fun onDeleteClick(view: View) {
        showDeleteDialog()
    }

    fun onSaveClick(view: View) {
        onSaveListener?.invoke()
        dialog?.dismiss()
    }

    fun setOnSaveListener(listener: () -> Unit) {
        onSaveListener = listener
    }

    fun showDeleteDialog() {
        // DeleteAccountDialog sets this flag only when its onCreate runs, so the check stops a
        // second dialog from being stacked on one that already exists.
        if(!DeleteAccountDialog.isVisible()){
            val dialog = DeleteAccountDialog.newInstance()
            // Using childFragmentManager ties the nested dialog to this sheet's fragment
            // lifecycle.
            dialog.show(childFragmentManager, DeleteAccountDialog::class.java.simpleName)
            // The listener is attached after show(), which still works because it is only invoked
            // later, on a click.
            dialog.setOnConfirmListener {
                onAccountDeletedListener?.invoke()
                // this.dialog is the sheet's own dialog, not the local DeleteAccountDialog, so
                // confirming closes the sheet as well.
                this.dialog?.dismiss()
            }
        }

    }

    fun setOnAccountDeletedListener(listener: () -> Unit) {
        onAccountDeletedListener = listener
    }

    override fun onDestroy() {
        super.onDestroy()
        visible = false
    }

    override fun onStart() {
        super.onStart()
        // Unlike DeleteAccountDialog, this sets no width; it only centers the window and dims
        // behind it at 0.8.
        val params = dialog?.window?.attributes
        params?.gravity = Gravity.CENTER
        params?.dimAmount = 0.8f
        params?.let { it.flags = it.flags or WindowManager.LayoutParams.FLAG_DIM_BEHIND }
        params?.let {
            dialog?.window?.attributes = it
        }
        dialog?.setCancelable(true)
        dialog?.setCanceledOnTouchOutside(true)
    }
}
