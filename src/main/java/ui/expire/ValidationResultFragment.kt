/*
 * Shows the success screen and, after a delay, hands the validation result back to the hosting
 * VerificationActivity through returnToApp. onCreateView loads the success texts, runs the
 * transition on the root view, schedules the handoff, and then binds the texts.
 */
package ui.expire

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.util2.applyTransition
import app.util2.bindText
import com.evtetra.sdk.core.model.response.check.CheckValidationResult
import com.evtetra.sdk.core.util.runDelayed
import com.evtetra.sdk.ui.VerificationActivity
import validation.viewmodel.SuccessViewModel
import evtetra.binding.ValidationResultBinding
import base.BaseFragment

internal class ValidationResultFragment : BaseFragment<SuccessViewModel, ValidationResultBinding>() {

    override val viewModelClass: Class<SuccessViewModel>
        get() = SuccessViewModel::class.java

    private val checkResult: CheckValidationResult? by lazy {
        arguments?.getParcelable("KEY_VALIDATION_RESULT")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = ValidationResultBinding.inflate(inflater, container, false)
        viewModel.loadSuccessMessages()
        binding.root.applyTransition()

        // The handoff runs on the fragment's lifecycleScope, not the view's. If the argument is
        // missing, the callback does nothing and the screen stays as it is.
        lifecycleScope.runDelayed(2000) {
            checkResult?.let(::onValidationResult)
        }

        observeTexts()

        return binding.root
    }

    private fun onValidationResult(result: CheckValidationResult) =
        (requireActivity() as VerificationActivity).returnToApp(result)

    private fun observeTexts() {
        viewModel.successLive.bindText(viewLifecycleOwner, binding.tvTitle)
        viewModel.redirectingLive.bindText(viewLifecycleOwner, binding.tvRedirectMessage)
    }

    companion object {
        fun create(checkValidationResult: CheckValidationResult) = ValidationResultFragment().apply {
            arguments = Bundle().apply {
                putParcelable("KEY_VALIDATION_RESULT", checkValidationResult)
            }
        }
    }
}
