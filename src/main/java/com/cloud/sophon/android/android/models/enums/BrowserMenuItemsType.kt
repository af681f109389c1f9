/*
 * Pairs each browser menu action with its drawable icon and a fixed English title, not a string
 * resource.
 */
package com.cloud.sophon.android.android.models.enums

import com.cloud.sophon.android.android.R

enum class BrowserMenuItemsType(
    val  icon: Int,
    val title: String
) {
    BACK(R.drawable.icon_browser_back, "Back"),
    FORWARD(R.drawable.icon_browser_forward, "Forward"),
    DOWNLOAD(R.drawable.icon_browser_download, "Download"),
    TAB(R.drawable.icon_browser_tab, "Tab")
}
