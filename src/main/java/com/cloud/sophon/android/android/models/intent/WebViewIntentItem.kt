/*
 * Parcelable argument carrying a URL to show and a title that defaults to an empty string.
 */
package com.cloud.sophon.android.android.models.intent

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class WebViewIntentItem(var url: String, var title: String = "") : Parcelable {

    /**
     * Prints both fields, with the url in full.
     */
    override fun toString(): String {
        return "WebViewIntentItem(url=$url, title=$title)"
    }
}
