/*
 * Wraps a BrowserWebIntentItem in a subclass of ApiHosts rather than BrowserEvent.
 */
package app.browser

import com.cloud.sophon.android.android.models.intent.BrowserWebIntentItem
import app.intent.ApiHosts

data class UpdateWebTabCurrentItem(val item: BrowserWebIntentItem) : ApiHosts()
