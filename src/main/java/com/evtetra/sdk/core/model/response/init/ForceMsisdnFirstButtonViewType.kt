/*
 * Two button styles, radio or classic, as plain enum values.
 */
package com.evtetra.sdk.core.model.response.init

enum class ForceMsisdnFirstButtonViewType { RADIO_BUTTON, CLASSIC_BUTTON }
