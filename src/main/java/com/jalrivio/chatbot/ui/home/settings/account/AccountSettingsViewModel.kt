/*
 * Turns the user stream from the pass API repository into auth state for the account settings
 * screen, and deletes the account. loadAuthState collects user updates on an IO coroutine and
 * switches to the main thread for each one. It then publishes an AuthUiState and, on success,
 * registers the user's uuid with billing. deleteAccount runs the delete request through the base
 * execute helper. On success it signs out of Google, clears the session and user stores and fires
 * a one-shot delete event; on failure it posts a localized error message.
 */
package com.jalrivio.chatbot.ui.home.settings.account

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.jalrivio.chatbot.R
import db.AuthStatus
import gc.AuthUiState
import session.PreferencesRepository
import com.jalrivio.chatbot.user.UserRepository2 as UserRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import auth2.LisaPassApiRepository
import app.base.BaseViewModel
import app.billing.PurchaseManager
import app.attribution.SingleLiveEvent
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class AccountSettingsViewModel @Inject constructor(
    val app: Application,
    private val lisaPassApiRepository: LisaPassApiRepository,
    private val preferencesRepository: PreferencesRepository,
    private val userRepository: UserRepository,
    private val rcBillingHelper: PurchaseManager,
    private val googleSignInClient: GoogleSignInClient,
) : BaseViewModel() {

    /**
     * These mutable holders are exposed below only as read-only LiveData, so only this view model
     * writes them.
     */
    private val authStateLiveData = MutableLiveData<AuthUiState>()
    private val errorLiveData = SingleLiveEvent<String>()
    private val deleteLiveData = SingleLiveEvent<Unit>()

    val authState: LiveData<AuthUiState> = authStateLiveData
    val errorState: LiveData<String> = errorLiveData
    val deleteState: LiveData<Unit> = deleteLiveData

    // ส่ง uuid ของผู้ใช้ให้ระบบ Billing
    private fun logInBilling(userUuId: String) {
        rcBillingHelper.setUserUuid(userUuId)
    }

    fun loadAuthState() {
        // The Google account is read once per call, so every emission of this collection uses the
        // same photo URL even if the signed-in account changes later.
        val account = GoogleSignIn.getLastSignedInAccount(app)
        // Each call starts another collector in viewModelScope, and that collector runs until the
        // view model is cleared.
        viewModelScope.launch(Dispatchers.IO) {
            lisaPassApiRepository.observeUser().collect {
                // LiveData.value may only be set on the main thread, so each emission switches off
                // IO before updating state.
                withContext(Dispatchers.Main) {
                    when (it.status) {
                        AuthStatus.SUCCESS -> {
                            it.data?.let { response ->
                                val photoUrl = account?.photoUrl?.toString()
                                val phoneNumber = response.user.phoneNumber
                                val email = response.user.email
                                val fullName = response.user.fullName

                                // Billing receives the uuid on every successful emission, not only
                                // the first one.
                                logInBilling(response.user.uuid)

                                authStateLiveData.value = AuthUiState(AuthStatus.SUCCESS, phoneNumber, email, photoUrl, fullName)
                            } ?: run {
                                // ถ้าเป็น Success แต่ Data เป็น Null
                                authStateLiveData.value = AuthUiState(AuthStatus.ERROR)
                            }
                        }

                        AuthStatus.LOADING -> {
                            authStateLiveData.value = AuthUiState(AuthStatus.LOADING)
                        }

                        AuthStatus.ERROR -> {
                            authStateLiveData.value = AuthUiState(AuthStatus.ERROR)
                        }

                        else -> {}
                    }
                }
            }
        }
    }

    fun signOut(googleSignInClient: GoogleSignInClient) {
        googleSignInClient.signOut()
    }

    fun deleteAccount() {
        execute<Any?>(
            request = {
                lisaPassApiRepository.deleteUser()
            },
            onSuccess = {
                launch {
                    // This passes the injected client, while the public signOut accepts whichever
                    // client a caller hands it.
                    signOut(googleSignInClient)
                    preferencesRepository.clearUserSession()
                    userRepository.clear()
                }
                deleteLiveData.call()
            },
            onError = {
                errorLiveData.value = app.getString(R.string.an_error_occurred)
            }
        )
    }
}
