package com.cloud.sophon.android.models.requests

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Serializable root of the ad configuration. BusinessConfig wraps the "ad_config" JSON object, and
 * the lookup helpers below search its ads list by scene string.
 */
@Serializable
data class AdConfigurationInfoRequest(
    val businessConfig: BusinessConfig
) {
    @Serializable
    data class BusinessConfig(
        @SerialName("ad_config")
        val adConfig: AdConfig
    ) {
        /**
         * 根据场景类型获取对应的广告配置
         */
        fun getAdBySceneType(sceneType: AdSceneType): Ad? {
            // Compares the raw scene string with the enum's value. It returns the first matching
            // ad in list order, ignores any later duplicates, and gives null when nothing matches.
            return adConfig.ads.find { it.scene == sceneType.value }
        }
        
        /**
         * 获取开屏广告配置
         */
        fun getSplashAd(): Ad? = getAdBySceneType(AdSceneType.SPLASH)
        
        /**
         * 获取原生广告配置
         */
        fun getNativeAd(): Ad? = getAdBySceneType(AdSceneType.NATIVE)
        
        /**
         * 获取插屏广告配置
         */
        fun getInterstitialAd(): Ad? = getAdBySceneType(AdSceneType.INTERSTITIAL)

        /**
         * 获取指定位置的原生广告配置
         * @param positionName 位置名称
         */
        fun getNativeAdPosition(positionName: String): Position? {
            // Null when there is no native ad, when that ad has no positions list, or when no
            // position has exactly this name.
            return getNativeAd()?.positions?.find { it.name == positionName }
        }
    }

    @Serializable
    data class AdConfig(
        val ads: List<Ad>,
        val global: GlobalAdConfig
    )

    /**
     * Only enabled, firstShowDelayMinutes and scene are required in the JSON. The other fields
     * default to null when absent.
     */
    @Serializable
    data class Ad(
        val enabled: Boolean,
        @SerialName("first_show_delay_minutes")
        val firstShowDelayMinutes: Int,
        @SerialName("interval_minutes")
        val intervalMinutes: Int? = null,
        @SerialName("interval_seconds")
        val intervalSeconds: Int? = null,
        @SerialName("max_daily_show")
        val maxDailyShow: Int? = null,
        val platforms: Platforms? = null,
        val scene: String,
        val positions: List<Position>? = null
    ) {
        fun getAndroidUnitId(): String {
            // Uses only the first Android unit id. Falls back to an empty string when platforms is
            // absent or the unit id list is empty.
            return platforms?.android?.unitIds?.firstOrNull()?.id ?: ""
        }

        fun getIOSUnitId(): String {
            return platforms?.ios?.unitIds?.firstOrNull()?.id ?: ""
        }

        fun getIntervalMinutes(): Int {
            // Minutes take priority over seconds. Seconds are converted by integer division, so 90
            // seconds gives 1 and 45 seconds gives 0. Returns 0 when neither field is set.
            return intervalMinutes ?: intervalSeconds?.div(60) ?: 0
        }

        /**
         * 获取广告场景类型
         */
        fun getSceneType(): AdSceneType = AdSceneType.fromString(scene)
    }

    @Serializable
    data class GlobalAdConfig(
        val enabled: Boolean
    )

    /**
     * When this object appears in the JSON, both the android and ios entries are required.
     */
    @Serializable
    data class Platforms(
        val android: AndroidUnit,
        val ios: IOSUnit
    )

    @Serializable
    data class AndroidUnit(
        @SerialName("unit_ids")
        val unitIds: List<UnitId>
    )

    @Serializable
    data class IOSUnit(
        @SerialName("unit_ids")
        val unitIds: List<UnitId>
    )

    @Serializable
    data class UnitId(
        val id: String
    )

    @Serializable
    data class Position(
        val enabled: Boolean,
        val name: String,
        val platforms: Platforms
    ) {
        fun getAndroidUnitId(): String {
            // Unlike Ad, platforms here is non-null, so only an empty unit id list leads to the
            // empty-string result.
            return platforms.android.unitIds.firstOrNull()?.id ?: ""
        }

        fun getIOSUnitId(): String {
            return platforms.ios.unitIds.firstOrNull()?.id ?: ""
        }
    }

    @Serializable
    data class VipProducts(
        @SerialName("applepay")
        val affiliateLink: PaymentConfig,
        @SerialName("googlepay")
        val enabled: PaymentConfig,
        val paypal: PaymentConfig,
        val stripe: PaymentConfig
    )

    @Serializable
    data class PaymentConfig(
        val default: List<String>,
        val zip: List<String>
    )

    @Serializable
    data class AffiliateConfig(
        @SerialName("affiliate_link")
        val affiliateLink: String,
        val enabled: Boolean
    )
}
