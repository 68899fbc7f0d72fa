/*
 * Open, empty base that request bodies extend so ApiClient accepts them.
 */
package com.evtetra.sdk.core.network

open class BaseRequest
