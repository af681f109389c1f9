/*
 * A data class that wraps one BrowserWebItem and extends ApiHosts.
 */
package app.browser

import app.intent.ApiHosts
import com.cloud.sophon.android.android.models.views.BrowserWebItem

data class UpdateBrowserWebInfo(
        val item: BrowserWebItem
) : ApiHosts()
