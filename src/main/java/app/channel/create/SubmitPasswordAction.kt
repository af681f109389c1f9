package app.channel.create

import app.network.MiscUtils

data class SubmitPasswordAction(val password: String) : MiscUtils() {
    /**
     * Replaces the generated toString; its label differs from the class name.
     */
    override fun toString(): String = "SubmitPassword(password=$password)"
}
