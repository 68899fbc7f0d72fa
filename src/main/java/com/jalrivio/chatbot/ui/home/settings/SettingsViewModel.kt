/*
 * Holds the settings screen's state as one SettingsItem in LiveData and turns clicks into events
 * for the view to observe. initSettings must run first: it seeds the state with the provided item
 * list and a logged-out flag. When no user uuid is stored, it then marks the state SUCCESS at
 * once; otherwise it collects user results from the repository and merges each one into the state
 * on the main thread. Later calls only read or rework that state, so before initSettings has run
 * they leave it null or do nothing. Each successful user result also passes the uuid to the
 * purchase manager.
 */
package com.jalrivio.chatbot.ui.home.settings

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.jalrivio.chatbot.data.remote.model.response.lisaPass.auth.LisaPassUserResponse
import db.Resource as AuthResult
import db.AuthStatus
import fc.SettingsItem
import session.PreferencesRepository
import settingslist.SettingsItemProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import auth2.LisaPassApiRepository
import app.base.BaseViewModel
import app.billing.PurchaseManager
import app.attribution.SingleLiveEvent
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class SettingsViewModel @Inject constructor(
    private val settingsItemProvider: SettingsItemProvider,
    private val lisaPassApiRepository: LisaPassApiRepository,
    private val preferencesRepository: PreferencesRepository,
    private val rcBillingHelper: PurchaseManager,
) : BaseViewModel() {

    /**
     * Every update except initSettings derives from the current value, so a null state stays null
     * until initSettings sets it.
     */
    private val mutableState = MutableLiveData<SettingsItem?>()
    private val openSubscriptionEvent = SingleLiveEvent<Unit>()
    private val showAddAccountEvent = SingleLiveEvent<Unit>()
    private val showAccountEvent = SingleLiveEvent<Unit>()
    val state: LiveData<SettingsItem?> = mutableState
    val openSubscriptionEvents: LiveData<Unit> = openSubscriptionEvent
    val showAddAccountEvents: LiveData<Unit> = showAddAccountEvent
    val showAccountEvents: LiveData<Unit> = showAccountEvent
    /**
     * Kept so that a repeated initSettings cancels the earlier collection before starting a new
     * one.
     */
    private var initJob: Job? = null



    /**
     * 첫 페이지(position 0) 선택 시 isPremium 해제
     * */
    fun onPageSelected(position: Int) {
        // Only page 0 clears the premium flag; any other position, such as 2, leaves the state
        // untouched.
        if (position == 0) {
            val value = state.value
            mutableState.value = value?.withPremium(isPremium = false)
        }
    }

    /**
     * isPremium 설정
     * */
    fun refreshSettings() {
        val value = state.value
        mutableState.value = value?.withPremium(isPremium = true)
    }

    /**
     * 설정 상태 초기화 후 사용자 정보 조회
     * */
    fun initSettings(isPremium: Boolean) {
        val settingsItems = settingsItemProvider.settingsItems()
        // A new item replaces the whole state, so values from an earlier load, such as email, are
        // not carried over.
        mutableState.value = SettingsItem(
            isPremium = isPremium,
            settingsItems = settingsItems,
            isLoggedIn = false
        )

        initJob?.cancel()
        initJob = viewModelScope.launch(Dispatchers.Default) {
            // 한번도 로그인을 하지 않은 유저들 Response 노출X
            if(preferencesRepository.getUserUuid().isNullOrEmpty()){
                withContext(Dispatchers.Main) {
                    // A null or empty uuid means there is no user to load, so the status goes
                    // straight to SUCCESS without passing through LOADING or ERROR.
                    mutableState.value = state.value?.copy(status = AuthStatus.SUCCESS)
                }
                return@launch
            }else{
                // Collecting keeps running until viewModelScope is cancelled or initSettings runs
                // again, so every later user
                // emission updates the state too.
                lisaPassApiRepository.observeUser()
                    .collect {
                        // LiveData value may only be set on the main thread, so each emission
                        // switches there before merging.
                        withContext(Dispatchers.Main) {
                            handleResult(it)
                        }
                    }
            }
        }

    }

    /**
     * 사용자 조회 결과에 따른 분기처리
     * */
    private fun handleResult(result: AuthResult<*>) {
        when (result.status) {
            AuthStatus.SUCCESS -> {
                // A SUCCESS with null data leaves the state as it was.
                val data = result.data as LisaPassUserResponse?
                if (data != null) {
                    val email = data.user.email
                    val phoneNumber = data.user.phoneNumber
                    val isLoggedIn = data.isLoggedIn

                    // The uuid reaches billing on every successful emission, before the state is
                    // updated.
                    setAppUserId(data.user.uuid)
                    val currentState = state.value

                    mutableState.value = currentState?.copy(
                        status = AuthStatus.SUCCESS,
                        email = email,
                        phoneNumber = phoneNumber,
                        isLoggedIn = isLoggedIn
                    )
                }
            }
            // LOADING and ERROR change only the status, keeping the email, phone and login flag
            // from the last success.
            AuthStatus.LOADING -> {
                val currentState = state.value
                mutableState.value = currentState?.copy(status = AuthStatus.LOADING)
            }
            AuthStatus.ERROR -> {
                val currentState = state.value
                mutableState.value = currentState?.copy(status = AuthStatus.ERROR)
            }
            else -> {}
        }
    }

    /**
     * 계정정보 클릭시 분기처리
     * */
    fun onAccountClick() {
        val value = state.value
        value?.let { data ->
            if (data.email == null && data.phoneNumber == null) {
                this@SettingsViewModel.showAddAccountEvent.dispatchNull()
            } else {
                this@SettingsViewModel.showAccountEvent.dispatchNull()
            }
        }
    }

    /**
     * 구독화면 클릭시
     * */
    fun onSubscriptionClick() {
        openSubscriptionEvent.dispatchNull()
    }

    /**
     * 결제 헬퍼에 uuid 동기화
     * */
    fun setAppUserId(uuid: String){
        rcBillingHelper.setUserUuid(uuid)
    }

}
