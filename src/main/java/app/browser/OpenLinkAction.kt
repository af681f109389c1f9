package app.browser

import app.actions.ApiHosts

data class OpenLinkAction(val url: String) : ApiHosts() {
    /**
     * Prints OpenLink(url=...) instead of the default data class name.
     */
    override fun toString(): String = "OpenLink(url=$url)"
}
