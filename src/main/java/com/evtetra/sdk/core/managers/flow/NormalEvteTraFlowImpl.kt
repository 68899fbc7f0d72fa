package com.evtetra.sdk.core.managers.flow

import app.util2.toProviderScreenType
import com.evtetra.sdk.core.di.RepositoryModule
import com.evtetra.sdk.core.model.response.init.ForceMsisdnFirstButtonViewType
import com.evtetra.sdk.core.model.response.init.InitResult
import com.evtetra.sdk.core.model.response.init.ProviderListItem
import com.evtetra.sdk.ui.uimodel.EvteTraScreen
import validation.viewmodel.VerifyFlowViewModel

/**
 * Utility class to determine the current state of the phone number verification process,
 * and to decide what should happen after the initialization and setup.
 *
 * The class helps manage how phone number verification flows should occur, whether force MSISDN should be applied,
 * and what the next steps should be in case of verification failure, retry, or successful completion.
 */
class NormalEvteTraFlowImpl : EvteTraFlowManager {

    /**
     * Default classes for injecting dependencies.
     */
    private val userRepository by lazy { RepositoryModule.userRepository }

    /**
     * Stores the initial result after the setup is completed.
     */
    private var initResult: InitResult? = null

    /**
     * Set once the single-provider shortcut has fired, so the next call shows the provider screen.
     * Only updatePhoneNumber resets it.
     */
    private var isBeforeClickNextVerification = false

    private var viewModel: VerifyFlowViewModel? = null

    /** Script Zone Start */

    /**
     * Clear the previously selected phone number from the user repository.
     */
    private fun clearPhoneNumber() {
        userRepository.clearPhoneNumber()
    }

    /**
     * Creates an instance of a screen based on the type of button view you want to display.
     *
     * @return The screen instance based on the button view type.
     */
    private fun createForceMsisdnFirstInstance(): EvteTraScreen {
        // Falls back to CLASSIC_BUTTON when no view type is available, for example before init.
        return EvteTraScreen.AllProviderScreen(
            (initResult?.forceMsisdnFirstButtonViewType
                ?: ForceMsisdnFirstButtonViewType.CLASSIC_BUTTON).toProviderScreenType(),
            true
        )
    }

    /** Script Zone End */

    /** Override Zone Start */

    override fun init(initResult: InitResult) {
        this.initResult = initResult
        viewModel?.resendEnabled = false
        userRepository.setSelectedCountryProviders(initResult.providerList)
        // Checked in order: no providers shows EmptyScreen; a stored phone number goes on to
        // verification; otherwise OtpScreen is shown to collect the number.
        when {
            userRepository.getSelectedCountryProviders().isEmpty() -> {
                viewModel?.screenEvent?.postValue(EvteTraScreen.EmptyScreen(true))
            }

            userRepository.getPhoneNumber().isNotEmpty() -> {
                nextVerification()
            }

            else -> {
                viewModel?.screenEvent?.postValue(EvteTraScreen.OtpScreen(true))
            }
        }
    }

    override fun nextVerification() {
        // With exactly one provider, the first call starts it directly. Later calls, and lists of
        // zero or two or more providers, show the provider screen.
        if (userRepository.getSelectedCountryProviders().size == 1 && !isBeforeClickNextVerification) {
            isBeforeClickNextVerification = true
            userRepository.setSelectedProvider(userRepository.getSelectedCountryProviders().first())
            viewModel?.startSelectedVerification()
        } else {
            viewModel?.screenEvent?.postValue(createForceMsisdnFirstInstance())
        }
    }

    /**
     * Handles the retry of the verification flow.
     * It shows the provider selection screen again.
     */
    override fun retryFlow() {
        viewModel?.screenEvent?.postValue(createForceMsisdnFirstInstance())
    }

    /**
     * Sets the ViewModel for the verification process.
     *
     * @param vm The ViewModel associated with the verification flow.
     */
    override fun setViewModel(vm: VerifyFlowViewModel) {
        this.viewModel = vm
    }

    /**
     * Resets the verification flow if the phone number needs to be updated again.
     * Clears the phone number and restarts the flow with the initial settings.
     */
    override fun updatePhoneNumber() {
        // Reset before init so the single-provider shortcut can fire again.
        isBeforeClickNextVerification = false
        // Clear old phone number.
        clearPhoneNumber()
        // Restart the flow with the last init result.
        initResult?.let { result ->
            init(result)
        }
    }

    override fun updateVerificationList(providerList: List<ProviderListItem>) {
        // The flag is not reset here, so a single-provider list after the shortcut shows the
        // provider screen.
        userRepository.setSelectedCountryProviders(providerList)
        nextVerification()
    }

    /** Override Zone End */
}
