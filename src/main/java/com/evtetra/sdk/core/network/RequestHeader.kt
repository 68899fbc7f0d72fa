/*
 * Immutable header set where each HeaderKey maps to exactly one string value.
 */
package com.evtetra.sdk.core.network

data class RequestHeader(val headerMap: Map<HeaderKey, String>)
