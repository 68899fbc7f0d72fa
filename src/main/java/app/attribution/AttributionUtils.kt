package app.attribution

import app.network.NetworkResponse
import app.network.getResponseError

/**
 * Empty means the response carries no error, so it is true for every success.
 */
fun NetworkResponse.isEmpty(): Boolean {
    return getResponseError() == null
}
