/*
 * Intent that marks one tab selected and then opens it.
 */
package app.browsertab

import com.cloud.sophon.android.android.models.views.BrowserTabItem
import w.AppContextHolder

data class TabItemSelected(val tabItem: BrowserTabItem) : AppContextHolder()
