/*
 * Maps each request header to its name on the wire; all but User-Agent are custom x- headers.
 */
package com.evtetra.sdk.core.network

enum class HeaderKey(val key: String) {
    KEY_USER_AGENT("User-Agent"),
    KEY_IS_ENCRYPTED("x-is-encrypted"),
    KEY_DEVICE_ID("x-device-id"),
    KEY_OS_VERSION("x-os-version"),
    KEY_TIMESTAMP("x-timestamp"),
    KEY_CLIENT_KEY("x-client-key"),
    KEY_SDK_VERSION("x-sdk-version"),
    KEY_APP_VERSION("x-app-version"),
    KEY_LANGUAGE("x-language"),
    KEY_SIGNATURE("x-signature")
}
