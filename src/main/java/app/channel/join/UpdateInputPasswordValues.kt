package app.channel.join

import app.network.MiscUtils

/**
 * Being a data class, equality and hashCode depend only on password.
 */
data class UpdateInputPasswordValues(val password: String) : MiscUtils()
