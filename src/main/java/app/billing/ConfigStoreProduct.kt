/*
 * Pairs a store SKU with an auto-renew flag that decides which product type it is fetched as.
 */
package app.billing

data class ConfigStoreProduct(val sku: String, val autoRenewable: Boolean)
