/*
 * Gives dialog fragments a view model of the class the subclass names. It forwards that model's
 * two events, observed from onViewCreated with the view lifecycle, to hooks the subclass may
 * override.
 */
package evtetra.base

import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import validation.viewmodel.BaseViewModel

abstract class BaseDialogFragment<VM : BaseViewModel, VB : ViewBinding> : DialogFragment() {
    abstract val viewModelClass: Class<VM>
    /**
     * Lazy so that the abstract viewModelClass is read only after the subclass has finished
     * initializing.
     */
    val viewModel: VM by lazy { ViewModelProvider(this).get(viewModelClass) }
    lateinit var binding: VB

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.normalFlowEvent.observe(viewLifecycleOwner) { onStartScreen() }
        viewModel.fallbackFlowEvent.observe(viewLifecycleOwner) { hideDifferentWayOption() }
    }

    open fun onStartScreen() {}

    open fun hideDifferentWayOption() {}
}
