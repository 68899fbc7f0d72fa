/*
 * Holds dot-separated key strings, each a compile-time constant assembled by string templates from
 * private prefix constants; only the public constants are reachable from outside the object. Every
 * public key begins with either "android." or "validation.", and related keys are often split
 * across both, so the full string must be checked rather than assumed from a neighbour. Some keys
 * repeat a prefix as a literal instead of referencing the prefix constant, so renaming a prefix
 * changes only the keys that use it by template.
 */
package com.evtetra.sdk.core

object LocalizationConstants {
    /**
     * Templated into many bases below; for instance, initBase resolves to
     * "android.validation.init".
     */
    private const val keyAndroid = "android"
    private const val initBase = "$keyAndroid.validation.init"
    private const val otpBase = "$keyAndroid.validation.otp"
    /**
     * Same value as callBaseWithOutKey, "validation.call". The two are separate constants, so keys
     * built from one do not follow a change to the other.
     */
    private const val callBase = "validation.call"
    /**
     * Resolves to "validation.call.partialNumber"; fullNumberBase below likewise becomes
     * "validation.call.fullNumber".
     */
    private const val partialNumberBase = "$callBase.partialNumber"
    private const val fullNumberBase = "$callBase.fullNumber"
    private const val modalBase = "validation.modal"
    private const val otpCodeBase = "$keyAndroid.validation.otpCode"
    /**
     * Gives "android.callDialog", a base separate from otpDialog's "android.otpDialog".
     */
    private const val callDialog = "$keyAndroid.callDialog"
    /**
     * Resolves to "android.validation.3rdparty"; thirdPartOtp nests under it as
     * "android.validation.3rdparty.otp".
     */
    private const val thirdPartBase = "$keyAndroid.validation.3rdparty"
    private const val thirdPartOtp = "$thirdPartBase.otp"
    private const val telegramInfo = "validation.telegram"
    private const val whatsappInfo = "$keyAndroid.validation.whatsappInfo"
    private const val vk = "$keyAndroid.vk"
    private const val enterCallerNumber = "$keyAndroid.validation.enterCallerNumber"
    private const val inbound = "$keyAndroid.validation.inbound"
    private const val radioBase = "validation.radio"
    private const val otpPhoneBase = "$keyAndroid.validation.otpPhone"
    /**
     * The final segment is "emptyKit", so noProviderTitle becomes
     * "android.validation.emptyKit.title".
     */
    private const val noProviderBase = "$keyAndroid.validation.emptyKit"
    private const val phoneBaseWithOutDot = "validation.phone"
    private const val otpBaseWithOutDot = "validation.otp"
    private const val otpDialog = "$keyAndroid.otpDialog"
    private const val result = "$keyAndroid.validation.result"
    private const val whatsappInfoWithOutDot = "validation.whatsapp"
    private const val callBaseWithOutKey = "validation.call"
    private const val validationBaseWithOutDot = "validation"
    private const val invalidAlertBase = "$keyAndroid.alert.invalidPhone"
    /**
     * Resolves to "android.alert.invalidPhone.message".
     */
    const val invalidAlertMessage = "$invalidAlertBase.message"

    private const val generalAlertBase = "$keyAndroid.alert.general"
    const val generalAlertTitle = "$generalAlertBase.title"
    const val generalAlertbtnNegative = "$generalAlertBase.btnNegative"
    const val generalAlertbtnPositive = "$generalAlertBase.btnpositive"
    const val generalAlertMessage = "$generalAlertBase.message"

    /**
     * Both bases below start with a dot, unlike the others, so appending one to keyAndroid gives
     * "android.validation" with no extra separator.
     */
    private const val validationBase = ".validation"
    private const val alertBase = ".alert"

    /**
     * Gives "validation.phone.description"; the next key shares this prefix.
     */
    const val phoneDesc = "$phoneBaseWithOutDot.description"
    const val phoneContunie = "$phoneBaseWithOutDot.contunie"
    /**
     * These keys spell out "validation.phone" literally instead of using phoneBaseWithOutDot, so
     * changing that constant leaves them as they are.
     */
    const val useOtherChooses = "validation.phone.useOtherChooses"
    const val phoneUseDifferentWay = "validation.phone.useDifferentWay"
    const val phoneSMSTitle = "validation.phone.titleSMS"
    const val phoneWhatsappTitle = "validation.phone.titleWhatsapp"
    const val phoneConfirmCode = "validation.phone.confirmCode"
    const val phoneSendConfirmCode = "validation.phone.sendConfirmCode"
    const val phoneDoYouHaveProblem = "validation.phone.doYouHaveProblem"

    // radio
    const val radioTitle = "$radioBase.consentText"
    /**
     * Radio keys carry no android prefix, e.g. "validation.radio.chooseMethod".
     */
    const val radioDescription = "$radioBase.chooseMethod"
    const val radioContinueBtn = "$radioBase.btnContinue"
    const val radioChooseValidation = "$radioBase.chooseValidationMethod"

    // otp
    const val otpTitle = "$otpBaseWithOutDot.title"
    /**
     * Gives "validation.otp.description", while otpBase keys such as checkInfo start with
     * "android.validation.otp".
     */
    const val otpDesc = "$otpBaseWithOutDot.description"

    // validation
    const val chooseVerification = "$initBase.title"

    // Localizable Options -----------------------------------------------------------------
    const val done = "$keyAndroid.general.done"
    /**
     * Keys under "android.general", the same value as general below, which they write out rather
     * than reference.
     */
    const val next = "$keyAndroid.general.next"
    const val button = "$keyAndroid.general.button"

    // Available Validation Option Request Form ----------------------------------------------------------------
    const val appUsesEvtetra = "$initBase.evtetraDescription"
    /**
     * Resolves to "android.validation.init.evtetraPolicy".
     */
    const val privacyPolicyLink = "$initBase.evtetraPolicy"

    // Free SMS / Inbound ----------------------------------------------------------------
    // Header and Footer
    const val inboundChargeDescription = "$inbound.chargeDescription"
    /**
     * Resolves to "android.validation.inbound.smsDescriptionSendText".
     */
    const val inboundSmsDescriptionSendText = "$inbound.smsDescriptionSendText"

    // Inbound Free SMS Option
    const val inboundSmsDescription = "$inbound.smsDescription"
    const val inboundSendSms = "$inbound.sendSms"

    // Inbound Direct Call Option
    const val inboundRedirectDescription = "$inbound.redirectDescription"

    // Loading UI for Call / SMS
    const val checkInfo = "$otpBase.checkInfo"
    /**
     * Both use otpCodeBase, giving keys under "android.validation.otpCode".
     */
    const val weSendSmsTitle = "$otpCodeBase.weSendSmsTitle"
    const val weSendSmsWithNumber = "$otpCodeBase.weSendSmsWithNumber"

    // No providers Alert Error
    const val noProviderTitle = "$noProviderBase.title"
    const val noProviderDescription = "$noProviderBase.description"

    // General
    const val general = "$keyAndroid.general"
    /**
     * Written in full, though it equals button plus ".close", so it does not follow a change to
     * button.
     */
    const val close = "$keyAndroid.general.button.close"
    const val otpDialogBtnDesc = "$otpDialog.btnDesc"
    /**
     * Keys under "android.validation.result", e.g. "android.validation.result.success"; startAgain
     * below shares this base.
     */
    const val success = "$result.success"
    const val fail = "$result.fail"
    const val failDescription = "$result.failDescription"
    const val otpDoYouHaveProblem = "$otpBaseWithOutDot.doYouHaveProblem"
    const val otpSend = "$otpBaseWithOutDot.send"
    const val otpUseDifferentWay = "$otpBaseWithOutDot.useDifferentWay"
    const val otpFree = "$otpBaseWithOutDot.free"
    private const val phoneNumberBase = "validation.phoneNumber"
    /**
     * Uses "validation.phoneNumber", a different segment from "validation.phone", giving
     * "validation.phoneNumber.title".
     */
    const val otpCodeYourPhoneNumber = "$phoneNumberBase.title"
    const val otpCodeDescription = "$phoneNumberBase.description"
    const val otpCodeInputYourPhoneNumber = "$phoneNumberBase.inputYourPhoneNumber"
    const val otpAutoConfirm = "$otpBaseWithOutDot.autoConfirm"
    const val otpPricePolicity = "$otpBaseWithOutDot.pricePolicity"
    /**
     * Gives "validation.otp.result.failDescription", distinct from failDescription, which is
     * "android.validation.result.failDescription".
     */
    const val otpResultFailDescription = "$otpBaseWithOutDot.result.failDescription"
    /**
     * Literal equal to otpCodeBase plus ".typeCodeDesc".
     */
    const val typeCodeDesc = "$keyAndroid.validation.otpCode.typeCodeDesc"
    const val otpCodeTitle = "$otpCodeBase.title"
    const val otpCodeCancel = "$otpCodeBase.cancel"
    const val otpCodeContinue = "$otpCodeBase.descriptionContinueText"
    const val otpCodeSelectCountry = "$otpCodeBase.selectCountry"
    const val otpCodeSendBtn = "$otpCodeBase.sendBtn"
    const val otpCodeNotReceived = "$otpCodeBase.didntGetCode"
    const val otpCodeSendAgain = "$otpCodeBase.sendAgain"
    const val otpCodeInvalid = "$otpCodeBase.invalid"
    const val remainingTime = "$otpCodeBase.remainingTime"
    const val startAgain = "$result.startAgain"
    /**
     * Literal with the same "android.validation.flashCall" prefix as the private flashCall
     * constant at the end of the object.
     */
    const val flashCallInstruction = "android.validation.flashCall.instruction"
    private const val call = "$keyAndroid.validation.call"
    // "android.validation.call.descFirst"; callFailButton below has no android prefix.
    const val callingToVerify = "$call.descFirst"
    const val waitForCall = "$call.descSecond"
    const val callAgain = "$call.callAgain"
    const val callFailed = "$call.failed"
    const val callFailButton = "$callBaseWithOutKey.failButton"
    /**
     * Resolves to "validation.call.failDesc", sharing callFailButton's base.
     */
    const val callFailedDescription = "$callBaseWithOutKey.failDesc"
    const val otpCodeSecondsSuffix = "$otpCodeBase.secondsSuffix"
    const val otpCodeDescFirst = "$otpCodeBase.descFirst"
    const val otpCodeDescSecond = "$otpCodeBase.descSecond"
    /**
     * Resolves to "android.validation.otpPhone.redirectingToApp", the same base as otpPhoneTitle
     * and otpPhoneButtonText.
     */
    const val redirectingToApp = "$otpPhoneBase.redirectingToApp"
    const val noAppsFound = "$thirdPartBase.noAppsFound"
    const val thirdPartDescription = "$thirdPartBase.text"
    const val thirdPartChooseApp = "$thirdPartBase.chooseAppText"
    const val thirdPartOtpDescription = "$thirdPartOtp.text"
    const val thirdPartOtpBtnText = "$thirdPartOtp.buttonText"
    /**
     * Nested under thirdPartOtp, so it becomes "android.validation.3rdparty.otp.flashCall".
     */
    const val thirdPartFlashCallBtnText = "$thirdPartOtp.flashCall"

    const val enterCallerNumberTitle = "$enterCallerNumber.title"
    /**
     * Several keys in this group are literals whose prefixes equal partialNumberBase or
     * fullNumberBase. This one is "validation.call.partialNumber.description", so such keys do not
     * follow a change to those constants.
     */
    const val enterCallerNumberPartialDescription = "validation.call.partialNumber.description"
    const val enterCallerNumberDescription = "validation.call.fullNumber.description"
    /**
     * Under "android.validation.enterCallerNumber", unlike the partial-number variant next to it,
     * which is "validation.call.partialNumber.descriptionBold".
     */
    const val enterCallerNumberDescriptionBold = "$enterCallerNumber.descriptionBold"
    const val enterCallerNumberPartialDescriptionBold = "$partialNumberBase.descriptionBold"
    const val enterCallerNumberLastPartialOfNumber = "validation.call.partialNumber.lastPartialOfNumber"
    /**
     * Built on partialNumberBase, so it resolves to "validation.call.partialNumber.fullNumber",
     * not to a fullNumberBase key.
     */
    const val enterCallerNumberFullNumber = "$partialNumberBase.fullNumber"
    const val enterCallerNumberWeWillCallYou = "$enterCallerNumber.weWillCallYou"
    const val enterCallerNumberEasyCopyCode = "$enterCallerNumber.easyCopyCode"
    const val enterCallerNumberGetCall = "$enterCallerNumber.getCall"
    const val enterCallerNumberFromCopyNumber = "$enterCallerNumber.fromCopyNumber"
    const val enterCallerNumberInfo = "validation.call.fullNumber.subtitle"
    const val enterCallerNumberAnotherAuthenticationOption = "$enterCallerNumber.anotherAuthenticationOption"

    /**
     * Resolves to "android.vk.terms"; termsLink is "android.vk.link".
     */
    const val terms = "$vk.terms"
    const val termsLink = "$vk.link"

    const val otpPhoneTitle = "$otpPhoneBase.title"
    const val otpPhoneButtonText = "$otpPhoneBase.buttonText"
    /**
     * Telegram keys have no android prefix, e.g. "validation.telegram.title".
     */
    const val telegramInfoTitle = "$telegramInfo.title"
    const val telegramInfoDescription = "$telegramInfo.description"
    const val telegramInfoResponseInfo = "$telegramInfo.responseDescription"
    const val telegramInfoButtonText = "$telegramInfo.buttonText"

    /**
     * Gives "android.validation.whatsappInfo.title", but whatsappInfoResponseDescription below
     * uses "validation.whatsapp" instead.
     */
    const val whatsappInfoTitle = "$whatsappInfo.title"
    const val whatsappInfoHavingTrouble = "$whatsappInfo.havingTrouble"
    const val whatsappInfoSendCodeButton = "$whatsappInfo.sendCodeButton"
    const val whatsappInfoPriceInfo = "$whatsappInfo.priceInfo"
    const val whatsappInfoAnotherAuthentication = "$whatsappInfo.anotherAuthentication"
    const val whatsappInfoResponseDescription = "$whatsappInfoWithOutDot.responseDescription"

    // OTP Dialog ------------------------------------------------------------
    const val otpDialogTitleForTelegram = "$otpDialog.titleForTelegram"
    /**
     * Keys under "android.otpDialog", e.g. "android.otpDialog.descForTelegram".
     */
    const val otpDialogDescForTelegram = "$otpDialog.descForTelegram"
    const val otpDialogBtnTitleForTelegram = "$otpDialog.btnTitleForTelegram"
    const val otpDialogTitleForWhatsapp = "$otpDialog.titleForWhatsapp"
    const val otpDialogDescForWhatsapp = "$otpDialog.descForWhatsapp"
    const val otpDialogBtnTitleForWhatsapp = "$otpDialog.btnTitleForWhatsapp"
    const val otpDialogTitleForViber = "$otpDialog.titleForViber"
    const val otpDialogDescForViber = "$otpDialog.descForViber"
    const val otpDialogBtnTitleForViber = "$otpDialog.btnTitleForViber"
    const val otpDialogContinueWithSms = "$otpDialog.continueWithSms"
    /**
     * Uses callDialog, not otpDialog, so it resolves to "android.callDialog.continueWithCall".
     */
    const val otpDialogContinueWithCall = "$callDialog.continueWithCall"
    const val otpDialogDurationForSms = "$otpDialog.durationForSms"
    // modal ----------------------------------------------------------------------------
    const val changePhoneNumber = "$modalBase.changePhoneNumber"
    // Expired ----------------------------------------------------------------------------
    const val getCodeAgain = "$modalBase.getAgainCode"
    /**
     * Modal keys have no android prefix: "validation.modal.getNewCode".
     */
    const val getNewCode = "$modalBase.getNewCode"
    // CodeConfirmation --------------------------------------------------------------------
    const val otpCodeCountryCode = "$otpCodeBase.countryCode"

    /**
     * Resolves to "android.validation.flashCall".
     */
    private const val flashCall = "$keyAndroid.validation.flashCall"
}
