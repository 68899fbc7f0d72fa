/*
 * Shows the signed-in user's account screen and sends its edits to two view models. Click
 * listeners set up in setupViews open bottom sheets for email, phone or account actions. Their
 * results go to the activity-scoped HomeViewModel or the fragment-scoped AccountSettingsViewModel.
 * onViewCreated observes the account view model's auth state to fill the avatar, name, email and
 * phone rows and the error and loading layouts, then asks it to load that state. A login success
 * on the home view model reloads the state, and any deleteState emission moves to the login
 * screen.
 */
package com.jalrivio.chatbot.ui.home.settings.account

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.accountdialog.EditAccountBottomSheet
import app.base.ViewBindingFragment
import app.databinding.AccountSettingsBinding as FragmentAccountSettingsBinding
import app.phoneinput.PhoneNumberBottomSheetDialogFragment
import app.ui.singleinput.SingleInputBottomSheet
import app.util3.isValidEmail
import app.util3.loadImageUrl
import app.util3.navigateToLoginClearTask
import app.util3.observeNonNull
import dagger.hilt.android.AndroidEntryPoint
import com.jalrivio.chatbot.R
import com.jalrivio.chatbot.ui.home.HomeViewModel

@AndroidEntryPoint(ViewBindingFragment::class)
class AccountSettingsFragment: Hilt_AccountSettingsFragment<FragmentAccountSettingsBinding>(FragmentAccountSettingsBinding::inflate) {

    /**
     * Shared with the host activity, so the email, phone and sign-out requests made here are
     * handled in the activity's scope rather than this fragment's.
     */
    private val homeViewModel: HomeViewModel by activityViewModels()
    /**
     * Scoped to this fragment. It supplies the auth, error and delete streams observed in
     * onViewCreated.
     */
    val accountViewModel: AccountSettingsViewModel by viewModels()

    override fun setupViews() = with(binding) {
        buttonBack.setOnClickListener(::onHomeButtonClick)
        editTelephoneText.setOnClickListener(::onPhoneClick)
        editEmailText.setOnClickListener(::onEmailClick)
        editAccountText.setOnClickListener(::onSecondaryClick)
        buttonTryAgain.setOnClickListener(::onLogoutClick)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each auth state sets the text, enabled flag and trailing icon of both the email and
        // phone rows. The leading icons stay fixed.
        accountViewModel.authState.observeNonNull(viewLifecycleOwner) { state ->
            binding.userProfileImage.loadImageUrl(state.avatarUrl)
            binding.userNameText.text = state.userName
            with(binding.editEmailText) {
                text = state.emailText(requireContext())
                isEnabled = state.emailEnabled
                // A 0 resource id leaves that drawable slot empty, so only the start and end
                // positions show icons.
                setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_email, 0, state.emailIcon, 0)
            }
            with(binding.editTelephoneText) {
                text = state.phoneText(requireContext())
                isEnabled = state.phoneEnabled
                setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_telephone, 0, state.phoneIcon, 0)
            }
            binding.errorLayout.visibility = state.errorVisibility
            binding.loadingLayout.visibility = state.loadingVisibility
        }
        accountViewModel.errorState.observe(viewLifecycleOwner) { message ->
            Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
        }
        // The emitted value is ignored, and any emission leaves this screen for the login flow.
        accountViewModel.deleteState.observe(viewLifecycleOwner) {
            onSignedOut()
        }
        // Runs after the observers above are registered, so they receive the state this load
        // produces.
        accountViewModel.loadAuthState()


        homeViewModel.errorMessage.observe(viewLifecycleOwner) { message ->
            Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
        }
        // Reloads the auth state after a login succeeds, so the rows show the current account.
        homeViewModel.loginSucceeded.observe(viewLifecycleOwner) { onRefresh() }
    }

    private fun onHomeButtonClick(view: View) { homeViewModel.navigateBack() }
    private fun onPhoneClick(view: View) { showPhoneDialog() }
    private fun onEmailClick(view: View) { showEmailDialog() }
    private fun onSecondaryClick(view: View) { showConfirmDialog() }
    /**
     * The try-again button on the error layout reloads the auth state. It does not sign the user
     * out.
     */
    private fun onLogoutClick(view: View) = accountViewModel.loadAuthState()

    private fun onSignedOut() {
        requireActivity().navigateToLoginClearTask()
    }
    private fun onRefresh() = accountViewModel.loadAuthState()


    private fun showEmailDialog() {
        // afterTextChanged reports whether the typed text is a valid email. The submitted text
        // goes to homeViewModel.onEmailSelected.
        SingleInputBottomSheet.create(
            title = getString(R.string.enter_your_email),
            hint = getString(R.string.type_your_email),
            buttonText = getString(R.string.button_continue),
            drawable = ContextCompat.getDrawable(requireContext(), R.drawable.ic_arrow_right),
            onButtonClicked = { homeViewModel.onEmailSelected(it) },
            afterTextChanged = { it.isValidEmail }
        ).show(childFragmentManager, SingleInputBottomSheet::class.java.simpleName)
    }

    private fun showPhoneDialog() {
        // The isShown guard keeps repeated taps from stacking a second phone sheet while one is
        // already open.
        if (!PhoneNumberBottomSheetDialogFragment.isShown()) {
            PhoneNumberBottomSheetDialogFragment
                .newInstance()
                .apply {
                    // The sheet is shown first and the submit listener is attached afterwards. The
                    // listener passes the country code and the number separately to the home view
                    // model.
                    show(
                        this@AccountSettingsFragment.childFragmentManager,
                        PhoneNumberBottomSheetDialogFragment::class.java.simpleName
                    )
                }.setSubmitListener { countryCode, phoneNumber ->
                    homeViewModel.onPhoneNumberEntered(countryCode, phoneNumber)
                }
        }
    }

    fun showConfirmDialog() {
        // Uses the same single-instance guard as the phone sheet.
        if (!EditAccountBottomSheet.isVisible()) {
            EditAccountBottomSheet
                .newInstance()
                .apply {
                    show(this@AccountSettingsFragment.childFragmentManager, EditAccountBottomSheet::class.java.simpleName)
                    // Saving from this sheet signs out through the home view model. Deletion goes
                    // to the account view model, whose deleteState then triggers onSignedOut.
                    setOnSaveListener { homeViewModel.signOut() }
                    setOnAccountDeletedListener { accountViewModel.deleteAccount() }
                }
        }
    }

}
