package app.channel.create

import app.network.MiscUtils

data class UpdateInputPasswordAction(val password: String) : MiscUtils() {
    /**
     * Replaces the generated toString; its label differs from the class name.
     */
    override fun toString(): String = "UpdateInputPasswordValues(password=$password)"
}
