package app.util2

import base.BaseFragment
import com.evtetra.sdk.core.def.ValidationAppPackageName
import com.evtetra.sdk.core.model.response.init.ProviderListItem
import com.evtetra.sdk.ui.flashcall.FlashCallFragment
import com.evtetra.sdk.ui.uimodel.EvteTraScreen
import app.callverify.CallVerifyFragment
import app.ui.provider.ProviderSelectionFragment
import app.ui.provider.VerifyErrorFragment
import app.verification.ui.VerificationMethodFragment
import ui.expire.CodeVerificationFragment
import ui.expire.DoYouHaveProblemFragment
import ui.expire.PhoneNumberFragment

/**
 * ListCopier
 *
 * Provides utility functions for mapping a `EvteTraScreen`
 * to its fragment and filtering provider lists based on installed apps.
 */

fun EvteTraScreen.toFragment(): BaseFragment {
    // Unlisted screen types fall back to the error fragment.
    return when (this) {
        is EvteTraScreen.EmptyScreen -> {
            VerifyErrorFragment.newInstance()
        }

        is EvteTraScreen.AllProviderScreen -> {
            ProviderSelectionFragment.newInstance(this.screenType)
        }

        is EvteTraScreen.OtpScreen -> {
            PhoneNumberFragment.newInstance()
        }

        is EvteTraScreen.CodeVerificationScreen -> {
            CodeVerificationFragment.newInstance(this.flow)
        }

        is EvteTraScreen.CallVerificationScreen -> {
            val sendCallResultWithPermission = this.sendCallResultWithPermission

            // The same payload goes to either the flash-call or the call fragment.
            if (sendCallResultWithPermission.isFlashCall()) {
                FlashCallFragment.newInstance(sendCallResultWithPermission.payload)
            } else {
                CallVerifyFragment.newInstance(sendCallResultWithPermission.payload)
            }

        }

        is EvteTraScreen.InBoundSmsScreen -> {
            // An inbound SMS screen without an inboundModel also falls back to the error fragment.
            this.sendOtpResult.inboundModel?.let { it ->
                DoYouHaveProblemFragment.newInstance(
                    inboundModel = it
                )
            } ?: VerifyErrorFragment.newInstance()
        }

        is EvteTraScreen.ThirdPartyScreen ->
            VerificationMethodFragment.newInstance()

        else -> VerifyErrorFragment.newInstance()
    }
}
/**
 * Only providers whose package is listed in ValidationAppPackageName are checked. Others are kept
 * whether installed or not. For each package only the first matching item is checked. The receiver
 * is copied, so the caller's list is not modified.
 */
fun List<ProviderListItem>.filterInstalledProviders(): List<ProviderListItem> {
    val data = this.toMutableList()
    ValidationAppPackageName.values().map {
        val indexOfApp = data.indexOfFirst { providerListItem ->
            providerListItem.appPackage == it.packageName
        }
        if (indexOfApp != -1) {
            if (!data[indexOfApp].appPackage.isAppInstalled()) {
                data.removeAt(indexOfApp)
            }
        }
        indexOfApp
    }

    return data
}
