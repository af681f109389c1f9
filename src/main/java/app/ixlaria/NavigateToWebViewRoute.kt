/*
 * A navigation state holding a URL and an integer title, with equality based on both fields.
 */
package app.ixlaria

class NavigateToWebViewRoute(
    val url: String,
    val title: Int
) : AdClosedState() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NavigateToWebViewRoute) return false
        if (url != other.url) return false
        return title == other.title
    }

    /**
     * Combines the same two fields as equals, so equal routes hash alike; for example, a url hash
     * of 10 and title 2 give 312.
     */
    override fun hashCode(): Int = url.hashCode() * 31 + title

    override fun toString(): String =
        "NavigateToWebViewActivity(url=$url, title=$title)"
}
