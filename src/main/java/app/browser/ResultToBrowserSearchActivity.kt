/*
 * Browser event that carries a BrowserSearchIntentItem as its only payload.
 */
package app.browser

import com.cloud.sophon.android.android.models.intent.BrowserSearchIntentItem

data class SearchResultEvent(
    val item: BrowserSearchIntentItem
) : BrowserEvent()
