/*
 * Turns each screen variant into the fragment that shows it, with the error fragment as the
 * fallback. It also trims a provider list down to the providers whose app is installed. The two
 * functions share no state and can be called in any order.
 */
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

fun EvteTraScreen.toFragment(): BaseFragment<*, *> {
    return when (this) {
        is EvteTraScreen.EmptyScreen -> {
            VerifyErrorFragment.createFragment()
        }

        is EvteTraScreen.AllProviderScreen -> {
            ProviderSelectionFragment.newInstance(this.screenType)
        }

        is EvteTraScreen.OtpScreen -> {
            PhoneNumberFragment.create()
        }

        is EvteTraScreen.CodeVerificationScreen -> {
            CodeVerificationFragment.newInstance(this.flow)
        }

        is EvteTraScreen.CallVerificationScreen -> {
            // The same call result goes to either fragment; the permission flag only decides which
            // one shows it.
            val sendCallResultWithPermission = this.sendCallResultWithPermission

            if (sendCallResultWithPermission.callPermission) {
                FlashCallFragment.newInstance(sendCallResultWithPermission.senCallResult)
            } else {
                CallVerifyFragment.newInstance(sendCallResultWithPermission.senCallResult)
            }

        }

        is EvteTraScreen.InBoundSmsScreen -> {
            // A null inbound model falls back to the error fragment instead of the problem screen.
            this.sendOtpResult.inboundModel?.let { it ->
                DoYouHaveProblemFragment.create(
                    inboundModel = it
                )
            } ?: VerifyErrorFragment.createFragment()
        }

        is EvteTraScreen.ThirdPartyScreen ->
            VerificationMethodFragment.newInstance()

        else -> VerifyErrorFragment.createFragment()
    }
}
fun List<ProviderListItem>.filterInstalledProviders(): List<ProviderListItem> {
    // The function works on a mutable copy, so the receiver list is not changed.
    val data = this.toMutableList()
    ValidationAppPackageName.values().map {
        // Only the first item matching each known package name is checked. For example, if two
        // items share an uninstalled package, one of them stays.
        val indexOfApp = data.indexOfFirst { providerListItem ->
            providerListItem.appPackage == it.packageName
        }
        if (indexOfApp != -1) {
            if (!data[indexOfApp].appPackage.isAppInstalled) {
                data.removeAt(indexOfApp)
            }
        }
        indexOfApp
    }

    // Items whose package matches no known package name are always kept.
    return data
}
