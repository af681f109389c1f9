package app.browser

import app.intent.ApiHosts

data class PlayVideoAction(val fileId: String) : ApiHosts() {
    /**
     * Prints PlayVideo(fileId=...) instead of the default data class name.
     */
    override fun toString(): String = "PlayVideo(fileId=$fileId)"
}
