/*
 * Two flow kinds, normal and fallback, as plain enum values.
 */
package com.evtetra.sdk.core.managers.flow

enum class EvteTraFlow { NORMAL, FALLBACK }
