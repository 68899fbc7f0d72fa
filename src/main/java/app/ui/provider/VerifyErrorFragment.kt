/*
 * Shows a provider verification error screen whose title, message and button texts come from
 * EmptyKitViewModel. onCreateView inflates the layout, asks the view model to load its localized
 * strings, wires the button to a retry and then binds the text events. Pressing the button reports
 * a NotFoundProviderException to handleError with retry requested.
 */
package app.ui.provider

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.util2.bindText
import base.BaseFragment
import com.evtetra.sdk.base.EvteTraError
import validation.viewmodel.EmptyKitViewModel
import evtetra.binding.VerifyErrorBinding

class VerifyErrorFragment : BaseFragment<EmptyKitViewModel, VerifyErrorBinding>() {

    override val viewModelClass = EmptyKitViewModel::class.java

    companion object {
        fun createFragment(): VerifyErrorFragment {
            return VerifyErrorFragment()
        }
    }

    /**
     * Every press reports the same error type with retryNeeded true, whatever view was clicked.
     */
    fun onRetryClicked(view: View) {
        handleError(
            kitErrorException = EvteTraError.NotFoundProviderException(),
            retryNeeded = true
        )
    }

    private fun observeState() {
        viewModel.apply {
            // Observation is scoped to viewLifecycleOwner, so it ends when this view is destroyed
            // and is set up again with each new view.
            titleEvent.bindText(viewLifecycleOwner, binding.tvTitle)
            descriptionEvent.bindText(viewLifecycleOwner, binding.tvMessage)

            buttonEvent.bindText(viewLifecycleOwner, binding.button.getTextView())
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = VerifyErrorBinding.inflate(inflater, container, false)
        // Loading is requested before the text events are bound in observeState.
        viewModel.loadLocalizedStrings()
        binding.button.setOnClickListener {
            onRetryClicked(it)
        }
        observeState()
        return binding.root
    }
}
