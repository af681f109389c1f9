/*
 * Intent that closes one tab and then reloads the list.
 */
package app.browsertab

import com.cloud.sophon.android.android.models.views.BrowserTabItem
import w.AppContextHolder

data class TabItemDelete(val tabItem: BrowserTabItem) : AppContextHolder()
