package com.cloud.sophon.android.models.enums

/**
 * 商业配置原生 view 的类型
 * @property type String 类型枚举
 */
enum class BusinessConfigNativeType(val type: String) {
    /** 首页 */
    HOME("home"),
    /**
     * Keys are the lower-case forms of the constant names.
     */
    PDF("pdf")
}
