package app.attribution

import app.network.NetworkResponse
import app.network.getResponseData

/**
 * Empty means getResponseData() returned null, whatever kind of response this is.
 */
fun NetworkResponse.isEmpty(): Boolean {
    return getResponseData() == null
}
