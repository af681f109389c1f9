/*
 * A message item carrying a URL; toString prints it as Link(url=...).
 */
package app.bot

data class LinkItem(val url: String) : MessageItem() {
    override fun toString(): String = "Link(url=$url)"
}
