package com.cloud.sophon.android.models.enums

/**
 * 商业配置平台的类型支持
 * @property type String 类型
 */
enum class BusinessConfigPlatformType(val type: String) {
    /**
     * Keys are the lower-case forms of the constant names.
     */
    ANDROID("android"), IOS("ios")
}
