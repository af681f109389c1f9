package app.browser

import app.intent.ApiHosts

data class OpenLinkAction(val url: String) : ApiHosts() {
    /**
     * Prints OpenLink(url=...) instead of the default data class name.
     */
    override fun toString(): String = "OpenLink(url=$url)"
}
