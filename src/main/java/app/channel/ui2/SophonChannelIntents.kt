package app.channel.ui2

import app.nav.base.CommonUtils

/** Pull to refresh: loads the first page again. */
object RefreshIntent : CommonUtils() {
    @JvmField
    val instance: RefreshIntent = this
}

/** The next page, or a retry after an error. */
object RetryIntent : CommonUtils() {
    @JvmField
    val instance: RetryIntent = this
}
