/*
 * A DocumentRecognizedEvent subclass that carries one string value for sharing.
 */
package app.scanner

data class NotifyShareText(val value: String) : DocumentRecognizedEvent()
