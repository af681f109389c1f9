/*
 * Pairs each subscription banner with a drawable, a title string and a description string, all
 * Android resource IDs. The drawable comes from the constructor, while the two strings come from
 * exhaustive when blocks. Adding a constant therefore needs a branch in each block, or compilation
 * fails. SubscriptionDialogType converts its dialog styles into these constants to choose which
 * banner to show.
 */
package com.cloud.sophon.android.android.models.enums

import androidx.annotation.StringRes
import com.cloud.sophon.android.android.R

/**
 * @description 订阅界面banner类型
 */
enum class SubscriptionDialogBannerType(val resId: Int) {
    // 空间大小
    CAPACITY(R.drawable.icon_subscription_dialog_capacity),

    // 去广告
    ADVERTISING(R.drawable.icon_subscription_dialog_advertising),

    // 无限上传
    UNLIMITED_UPLOADS(R.drawable.icon_subscription_dialog_unlimited_uploads),

    // PDF 扫描
    PDF_SCANNING(R.drawable.icon_subscription_dialog_pdf_scaning),

    // 在线解压
    ONLINE_UNZIP(R.drawable.icon_subscription_dialog_online_unzip),

    // 文件回收
    FILE_RECYCLING(R.drawable.icon_subscription_dialog_file_recycling)
    /**
     * The semicolon ends the constant list so that the member properties below can follow it.
     */
    ;

    /** The banner's bold title. */
    @get:StringRes
    val boldText: Int
        get() = when (this) {
            // These are the same title resources SubscriptionDialogType uses for its matching
            // styles, so editing one string changes both places.
            CAPACITY -> R.string.subscription_dialog_title_capacity
            ADVERTISING -> R.string.subscription_dialog_title_advertising
            UNLIMITED_UPLOADS -> R.string.subscription_dialog_title_upload
            PDF_SCANNING -> R.string.subscription_dialog_title_pdf
            ONLINE_UNZIP -> R.string.subscription_dialog_title_unzip
            FILE_RECYCLING -> R.string.subscription_dialog_title_recyclebin
        }

    /** The line under the title. */
    @get:StringRes
    val normalText: Int
        get() = when (this) {
            // Description resources follow the same per-constant suffix as the titles, for example
            // UNLIMITED_UPLOADS uses the _upload pair.
            CAPACITY -> R.string.subscription_dialog_desc_capacity
            ADVERTISING -> R.string.subscription_dialog_desc_advertising
            UNLIMITED_UPLOADS -> R.string.subscription_dialog_desc_upload
            PDF_SCANNING -> R.string.subscription_dialog_desc_pdf
            ONLINE_UNZIP -> R.string.subscription_dialog_desc_unzip
            FILE_RECYCLING -> R.string.subscription_dialog_desc_recyclebin
        }

    /** The height of the banner control, in dp; its text area takes 0.4 of it less 45dp. */
    val controlHeightDp: Int get() = 200
}
