/*
 * Describes one menu entry: an icon with a description, enabled, no red dot or badge, and type
 * BACK unless set.
 */
package com.cloud.sophon.android.android.models.views

import com.cloud.sophon.android.android.models.enums.BrowserMenuItemsType

data class BrowserMenuItem(
    val iconRes: Int,
    val contentDescription: String,
    val isEnabled: Boolean = true,
    val showRedDot: Boolean = false,
    val badgeNumber: Int? = null,
    val type: BrowserMenuItemsType = BrowserMenuItemsType.BACK
)
