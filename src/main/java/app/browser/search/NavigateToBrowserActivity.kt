/*
 * Event asking the screen to open the browser with this item.
 */
package app.browser.search

import com.cloud.sophon.android.android.models.intent.BrowserWebIntentItem

data class NavigateToBrowserActivity(val item: BrowserWebIntentItem) : BrowserEvent()
