package com.cloud.sophon.android.models.enums

/**
 * 商业配置广告类型
 * @property type String 元素类型
 */
enum class BusinessConfigAdsType(val type: String) {
    /** 启动页广告 */
    SPLASH("splash"),

    /** feed 流广告 */
    NATIVE("native"),

    /** 插屏广告 */
    INTERSTITIAL("interstitial"),

    /** 激励视频广告 */
    REWARDED("video_reward")
}
