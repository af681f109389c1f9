/*
 * Defines the styles of the subscription dialog, each carrying a title and a description string
 * resource ID. The companion converts a style into the banner constant to display and into a
 * BusinessConfigCategoryType. Several constants share one string pair, for example UPGRADES,
 * PDF_UPGRADES and UPDATE_COUNT_2, 6 and 7. Those styles differ only in how the companion maps
 * them. Both conversions are pure lookups with no shared state.
 */
package com.cloud.sophon.android.android.models.enums

import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.models.enums.BusinessConfigCategoryType

/**
 * @description 订阅对话框样式
 */
enum class SubscriptionDialogType(val titleResId: Int, val descriptionResId: Int) {
    // 默认升级标题
    UPGRADES(R.string.subscription_dialog_title_upgrades, R.string.subscription_dialog_desc_upgrades),

    // 升级 - 容量
    CAPACITY(R.string.subscription_dialog_title_capacity, R.string.subscription_dialog_desc_capacity),

    // 升级 - 去广告
    ADVERTISING(R.string.subscription_dialog_title_advertising, R.string.subscription_dialog_desc_advertising),

    // 升级 - 无限上传
    UNLIMITED_UPLOADS(R.string.subscription_dialog_title_upload, R.string.subscription_dialog_desc_upload),

    // 升级 - PDF 扫描
    PDF_SCANNING(R.string.subscription_dialog_title_pdf, R.string.subscription_dialog_desc_pdf),

    // 升级 - 通用
    PDF_UPGRADES(R.string.subscription_dialog_title_upgrades, R.string.subscription_dialog_desc_upgrades),

    // 升级 - 在线解压
    ONLINE_UNZIP(R.string.subscription_dialog_title_unzip, R.string.subscription_dialog_desc_unzip),

    // 升级 - 更新数 = 1
    UPDATE_COUNT_1(R.string.subscription_dialog_title_unzip, R.string.subscription_dialog_desc_unzip),

    // 升级 - 更新数 = [2, 6, 7]
    UPDATE_COUNT_2(R.string.subscription_dialog_title_upgrades, R.string.subscription_dialog_desc_upgrades),

    // 升级 - 更新数 = [2, 6, 7]
    UPDATE_COUNT_6(R.string.subscription_dialog_title_upgrades, R.string.subscription_dialog_desc_upgrades),

    // 升级 - 更新数 = [2, 6, 7]
    UPDATE_COUNT_7(R.string.subscription_dialog_title_upgrades, R.string.subscription_dialog_desc_upgrades),

    // 升级 - 更新数 = 3
    UPDATE_COUNT_3(R.string.subscription_dialog_title_capacity, R.string.subscription_dialog_desc_capacity),

    // 升级 - 更新数 = [4]
    UPDATE_COUNT_4(R.string.subscription_dialog_title_pdf, R.string.subscription_dialog_ad_update_count_4),

    // 升级 - 更新数 = [5]
    UPDATE_COUNT_5(R.string.subscription_dialog_title_pdf, R.string.subscription_dialog_desc_pdf),

    // 升级 - 回收站
    FILE_RECYCLING(R.string.subscription_dialog_title_recyclebin, R.string.subscription_dialog_desc_recyclebin),
    /**
     * The semicolon is required before the companion object can follow the constant list.
     */
    ;

    companion object {
        /**
         * Exhaustive when, so a new constant without a branch here fails compilation. The banner
         * is chosen independently of the strings: UPGRADES shows the CAPACITY banner even though
         * its text is the generic upgrade pair.
         */
        fun toSubscriptionDialogBannerType(type: SubscriptionDialogType): SubscriptionDialogBannerType {
            return when (type) {
                UPGRADES -> SubscriptionDialogBannerType.CAPACITY
                CAPACITY -> SubscriptionDialogBannerType.CAPACITY
                ADVERTISING -> SubscriptionDialogBannerType.ADVERTISING
                UNLIMITED_UPLOADS -> SubscriptionDialogBannerType.UNLIMITED_UPLOADS
                PDF_SCANNING -> SubscriptionDialogBannerType.PDF_SCANNING
                PDF_UPGRADES -> SubscriptionDialogBannerType.PDF_SCANNING
                ONLINE_UNZIP -> SubscriptionDialogBannerType.ONLINE_UNZIP
                FILE_RECYCLING -> SubscriptionDialogBannerType.FILE_RECYCLING
                // UPDATE_COUNT_1 shows the ONLINE_UNZIP banner, consistent with its unzip title
                // and description.
                UPDATE_COUNT_1 -> SubscriptionDialogBannerType.ONLINE_UNZIP
                // UPDATE_COUNT_2, 6 and 7 use the generic upgrade text but all show the
                // UNLIMITED_UPLOADS banner.
                UPDATE_COUNT_2 -> SubscriptionDialogBannerType.UNLIMITED_UPLOADS
                UPDATE_COUNT_3 -> SubscriptionDialogBannerType.CAPACITY
                // UPDATE_COUNT_4 and 5 both show PDF_SCANNING and share a title; only their
                // descriptions differ.
                UPDATE_COUNT_4 -> SubscriptionDialogBannerType.PDF_SCANNING
                UPDATE_COUNT_5 -> SubscriptionDialogBannerType.PDF_SCANNING
                UPDATE_COUNT_6 -> SubscriptionDialogBannerType.UNLIMITED_UPLOADS
                UPDATE_COUNT_7 -> SubscriptionDialogBannerType.UNLIMITED_UPLOADS
            }
        }

        /**
         * Only ONLINE_UNZIP yields ZIP. Every other style falls back to DEFAULT, including
         * UPDATE_COUNT_1, which uses the unzip strings and banner.
         */
        fun toSubscriptionDialogCategoryType(type: SubscriptionDialogType): BusinessConfigCategoryType {
            return when (type) {
                ONLINE_UNZIP -> BusinessConfigCategoryType.ZIP
                else -> BusinessConfigCategoryType.DEFAULT
            }
        }
    }
}
