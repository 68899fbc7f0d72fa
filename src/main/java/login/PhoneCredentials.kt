/*
 * Keeps the country code and phone number as separate strings; two values are equal when both
 * match.
 */
package login

data class PhoneCredentials(val countryCode: String, val phoneNumber: String)
