/*
 * Holds one BrowserSearchItem in a data class that extends AppUtils.
 */
package app.browser.search

import app.util.AppUtils
import com.cloud.sophon.android.android.models.views.BrowserSearchItem

internal data class OnSearchItemClick(val item: BrowserSearchItem) : AppUtils()
