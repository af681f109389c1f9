/*
 * Holds a web page's URL, title and favicon, and any of them may be null.
 */
package com.cloud.sophon.android.android.models.views

data class BrowserWebItem(
    val url: String?,
    val title: String?,
    val favicon: String?
) {
}
