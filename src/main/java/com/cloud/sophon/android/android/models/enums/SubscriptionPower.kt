package com.cloud.sophon.android.android.models.enums

import com.cloud.sophon.android.android.R

/**
 * @description 订阅权益
 * @param isShowAvailableForPro　Pro版本是否展示入口
 * @param isAvailableForPro　Pro版本是否可用
 * @param isShowAvailableForNoSubscription　无订阅是否展示入口
 * @param isAvailableForNoSubscription　无订阅版本是否可用
 */
enum class SubscriptionPower(
    val titleResId: Int,
    val isShowAvailableForPro: Boolean,
    val isAvailableForPro: Boolean,
    val isShowAvailableForNoSubscription: Boolean,
    val isAvailableForNoSubscription: Boolean,
) {

    // 文件存储
    FILE_STORAGE(
        R.string.subscription_feature_first,
        isShowAvailableForPro = false,
        isAvailableForPro = true,
        isShowAvailableForNoSubscription = false,
        isAvailableForNoSubscription = false
    ),

    // 超大空间
    LARGE_SPACE(
        R.string.subscription_feature_large_space,
        isShowAvailableForPro = true,
        isAvailableForPro = true,
        isShowAvailableForNoSubscription = true,
        isAvailableForNoSubscription = false
    ),

    // 无广告
    NO_ADVERTISING(
        R.string.subscription_feature_no_ads,
        isShowAvailableForPro = true,
        isAvailableForPro = true,
        isShowAvailableForNoSubscription = true,
        isAvailableForNoSubscription = false
    ),

    // 不限速上传下载
    UNLIMITED_SPEED(
        R.string.subscription_feature_unlimited_speed,
        isShowAvailableForPro = true,
        isAvailableForPro = true,
        isShowAvailableForNoSubscription = true,
        isAvailableForNoSubscription = false
    ),

    // 在线解压
    ONLINE_DECOMPRESSION(
        R.string.subscription_feature_online_decompression,
        isShowAvailableForPro = true,
        isAvailableForPro = true,
        isShowAvailableForNoSubscription = true,
        isAvailableForNoSubscription = false
    ),

    // 填充签名 PDF
    FILL_SIGN_PDF(
        R.string.subscription_feature_fill_sign_pdf,
        isShowAvailableForPro = true,
        isAvailableForPro = true,
        isShowAvailableForNoSubscription = true,
        isAvailableForNoSubscription = false
    ),

    // 文本识别
    TEXT_RECOGNITION(
        R.string.subscription_feature_text_recognition,
        isShowAvailableForPro = true,
        isAvailableForPro = true,
        isShowAvailableForNoSubscription = true,
        isAvailableForNoSubscription = false
    ),

    // 文档扫描
    SCANNING_DOCUMENTS(
        R.string.subscription_feature_scanning_documents,
        isShowAvailableForPro = true,
        isAvailableForPro = true,
        isShowAvailableForNoSubscription = true,
        isAvailableForNoSubscription = false
    ),

    // 转换 PDF 格式
    CONVERT_PDF_FORMATS(
        R.string.subscription_feature_convert_pdf_formats,
        isShowAvailableForPro = true,
        isAvailableForPro = true,
        isShowAvailableForNoSubscription = true,
        isAvailableForNoSubscription = false
    ),
}
