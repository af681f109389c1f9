/*
 * A DocumentRecognizedEvent subclass that carries one string value for copying.
 */
package app.scanner

data class NotifyCopyText(val value: String) : DocumentRecognizedEvent()
