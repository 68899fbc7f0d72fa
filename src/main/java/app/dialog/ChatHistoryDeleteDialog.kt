/*
 * Shows a centered dialog that asks the user to confirm deleting chat history. Cancel dismisses
 * the dialog, while Delete only runs a callback set by the caller. onCreate and onDestroy toggle a
 * companion flag that isActive() exposes, and that flag is shared by all instances. onStart dims
 * the window and widens it, and onViewCreated wires the two buttons.
 */
package app.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import app.base.BaseDialogFragment
import app.databinding.TwoTextBindingBase
import com.jalrivio.chatbot.R

/**
 * History Delete Dialogs
 */
class ChatHistoryDeleteDialog : BaseDialogFragment<TwoTextBindingBase>() {
    /**
     * Runs when Delete is clicked. While it is null, a Delete click does nothing.
     */
    var onDeleteConfirmed: Function0<Unit>? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_chat_history_delete
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super<BaseDialogFragment>.onCreate(savedInstanceState)
        active = true
    }

    override fun onDestroy() {
        super<BaseDialogFragment>.onDestroy()
        active = false
    }

    override fun onStart() {
        super<BaseDialogFragment>.onStart()
        val displayMetrics = requireActivity().getResources().getDisplayMetrics()
        val width = displayMetrics.widthPixels
        val params = getDialog()?.getWindow()?.getAttributes()
        if (params != null) {
            params.gravity = Gravity.CENTER
            params.dimAmount = 0.7f
            params.flags = params.flags or WindowManager.LayoutParams.FLAG_DIM_BEHIND
        }
        getDialog()?.getWindow()?.setAttributes(params)
        // The dialog is made 90% of the screen width, so a 1080 px wide display gives 972 px.
        getDialog()?.getWindow()?.setLayout((width * 0.9).toInt(), WindowManager.LayoutParams.WRAP_CONTENT)
        getDialog()?.setCancelable(true)
        getDialog()?.setCanceledOnTouchOutside(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindClickListeners()
    }

    private fun bindClickListeners() {
        binding.cancelText.setOnClickListener(View.OnClickListener { view: View? -> onCancelClicked(view) })
        binding.deleteText.setOnClickListener(View.OnClickListener { view: View? -> onConfirmClicked(view) })
    }

    /**
     * Callback when Cancel is clicked. Dismiss the dialog
     *
     * @param view
     */
    private fun onCancelClicked(view: View?) {
        getDialog()?.dismiss()
    }

    /**
     * Callback when Confirm is clicked. Execute the callback.
     *
     * @param view
     */
    private fun onConfirmClicked(view: View?) {
        val handler = onDeleteConfirmed
        if(handler != null){
            // The dialog stays open after the callback returns, so any dismissal is up to the
            // handler.
            handler();
        }
    }

    fun setConfirmListener(listener: Function0<Unit>) {
        this.onDeleteConfirmed = listener
    }

    companion object {

        /**
         * One flag serves every instance, so destroying either of two live dialogs sets it to
         * false.
         */
        private var active = false

        fun isActive(): Boolean {
            return active
        }


        /**
         * The delete callback must be set separately, through setConfirmListener.
         */
        fun newInstance(): ChatHistoryDeleteDialog {
            return ChatHistoryDeleteDialog()
        }
    }
}
