/*
 * Carries a title resource id; two instances are equal exactly when their ids match, and the hash
 * adds the id to a fixed constant.
 */
package app.channel.detail

class NavigateToWebView(val titleResId: Int) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is NavigateToWebView) {
            return false
        }
        return titleResId == other.titleResId
    }

    override fun hashCode(): Int = 1693762945 + titleResId

    override fun toString(): String =
        "NavigateToWebViewActivity(url=https://www.company.example/app_Copyright_Notice_and_Dispute.html, title=$titleResId)"
}
