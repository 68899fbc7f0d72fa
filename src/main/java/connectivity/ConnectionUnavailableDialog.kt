/*
 * Shows a centred, non-cancelable dialog telling the user the connection is unavailable, with one
 * button that runs a retry callback and then dismisses. A companion flag, shared by all instances,
 * is set when a view is created and cleared on destroy, so callers can check whether one is
 * showing. The retry listener should be set before the button is tapped; otherwise tapping only
 * dismisses.
 */
package connectivity

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import app.base.BaseDialogFragment
import app.databinding.ButtonCardBinding
import com.jalrivio.chatbot.R

class ConnectionUnavailableDialog : BaseDialogFragment<ButtonCardBinding>() {

    private var onRetry: (() -> Unit)? = null

    companion object {
        // True while a view of this dialog exists, until it is destroyed
        private var visible = false
        fun isVisible() = visible

        fun newInstance(): ConnectionUnavailableDialog {
            return ConnectionUnavailableDialog()
        }
    }

    private fun setupRetryButton() {
        binding.button.setOnClickListener {
            onRetryClick(it)
        }
    }

    fun onRetryClick(view: View) {
        onRetry?.invoke()
        dialog?.dismiss()
    }

    override fun getLayoutId() = R.layout.fragment_internet_connection_unavailable_dialog

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        setStyle(STYLE_NORMAL, R.style.DialogOpeningAnimation)
        return super.onCreateDialog(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        ConnectionUnavailableDialog.visible = false
    }

    override fun onStart() {
        super.onStart()
        // The window attributes are changed and then assigned back, so the dim and centring take
        // effect.
        dialog?.window?.attributes?.let { params ->
            params.gravity = Gravity.CENTER
            params.dimAmount = 0.5f
            params.flags = params.flags or WindowManager.LayoutParams.FLAG_DIM_BEHIND
            dialog?.window?.attributes = params
        }
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Back presses and outside taps are both blocked, so the retry button is the only way out.
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ConnectionUnavailableDialog.visible = true
        setupRetryButton()
    }

    fun setOnRetryListener(listener: () -> Unit) {
        this.onRetry = listener
    }
}
