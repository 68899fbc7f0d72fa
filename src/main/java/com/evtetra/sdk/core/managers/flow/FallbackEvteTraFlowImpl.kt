package com.evtetra.sdk.core.managers.flow

import app.util2.areListsEqual
import com.evtetra.sdk.core.di.RepositoryModule
import com.evtetra.sdk.core.model.response.init.InitResult
import com.evtetra.sdk.core.model.response.init.ProviderListItem
import com.evtetra.sdk.ui.uimodel.ProviderScreenType
import com.evtetra.sdk.ui.uimodel.EvteTraScreen
import java.util.Stack
import validation.viewmodel.VerifyFlowViewModel

/**
 * Utility class to determine the current state of the phone number verification process,
 * and to decide what should happen after the initialization and setup.
 *
 * The class helps manage how phone number verification flows should occur, whether force MSISDN should be applied,
 * and what the next steps should be in case of verification failure, retry, or successful completion.
 */
class FallbackEvteTraFlowImpl : EvteTraFlowManager {

    /**
     * Default classes for injecting dependencies.
     */
    private val userRepository by lazy { RepositoryModule.userRepository }

    /**
     * Kept so updatePhoneNumber can rerun init and updateVerification can read forceMsisdnFirst.
     * It stays null until init is called.
     */
    private var initResult: InitResult? = null

    /**
     * Holds the providers not yet tried, with the next one on top. Popping consumes a provider, so
     * each one is started at most once per fill.
     */
    private val verificationStack: Stack<ProviderListItem> = Stack()

    private var viewModel: VerifyFlowViewModel? = null

    /** Script Zone Start */

    /**
     * Clear the previously selected phone number from the user repository.
     */
    private fun clearPhoneNumber() {
        userRepository.clearPhoneNumber()
    }

    /**
     * Fill the verification stack with the selected provider list.
     *
     * @param providerList The list of providers to be added to the stack.
     */
    private fun fillVerificationStack(providerList: List<ProviderListItem>) {
        // The stack is built from the list as read back from the repository, not directly from the
        // argument.
        userRepository.setSelectedCountryProviders(providerList)
        // Cleared so a new list replaces any providers still waiting, instead of stacking on top
        // of them.
        verificationStack.clear()
        // Pushed from last to first so the list's first provider ends up on top. For example, [A,
        // B, C] pushes C, B, A, and the first pop gives A.
        for (i in userRepository.getSelectedCountryProviders().lastIndex downTo 0) {
            verificationStack.push(userRepository.getSelectedCountryProviders()[i])
        }
    }

    /**
     * Store the given provider as the selected one in the user repository.
     *
     * @param providerListItem The provider to select.
     */
    private fun setSelectedMethod(providerListItem: ProviderListItem) {
        userRepository.setSelectedProvider(providerListItem)
    }

    /**
     * Finish all the verification steps, and handle the phone number logic.
     *
     * Once the verification stack is empty, clears the phone number and restarts verification with the selected provider.
     */
    fun finishAllVerificationAndGetAgainPhoneNumber() {
        // Protection;
        if (!verificationStack.isEmpty()) return

        // Reached only when every provider has been popped.
        clearPhoneNumber()
        // If no provider was ever selected, nothing restarts.
        userRepository.getSelectedProvider()?.let {
            updateVerification(it)
        }
    }

    /**
     * Check if all verification methods are finished.
     *
     * @return `true` if the verification stack is empty, otherwise `false`.
     */
    fun isFinishedAllVerificationMethod(): Boolean {
        return verificationStack.isEmpty()
    }

    /**
     * Updates the verification process with the selected provider.
     *
     * @param providerListItem The provider item selected by the user.
     */
    private fun updateVerification(providerListItem: ProviderListItem) {
        // Stored before the phone number check, so the provider stays selected even when the flow
        // goes to OtpScreen instead. A later retryFlow resumes with it.
        setSelectedMethod(providerListItem)
        if (userRepository.getPhoneNumber().isEmpty()) {
            /*+
            | Only when the value of force msisdn is true on the screen where the user enters their phone number,
            | it should be returned to that screen again.
             */
            initResult?.apply {
                if (forceMsisdnFirst) {
                    viewModel?.screenEvent?.postValue(EvteTraScreen.OtpScreen(true))
                    return
                }
            }
        }

        // Reached when a phone number is stored, when forceMsisdnFirst is false, or when init has
        // not run yet.
        viewModel?.startSelectedVerification()
    }

    /** Script Zone End */

    /** Override Zone Start */

    override fun init(initResult: InitResult) {
        this.initResult = initResult
        viewModel?.resendEnabled = true
        fillVerificationStack(initResult.providerList)
        nextVerification()
    }

    /**
     * Proceed to the next verification method, starting with the first available provider.
     *
     * If no providers are available, show the empty screen.
     */
    override fun nextVerification() {
        // The empty provider list is checked first, so having no providers at all shows
        // EmptyScreen rather than AllProviderScreen.
        when {
            userRepository.getSelectedCountryProviders().isEmpty() -> {
                viewModel?.screenEvent?.postValue(EvteTraScreen.EmptyScreen(true))
            }

            verificationStack.isEmpty() -> {
                // Clear the phone number from memory as all verification methods have been completed.
                clearPhoneNumber()
                viewModel?.screenEvent?.postValue(
                    EvteTraScreen.AllProviderScreen(
                        ProviderScreenType.ButtonScreenType, true
                    )
                )
            }

            else -> {
                // The popped provider is not put back, so each call advances one provider.
                updateVerification(verificationStack.pop())
            }
        }
    }

    /**
     * If any error or interruption occurs during verification, retry the flow with the previously selected provider.
     */
    override fun retryFlow() {
        // Does not pop, so the same provider is started again. Nothing happens if none was
        // selected.
        userRepository.getSelectedProvider()?.let { selectedMethod ->
            updateVerification(selectedMethod)
        }
    }

    /**
     * Set the ViewModel associated with this verification process.
     *
     * @param vm The ViewModel to associate.
     */
    override fun setViewModel(vm: VerifyFlowViewModel) {
        this.viewModel = vm
    }

    /**
     * Clear the phone number and restart the verification process.
     */
    override fun updatePhoneNumber() {
        clearPhoneNumber()
        // init refills the stack, so all providers are tried again from the first. Before init
        // this does nothing beyond clearing the number.
        initResult?.let { result ->
            init(result)
        }
    }

    /**
     * Update the provider list if it has changed and continue with the next verification step.
     *
     * @param providerList The updated list of providers.
     */
    override fun updateVerificationList(providerList: List<ProviderListItem>) {
        // An unchanged list keeps the remaining stack and retries the current provider. A changed
        // list restarts from the first provider of the new list.
        val isSame = userRepository.getSelectedCountryProviders().areListsEqual(providerList)
        if (!isSame) {
            fillVerificationStack(providerList)
            nextVerification()
        } else {
            retryFlow()
        }
    }

    /** Override Zone End */

}
