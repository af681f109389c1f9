/*
 * A browser event for opening one fixed web page with an integer title; two actions are equal when
 * their url and title match.
 */
package app.channel.settings

class NavigateToWebViewAction(val title: Int) : BrowserEvent() {

    val url = "https://www.newsapp.example/app_Copyright_Notice_and_Dispute.html"


    override fun toString() = "NavigateToWebViewActivity(url=$url, title=$title)"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other is NavigateToWebViewAction) {
            return url == other.url && title == other.title
        }
        return false
    }

    /**
     * Varies only with title, which stays consistent with equals because every instance has the
     * same url.
     */
    override fun hashCode() = 1693762945 + title
}
