/*
 * Immutable holder for a chooser title plus the subject and body of an email.
 */
package email

data class EmailData(val chooserTitle: String, val subject: String, val body: String)
