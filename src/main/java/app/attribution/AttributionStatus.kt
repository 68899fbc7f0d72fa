/*
 * Two attribution states, each paired with its status string.
 */
package app.attribution

enum class AttributionStatus(val afStatus: String) {
    ORGANIC("Organic"), NON_ORGANIC("Non-organic");

    companion object
}
