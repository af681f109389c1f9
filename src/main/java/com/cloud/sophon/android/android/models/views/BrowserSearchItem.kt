/*
 * Carries one browser search entry: its title, string identifier, URL and BrowserItemType kind.
 */
package com.cloud.sophon.android.android.models.views

import com.cloud.sophon.android.android.models.enums.BrowserItemType

data class BrowserSearchItem(
    val title: String,
    val stringId: String,
    val url: String,
    val type: BrowserItemType
)
