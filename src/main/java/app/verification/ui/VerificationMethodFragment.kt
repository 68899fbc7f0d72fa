/*
 * Screen where the user starts verification through a messaging method. onCreateView asks
 * ValidationViewModel to load data, shows the method icon, then attaches observers and the button
 * listener. A click starts validation, with a confirmation dialog first for WhatsApp when enabled.
 * The start result opens a deeplink and saves its reference in arguments under "key_ref_id".
 * onResume checks that reference; the check result or an error clears it and shows a result or
 * expired screen. An activity-scoped VerifyFlowViewModel feeds the problem component.
 */
package app.verification.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.messagedialog.MessageDialog
import app.util2.bindSpannableText
import app.util2.bindText
import app.util2.bindVisibility
import app.util2.observe
import app.util2.startViewIntentForResult
import base.BaseFragment
import com.evtetra.sdk.R
import com.evtetra.sdk.core.def.ValidationMethod
import com.evtetra.sdk.core.model.MessageDialogModel
import com.evtetra.sdk.ui.uimodel.DoYouHaveProblemScreenFlow
import ui.expire.ExpiredFragment
import ui.expire.ValidationResultFragment
import validation.viewmodel.ValidationViewModel
import validation.viewmodel.VerifyFlowViewModel
import evtetra.binding.VerificationMethodBinding

class VerificationMethodFragment :
    BaseFragment<ValidationViewModel, VerificationMethodBinding>() {

    override val viewModelClass = ValidationViewModel::class.java

    // Shared with the hosting activity
    private val flowViewModel by lazy { ViewModelProvider(requireActivity())[VerifyFlowViewModel::class.java] }

    companion object {
        fun newInstance() = VerificationMethodFragment()
    }

    /**
     * Binds the problem prompts with the activity-scoped flow model, the NumberDifferentWay flow
     * and texts from this screen's view model.
     */
    override fun setupProblemComponent() {
        super.setupProblemComponent()
        binding.cpDoYouHaveProblem.bindPrompts(
            fragment = this,
            verificationVm = flowViewModel,
            dialogScreenFlow = DoYouHaveProblemScreenFlow.NumberDifferentWay,
            useDifferentWayText = this.viewModel.anotherAuthentication,
            otherChoosesText = this.viewModel.useOtherChoices,
            doYouHaveProblemText = this.viewModel.havingTroubleText
        )
    }

    /**
     * Binds only the problem button, using the same flow model and screen flow as the prompts.
     */
    override fun onStartProblemComponent() {
        super.onStartProblemComponent()
        binding.cpDoYouHaveProblem.bindDoYouHaveProblemButton(
            fragment = this,
            verificationVm = flowViewModel,
            dialogScreenFlow = DoYouHaveProblemScreenFlow.NumberDifferentWay,
            doYouHaveProblemText = viewModel.havingTroubleText,
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)

        binding = VerificationMethodBinding.inflate(inflater, container, false)

        // Loads are requested first, then the icon is chosen from validationMethod, then observers
        // and the click listener are attached.
        clearState()
        updateIcon()
        observeAll()
        setupListeners()
        observeDialogs()

        return binding.root
    }

    /**
     * Asks the view model to load the WhatsApp provider, apply provider flags and load texts, in
     * that order; no view state is reset here.
     */
    fun clearState() {
        viewModel.loadWhatsAppProvider()
        viewModel.applyProviderFlags()
        viewModel.loadTexts()
    }

    override fun onResume() {
        super.onResume()
        // A reference is present only after a deeplink was opened, so returning to this screen
        // triggers a check; with null arguments or no reference nothing happens.
        arguments?.getString("key_ref_id")?.let { ref ->
            viewModel.checkValidation(ref)
        }
    }

    fun updateIcon() {
        // Any other method, including null, falls back to the WhatsApp icon.
        when (viewModel.validationMethod) {
            ValidationMethod.TELEGRAM -> showTelegramIcon()
            ValidationMethod.WHATSAPP -> showWhatsappIcon()
            else -> showWhatsappIcon()
        }
    }

    fun showWhatsappIcon() {
        binding.ivIcon.setImageResource(R.drawable.vk_icon_whatsapp_green)
    }

    fun showTelegramIcon() {
        binding.ivIcon.setImageResource(R.drawable.vk_icon_telegram_blue)
    }

    fun setupListeners() {
        setupButtonListener()
    }

    fun setupButtonListener() {
        binding.button.setOnClickListener {
            // WhatsApp asks for confirmation before the validation starts
            if (viewModel.validationMethod == ValidationMethod.WHATSAPP && viewModel.viewDialogEnabled) {
                MessageDialog.newInstanceWithKeys(
                    description = viewModel.responseDescription.value.toString(),
                ).setOnPositiveListener {
                    // validationMethod is read again on confirmation; if it is null, no validation
                    // starts.
                    viewModel.validationMethod?.let { viewModel.startValidation(it) }
                }.show(childFragmentManager, tag)
            } else {
                viewModel.validationMethod?.let { viewModel.startValidation(it) }
            }
        }
    }

    private fun observeAll() {
        observeStartResult()
        observeValidationResult()
        observeErrors()
        observeTexts()
    }

    private fun observeTexts() {
        // Bindings use viewLifecycleOwner so updates stop when the view is destroyed.
        bindText(viewModel.title, viewLifecycleOwner, binding.tvTitle)
        bindText(viewModel.description, viewLifecycleOwner, binding.tvPriceInfo)
        bindText(viewModel.buttonText, viewLifecycleOwner, binding.button.getTextView())
        bindSpannableText(viewModel.responseDescription, viewLifecycleOwner, binding.tvBotInfo)
        bindVisibility(viewModel.descriptionVisible, viewLifecycleOwner, binding.tvBotInfo)
    }

    private fun observeValidationResult() {
        observe(viewModel.checkResult, viewLifecycleOwner) { result ->
            arguments?.putString("key_ref_id", null)

            // A null validationStatus counts as not validated and leads to the expired screen.
            val fragment = if (result.validationStatus == true)
                ValidationResultFragment.create(result)
            else ExpiredFragment.newInstance()

            showFragment(fragment)
        }
    }

    fun observeStartResult() {
        observe(viewModel.startResult, viewLifecycleOwner) { result ->
            val opened = requireActivity().startViewIntentForResult(
                url = result.deeplink,
                requestCode = 255
            )
            // When no app could open the deeplink, a generic alert is shown by message keys and no
            // reference is kept.
            if (opened.not()) showDialog(
                MessageDialogModel(
                    titleKey = "android.alert.general.title",
                    messageKey = "android.alert.general.message",
                )
            )
            // Keep the reference so the result can be checked when the user returns
            else arguments = Bundle().apply {
                // Replaces the whole arguments bundle, so only this reference remains for
                // onResume.
                putString("key_ref_id", result.reference)
            }
        }
    }

    fun observeErrors() {
        observe(viewModel.errorEvent, viewLifecycleOwner) {
            // Clearing the reference stops a later onResume from checking the failed attempt
            // again.
            arguments?.putString("key_ref_id", null)
            showFragment(ExpiredFragment.newInstance())
        }
    }

    private fun observeDialogs() {
        // Every dialog event from the view model is forwarded to showDialog.
        observe(viewModel.dialogEvent, viewLifecycleOwner) {
            showDialog(it)
        }
    }
}
