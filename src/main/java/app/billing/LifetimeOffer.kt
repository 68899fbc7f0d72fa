/*
 * Enumerates lifetime offers; there is only one entry, and the companion object is empty.
 */
package app.billing

enum class LifetimeOffer(val value: String) {
    LIFETIME(value = "lifetime");

    companion object
}
