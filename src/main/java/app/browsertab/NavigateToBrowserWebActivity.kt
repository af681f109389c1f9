/*
 * Event that carries the BrowserWebIntentItem emitted when a tab is opened.
 */
package app.browsertab

import app.directory2.ActionResetFileId
import com.cloud.sophon.android.android.models.intent.BrowserWebIntentItem

data class NavigateToBrowserWebActivity(val item: BrowserWebIntentItem) : ActionResetFileId()
