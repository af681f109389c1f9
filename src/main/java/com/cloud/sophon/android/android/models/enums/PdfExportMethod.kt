/*
 * Lists export targets, each with an icon, a label and a package name. A non-empty package name
 * marks a target that is an external app.
 */
package com.cloud.sophon.android.android.models.enums

import com.cloud.sophon.android.android.R

enum class PdfExportMethod(val iconRes: Int, val textRes: Int, val packageName: String) {
    TELEGRAM(R.drawable.ic_export_telegram, R.string.export_telegram, "org.telegram.messenger"),
    FACEBOOK(R.drawable.ic_export_facebook, R.string.export_facebook, "com.facebook.katana"),
    SHARE_LINK(R.drawable.ic_export_share_link, R.string.export_share_link, ""),
    DOWNLOAD(R.drawable.ic_export_download, R.string.export_download, ""),
    DISCORD(R.drawable.ic_export_discord, R.string.export_discord, "com.discord"),
    WHATSAPP(R.drawable.ic_export_whatsapp, R.string.export_whatsapp, "com.whatsapp"),
    X(R.drawable.ic_export_x, R.string.export_x, "com.twitter.android"),
    COPY_LINK(R.drawable.ic_share_copy_link, R.string.share_copy_link, ""),
    MORE(R.drawable.ic_share_more, R.string.share_more, "");

    /**
     * Only SHARE_LINK, DOWNLOAD, COPY_LINK and MORE carry an empty package name, so they alone
     * return false.
     */
    fun isApp() = packageName.isNotEmpty()
}
