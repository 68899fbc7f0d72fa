package com.evtetra.sdk.core.managers.flow

import com.evtetra.sdk.core.model.response.init.InitResult
import com.evtetra.sdk.core.model.response.init.ProviderListItem
import validation.viewmodel.VerifyFlowViewModel

/**
 * Interface defining the behavior for managing the phone number verification flow.
 * This interface provides methods for initiating the verification process, moving between steps,
 * retrying the process, and updating the phone number or provider list.
 */
interface EvteTraFlowManager {

    /**
     * Initializes the verification process with the provided [InitResult].
     *
     * @param initResult The result containing the initialization parameters for the verification process.
     */
    fun init(initResult: InitResult)

    /**
     * Moves to the next verification step based on the current state.
     * This method determines the next screen to show and the provider to use.
     */
    fun nextVerification()

    /**
     * Handles the retry process of the verification flow.
     * This method is typically called in case of a failure or when the user needs to re-select a provider.
     */
    fun retryFlow()

    /**
     * Sets the ViewModel used in the verification process.
     *
     * @param vm The ViewModel used to interact with the verification process and update the UI.
     */
    fun setViewModel(vm: VerifyFlowViewModel)

    /**
     * Updates the phone number in the verification process.
     * This method allows re-selecting the phone number and restarting the verification flow.
     */
    fun updatePhoneNumber()

    /**
     * Updates the list of available providers and proceeds with the verification process based on the new list.
     *
     * @param providerList The new list of providers to use for verification.
     */
    fun updateVerificationList(providerList: List<ProviderListItem>)

}
