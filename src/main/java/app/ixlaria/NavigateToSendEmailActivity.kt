/*
 * A share event holding a recipient address, with a fixed default when none is given.
 */
package app.ixlaria

data class NavigateToSendEmailActivity(val email: String = "copyright@contact.example") : ShareEvent()
