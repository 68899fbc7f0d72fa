/*
 * A non-cancelable message dialog whose text comes from a MessageDialogModel passed as a
 * parcelable in the fragment arguments. The factory methods build that bundle. onCreateView
 * inflates the layout, hands the model, or a default one, to the view model, and observes its
 * LiveData to fill in the title, message and button text. The custom show() commits the add
 * transaction itself and swallows IllegalStateException. The positive button runs the caller's
 * callback and then dismisses.
 */
package app.messagedialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import app.util2.bindButtonText
import app.util2.bindText
import evtetra.base.BaseDialogFragment
import com.evtetra.sdk.core.model.MessageDialogModel
import validation.viewmodel.DialogMessageViewModel
import evtetra.binding.DialogMessageBinding

class MessageDialog : BaseDialogFragment<DialogMessageViewModel, DialogMessageBinding>() {

    companion object Factory {
        fun newInstance(
            model: MessageDialogModel
        ): MessageDialog {
            val arguments = Bundle().apply {
                putParcelable("KEY_MODEL", model)
            }
            val fragment = MessageDialog()
            fragment.arguments = arguments
            return fragment
        }


        /**
         * Callers can pass literal text, lookup keys, or both. Arguments go to MessageDialogModel
         * by position, so this order must match its constructor.
         */
        fun newInstanceWithKeys(
            title: String? = null,
            description: String? = null,
            titleKey: String? = null,
            descriptionKey: String? = null,
            positiveButtonKey: String = "android.alert.general.btnpositive"
        ): MessageDialog {
            return newInstance(
                MessageDialogModel(
                    title,
                    description,
                    titleKey,
                    descriptionKey,
                    positiveButtonKey
                )
            )
        }
    }

    override val viewModelClass = DialogMessageViewModel::class.java

    /**
     * Read once, on first access. It is null when there are no arguments or no parcelable stored
     * under the key.
     */
    val model by lazy {
        arguments?.getParcelable<MessageDialogModel>("KEY_MODEL")
    }

    private var onPositiveListener: (() -> Unit)? = null

    /**
     * Returns this so the call can be chained after newInstance. The listener is not saved in the
     * arguments.
     */
    fun setOnPositiveListener(function: () -> Unit): MessageDialog = apply {
        this.onPositiveListener = function
    }

    override fun show(manager: FragmentManager, tag: String?) {
        try {
            // commit() throws IllegalStateException when the manager has already saved its state.
            val transaction = manager.beginTransaction()
            transaction.add(this, tag)
            transaction.commit()
        } catch (e: IllegalStateException) {
            // The dialog is not shown if the transaction fails.
        }
    }

    fun onPositiveClick(view: View) {
        onPositiveListener?.invoke()
        dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = DialogMessageBinding.inflate(inflater, container, false)
        // With cancelling off, back presses and outside touches do not close the dialog; the
        // positive button does.
        isCancelable = false
        bindModel()
        binding.btnPositive.setOnClickListener {
            onPositiveClick(it)
        }
        observeLiveData()
        return binding.root
    }

    fun bindModel() {
        // Fallback used when the fragment was created without arguments, for example by calling
        // the constructor directly.
        val currentModel = model ?: MessageDialogModel(
            titleKey = "android.alert.general.title",
            messageKey = "android.alert.general.message"
        )
        viewModel.showDialog(currentModel)
    }

    fun observeLiveData() {
        // Binding to viewLifecycleOwner removes these observers when the dialog's view is
        // destroyed.
        viewModel.titleEvent.bindText(viewLifecycleOwner, binding.tvDialogTitle)
        viewModel.messageEvent.bindText(viewLifecycleOwner, binding.tvDialogDescription)
        viewModel.positiveButtonEvent.bindButtonText(viewLifecycleOwner, binding.btnPositive)
    }
}
