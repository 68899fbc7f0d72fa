/*
 * Extension helpers for slide fragment transitions, mapping the forced-MSISDN button style to a
 * provider screen type, package-installation and intent-resolution checks, a truncating
 * percentage, dp-to-px conversion and building an SMS compose intent. Installation checks go
 * through PackageManager.getPackageInfo. The String and array variants get their package manager
 * from ContextModule.provideContext() rather than from a caller's context.
 */
package app.util2

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.util.TypedValue
import androidx.core.net.toUri
import androidx.fragment.app.FragmentTransaction
import com.evtetra.sdk.R
import com.evtetra.sdk.core.def.ValidationAppPackageName
import com.evtetra.sdk.core.di.ContextModule
import com.evtetra.sdk.core.model.response.init.ForceMsisdnFirstButtonViewType
import com.evtetra.sdk.core.model.response.otp.InboundModel
import com.evtetra.sdk.ui.uimodel.ProviderScreenType
import java.util.Locale
import kotlin.math.roundToInt

fun FragmentTransaction.setSlideTransition() {
    // The same pair is passed for enter/exit and popEnter/popExit, so popping the back stack also
    // slides in from the right.
    setCustomAnimations(
        R.anim.vk_slide_in_right,
        R.anim.vk_slide_out_left,
        R.anim.vk_slide_in_right,
        R.anim.vk_slide_out_left
    )
}

internal fun ForceMsisdnFirstButtonViewType.toProviderScreenType(): ProviderScreenType = when (this) {
    ForceMsisdnFirstButtonViewType.RADIO_BUTTON -> ProviderScreenType.RadioButtonScreenType
    ForceMsisdnFirstButtonViewType.CLASSIC_BUTTON -> ProviderScreenType.ButtonScreenType
}

/**
 * A null or empty name counts as not installed, and so does any exception from getPackageInfo,
 * such as NameNotFoundException.
 */
fun PackageManager.isPackageInstalled(packageName: String?): Boolean = if (packageName.isNullOrEmpty()) false else {
    try {
        getPackageInfo(packageName, 0)
        true
    } catch (e: Exception) {
        false
    }
}

fun List<*>.areListsEqual(list: List<*>): Boolean {
    return this == list
}

fun PackageManager.canResolveIntent(intent: Intent): Boolean {
    return intent.resolveActivity(this) != null
}

val String.isAppInstalled: Boolean
    get() {
        val packageManager = ContextModule.provideContext().packageManager
        return packageManager.isPackageInstalled(this)
    }

/**
 * Keys are the enum names lowercased with the English locale, and values are 1 when the package is
 * installed, else 0.
 */
fun Array<ValidationAppPackageName>.getInstalledPackageMap(): Map<String, Int> {
    val map = HashMap<String, Int>()
    for (app in this) {
        map[app.name.lowercase(Locale.ENGLISH)] =
            if (ContextModule.provideContext().packageManager.isPackageInstalled(app.packageName)) {
                1
            } else {
                0
            }
    }
    return map
}

/**
 * Integer division truncates, so 1.toPercent(3) is 33, and a total of 0 throws
 * ArithmeticException.
 */
fun Int.toPercent(total: Int): Int = this * 100 / total

fun Intent.startIfResolvable(context: Context) {
    if (context.packageManager.canResolveIntent(this)) {
        context.startActivity(this)
    }
}

/**
 * Uses the system display metrics rather than an activity's; for example, 8 at density 2.75 gives
 * 22.
 */
val Int.dpToPx: Int
    get() = (
        TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, this.toFloat(), Resources.getSystem().displayMetrics
        )
    ).roundToInt()

fun InboundModel.toIntent(): Intent {
    val intent = Intent(Intent.ACTION_SENDTO).apply {
        // NEW_TASK allows starting the intent from a non-activity context.
        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // The smsto URI addresses the recipient, and the sms_body extra pre-fills the message
        // text.
        data = "smsto:$phoneNumber".toUri()
        putExtra("sms_body", smsMessage)
    }
    return intent
}
