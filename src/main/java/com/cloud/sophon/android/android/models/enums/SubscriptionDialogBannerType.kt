package com.cloud.sophon.android.android.models.enums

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
}
