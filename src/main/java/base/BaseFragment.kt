/*
 * Base for fragments tied to a BaseViewModel and a view binding. The view model is made lazily
 * from viewModelClass, and the binding lives from when a subclass sets it until onDestroyView
 * clears it. After the view is created, the view model's normal and fallback flow events call the
 * two overridable hooks. Helpers replace fragments, show message dialogs in the child fragment
 * manager and hand errors back to the host activity.
 */
package base

import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import app.messagedialog.MessageDialog
import app.util2.replaceFragment
import com.evtetra.sdk.base.EvteTraError
import com.evtetra.sdk.core.model.MessageDialogModel
import validation.viewmodel.BaseViewModel

abstract class BaseFragment<VM : BaseViewModel, VB : ViewBinding> : Fragment() {
    abstract val viewModelClass: Class<VM>
    /**
     * Scoped to this fragment, so it survives configuration changes; it must not be read before
     * the fragment is attached.
     */
    val viewModel: VM by lazy { ViewModelProvider(this).get(viewModelClass) }
    protected var _binding: VB? = null
    /**
     * Throws if read before a subclass sets it or after onDestroyView has cleared it.
     */
    var binding: VB
        get() = _binding!!
        set(value) { _binding = value }
    /**
     * Read by BaseVerificationActivity on back press: when true, back finishes the whole activity
     * instead of popping.
     */
    var canWhenBackCloseEvteTra = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing with viewLifecycleOwner stops delivery once the view is destroyed, so events
        // stop with the binding.
        viewModel.normalFlowEvent.observe(viewLifecycleOwner) { setupProblemComponent() }
        viewModel.fallbackFlowEvent.observe(viewLifecycleOwner) { onStartProblemComponent() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    open fun setupProblemComponent() {}

    open fun onStartProblemComponent() {}

    fun showFragment(fragment: Fragment, addToBackStack: Boolean = true) =
        parentFragmentManager.replaceFragment(fragment, addToBackStack)

    fun showMessageDialog(model: MessageDialogModel, onPositive: (() -> Unit)? = null) =
        showDialog(MessageDialog.newInstance(model).setOnPositiveListener { onPositive?.invoke() })

    fun showErrorDialog(model: MessageDialogModel) = showMessageDialog(model)

    fun showErrorDialog(error: EvteTraError) =
        showMessageDialog(MessageDialogModel(message = error.message, titleKey = "android.alert.general.title"))

    fun showDialog(model: MessageDialogModel) = showMessageDialog(model)

    fun showDialog(dialog: DialogFragment) = dialog.show(childFragmentManager, dialog::class.java.simpleName)

    fun addRetryAction(action: () -> Unit) {
        // The callback follows this fragment's lifecycle and replaces the default back handling
        // while the fragment is started.
        requireActivity().onBackPressedDispatcher.addCallback(this) { action() }
    }

    /**
     * Casts the host to BaseVerificationActivity, so any other host activity throws
     * ClassCastException.
     */
    fun handleError(kitErrorException: EvteTraError, retryNeeded: Boolean = false) =
        (requireActivity() as BaseVerificationActivity).returnToAppViaException(kitErrorException)
}
